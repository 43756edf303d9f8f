/*
 * Room insertion adapter that writes a progress Record, replacing any row it clashes with on a
 * unique key.
 */
package app.storage

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement

/** Inserts or replaces a progress row. */
class RecordAdapter(db: RoomDatabase) : EntityInsertionAdapter<Record>(db) {
    override fun createQuery() = "INSERT OR REPLACE INTO `WorkProgress` (`work_spec_id`,`progress`) VALUES (?,?)"

    override fun bind(statement: SupportSQLiteStatement, value: Record) {
        // The indices are 1-based and match the two ? placeholders in order.
        statement.bindString(1, value.workSpecId)
        statement.bindBlob(2, value.progress)
    }
}

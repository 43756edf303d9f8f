/*
 * One reusable Room delete statement; with kind 0 the caller binds the work spec id at index 1.
 */
package app.storage

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

/** Kind 0 deletes the progress row of one work spec id, any other kind every progress row. */
class RecordQuery(db: RoomDatabase, private val kind: Int) : SharedSQLiteStatement(db) {
    override fun createQuery() =
        if (kind == 0) "DELETE from WorkProgress where work_spec_id=?" else "DELETE FROM WorkProgress"
}

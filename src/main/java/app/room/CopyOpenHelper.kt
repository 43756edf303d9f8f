/*
 * Wraps a SQLite open helper so the first database open installs a prepackaged copy when no
 * database file exists; every other helper call goes straight to the delegate.
 */
package app.room

import android.content.Context
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import java.io.File
import java.io.InputStream
import java.util.concurrent.Callable

/**
 * Opens the database through the delegate helper, first copying the prepackaged database (an
 * asset, a file or a stream) into place when the database file does not exist yet.
 */
class CopyOpenHelper(
    private val context: Context,
    private val copyFromAssetPath: String?,
    private val copyFromFile: File?,
    private val copyFromInputStream: Callable<*>?,
    databaseVersion: Int,
    private val delegate: SupportSQLiteOpenHelper
) : SupportSQLiteOpenHelper by delegate {
    private var verified = false

    /**
     * copyIfMissing runs first, so the file is in place before the delegate opens the database,
     * which it would otherwise create.
     */
    @Synchronized
    override fun getWritableDatabase(): SupportSQLiteDatabase = delegate.also { copyIfMissing() }.writableDatabase

    @Synchronized
    override fun getReadableDatabase(): SupportSQLiteDatabase = delegate.also { copyIfMissing() }.readableDatabase

    private fun copyIfMissing() {
        if (verified) return
        // Set before copying, so one helper checks the file at most once, even when the copy
        // throws.
        verified = true
        val target = context.getDatabasePath(databaseName)
        if (target.exists()) return
        // Source priority is the asset path, then the file, then the callable's stream.
        val input = when {
            copyFromAssetPath != null -> context.assets.open(copyFromAssetPath)
            copyFromFile != null -> copyFromFile.inputStream()
            else -> copyFromInputStream!!.call() as InputStream
        }
        target.parentFile?.mkdirs()
        input.use { source -> target.outputStream().use { source.copyTo(it) } }
    }
}

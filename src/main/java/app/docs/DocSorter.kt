/*
 * Orders FileItem entries for the fragment's list by file name, by modification time, or by a time
 * kept per path in shared preferences, chosen by sortMode.
 */
package app.docs

import android.content.Context
import app.model.FileItem
import java.io.File

// sortMode 0 sorts by name, 1 by last modified date, any other value by the time stored for each path
class DocSorter(
    val fragment: FileListFragment,
    val sortMode: Int
) : Comparator<FileItem> {

    fun compareFiles(o1: FileItem, o2: FileItem): Int {
        return when (sortMode) {
            0 -> {
                val fileA = File(o1.path)
                val fileB = File(o2.path)
                // Compares only the last path segment and ignores case, so "a.pdf" sorts before
                // "B.doc".
                fileA.name.compareTo(fileB.name, ignoreCase = true)
            }

            1 -> {
                val fileA = File(o1.path)
                val fileB = File(o2.path)
                when {
                    // Negating both times and returning -1 when the first is larger puts the
                    // smaller lastModified first. For example, 100 against 200 gives -100 > -200,
                    // so the result is -1.
                    fileA.lastModified() * -1L > fileB.lastModified() * -1L -> -1
                    fileA.lastModified() * -1L < fileB.lastModified() * -1L -> 1
                    else -> 0
                }
            }

            else -> {
                val fileA = File(o1.path)
                val fileB = File(o2.path)
                val timeA = fragment.requireActivity()
                    .getSharedPreferences(
                        "AppDoc",
                        Context.MODE_PRIVATE
                    )
                    .getLong(fileA.path, 0L)
                val timeB = fragment.requireActivity()
                    .getSharedPreferences(
                        "AppDoc",
                        Context.MODE_PRIVATE
                    )
                    .getLong(fileB.path, 0L)
                // Larger stored times come first. A path with no stored value reads as 0 and goes
                // to the end.
                when {
                    timeA > timeB -> -1
                    timeA < timeB -> 1
                    else -> 0
                }
            }
        }
    }

    override fun compare(first: FileItem?, second: FileItem?): Int {
        return compareFiles(first!!, second!!)
    }
}

/*
 * Loads document lists for a FileListFragment on a background thread, in three modes that chain
 * together. Mode 0 walks external storage through the fragment's scanDirectory. Mode 1 rebuilds
 * the lists from bookmarked paths kept in shared preferences. Both modes reset the seven static
 * per-type lists that FileListFragment shares. When either finishes, it launches a new task in
 * mode 2, which copies the list for FileListFragment.selectedType into the fragment and shows it.
 * onPreExecute hides the list and disables controls on the main thread, and only mode 2's
 * completion restores them, so modes 0 and 1 rely on that chained run.
 */
package app.docs

import android.content.Context
import app.model.FileItem
import android.os.AsyncTask
import android.os.Environment
import android.util.Log
import android.view.View
import app.util.FileUtils
import java.io.File

// taskMode 0 scans external storage, 1 loads the saved paths, any other value fills the list for the selected tab
class DocLoadTask(
    val fragment: FileListFragment,
    val taskMode: Int
) : AsyncTask<Void?, Void?, Void?>() {

    /**
     * All three branches call loadDocuments, which does its own switch on taskMode, and the result
     * is always null.
     */
    override fun doInBackground(vararg params: Void?): Void? {
        when (taskMode) {
            0 -> loadDocuments()
            1 -> loadDocuments()
            else -> loadDocuments()
        }
        return null
    }

    override fun onPostExecute(result: Void?) {
        showResult(result)
    }

    /**
     * Runs on the main thread before doInBackground. Mode 0 also disables the seven type tabs,
     * while mode 1 leaves them as they are.
     */
    override fun onPreExecute() {
        when (taskMode) {
            0 -> {
                super.onPreExecute()
                fragment.progressBar.visibility = View.VISIBLE
                fragment.recyclerView.visibility = View.INVISIBLE
                fragment.linearLayoutEmpty.visibility = View.INVISIBLE
                fragment.allFileLayout.isEnabled = false
                fragment.excelLayout.isEnabled = false
                fragment.wordLayout.isEnabled = false
                fragment.pdfLayout.isEnabled = false
                fragment.txtLayout.isEnabled = false
                fragment.csvLayout.isEnabled = false
                fragment.pptLayout.isEnabled = false
            }

            1 -> {
                super.onPreExecute()
                fragment.progressBar.visibility = View.VISIBLE
                fragment.recyclerView.visibility = View.INVISIBLE
                fragment.linearLayoutEmpty.visibility = View.INVISIBLE
            }

            else -> {
                super.onPreExecute()
                // The progress bar is read as nullable here. When it is null the list keeps its
                // visibility, but the sort button is still disabled.
                val pb: View? = fragment.progressBar
                if (pb != null) {
                    pb.visibility = View.VISIBLE
                    fragment.recyclerView.visibility = View.GONE
                }
                fragment.imgSort.isEnabled = false
            }
        }
    }

    private fun loadDocuments() {
        when (taskMode) {


            1 -> {
                // The lists are reset before preferences are read, so a missing preference set or
                // a null context leaves every list empty rather than holding earlier results.
                fragment.pendingItems = ArrayList()
                FileListFragment.allFiles = ArrayList()
                FileListFragment.excelFiles = ArrayList()
                FileListFragment.wordFiles = ArrayList()
                FileListFragment.pdfFiles = ArrayList()
                FileListFragment.txtFiles = ArrayList()
                FileListFragment.csvFiles = ArrayList()
                FileListFragment.pptFiles = ArrayList()

                if (fragment.context != null) {
                    val context = fragment.requireActivity()
                    val items = ArrayList<File>()
                    val bookmarkedPaths: MutableSet<String>? =
                        context
                            .getSharedPreferences("AppDoc", Context.MODE_PRIVATE)
                            .getStringSet("KeyPath", null)
                    // A null set, as when the key was never saved, adds nothing.
                    bookmarkedPaths?.forEach {
                        val file = File(it)
                        items.add(file)
                    }
                    fragment.pendingItems = items

                    // Each path goes into allFiles and into at most one per-type list, chosen by
                    // the first matching extension pattern. An extension that matches none of
                    // them, for example a .zip file, ends up only in allFiles.
                    for (i in 0 until fragment.pendingItems.size) {
                        val path = fragment.pendingItems[i]
                        val extension = FileUtils.getDocumentExtension(path.absolutePath)
                        val fileItem = FileItem(path.absolutePath, extension)
                        FileListFragment.allFiles.add(fileItem)
                        if (extension.matches(
                                ".pdf".toRegex()
                            )
                        ) {
                            FileListFragment.pdfFiles.add(fileItem)
                        } else if (extension.matches(
                                ".xls".toRegex()
                            ) || extension.matches(
                                ".xlsx".toRegex()
                            )
                        ) {
                            FileListFragment.excelFiles.add(fileItem)
                        } else if (extension.matches(
                                ".ppt".toRegex()
                            ) || extension.matches(
                                ".pptx".toRegex()
                            )
                        ) {
                            FileListFragment.pptFiles.add(fileItem)
                        } else if (extension.matches(
                                ".doc".toRegex()
                            ) || extension.matches(
                                ".docx".toRegex()
                            )
                        ) {
                            FileListFragment.wordFiles.add(fileItem)
                        } else if (extension.matches(
                                ".txt".toRegex()
                            )
                        ) {
                            FileListFragment.txtFiles.add(fileItem)
                        } else {
                            if (extension.matches(
                                    ".csv".toRegex()
                                )
                            ) {
                                FileListFragment.csvFiles.add(fileItem)
                            }
                        }
                    }
                }
            }


            0 -> {
                // Unlike mode 1, pendingItems is left as it is here. Only the static lists are
                // replaced before scanning from the external storage root.
                FileListFragment.allFiles = ArrayList()
                FileListFragment.excelFiles = ArrayList()
                FileListFragment.wordFiles = ArrayList()
                FileListFragment.pdfFiles = ArrayList()
                FileListFragment.txtFiles = ArrayList()
                FileListFragment.csvFiles = ArrayList()
                FileListFragment.pptFiles = ArrayList()
                fragment.scanDirectory(Environment.getExternalStorageDirectory())
            }
            else -> {
                // fileItems is replaced first, so a selectedType outside 0 to 6 leaves the
                // fragment with an empty list. For example, selectedType 3 passes pdfFiles to
                // filterFiles.
                fragment.fileItems = ArrayList()
                when (FileListFragment.selectedType) {
                    0 -> FileListFragment.filterFiles(fragment, FileListFragment.allFiles)
                    1 -> FileListFragment.filterFiles(fragment, FileListFragment.excelFiles)
                    2 -> FileListFragment.filterFiles(fragment, FileListFragment.wordFiles)
                    3 -> FileListFragment.filterFiles(fragment, FileListFragment.pdfFiles)
                    4 -> FileListFragment.filterFiles(fragment, FileListFragment.txtFiles)
                    5 -> FileListFragment.filterFiles(fragment, FileListFragment.csvFiles)
                    6 -> FileListFragment.filterFiles(fragment, FileListFragment.pptFiles)
                }
            }
        }
    }

    private fun showResult(result: Void?) {
        when (taskMode) {

            0 -> {
                // Mode 2 starts from here, on the main thread, after the scan has filled the
                // static lists. The log line then reports the allFiles count at error level.
                DocLoadTask(fragment, 2).execute()
                Log.e("onPostExecute: ", FileListFragment.allFiles.size.toString())
                super.onPostExecute(result)
            }

            1 -> {
                super.onPostExecute(result)
                // The chained mode 2 run hides the progress bar and shows the bookmarked entries.
                DocLoadTask(fragment, 2).execute()
            }

            else -> {
                super.onPostExecute(result)
                fragment.progressBar.visibility = View.INVISIBLE
                fragment.recyclerView.visibility = View.VISIBLE
                // populateList runs after fileItems was filled in doInBackground. Then every
                // control disabled by modes 0 and 2 is enabled again.
                fragment.populateList()
                fragment.allFileLayout.isEnabled = true
                fragment.excelLayout.isEnabled = true
                fragment.wordLayout.isEnabled = true
                fragment.pdfLayout.isEnabled = true
                fragment.txtLayout.isEnabled = true
                fragment.csvLayout.isEnabled = true
                fragment.pptLayout.isEnabled = true
                fragment.imgSort.isEnabled = true
            }
        }

    }
}

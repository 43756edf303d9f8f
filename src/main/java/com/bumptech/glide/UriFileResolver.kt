/*
 * Gives the viewers a real file path for any Uri the app receives: file Uris pass through, while
 * content Uris are streamed into a private copy first.
 */
package com.bumptech.glide

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException

/** The file behind a Uri the app was opened with. */
object UriFileResolver {
    /**
     * A file Uri gives its own file; a content Uri is copied, under its display name, into the
     * app's files ("opened" folder), since the viewers read paths.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun resolveFile(context: Context, uri: Uri?): File {
        if (uri == null) throw FileNotFoundException("no uri")
        // A Uri with no scheme is read as a bare path; a null path then fails on the !! with
        // NullPointerException.
        if (uri.scheme == null || uri.scheme == ContentResolver.SCHEME_FILE) return File(uri.path!!)
        var name = uri.lastPathSegment ?: "document"
        context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
            if (it.moveToFirst() && !it.isNull(0)) name = it.getString(0)
        }
        // File(name).name keeps only the last path part, so a display name "x/report.xlsx" lands
        // as opened/report.xlsx; a later copy with the same name overwrites the earlier one.
        val file = File(File(context.filesDir, "opened").apply { mkdirs() }, File(name).name)
        val input = context.contentResolver.openInputStream(uri) ?: throw FileNotFoundException(uri.toString())
        input.use { source -> file.outputStream().use { source.copyTo(it) } }
        return file
    }
}

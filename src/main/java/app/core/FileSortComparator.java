/*
 * Orders FileItems for the search list by building a File from each path and comparing by kind.
 * Kinds 0 and 1 sort ascending; kind 2 sorts descending.
 */
package app.core;

import android.content.Context;

import com.alvador.xlsx.viewer.ui.SearchActivity;

import java.io.File;
import java.util.Comparator;

import app.model.FileItem;

/**
 * The search list's sort orders, as on the home list: kind 0 by name, 1 by last-modified time, 2
 * by the open time stored under each path in "AppDoc".
 */
public final class FileSortComparator implements Comparator<FileItem> {
    public final SearchActivity activity;
    public final int kind;

    public FileSortComparator(SearchActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public int compare(FileItem first, FileItem second) {
        File fileA = new File(first.path);
        File fileB = new File(second.path);
        switch (kind) {
            case 0:
                return fileA.getName().compareToIgnoreCase(fileB.getName());
            case 1:
                // Oldest first. File.lastModified() gives 0 for a missing file, so such entries
                // sort first.
                return Long.compare(fileA.lastModified(), fileB.lastModified());
            default:
                long timeA = activity.getSharedPreferences("AppDoc", Context.MODE_PRIVATE).getLong(fileA.getPath(), 0L);
                long timeB = activity.getSharedPreferences("AppDoc", Context.MODE_PRIVATE).getLong(fileB.getPath(), 0L);
                // The arguments are swapped to put the newest first: A opened at 200 and B at 100
                // puts A before B. Never-opened files read 0 and go last.
                return Long.compare(timeB, timeA);
        }
    }
}

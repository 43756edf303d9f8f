/*
 * Reads and rewrites one string set in preferences; membership is exact string equality, so two
 * spellings of the same file count as separate bookmarks.
 */
package data;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

/** The bookmarked files: absolute paths in the "AppDoc"/"KeyPath" string set that the lists read. */
public final class BookmarkStore {
    private BookmarkStore() {
    }

    public static boolean isBookmarked(Context context, String path) {
        Set<String> paths = context.getSharedPreferences("AppDoc", Context.MODE_PRIVATE).getStringSet("KeyPath", null);
        return paths != null && paths.contains(path);
    }

    public static void setBookmarked(Context context, String path, boolean bookmarked) {
        Set<String> stored = context.getSharedPreferences("AppDoc", Context.MODE_PRIVATE).getStringSet("KeyPath", null);
        // Edits go to a copy, since Android forbids changing the set getStringSet returns; adding
        // a path already there or removing an absent one changes nothing.
        Set<String> paths = stored == null ? new HashSet<>() : new HashSet<>(stored);
        if (bookmarked) {
            paths.add(path);
        } else {
            paths.remove(path);
        }
        context.getSharedPreferences("AppDoc", Context.MODE_PRIVATE).edit().putStringSet("KeyPath", paths).apply();
    }
}

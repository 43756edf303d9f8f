/*
 * Turns each edit of a search box into a new file load: the lower-cased text is stored on the
 * screen, then a load task for that screen starts and filters by it. Only afterTextChanged acts,
 * once the edit has been applied.
 */
package androidx.appcompat.widget;

import android.text.Editable;
import android.text.TextWatcher;

import com.alvador.xlsx.viewer.ui.SearchActivity;

import app.core.SearchLoadTask;
import app.docs.DocLoadTask;
import app.docs.FileListFragment;

/**
 * The search boxes: kind 1 filters the search screen, kind 2 the home list, by the typed name in
 * lower case (the lists compare it with lower-cased file names).
 */
public final class SearchTextWatcher implements TextWatcher {
    public final Object target;
    public final int kind;

    public SearchTextWatcher(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // toLowerCase() uses the default locale; typing "Report" stores "report".
        String query = s.toString().toLowerCase();
        if (kind == 1) {
            SearchActivity activity = (SearchActivity) target;
            // Set before the task starts, so the task filters by the current text.
            activity.searchQuery = query;
            new SearchLoadTask(activity, 1).execute(new Void[0]);
        } else {
            FileListFragment fragment = (FileListFragment) target;
            fragment.searchFile = query;
            new DocLoadTask(fragment, 2).execute();
        }
    }
}

/*
 * Runs one of several screen callbacks, picked by which interface method is called: a
 * storage-access request, saving a language, a permission result, or grouping event metadata rows.
 * activity is typed Object because kind 20 passes a map rather than a screen, and each method
 * casts it to what it needs.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.activity.result.ActivityResultCallback;
import androidx.core.app.ActivityCompat;
import androidx.core.util.Consumer;

import com.alvador.xlsx.viewer.ui.HomeScreenActivity;
import com.alvador.xlsx.viewer.ui.LanguageActivity;
import com.alvador.xlsx.viewer.ui.Permission;
import com.welvora.library.ads.app_open_ads.AppOpenManager;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import app.model.LanguageItem;
import app.storage.MetadataEntry;
import app.storage.StoreFunction;
import locale.LocaleHelper;

/**
 * The screens' completion callbacks; kind picks the screen: 5 the home screen's storage-access
 * dialog (asks for access), 6 a language picked on the language screen (saved and applied),
 * 7 the start language list's host, 8 the permission screen's request result, 20 the event store's
 * metadata reader (activity is then the map it fills).
 */
public final class CompleteListener implements Runnable, Consumer<LanguageItem>, ActivityResultCallback<Map<String, Boolean>>,
        StoreFunction {
    public final Object activity;
    public final int kind;

    public CompleteListener(Object activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    /** Kind 5: the access dialog's allow button, answered in HomeScreenActivity's result methods. */
    @Override
    public void run() {
        HomeScreenActivity home = (HomeScreenActivity) activity;
        // Marks a request as outstanding before the system screen or prompt opens.
        home.accessRequestPending = true;
        AppOpenManager.getInstance().disableAppResumeWithActivity(HomeScreenActivity.class);
        // From Android 11 (API 30), all-files access is granted on a settings page for this
        // package, not through a runtime prompt. Older versions ask for the two storage
        // permissions directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                    Uri.fromParts("package", home.getPackageName(), null));
            // The answer returns through onActivityResult with request code 1116. The runtime
            // request below answers through onRequestPermissionsResult with 1112.
            home.startActivityForResult(intent, 1116);
        } else {
            ActivityCompat.requestPermissions(home, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE",
                    "android.permission.READ_EXTERNAL_STORAGE"}, 1112);
        }
    }

    /** Kind 6: saves the picked language under "DATA"/"KEY_LANGUAGE", applies it and reopens home. */
    @Override
    public void accept(LanguageItem item) {
        LanguageActivity languageActivity = (LanguageActivity) activity;
        // apply() saves in the background; the stored value is the item's code, such as "fr" for
        // Français.
        languageActivity.getSharedPreferences("DATA", Context.MODE_PRIVATE).edit().putString("KEY_LANGUAGE", item.code).apply();
        LocaleHelper.setLocale(languageActivity, item.code, true);
        // NEW_TASK with CLEAR_TASK empties the task, so no screen built in the old language stays
        // behind home.
        languageActivity.startActivity(new Intent(languageActivity, HomeScreenActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        languageActivity.finish();
    }

    /**
     * Kind 8: shows the dialog that leads to the settings when an asked permission was refused; a
     * grant turns the switch on in Permission.onResume, which runs as the request's dialog closes.
     */
    @Override
    public void onActivityResult(Map<String, Boolean> result) {
        Permission permission = (Permission) activity;
        permission.requestPending = false;
        // Any refusal shows the dialog: {READ=true, WRITE=false} shows it, and so does an empty
        // map, which the system returns when the request is cancelled.
        if (result.isEmpty() || result.containsValue(Boolean.FALSE)) {
            permission.permissionDialog.show();
        }
    }

    /** Kind 20: event_metadata rows (event_id, name, value) into a map from event id to its entries. */
    @Override
    public Object apply(Object obj) {
        Cursor cursor = (Cursor) obj;
        Map<Long, Set<MetadataEntry>> metadata = (Map<Long, Set<MetadataEntry>>) activity;
        // Rows are grouped by column 0: rows (3,"a","x") and (3,"b","y") give 3 → {("a","x"),
        // ("b","y")}. A new set is made only the first time an id appears.
        while (cursor.moveToNext()) {
            metadata.computeIfAbsent(cursor.getLong(0), id -> new HashSet<>())
                    .add(new MetadataEntry(cursor.getString(1), cursor.getString(2)));
        }
        // The result is the filled map that was passed in, not this return value.
        return null;
    }
}

/*
 * Checks three behaviours of DefaultCallbacks under Robolectric: its preference summary, its
 * SQLite open-helper factory and its lifecycle registration. The first test passes an
 * EditTextPreference to provideSummary before and after text is set. It then builds a helper from
 * a configuration whose callback sets a flag, which shows that the factory uses the callback it is
 * given when the database is first opened. The second test registers twice on one activity and
 * checks that exactly one fragment with the report tag ends up attached.
 */
package app.shape;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import androidx.preference.EditTextPreference;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DefaultCallbacksTest {
    /**
     * The fragment tag that registration is expected to use; the test finds the fragment by this
     * exact string.
     */
    private static final String TAG = "androidx.lifecycle.LifecycleDispatcher.report_fragment_tag";

    @Test
    public void summaryShowsTheTextOrNotSetAndFactoryOpensDatabase() {
        Application app = RuntimeEnvironment.getApplication();
        EditTextPreference preference = new EditTextPreference(app);
        assertEquals("Not set", new DefaultCallbacks().provideSummary(preference));
        preference.setText("Ann");
        assertEquals("Ann", new DefaultCallbacks().provideSummary(preference));
        // A one-element array lets the anonymous callback set a flag that the test reads
        // afterwards, because captured locals must be effectively final.
        boolean[] created = {false};
        // name(null) asks for an in-memory database, so nothing stays on disk between runs;
        // onCreate runs on the first getWritableDatabase because the database is new at version 1.
        SupportSQLiteOpenHelper helper = new DefaultCallbacks().create(SupportSQLiteOpenHelper.Configuration.builder(app)
                .name(null).callback(new SupportSQLiteOpenHelper.Callback(1) {
                    @Override
                    public void onCreate(SupportSQLiteDatabase db) {
                        created[0] = true;
                    }

                    @Override
                    public void onUpgrade(SupportSQLiteDatabase db, int oldVersion, int newVersion) {
                    }
                }).build());
        assertTrue(helper.getWritableDatabase().isOpen());
        assertTrue(created[0]);
        helper.close();
    }

    @Test
    public void reportFragmentIsAddedOnce() {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        DefaultCallbacks.Companion.registerLifecycleCallbacks(activity);
        // The second call must change nothing: the size check below fails if a duplicate fragment
        // is added.
        DefaultCallbacks.Companion.registerLifecycleCallbacks(activity);
        assertNotNull(activity.getFragmentManager().findFragmentByTag(TAG));
        assertEquals(1, activity.getFragmentManager().getFragments().size());
    }
}

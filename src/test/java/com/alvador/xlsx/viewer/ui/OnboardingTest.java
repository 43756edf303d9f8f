/*
 * Robolectric tests walk the first-run flow from the launcher: splash, language choice, four intro
 * pages, the storage permission screen and then Home. Remote settings are set through
 * AppDriver.config before a driver starts, and shared preferences are written directly to stand
 * for a later run. answerRequest plays the system permission dialog, so it must follow a tap that
 * makes the top screen request access.
 */
package com.alvador.xlsx.viewer.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvador.xlsx.viewer.AppDriver;
import com.alvador.xlsx.viewer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/** The first-run screens: language choice, intro pages and storage access, through the real activities. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {

    /**
     * An explicit intent lets a test start any onboarding screen directly, skipping the earlier
     * steps.
     */
    private static Intent intent(Class<?> type) {
        return new Intent().setComponent(new ComponentName(AppDriver.app(), type));
    }

    /**
     * Compares drawables by constant state rather than by object, so a freshly loaded drawable of
     * the expected resource still matches.
     */
    private static boolean shows(AppDriver driver, String id, int drawable) {
        return ((ImageView) driver.view(id)).getDrawable().getConstantState()
                == AppDriver.app().getDrawable(drawable).getConstantState();
    }

    /** The system's permission dialog over the top screen: it pauses it, answers the request, and resumes it. */
    private static void answerRequest(AppDriver driver, boolean granted) {
        // The last controller on the driver's stack is the screen that made the request.
        ActivityController<? extends Activity> screen = driver.stack.get(driver.stack.size() - 1);
        // Robolectric keeps the last permission request the activity made; there must already be
        // one, or the fields below cannot be read.
        ShadowActivity.PermissionsRequest request = shadowOf(screen.get()).getLastRequestedPermission();
        // Pausing first follows the order Android uses when its own dialog covers the screen.
        screen.pause();
        // The grant state changes before the result is delivered, so a screen that re-checks the
        // permission sees the same answer as the callback.
        AppDriver.grantStorage(granted);
        // One result per requested permission, all set to the same answer.
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, granted ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        screen.get().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        screen.resume();
        driver.settle();
    }

    @Test
    public void firstRunPicksFrenchWalksTheIntroGrantsAccessAndReachesHome() {
        // Access starts denied so the permission screen later shows its switch off.
        AppDriver.grantStorage(false);
        AppDriver driver = new AppDriver();
        driver.start(intent(SplashActivity.class).setAction(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        assertEquals(LanguageStartActivity.class, driver.top().getClass());
        // Done stays hidden until a language row is picked.
        assertEquals(View.INVISIBLE, driver.view("btn_done").getVisibility());
        // Row #1 of the start list is French, as the saved "fr" below shows.
        driver.tap("layoutItem#1");
        assertEquals(View.VISIBLE, driver.view("btn_done").getVisibility());
        driver.tap("btn_done");
        assertEquals("fr", AppDriver.app().getSharedPreferences("DATA", Context.MODE_PRIVATE).getString("KEY_LANGUAGE", null));
        // The app's resources must switch locale at once, not only after a restart.
        assertEquals("fr", AppDriver.app().getResources().getConfiguration().getLocales().get(0).getLanguage());

        assertEquals(IntroActivity.class, driver.top().getClass());
        assertEquals("Suivant", ((TextView) driver.view("tv_next")).getText().toString());
        assertEquals(View.INVISIBLE, driver.view("tv_skip").getVisibility());
        // On page p only dot p shows the selected drawable; tapping next on page 4 leaves the
        // intro for the permission screen.
        for (int page = 1; page <= 4; page++) {
            for (int dot = 1; dot <= 4; dot++) {
                assertEquals("page " + page + " dot " + dot, dot == page,
                        shows(driver, "img_cricle_" + dot, R.drawable.ic_intro_selected));
            }
            driver.tap("tv_next");
        }

        assertEquals(Permission.class, driver.top().getClass());
        assertTrue(shows(driver, "swStore", R.drawable.switch_off));
        driver.tap("swStore");
        answerRequest(driver, true);
        assertTrue(shows(driver, "swStore", R.drawable.switch_on));
        driver.tap("btnGo");
        assertEquals(HomeScreenActivity.class, driver.top().getClass());
        // Home's label in French confirms the chosen locale carried through the whole flow.
        assertEquals("Accueil", ((TextView) driver.view("tv_home")).getText().toString());
    }

    @Test
    public void secondRunSkipsFromTheIntroStraightToHome() {
        AppDriver.grantStorage(true);
        // The value "1" makes skip visible from the first intro page.
        AppDriver.config("test_intro_skip", "1");
        // With the "open" flag set in the "data" preferences, skip leads straight to Home.
        AppDriver.app().getSharedPreferences("data", Context.MODE_PRIVATE).edit().putBoolean("open", true).apply();
        AppDriver driver = new AppDriver();
        driver.start(intent(IntroActivity.class));
        driver.tap("tv_skip");
        assertEquals(HomeScreenActivity.class, driver.top().getClass());
    }

    @Test
    public void introSkipSetToTwoStaysHiddenOnTheFirstPageOnly() {
        // The value "2" keeps skip hidden on page one and shows it from page two.
        AppDriver.config("test_intro_skip", "2");
        AppDriver driver = new AppDriver();
        driver.start(intent(IntroActivity.class));
        assertEquals(View.INVISIBLE, driver.view("tv_skip").getVisibility());
        driver.tap("tv_next");
        assertEquals(View.VISIBLE, driver.view("tv_skip").getVisibility());
    }

    @Test
    public void deniedAccessAsksAgainInADialogAndTheSwitchFollowsALaterGrant() {
        AppDriver.grantStorage(false);
        AppDriver.config("test_permission", "1");
        AppDriver driver = new AppDriver();
        driver.start(intent(Permission.class));
        driver.tap("swStore");
        // A denial brings up the app's own dialog asking again, while the switch stays off.
        answerRequest(driver, false);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(shows(driver, "swStore", R.drawable.switch_off));
        driver.tap("btnNotNow");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        AppDriver.grantStorage(true);
        // Pausing and resuming makes the screen read the permission again, so the switch turns on
        // without a new request.
        driver.stack.get(driver.stack.size() - 1).pause().resume();
        assertTrue(shows(driver, "swStore", R.drawable.switch_on));
        driver.tap("tv_skip");
        assertEquals(HomeScreenActivity.class, driver.top().getClass());
    }

    /** Issue 3: no ad ever loads; the language screen hides what failed and still leaves on back. */
    @Test
    public void languageScreenHidesItsFailedAdsAndBackLeavesTheApp() {
        // Native ads are enabled on the language screen with a 30-second reload interval.
        AppDriver.config("native_language", "true");
        AppDriver.config("reload_native_interval", "30");
        AppDriver driver = new AppDriver();
        Activity language = driver.start(intent(LanguageStartActivity.class));
        assertEquals(View.GONE, driver.view("banner_setting").getVisibility());
        // After one full reload interval the second ad frame must still be hidden and hold no
        // views.
        driver.waitMs(30_000);
        FrameLayout second = (FrameLayout) driver.view("fr_ads2");
        assertEquals(View.GONE, second.getVisibility());
        assertEquals(0, second.getChildCount());
        // Back finishes the language screen rather than moving to another one.
        driver.back();
        assertTrue(language.isFinishing());
    }
}

/*
 * Robolectric tests for Home's settings tab and the screens it opens: share, more apps, feedback
 * mail, privacy policy and language choice. They also cover the welcome-back screen shown on
 * return from the background and the rate-or-leave dialog on Home's back. Intents sent out of the
 * app collect in driver.outside, so its size shows how often a share or link fired. Rating and
 * exit counts are read from the "data" preferences, and the chosen language from "DATA".
 */
package com.alvador.xlsx.viewer.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.alvador.xlsx.viewer.AppDriver;
import com.alvador.xlsx.viewer.R;
import com.google.android.play.core.review.testing.FakeReviewManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

import app.core.ReviewCompleteListener;

/** The settings tab, the language, policy and welcome-back screens, and rating or leaving on Home's Back. */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {
    private final AppDriver driver = new AppDriver();

    @Before
    public void grant() {
        AppDriver.grantStorage(true);
    }

    private static Intent intent(Class<?> type) {
        return new Intent().setComponent(new ComponentName(AppDriver.app(), type));
    }

    /**
     * Starts Home directly; storage is granted, so no permission screen comes first.
     */
    private HomeScreenActivity home() {
        return (HomeScreenActivity) driver.start(intent(HomeScreenActivity.class));
    }

    /**
     * Mode 0 is MODE_PRIVATE.
     */
    private static SharedPreferences data() {
        return AppDriver.app().getSharedPreferences("data", 0);
    }

    private String text(String id) {
        return ((TextView) driver.view(id)).getText().toString();
    }

    @Test
    public void settingsTabShowsVersionSharesOnceUntilResumedAndOpensStoreLink() {
        home();
        driver.tap("rl_setting");
        assertEquals("Version 1.5.8", text("tv_ver"));
        driver.tap("rl_share");
        // The second tap sends nothing, so only one intent leaves the app until Home resumes.
        driver.tap("rl_share");
        assertEquals(1, driver.outside.size());
        Intent share = driver.outside.get(0).getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=com.alvador.xlsx.viewer"));
        // The language screen's back button closes it; Home resumes and sharing works again.
        driver.tap("rl_language");
        driver.tap("btn_back");
        assertEquals(HomeScreenActivity.class, driver.top().getClass());
        // After the resume, sharing fires again, and more apps adds a third outgoing intent, a
        // store link.
        driver.tap("rl_share");
        driver.tap("rl_more_app");
        // Index 0 and 1 are the two shares, and index 2 is the store link.
        assertEquals(3, driver.outside.size());
        assertEquals(Intent.ACTION_VIEW, driver.outside.get(2).getAction());
        assertTrue(driver.outside.get(2).getDataString().startsWith("https://play.google.com/store/apps/developer"));
    }

    @Test
    public void settingsTabIsStillShownOnReturnFromTheShareChooser() {
        home();
        driver.tap("rl_setting");
        driver.tap("rl_share");
        // Leaving and coming back stands for returning from the chooser.
        driver.backgroundAndReturn();
        assertEquals(HomeScreenActivity.class, driver.top().getClass());
        // Tab 2 is the settings tab, kept across the round trip.
        assertEquals(2, HomeScreenActivity.selectedTab);
        assertEquals("Version 1.5.8", text("tv_ver"));
    }

    @Test
    public void feedbackRefusesBlankTextAndMailsTypedText() {
        home();
        driver.tap("rl_setting");
        driver.tap("rl_feedback");
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Whitespace alone counts as blank.
        driver.type("edt_feedback", "   ");
        driver.tap("send_feedback");
        assertEquals(AppDriver.app().getString(R.string.you_must_fill_in_the_data_completely), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertTrue(driver.outside.isEmpty());
        // "&", "#" and "%" in the text check that the mail body is encoded so these characters
        // survive.
        driver.type("edt_feedback", "Great & #1 at 100%");
        driver.tap("send_feedback");
        assertFalse(dialog.isShowing());
        Intent mail = driver.outside.get(0).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertTrue(mail.getDataString().startsWith("mailto:"));
        // A mail app splits the query at "&" and decodes each field.
        String body = null;
        // Splits at the first "?" and then at each raw "&"; an unencoded "&" in the text would cut
        // the body short and fail the check below.
        for (String field : mail.getData().getEncodedSchemeSpecificPart().split("\\?", 2)[1].split("&")) {
            if (field.startsWith("body=")) body = Uri.decode(field.substring(5));
        }
        assertTrue(body, body.endsWith("Content: Great & #1 at 100%"));
    }

    @Test
    public void feedbackCancelledByButtonOrBackStartsEmptyNextTime() {
        home();
        driver.tap("rl_setting");
        driver.tap("rl_feedback");
        driver.type("edt_feedback", "draft");
        driver.tap("cancel_feedback");
        driver.tap("rl_feedback");
        // Cancel clears the draft, so the dialog reopens empty.
        assertEquals("", text("edt_feedback"));
        driver.type("edt_feedback", "draft");
        // Back dismisses the dialog and also clears the draft.
        driver.back();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        driver.tap("rl_feedback");
        assertEquals("", text("edt_feedback"));
    }

    @Test
    public void privacyPolicyLoadsThePageAndBackCloses() {
        home();
        driver.tap("rl_setting");
        driver.tap("rl_policy");
        assertEquals(PolicyActivity.class, driver.top().getClass());
        assertTrue(shadowOf((WebView) driver.view("webview")).getLastLoadedUrl().contains("Privacy-Policy.html"));
        driver.tap("iv_back");
        assertEquals(HomeScreenActivity.class, driver.top().getClass());
    }

    @Test
    public void pickedLanguageIsSavedAppliedCheckedAndHomeReopens() {
        home();
        driver.tap("rl_setting");
        driver.tap("rl_language");
        // Row 5 of this list is German; rows here are ordered differently from the start list,
        // where French was #1.
        assertEquals("German", text("txtName#5"));
        // Before any language is saved, row 0 is checked.
        assertEquals(View.VISIBLE, driver.view("imgCheck#0").getVisibility());
        // Picking a row applies it at once, with no done button; here #2 is French.
        driver.tap("layoutItem#2");
        assertEquals("fr", AppDriver.app().getSharedPreferences("DATA", 0).getString("KEY_LANGUAGE", null));
        assertEquals("fr", Locale.getDefault().getLanguage());
        assertEquals("fr", AppDriver.app().getResources().getConfiguration().getLocales().get(0).getLanguage());
        // Home is rebuilt as the only screen, with French labels.
        assertEquals(1, driver.stack.size());
        assertEquals(HomeScreenActivity.class, driver.top().getClass());
        assertEquals("Accueil", text("tv_home"));
        driver.tap("rl_setting");
        driver.tap("rl_language");
        assertEquals(View.INVISIBLE, driver.view("imgCheck#0").getVisibility());
        assertEquals(View.VISIBLE, driver.view("imgCheck#2").getVisibility());
    }

    @Test
    public void languageSavedFromTheStartListButMissingHereChecksNone() {
        // "vi" is saved but has no row on this screen, so none of the six check marks shows.
        AppDriver.app().getSharedPreferences("DATA", 0).edit().putString("KEY_LANGUAGE", "vi").commit();
        driver.start(intent(LanguageActivity.class));
        for (int i = 0; i < 6; i++) assertEquals(View.INVISIBLE, driver.view("imgCheck#" + i).getVisibility());
    }

    @Test
    public void welcomeBackShowsOnReturnExceptOverDisabledScreensAndContinueCloses() {
        // Skip shows from the first intro page, keeping the walk to Home short.
        AppDriver.config("test_intro_skip", "1");
        driver.start(intent(SplashActivity.class).setAction(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        driver.tap("btn_done");
        driver.tap("tv_skip");
        // btnGo leaves the permission screen; access was already granted before the test.
        driver.tap("btnGo");
        assertEquals(HomeScreenActivity.class, driver.top().getClass());
        driver.backgroundAndReturn();
        assertEquals(WelcomeBackActivity.class, driver.top().getClass());
        // Back does not leave the welcome-back screen; only continue does.
        driver.back();
        assertEquals(WelcomeBackActivity.class, driver.top().getClass());
        driver.tap("btn_continue");
        assertEquals(HomeScreenActivity.class, driver.top().getClass());
        // The policy screen turns the welcome-back screen off for itself.
        driver.tap("rl_setting");
        driver.tap("rl_policy");
        driver.backgroundAndReturn();
        assertEquals(PolicyActivity.class, driver.top().getClass());
    }

    @Test
    public void lowRatingThanksAndLeavesAfterAskingForAStar() {
        HomeScreenActivity home = home();
        // Back on Home opens the rating dialog instead of leaving.
        driver.back();
        driver.tap("btn_rate");
        // Rating without any stars shows a toast and keeps the dialog open.
        assertEquals(AppDriver.app().getString(R.string.choose_rating), ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Two stars change the button to a thanks label and hide "not now".
        driver.type("rtb", "2");
        assertEquals("Thank you!", text("btn_rate"));
        assertEquals(View.GONE, driver.view("btn_notnow").getVisibility());
        // A low rating saves "rated" and finishes Home without asking for a store review.
        driver.tap("btn_rate");
        assertEquals(AppDriver.app().getString(R.string.thanks_rating), ShadowToast.getTextOfLatestToast());
        assertTrue(data().getBoolean("rated", false));
        assertTrue(home.isFinishing());
    }

    @Test
    public void highRatingGoesToThePlayReviewAndLeaves() {
        HomeScreenActivity home = home();
        driver.back();
        driver.type("rtb", "5");
        driver.tap("btn_rate");
        // Without the Play Store the review request fails, and the app leaves all the same.
        assertTrue(data().getBoolean("rated", false));
        assertTrue(home.isFinishing());

        HomeScreenActivity again = home();
        // FakeReviewManager completes the flow, so the listener's success path runs and must also
        // finish the screen.
        FakeReviewManager manager = new FakeReviewManager(again);
        manager.requestReviewFlow().addOnCompleteListener(new ReviewCompleteListener(again, manager, again));
        driver.settle();
        assertTrue(again.isFinishing());
    }

    @Test
    public void notNowCountsTheExitAndPastTheListedCountsBackNeedsTwoPressesWithinTwoSeconds() {
        // Four earlier exits, so "not now" raises the count to five.
        data().edit().putInt("exits", 4).commit();
        HomeScreenActivity home = home();
        driver.back();
        driver.tap("btn_notnow");
        assertEquals(5, data().getInt("exits", 0));
        assertTrue(home.isFinishing());

        home = home();
        // With five exits the dialog no longer shows, and back asks for a second press through a
        // toast.
        driver.back();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(AppDriver.app().getString(R.string.please_click), ShadowToast.getTextOfLatestToast());
        // 2100 ms is past the two-second window, so the next press counts as a first press again.
        driver.waitMs(2100);
        driver.back();
        assertFalse(home.isFinishing());
        // A second press within the window finishes Home.
        driver.back();
        assertTrue(home.isFinishing());
    }
}

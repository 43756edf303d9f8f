/*
 * Click handler for the settings screen and its feedback dialog; the constructor's mode picks the
 * action. The actions are opening the language screen, sharing the app's store link, showing the
 * feedback dialog, opening the developer's store page, cancelling feedback, or sending feedback
 * for any other mode. It works through SettingsFragment's public fields, including its
 * shareInProgress flag, feedback dialog and text box. Sharing, the store page and sending call
 * AppOpenManager.disableAppResumeWithActivity for the home screen, and the first four actions log
 * a named event through MiscUtils.
 */
package app.core;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.welvora.library.ads.app_open_ads.AppOpenManager;
import com.bumptech.glide.MiscUtils;
import com.alvador.xlsx.viewer.R;
import com.alvador.xlsx.viewer.ui.HomeScreenActivity;
import com.alvador.xlsx.viewer.ui.LanguageActivity;

import app.util.FileUtils;

public final class SettingsClickListener implements View.OnClickListener {
    /**
     * 0 to 4 have their own cases; any other value sends feedback, and SettingsFragment uses 5 for
     * that.
     */
    public final int mode;
    public final SettingsFragment fragment;

    public SettingsClickListener(SettingsFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        SettingsFragment fragment = this.fragment;
        switch (mode) {
            case 0:
                fragment.startActivity(new Intent(fragment.requireContext(), LanguageActivity.class));
                MiscUtils.logAdmobEvent(fragment.requireActivity(), "settings_language");
                return;
            case 1:
                // The flag stops a second tap from opening another chooser;
                // SettingsFragment.onResume clears it, so sharing works again once the fragment is
                // back in front.
                if (!fragment.shareInProgress) {
                    fragment.shareInProgress = true;
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.setType("text/plain");
                    intent.putExtra("android.intent.extra.SUBJECT", fragment.getString(R.string.app_name));
                    // The link ends with the running package name read from the context, so it
                    // follows whatever package the app is installed under.
                    intent.putExtra("android.intent.extra.TEXT", "Download application :https://play.google.com/store/apps/details?id=" + fragment.requireContext().getPackageName());
                    fragment.startActivity(Intent.createChooser(intent, "Share with"));
                    AppOpenManager.getInstance().disableAppResumeWithActivity(HomeScreenActivity.class);
                    MiscUtils.logAdmobEvent(fragment.requireActivity(), "settings_share_app");
                }
                return;
            case 2:
                // feedbackDialog is created in SettingsFragment.onViewCreated, which must have run
                // before this click.
                fragment.feedbackDialog.show();
                MiscUtils.logAdmobEvent(fragment.requireActivity(), "settings_feedback");
                return;
            case 3:
                try {
                    fragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/developer?id=ExampleStudio")));
                } catch (ActivityNotFoundException e) {
                    fragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/developer?id=ExampleStudio")));
                }
                AppOpenManager.getInstance().disableAppResumeWithActivity(HomeScreenActivity.class);
                MiscUtils.logAdmobEvent(fragment.requireActivity(), "settings_more_apps");
                return;
            case 4:
                // Clearing before dismissing makes the next opening start empty, the same result
                // FeedbackCancelListener gives when the dialog is cancelled by back or an outside
                // touch.
                fragment.feedbackInput.setText("");
                fragment.feedbackDialog.dismiss();
                return;
            default:
                // Blank or whitespace-only text shows a toast and leaves the dialog open. The
                // check trims the text, but the mail uses it untrimmed, encoded so that "&", "#"
                // or "%" stay in the body.
                if (fragment.feedbackInput.getText().toString().trim().length() > 0) {
                    Uri uri = Uri.parse("mailto:feedback@support.example?subject=Feedback " + fragment.getString(R.string.app_name) + "&body=" + fragment.getString(R.string.app_name) + "\nVersion : 1.5.8\nDevice : " + FileUtils.getDeviceName() + "\nContent: " + Uri.encode(fragment.feedbackInput.getText().toString()));
                    // SENDTO with a mailto URI limits the chooser to apps that handle email
                    // addresses.
                    Intent intent = new Intent("android.intent.action.SENDTO");
                    intent.setData(uri);
                    fragment.startActivity(Intent.createChooser(intent, "Send Email"));
                    // dismiss does not fire the cancel listener, so the text is kept and reopening
                    // the dialog shows the last message.
                    fragment.feedbackDialog.dismiss();
                    AppOpenManager.getInstance().disableAppResumeWithActivity(HomeScreenActivity.class);
                    return;
                }
                Toast.makeText(fragment.requireContext(), fragment.getString(R.string.you_must_fill_in_the_data_completely), Toast.LENGTH_SHORT).show();
                return;
        }
    }
}

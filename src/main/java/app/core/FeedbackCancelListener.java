/*
 * Clears the settings fragment's feedback text box when the feedback dialog is cancelled, so the
 * dialog starts empty the next time it opens.
 */
package app.core;

import android.content.DialogInterface;

public final class FeedbackCancelListener implements DialogInterface.OnCancelListener {
    public final SettingsFragment fragment;

    public FeedbackCancelListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        this.fragment.feedbackInput.setText("");
    }
}

/*
 * Settings screen fragment. onViewCreated finds the setting rows and version label and gives each
 * row a click listener whose mode number picks the action. It also builds the feedback dialog once
 * per view and wires its cancel and send buttons and its cancel listener. These views and the
 * shareInProgress flag are public fields so those listener classes can use them, and onResume
 * clears the flag so the share row works again after returning.
 */
package app.core;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.welvora.library.iap.ViewClickListener;
import com.alvador.xlsx.viewer.R;
import com.alvador.xlsx.viewer.ui.HomeScreenActivity;

public class SettingsFragment extends Fragment {
    public RelativeLayout languageRow;
    public RelativeLayout shareRow;
    public RelativeLayout feedbackRow;
    public RelativeLayout moreAppsRow;
    public RelativeLayout policyRow;
    public TextView versionText;
    public Dialog feedbackDialog;
    public TextView sendButton;
    public TextView cancelButton;
    public EditText feedbackInput;
    public boolean shareInProgress = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // requireContext throws IllegalStateException when the fragment is not attached to a
        // context.
        requireContext();
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_setting, container, false);
    }

    @Override
    public final void onResume() {
        super.onResume();
        shareInProgress = false;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        versionText = view.findViewById(R.id.tv_ver);
        languageRow = view.findViewById(R.id.rl_language);
        shareRow = view.findViewById(R.id.rl_share);
        feedbackRow = view.findViewById(R.id.rl_feedback);
        moreAppsRow = view.findViewById(R.id.rl_more_app);
        policyRow = view.findViewById(R.id.rl_policy);
        versionText.setText(getString(R.string.Version) + " 1.5.8");

        languageRow.setOnClickListener(new SettingsClickListener(this, 0));
        shareRow.setOnClickListener(new SettingsClickListener(this, 1));
        feedbackRow.setOnClickListener(new SettingsClickListener(this, 2));
        moreAppsRow.setOnClickListener(new SettingsClickListener(this, 3));
        // The policy row uses ViewClickListener with mode 6 rather than a SettingsClickListener
        // mode.
        policyRow.setOnClickListener(new ViewClickListener(this, 6));

        feedbackDialog = new Dialog(requireContext());
        feedbackDialog.setContentView(R.layout.dialog_feedback);
        // A transparent ColorDrawable replaces the window background. The layout call sets width
        // to MATCH_PARENT (-1) and height to WRAP_CONTENT (-2).
        feedbackDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        feedbackDialog.getWindow().setLayout(-1, -2);

        cancelButton = feedbackDialog.findViewById(R.id.cancel_feedback);
        sendButton = feedbackDialog.findViewById(R.id.send_feedback);
        feedbackInput = feedbackDialog.findViewById(R.id.edt_feedback);
        // The text box starts empty each time the view is created.
        feedbackInput.setText("");
        cancelButton.setOnClickListener(new SettingsClickListener(this, 4));
        sendButton.setOnClickListener(new SettingsClickListener(this, 5));
        feedbackDialog.setOnCancelListener(new FeedbackCancelListener(this));
        // The home screen's static tab views are re-enabled once settings is set up; they are read
        // through static fields, so they must already be assigned.
        HomeScreenActivity.favTab.setEnabled(true);
        HomeScreenActivity.homeTab.setEnabled(true);
        HomeScreenActivity.settingTab.setEnabled(true);
    }
}

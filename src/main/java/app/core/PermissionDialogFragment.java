/*
 * Shows the storage-access request as a dialog fragment wrapped around the screen's callback.
 */
package app.core;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.alvador.xlsx.viewer.R;

/**
 * The dialog that asks for storage access (layout dialog_permission). Its allow button runs the
 * callback the screen passed (CompleteListener kind 5 on home, FragmentCallback kind 26 on the
 * list), then closes.
 */
public final class PermissionDialogFragment extends DialogFragment {
    public final Runnable callback;

    public PermissionDialogFragment(Runnable callback) {
        this.callback = callback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_permission, container, false);
        // The callback runs first and the dialog closes after it; a callback that throws leaves
        // the dialog open.
        view.findViewById(R.id.tv_allow).setOnClickListener(v -> {
            callback.run();
            dismiss();
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog() is null when the fragment is not shown as a dialog, so the dialog and its
        // window are both checked before the window is touched.
        if (getDialog() != null && getDialog().getWindow() != null) {
            // A transparent window background lets the layout's own shape show instead of the
            // default dialog frame.
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }
}

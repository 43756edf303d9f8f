package app.core;

import android.content.DialogInterface;

import com.alvador.xlsx.viewer.ui.Permission;

public final class PermissionDismissListener implements DialogInterface.OnDismissListener {
    public PermissionDismissListener() {
    }

    /**
     * Dismissal triggers no further action.
     */
    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        int value = Permission.defaultValue;
    }
}

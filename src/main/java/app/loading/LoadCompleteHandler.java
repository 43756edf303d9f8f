/*
 * Reacts to a locked PDF loading successfully by marking the password accepted and closing its
 * dialog.
 */
package app.loading;

import com.sysafen.allreader.allofficefilereader.android_pdf_viewer.listener.OnLoadCompleteListener;

import app.core.PdfOpenListener;

/** Kind 29: a locked PDF opened with the typed password; the password dialog closes. */
public final class LoadCompleteHandler implements OnLoadCompleteListener {
    public final PdfOpenListener listener;
    public final int kind;

    public LoadCompleteHandler(PdfOpenListener listener, int kind) {
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public void loadComplete(int nbPages) {
        // The flag is set before the dialog is dismissed, so a dismiss listener reading it sees
        // the password accepted.
        listener.activity.passwordChecked = true;
        listener.activity.passwordDialog.dismiss();
    }
}

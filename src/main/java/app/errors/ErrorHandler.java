/*
 * Clears the password field of the listener's dialog and shows a toast, using the listener's
 * activity as context. The Throwable itself is not read.
 */
package app.errors;

import android.widget.Toast;

import com.alvador.xlsx.viewer.R;
import com.sysafen.allreader.allofficefilereader.android_pdf_viewer.listener.OnErrorListener;

import app.core.PdfOpenListener;

/** Kind 24: the typed password did not open the PDF; the dialog stays, emptied, with a toast. */
public final class ErrorHandler implements OnErrorListener {
    public final PdfOpenListener listener;
    public final int kind;

    public ErrorHandler(PdfOpenListener listener, int kind) {
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public void onError(Throwable t) {
        // Emptied so the next attempt starts from a blank field.
        listener.passwordField.setText("");
        Toast.makeText(listener.activity, R.string.wrong_password, Toast.LENGTH_SHORT).show();
    }
}

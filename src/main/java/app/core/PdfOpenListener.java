/*
 * Handles a click on the PDF password prompt. It stores the typed password on the viewer activity,
 * then reloads the file at the activity's shared path into its PDF view using that password. The
 * load starts at page 0, scrolls vertically, renders annotations, and attaches load, error and
 * page-change handlers that are built around this listener.
 */
package app.core;

import android.view.View;
import android.widget.EditText;

import app.errors.ErrorHandler;
import app.loading.LoadCompleteHandler;
import app.paging.PageChangeHandler;

import com.alvador.xlsx.viewer.ui.PDFViewActivity;
import com.sysafen.allreader.allofficefilereader.android_pdf_viewer.scroll.DefaultScrollHandle;

import java.io.File;

public final class PdfOpenListener implements View.OnClickListener {
    public final PDFViewActivity activity;
    public final EditText passwordField;

    public PdfOpenListener(PDFViewActivity activity, EditText passwordField) {
        this.activity = activity;
        this.passwordField = passwordField;
    }

    @Override
    public final void onClick(View v) {
        String pass = passwordField.getText().toString();
        // The loader reads the password back from the activity field rather than from the local
        // variable, so this assignment must come first.
        activity.passwordText = pass;
        // filePath is a static field of the activity, so the same path is shared by every instance
        // rather than held per listener.
        File file = new File(PDFViewActivity.filePath);
        activity.pdfView.fromFile(file).password(activity.passwordText).defaultPage(0).enableSwipe(true).swipeHorizontal(false)
                .enableAnnotationRendering(true).onLoad(new LoadCompleteHandler(this, 29)).onError(new ErrorHandler(this, 24))
                .scrollHandle(new DefaultScrollHandle(activity)).onPageChange(new PageChangeHandler(this, 24)).scrollHandle(null)
                .enableAntialiasing(true).load();
        if (activity.pdfView.isShown()) {
            activity.pdfView.setVisibility(View.VISIBLE);
        }
    }
}

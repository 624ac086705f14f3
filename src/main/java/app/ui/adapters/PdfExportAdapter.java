/*
 * Hands an already written PDF file to the Android print framework. onLayout reports a single
 * document named Report.pdf with no page count. onWrite copies the file's bytes into the
 * descriptor the framework supplies. onFinish runs the optional completion callback once the print
 * job ends.
 */
package app.ui.adapters;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import logging.Logger;

@TargetApi(Build.VERSION_CODES.KITKAT)
public class PdfExportAdapter extends PrintDocumentAdapter {
    private final File file;

    private CompletionCallback callback;

    public PdfExportAdapter(File file) {
        this.file = file;
    }

    public void setCallback(CompletionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFinish() {
        super.onFinish();

        if (this.callback != null) {
            this.callback.onComplete();
        }
    }

    @Override
    public void onLayout(PrintAttributes prevAttributes,
                         PrintAttributes newAttributes,
                         CancellationSignal signal,
                         LayoutResultCallback callback,
                         Bundle bundle) {

        // A cancelled layout is reported as cancelled and nothing else is done.
        if (signal.isCanceled()) {
            callback.onLayoutCancelled();
            return;
        }

        PrintDocumentInfo info = new PrintDocumentInfo
                .Builder("Report.pdf")
                .setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT)
                .build();

        // Passing true reports the content as changed on every layout.
        callback.onLayoutFinished(info, true);
    }

    @Override
    public void onWrite(PageRange[] ranges,
                        ParcelFileDescriptor descriptor,
                        CancellationSignal signal,
                        WriteResultCallback callback) {

        // The requested ranges and the cancel signal are not consulted: the whole file is copied
        // and ALL_PAGES is reported. Both streams are closed by try-with-resources on every path.
        try (InputStream in = new FileInputStream(this.file);
             OutputStream out = new FileOutputStream(descriptor.getFileDescriptor())) {

            byte[] buffer = new byte[1024];
            int count;

            // Copies in 1024-byte chunks until read returns -1 at end of file.
            while ((count = in.read(buffer)) > 0) {
                out.write(buffer, 0, count);
            }

            callback.onWriteFinished(new PageRange[]{ PageRange.ALL_PAGES });

        } catch (FileNotFoundException e) {
            Logger.d("File: %s", e.getLocalizedMessage());
            callback.onWriteFailed(e.getLocalizedMessage());

        } catch (IOException e) {
            Logger.d(e.getLocalizedMessage());
            callback.onWriteFailed(e.getLocalizedMessage());
        }
    }

    public interface CompletionCallback {
        void onComplete();
    }
}

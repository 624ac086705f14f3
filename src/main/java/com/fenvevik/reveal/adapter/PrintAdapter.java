/*
 * Supplies the Android print framework with an existing PDF file: onLayout reports one
 * document-type output, and onWrite copies the file's bytes unchanged into the destination
 * descriptor the framework provides. The framework calls onLayout before onWrite. Passing true to
 * onLayoutFinished tells it the content changed, so it goes on to request a write. The file is
 * fixed at construction and is not opened until onWrite runs.
 */
package com.fenvevik.reveal.adapter;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;

import com.fenvevik.reveal.infrastructure.RLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Adapter which prepares print data for the Android Print Framework.
 */
@TargetApi(Build.VERSION_CODES.KITKAT)
public class PrintAdapter extends PrintDocumentAdapter {

    private static final String TAG = PrintAdapter.class.getSimpleName();
    /**
     * Source PDF set once by the constructor; it is opened fresh on each onWrite call, so it must
     * exist and be readable at that time, or onWriteFailed is reported.
     */
    private File file;

    /**
     * Sets the PDF file that will be printed.
     *
     * @param file PDF file that will be printed
     */
    public PrintAdapter(File file) {
        this.file = file;
    }

    @Override
    public void onLayout(PrintAttributes oldAttributes, PrintAttributes newAttributes,
                         CancellationSignal cancellationSignal, LayoutResultCallback callback,
                         Bundle metadata) {

        // A cancelled layout must be answered with onLayoutCancelled instead of a result.
        if (cancellationSignal.isCanceled()) {
            callback.onLayoutCancelled();
        } else {
            // Only the content type is set; the page count is left unset, so the framework does
            // not get a page total from this adapter.
            PrintDocumentInfo pdi = new PrintDocumentInfo.Builder("OneTouch.pdf")
                    .setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT)
                    .build();
            callback.onLayoutFinished(pdi, true);
        }
    }

    @Override
    public void onWrite(PageRange[] pages, ParcelFileDescriptor destination,
                        CancellationSignal cancellationSignal, WriteResultCallback callback) {

        InputStream input = null;
        OutputStream output = null;

        try {

            input = new FileInputStream(file);
            output = new FileOutputStream(destination.getFileDescriptor());

            // The file is copied in 1 KB chunks until read returns -1 at end of file; a 2500-byte
            // PDF takes reads of 1024, 1024 and 452 bytes.
            byte[] buf = new byte[1024];
            int bytesRead;

            while ((bytesRead = input.read(buf)) > 0) {
                output.write(buf, 0, bytesRead);
            }

            // The requested page ranges are ignored: the whole file is written and reported as
            // ALL_PAGES.
            callback.onWriteFinished(new PageRange[] { PageRange.ALL_PAGES });

        } catch (FileNotFoundException fnfe) {
            RLog.e(TAG, "File: " + fnfe.getLocalizedMessage());
            callback.onWriteFailed(fnfe.getLocalizedMessage());
        } catch (IOException ioe) {
            RLog.e(TAG, "" + ioe.getLocalizedMessage());
            callback.onWriteFailed(ioe.getLocalizedMessage());
        } finally {
            // Both streams are closed after success or failure; close errors are only logged
            // because the callback has already been answered.
            try {
                if (input != null) {
                    input.close();
                }
                if (output != null) {
                    output.close();
                }
            } catch (IOException ioe) {
                RLog.e(TAG, "" + ioe.getLocalizedMessage());
            }
        }
    }
}

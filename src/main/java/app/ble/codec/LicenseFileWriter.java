/*
 * Writes an object's toString text to json/license-detail.json in the app's internal files
 * directory, replacing any earlier content; write failures are logged, not thrown.
 */
package app.ble.codec;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

public class LicenseFileWriter {
    private File directory;

    public LicenseFileWriter(Context context) {
        this.directory = new File(context.getApplicationContext().getFilesDir(), "json");
    }

    public void writeLicenseDetail(Object licenseDetail) {
        if(!this.directory.exists()) {
            // mkdir creates only this one level, under the files directory that getFilesDir
            // provides.
            this.directory.mkdir();
        }
        File file = new File(this.directory, "license-detail.json");
        // FileWriter truncates the file on open, so append adds to an empty stream and the file
        // ends up holding only this call's text.
        try (Writer writer = new FileWriter(file)) {
            writer.append(licenseDetail.toString());
            writer.flush();
        } catch (IOException e) {
            Log.e(this.getClass().getName(), e.getLocalizedMessage(), e);
        }
    }
}

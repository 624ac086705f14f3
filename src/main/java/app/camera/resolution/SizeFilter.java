/*
 * Callback that turns a list of sizes and an int mode into a non-null list.
 */
package app.camera.resolution;

import android.util.Size;

import androidx.annotation.NonNull;

import java.util.List;

public interface SizeFilter{
    @NonNull
    List<Size> filter(@NonNull List<Size> sizes, int mode);
}

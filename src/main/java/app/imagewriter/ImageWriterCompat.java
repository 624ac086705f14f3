/*
 * Public static facade over android.media.ImageWriter: create a writer on a Surface, dequeue an
 * input Image, fill it, queue it back, then close it, with each call forwarded to ImageWriterImpl.
 */
package app.imagewriter;

import android.media.Image;
import android.media.ImageWriter;
import android.view.Surface;

import androidx.annotation.NonNull;

public final class ImageWriterCompat {
    private ImageWriterCompat() {
    }

    /**
     * maxImages caps how many Images can be dequeued at the same time.
     */
    @NonNull
    public static ImageWriter newInstance(@NonNull Surface surface, int maxImages) {
        return ImageWriterImpl.newInstance(surface, maxImages);
    }

    @NonNull
    public static Image dequeueInputImage(@NonNull ImageWriter writer) {
        return ImageWriterImpl.dequeueInputImage(writer);
    }
    public static void queueInputImage(@NonNull ImageWriter writer, @NonNull Image image) {
        ImageWriterImpl.queueInputImage(writer, image);
    }

    public static void close(@NonNull ImageWriter writer) {
        ImageWriterImpl.close(writer);
    }
}

/*
 * Package-private layer that makes the direct ImageWriter platform calls behind ImageWriterCompat.
 */
package app.imagewriter;

import android.media.Image;
import android.media.ImageWriter;
import android.view.Surface;

import androidx.annotation.NonNull;

final class ImageWriterImpl {
    private ImageWriterImpl() {
    }

    @NonNull
    static ImageWriter newInstance(@NonNull Surface surface, int maxImages) {
        return ImageWriter.newInstance(surface, maxImages);
    }

    /**
     * Takes a free Image from the writer's pool; it must be queued or closed to return.
     */
    @NonNull
    static Image dequeueInputImage(@NonNull ImageWriter writer) {
        return writer.dequeueInputImage();
    }

    /**
     * Queuing passes the filled image on to the Surface's consumer.
     */
    static void queueInputImage(@NonNull ImageWriter writer, @NonNull Image image) {
        writer.queueInputImage(image);
    }

    static void close(ImageWriter writer) {
        writer.close();
    }
}

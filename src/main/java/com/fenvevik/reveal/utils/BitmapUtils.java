/*
 * Converts a drawable resource into a Bitmap for callers that need raw pixels. getBitmap2 looks
 * the resource up and hands back a BitmapDrawable's own bitmap directly. It sends either vector
 * type to a helper that draws it at its intrinsic size onto a new ARGB_8888 bitmap. Any other
 * type, including a null lookup result, ends in IllegalArgumentException.
 */
package com.fenvevik.reveal.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;
import android.os.Build;

import androidx.core.content.ContextCompat;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

public class BitmapUtils {
    public static Bitmap getBitmap2(Context context, int drawableId) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableId);
        Bitmap bitmap;
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            bitmap = bitmapDrawable.getBitmap();
        } else if (drawable instanceof VectorDrawableCompat) {
            // The compat and platform vector classes are separate types, so each needs its own
            // branch and cast.
            bitmap = compatVectorDrawableToBitmap((VectorDrawableCompat) drawable);
        } else if (drawable instanceof VectorDrawable) {
            bitmap = vectorDrawableToBitmap((VectorDrawable) drawable);
        } else {
            throw new IllegalArgumentException("Unsupported drawable type");
        }
        return bitmap;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private static Bitmap vectorDrawableToBitmap(VectorDrawable vectorDrawable) {
        // createBitmap rejects a zero or negative width or height, so a vector whose intrinsic
        // size is not positive fails here.
        Bitmap bitmap = Bitmap.createBitmap(vectorDrawable.getIntrinsicWidth(), vectorDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // A drawable paints only inside its bounds, so without bounds covering the whole canvas
        // nothing would be drawn.
        vectorDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        vectorDrawable.draw(canvas);

        return bitmap;
    }

    private static Bitmap compatVectorDrawableToBitmap(VectorDrawableCompat vectorDrawable) {
        Bitmap bitmap = Bitmap.createBitmap(vectorDrawable.getIntrinsicWidth(), vectorDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        vectorDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        vectorDrawable.draw(canvas);

        return bitmap;
    }
}

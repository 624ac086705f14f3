package com.fenvevik.devicesync.util;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns a splash-screen bitmap into the bytes written to the meter: each pixel, row by row, as
 * RGB565 little-endian.
 */
public final class ImageUtil {
    private ImageUtil() {
    }

    public static List<Byte> encodeBitmap(Bitmap bitmap) {
        List<Byte> bytes = new ArrayList<>();
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                int pixel = bitmap.getPixel(x, y);
                int rgb565 = ((pixel >> 8) & 0xF800) | ((pixel >> 5) & 0x07E0) | ((pixel >> 3) & 0x001F);
                bytes.add((byte) rgb565);
                bytes.add((byte) (rgb565 >> 8));
            }
        }
        return bytes;
    }
}

/*
 * Loads font files from the app's assets and keeps each Typeface in an in-memory LRU cache keyed
 * by the int it is given. The cache holds as many entries as the enum has constants, so every face
 * can stay cached at once.
 */
package com.fenvevik.reveal.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.util.LruCache;

public final class FontCache {

    public enum MuseoFace {

        MUSEO_300("MuseoSans-300.otf", 0),
        MUSEO_500("MuseoSans-500.otf", 1),
        MUSEO_700("MuseoSans-700.otf", 2),
        MUSEO_500_ITALIC("MuseoSans-500-Italic.otf", 3),
        MUSEO_700_BOLD_ITALIC("MuseoSans-700-BoldItalic.otf", 4),
        MUSEO_300_ITALIC("MuseoSans-300-Italic.otf", 5);

        private String fileName;
        private int index;

        MuseoFace(final String fileName, final int index) {
            this.fileName = fileName;
            this.index = index;
        }

        public String getFileName() {
            return fileName;
        }

        public int getIndex() {
            return index;
        }
    }

    private static final LruCache<Integer, Typeface> cache = new LruCache<>(FontCache.MuseoFace.values().length);

    public static Typeface loadTypeface(Context c, int attr) {
        Typeface typeface = cache.get(attr);

        if (typeface == null) {
            // attr is used as a position in values() and is not matched against getIndex(). The
            // two agree only because the constants are declared with indices 0 to 5 in order. attr
            // 2 loads "fonts/" plus the third constant's file name, and a value outside 0 to 5
            // throws ArrayIndexOutOfBoundsException.
            typeface = Typeface.createFromAsset(c.getAssets(), "fonts/" + FontCache.MuseoFace.values()[attr].getFileName());
            cache.put(attr, typeface);
        }

        return typeface;
    }
}

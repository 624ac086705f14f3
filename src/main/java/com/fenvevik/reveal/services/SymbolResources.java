package com.fenvevik.reveal.services;

import androidx.annotation.NonNull;

import app.featureconfig.PhoneText;

import com.fenvevik.reveal.R;

import java.util.List;

/**
 * Strings and images in the current country's language and branding. CountryServiceImpl
 * implements it. The static look-ups turn a resource name taken from the country config into the
 * resource's id (0 when there is none).
 */
public interface SymbolResources {
    @NonNull
    String getSymbolName(int resourceId);

    @NonNull
    List<PhoneText> getSymbols();

    int getSymbolCount();

    int getSymbolId(@NonNull String key);

    /** The string in the country's language; the name several screens call it by. */
    default String getString(int resourceId) {
        return getSymbolName(resourceId);
    }

    /** The trademark logo shown in the toolbar. */
    default int getToolbarLogo() {
        return getSymbolCount();
    }

    /**
     * The splash animation (a raw Lottie resource) for the selected meter type; every meter type
     * shows the same one.
     */
    default int getAnimationResource(String deviceType) {
        return R.raw.splash_animation;
    }

    static int getStringResId(String key) {
        return resourceId(R.string.class, key);
    }

    static int getDrawableResId(String key) {
        return resourceId(R.drawable.class, key);
    }

    static int resourceId(Class<?> type, String key) {
        if (key == null || key.isEmpty()) {
            return 0;
        }
        try {
            return type.getField(key).getInt(null);
        } catch (ReflectiveOperationException e) {
            return 0;
        }
    }
}

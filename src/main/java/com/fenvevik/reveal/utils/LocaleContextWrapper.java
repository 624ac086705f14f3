/*
 * Wraps a context so its resources use a locale parsed from a code such as "en_US", and also makes
 * that locale the JVM default.
 */
package com.fenvevik.reveal.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.os.Build;

import java.util.Locale;

/**
 * A locale context wrapper to set lower level contexts proper locales.
 */
public class LocaleContextWrapper extends ContextWrapper {
    public LocaleContextWrapper(Context base) {
        super(base);
    }

    @TargetApi(Build.VERSION_CODES.N)
    public static void setConfigurationLocale(Configuration config, Locale locale) {
        config.setLocale(locale);
    }

    public static ContextWrapper wrapWithLocale(Context ctx, String locale) {
        Configuration config = ctx.getResources().getConfiguration();
        if (!locale.equals("")) {
            // Language comes from characters 0–1 and country from 3–4, so the separator at index 2
            // is ignored and a code shorter than five characters throws
            // StringIndexOutOfBoundsException.
            String language = locale.substring(0, 2);
            String country = locale.substring(3, 5);
            Locale newLocale = new Locale(language, country);
            Locale.setDefault(newLocale);
            setConfigurationLocale(config, newLocale);
            ctx = ctx.createConfigurationContext(config);
        }
        return new LocaleContextWrapper(ctx);
    }
}

package com.fenvevik.reveal.application;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.text.format.DateFormat;

import java.util.Locale;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Static;

/**
 * Host setup (robolectric.properties): Android's best date patterns use ICU's stand-alone weekday
 * letter ('c', as in "cccc" for "EEEE"), which a device's SimpleDateFormat reads and this JVM's
 * does not. The pattern comes to the app with that letter as this JVM's weekday letter ('E'),
 * which formats the same day name.
 */
@Implements(DateFormat.class)
public class ShadowBestDateTimePattern {

    @Implementation
    protected static String getBestDateTimePattern(Locale locale, String skeleton) {
        String pattern = reflector(DateFormatReflector.class).getBestDateTimePattern(locale, skeleton);
        StringBuilder readable = new StringBuilder(pattern.length());
        boolean quoted = false;
        for (char letter : pattern.toCharArray()) {
            quoted ^= letter == '\'';
            readable.append(!quoted && letter == 'c' ? 'E' : letter);
        }
        return readable.toString();
    }

    @ForType(DateFormat.class)
    interface DateFormatReflector {
        @Static
        @Direct
        String getBestDateTimePattern(Locale locale, String skeleton);
    }
}

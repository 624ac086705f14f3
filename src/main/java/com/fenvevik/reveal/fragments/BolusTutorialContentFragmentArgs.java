/*
 * Typed access to the single required navigation argument, tutorialType. fromBundle checks the
 * bundle and copies the string into a private map, and the getter, equals, hashCode and toString
 * all read it from there.
 */
package com.fenvevik.reveal.fragments;

import android.os.Bundle;

import androidx.annotation.NonNull;

import java.util.HashMap;

public class BolusTutorialContentFragmentArgs {
    private final HashMap arguments = new HashMap();

    private BolusTutorialContentFragmentArgs() {
    }

    @NonNull
    public static BolusTutorialContentFragmentArgs fromBundle(@NonNull Bundle bundle) {
        BolusTutorialContentFragmentArgs __result = new BolusTutorialContentFragmentArgs();
        // The class loader is set before reading so that values needing this app's classes can be
        // unparcelled.
        bundle.setClassLoader(BolusTutorialContentFragmentArgs.class.getClassLoader());
        // An absent key and a null value both throw IllegalArgumentException, so an instance
        // returned from fromBundle always holds a non-null tutorialType.
        if (bundle.containsKey("tutorialType")) {
            String tutorialType;
            tutorialType = bundle.getString("tutorialType");
            if (tutorialType == null) {
                throw new IllegalArgumentException("Argument \"tutorialType\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("tutorialType", tutorialType);
        } else {
            throw new IllegalArgumentException("Required argument \"tutorialType\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @NonNull
    public String getTutorialType() {
        return (String) arguments.get("tutorialType");
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        BolusTutorialContentFragmentArgs that = (BolusTutorialContentFragmentArgs) object;
        // Two instances are equal when both hold the key and their strings are equal.
        if (arguments.containsKey("tutorialType") != that.arguments.containsKey("tutorialType")) {
            return false;
        }
        if (getTutorialType() != null ? !getTutorialType().equals(that.getTutorialType()) : that.getTutorialType() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // 31 plus the string's hash, or 31 when the value is null.
        result = 31 * result + (getTutorialType() != null ? getTutorialType().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "BolusTutorialContentFragmentArgs{"
                + "tutorialType=" + getTutorialType()
                + "}";
    }
}

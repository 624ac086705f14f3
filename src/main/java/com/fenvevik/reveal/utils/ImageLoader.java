package com.fenvevik.reveal.utils;

import android.widget.ImageView;

import androidx.annotation.DrawableRes;

/**
 * Shows a drawable resource (the app or meter logos of the pairing screens) in an image view.
 * A resource id of 0 clears the view.
 */
public final class ImageLoader {

    private ImageLoader() {
    }

    public static void loadImage(ImageView imageView, @DrawableRes int resId) {
        imageView.setImageResource(resId);
    }

    public static void loadLogo(ImageView imageView, @DrawableRes int resId) {
        loadImage(imageView, resId);
    }

    public static void loadAppLogo(ImageView imageView, @DrawableRes int resId) {
        loadImage(imageView, resId);
    }

    public static void setImage(ImageView imageView, @DrawableRes int resId) {
        loadImage(imageView, resId);
    }
}

/*
 * A LinearLayout with an image and a toggle button. The fields are package-private so the binding
 * class can assign them.
 */
package com.fenvevik.reveal.views;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

public class LatestPatternsView extends LinearLayout {

    ImageView mLatestPatternImageView;

    ToggleButton mToggleButton;

    protected LatestPatternsView() {
        super(null);
    }
}

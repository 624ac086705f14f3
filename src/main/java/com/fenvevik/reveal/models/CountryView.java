/*
 * Shows one country as a caption with a check image, inside a FrameLayout that hosts an inflated
 * ImageCaptionBinding. Both constructors inflate the layout, so the binding exists before
 * setCountry or setChecked run. Clicks on the inflated root go to the registered listener along
 * with the stored country.
 */
package com.fenvevik.reveal.models;

import app.databinding.ImageCaptionBinding;

import app.model.Localization;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

public class CountryView extends FrameLayout {

    private ImageCaptionBinding binding;

    private Localization country;

    private OnCountryClickListener countryClickListener;

    public interface OnCountryClickListener {
        void onCountryClick(Localization country);
    }

    public CountryView(Context context) {
        this(context, null);
    }

    public CountryView(Context context, AttributeSet attrs) {
        super(context, attrs);

        inflateLayout();
    }

    private final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // A click that comes before setCountry, or when no listener is registered, is dropped
            // without effect.
            if (country != null && countryClickListener != null) {
                countryClickListener.onCountryClick(country);
            }
        }
    };

    private void inflateLayout() {
        // The binding is inflated without a parent and then added as a child, so this view simply
        // wraps the binding root.
        this.binding = ImageCaptionBinding.inflate(LayoutInflater.from(getContext()));
        addView(binding.getRoot());

        binding.getRoot().setOnClickListener(clickListener);
    }

    public void setChecked(boolean checked) {
        // GONE rather than INVISIBLE, so an unchecked row leaves no space for the image.
        binding.imageView.setVisibility(checked ? VISIBLE : GONE);
    }

    public void setCountry(@NonNull Localization country) {
        this.country = country;

        binding.captionText.setText(country.getSummary());
    }

    public void setOnCountryClickListener(OnCountryClickListener countryClickListener) {
        this.countryClickListener = countryClickListener;
    }
}

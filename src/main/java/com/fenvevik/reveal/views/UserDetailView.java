/*
 * Shows a labeled value row whose title and subtitle come from styled attributes at indexes 0 and
 * 1. Public methods adjust presentation: masking the value with a password transformation,
 * coloring it, splitting the width in half, and showing an info icon. Once enableInfoAction runs,
 * an icon tap records an analytics event and opens a help topic chosen by the current language
 * key.
 */
package com.fenvevik.reveal.views;

import app.databinding.UserDetailViewBinding;

import app.content.HelpTopicId;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.fenvevik.reveal.activities.HelpActivity;

import com.fenvevik.reveal.manager.CountryLanguageManager;

import app.styleable.StyleableAttrIds;

import app.analytics.events.AnalyticsTracker;

import app.analytics.events.MyAccountEvent;

import androidx.core.content.ContextCompat;

public class UserDetailView extends LinearLayout {

    // Instance variables.
    private AnalyticsTracker analyticsService;
    private UserDetailViewBinding binding;

    public UserDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);

        binding = UserDetailViewBinding.inflateWithParent(LayoutInflater.from(getContext()), this, true);

        // The finally block recycles the TypedArray even if setting the text throws.
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttrIds.attrIdList206, 0, 0);
        try {
            binding.titleText.setText(a.getString(0));
            binding.subtitleText.setText(a.getString(1));
        } finally {
            a.recycle();
        }
    }

    // Event Handlers

    private void onHelpClicked(View view) {
        // analyticsService must be set through setAnalyticsService before the icon is tapped,
        // since it is called without a null check.
        analyticsService.trackAnalyticEvent(MyAccountEvent.OpenNhiHelpFileEvent.INSTANCE);
        HelpActivity.start(getContext(), HelpTopicId.NHI_HELP_FILE.getTopicIdForLanguage(CountryLanguageManager.getInstance(getContext()).getLanguageKey()));
    }

    // Public methods.

    public void enableInfoAction() {
        binding.icon.setOnClickListener(this::onHelpClicked);
    }

    public void shrinkValueText() {
        // A weight sum of 2 with the title at weight 1 and zero width gives the title half the
        // container width.
        binding.container.setWeightSum(2);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.weight = 1.0f;
        binding.titleText.setLayoutParams(layoutParams);
        binding.titleText.setWidth(0);
        binding.subtitleText.setWidth(0);
    }

    public void maskValue() {
        this.binding.subtitleText.setSingleLine(false);
        // Text is shown as dots while the stored string stays unchanged; no method here removes
        // the mask.
        this.binding.subtitleText.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }

    public void highlightValue() {
        binding.subtitleText.setTextColor(ContextCompat.getColor(getContext(), 2131099742));
    }

    public void setAnalyticsService(AnalyticsTracker analyticsService) {
        this.analyticsService = analyticsService;
    }

    public void setInfoVisibility(int visibility) {
        binding.icon.setVisibility(visibility);
    }

    public void setValue(String value) {
        binding.subtitleText.setText(value);
    }
}

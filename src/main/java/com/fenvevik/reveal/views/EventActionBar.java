/*
 * Bar with a title, an optional message and two text buttons, built from ListRowBinding. The XML
 * attributes are read into fields before inflation, so that initViews can pass them through the
 * public setters. Taps on the left and right buttons go to a single ActionBarClickListener when
 * one is set. The button area and the message become visible only once they are given non-empty
 * text.
 */
package com.fenvevik.reveal.views;

import app.databinding.ListRowBinding;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import app.styleable.StyleableAttrIds;

public final class EventActionBar extends LinearLayout {

    private String leftText;
    private String rightText;
    private String title;
    private String subtitle;

    private ListRowBinding binding;
    private ActionBarClickListener listener;

    /**
     * With null attrs, every text field stays null. The setters then leave the buttons and message
     * hidden, and the title is set to null.
     */
    public EventActionBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        if (attrs != null) {
            readAttributes(attrs);
        }

        initViews();
    }

    private void readAttributes(AttributeSet attrs) {
        // Indices 0 to 3 select entries of eventActionBarAttrs in array order. The TypedArray is
        // recycled once the four strings are copied out.
        TypedArray attributes = getContext().obtainStyledAttributes(attrs, StyleableAttrIds.eventActionBarAttrs);
        title = attributes.getString(3);
        leftText = attributes.getString(0);
        rightText = attributes.getString(2);
        subtitle = attributes.getString(1);
        attributes.recycle();
    }

    private void initViews() {
        // The row is attached to this layout, so its views become children of the bar.
        binding = ListRowBinding.inflate(LayoutInflater.from(getContext()), this, true);

        setTitle(title);
        setLeftButtonText(leftText);
        setRightButtonText(rightText);
        setMessage(subtitle);

        // title1 acts as the left button and title3 as the right. The handlers cast the clicked
        // view to TextView before notifying the listener.
        binding.title1.setOnClickListener(this::handleLeftClick);
        binding.title3.setOnClickListener(this::handleRightClick);
    }

    private void handleLeftClick(View view) {
        notifyLeftClick((TextView) view);
    }

    private void handleRightClick(View view) {
        notifyRightClick((TextView) view);
    }

    /**
     * Without a listener the tap is ignored. The method is protected so subclasses can trigger or
     * override the notification.
     */
    protected void notifyLeftClick(TextView view) {
        if(listener != null) {
            listener.onLeftButtonClick(view);
        }
    }

    public CustomTextView getLeftButton() {
        return binding.title1;
    }

    protected void notifyRightClick(TextView view) {
        if(listener != null) {
            listener.onRightButtonClick(view);
        }
    }

    /**
     * Empty or null text leaves the message view unchanged, neither hidden nor cleared. Non-empty
     * text makes it visible.
     */
    public void setMessageText(CharSequence value, TextView.BufferType bufferType) {
        if (!TextUtils.isEmpty(value)) {
            binding.title2.setVisibility(VISIBLE);
            binding.title2.setText(value, bufferType);
        }
    }

    /**
     * Expects a View visibility constant such as VISIBLE or GONE.
     */
    public void setLeftButtonState(int state) {
        binding.title1.setVisibility(state);
    }

    public void setLeftButtonText(String value) {
        // Both button setters reveal the shared contentLayout. Setting either button's text shows
        // the whole button area.
        if (!TextUtils.isEmpty(value)) {
            binding.contentLayout.setVisibility(VISIBLE);
            binding.title1.setText(value);
        }
    }

    public void setLeftButtonTextColor(int colorResId) {
        binding.title1.setTextColor(ContextCompat.getColor(getContext(), colorResId));
    }

    public void setMessage(CharSequence value) {
        setMessageText(value, TextView.BufferType.NORMAL);
    }

    public void setOnActionBarClickListener(ActionBarClickListener listener) {
        this.listener = listener;
    }

    /**
     * Swaps between two colour resources and sets the enabled flag. A disabled right button does
     * not fire its click listener.
     */
    public void setRightButtonState(boolean isEnabled) {
        setRightButtonTextColor(isEnabled ? 2131099679 : 2131099827);
        binding.title3.setEnabled(isEnabled);
    }

    public void setRightButtonText(String value) {
        if (!TextUtils.isEmpty(value)) {
            binding.contentLayout.setVisibility(VISIBLE);
            binding.title3.setText(value);
        }
    }

    public void setRightButtonTextColor(int colorResId) {
        binding.title3.setTextColor(ContextCompat.getColor(getContext(), colorResId));
    }

    public void setRootBackgroundColor(int colorResId) {
        binding.container.setBackgroundColor(ContextCompat.getColor(getContext(), colorResId));
    }

    /**
     * Unlike the button setters, this accepts empty or null text.
     */
    public void setTitle(String value) {
        binding.title4.setText(value);
    }

    public void setTitleColor(int colorResId) {
        binding.title4.setTextColor(ContextCompat.getColor(getContext(), colorResId));
    }

    public void setTitleVisibility(boolean isVisible) {
        binding.title4.setVisibility(isVisible ? VISIBLE : GONE);
    }

    /* PUBLIC INTERFACE */

    public interface ActionBarClickListener {
        void onLeftButtonClick(TextView view);

        void onRightButtonClick(TextView view);
    }

}

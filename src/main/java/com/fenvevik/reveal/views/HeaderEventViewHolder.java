/*
 * A horizontal header row that inflates its layout into itself and forwards two icon clicks and
 * every finger lift to listeners. The clear icon reports onCarbsClicked and the close icon reports
 * onFoodSearchRequested, each only when its listener is set. The getters hand out the bound child
 * views so callers can fill them in directly.
 */
package com.fenvevik.reveal.views;

import app.databinding.HeaderEventBinding;

import listeners.CarbsEventListener;
import listeners.FoodRequestListener;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class HeaderEventViewHolder extends LinearLayout {

    private HeaderEventBinding binding;
    public CarbsEventListener carbsEventListener;
    private FoodRequestListener foodSearchListener;
    /**
     * Must be set before any touch reaches this view, since dispatchTouchEvent calls it without a
     * null check.
     */
    public DispatchTouchListener dispatchTouchListener;

    public HeaderEventViewHolder(Context context, AttributeSet attrs) {
        super(context, attrs);
        bindViews();
    }

    private void bindViews() {
        // Inflating with this view as parent makes the bound children the row's contents.
        binding = HeaderEventBinding.inflate(LayoutInflater.from(getContext()), this);
        setOrientation(HORIZONTAL);
        // Lets the row itself take focus, including in touch mode.
        setFocusable(true);
        setFocusableInTouchMode(true);
        setGravity(Gravity.CENTER_VERTICAL);
        binding.clearIcon.setOnClickListener(view -> onCarbsClick(view));
        binding.closeIcon.setOnClickListener(view -> onFoodSearchClick(view));
    }

    private void onCarbsClick(View view) {
        notifyCarbsEvent();
    }

    private void onFoodSearchClick(View view) {
        notifyFoodSearch();
    }

    private void notifyCarbsEvent() {
        // Copying the field once means the null check and the call use the same listener.
        CarbsEventListener listener = this.carbsEventListener;
        if (listener != null) {
            listener.onCarbsClicked();
        }
    }

    private void notifyFoodSearch() {
        FoodRequestListener listener = this.foodSearchListener;
        if (listener != null) {
            listener.onFoodSearchRequested();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_UP is reported, and before normal dispatch, so the listener runs whether or
        // not a child consumes the lift.
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            dispatchTouchListener.onTouchUp();
        }
        return super.dispatchTouchEvent(ev);
    }

    public TextView getAnnotationTextView() {
        return binding.titleText;
    }

    public TextView getDateTimeSecondaryTextView() {
        return binding.subtitleText;
    }

    public ImageView getEventIconImageView() {
        return binding.searchIcon;
    }

    public ImageView getEventTagsView() {
        return binding.micIcon;
    }

    public TextView getEventTypeTextView() {
        return binding.valueText;
    }

    public ImageView getNotesContainer() {
        return binding.checkIcon;
    }

    public ImageView getSmallIconImageView() {
        return binding.infoIcon;
    }

    public ImageView getToggleFdbImageView() {
        return binding.helpIcon;
    }

    public TextView getUnitOfMeasureTextView() {
        return binding.unitText;
    }

    public EventValueEditText getValueEditText() {
        return binding.inputField;
    }

    public void setCarbsButtonVisible(boolean visible) {
        // GONE rather than INVISIBLE, so a hidden button takes no space in the row;
        // setFoodSearchVisible works the same way.
        int resId = visible ? View.VISIBLE : View.GONE;
        binding.clearIcon.setVisibility(resId);
    }

    public void setFoodSearchVisible(boolean visible) {
        int resId = visible ? View.VISIBLE : View.GONE;
        binding.closeIcon.setVisibility(resId);
    }

    public void setCarbsEventListener(CarbsEventListener listener) {
        carbsEventListener = listener;
    }

    public void setDispatchTouchListener(DispatchTouchListener dispatchTouchListener) {
        this.dispatchTouchListener = dispatchTouchListener;
    }

    public void setOnFoodSearchRequestListener(FoodRequestListener listener) {
        foodSearchListener = listener;
    }

    public interface DispatchTouchListener {
        /**
         * Callback that is triggered when the user touches up
         */
        public void onTouchUp();
    }
}

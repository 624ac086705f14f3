/*
 * Footer view holding a notes text field, a delete control and an insulin-info label, inflated
 * from InputFormBinding into this vertical LinearLayout. Taps on the delete control and the label
 * are forwarded to their listeners, and nothing happens if no listener is set. The rest of the
 * class reads, sets and watches the notes text and toggles the visibility of the two controls.
 */
package com.fenvevik.reveal.views;

import app.databinding.InputFormBinding;

import android.content.Context;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class FooterEventView extends LinearLayout {

    private InputFormBinding binding;
    private DeleteEventListener deleteListener;
    private InsulinInfoListener insulinInfoListener;

    public FooterEventView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        initViews();
    }

    private void initViews() {
        // The two-argument inflate adds the binding's views to this layout. The orientation is
        // then set to vertical so those children stack.
        binding = InputFormBinding.inflate(LayoutInflater.from(getContext()), this);

        setOrientation(VERTICAL);

        // submitButton is the delete control and titleText is the insulin-info label.
        binding.submitButton.setOnClickListener(this::handleDeleteClick);
        binding.titleText.setOnClickListener(this::handleInsulinInfoClick);
    }

    private void handleDeleteClick(View view) {
        notifyDeleteClick();
    }

    private void handleInsulinInfoClick(View view) {
        notifyInsulinInfoClick();
    }

    private void notifyInsulinInfoClick() {
        if (insulinInfoListener != null) {
            insulinInfoListener.onInsulinInfo();
        }
    }

    /**
     * Protected, so subclasses can trigger the delete notification without a click.
     */
    protected void notifyDeleteClick() {
        if (deleteListener != null) {
            deleteListener.onDeleteEvent();
        }
    }

    public boolean hasNotes() {
        // The text is not trimmed, so notes made only of spaces still count as present.
        return !TextUtils.isEmpty(binding.inputField.getText().toString());
    }

    @NonNull
    public String getNotes() {
        return binding.inputField.getText().toString();
    }

    public EditText getNotesEditText() {
        return binding.inputField;
    }

    public void removeNotesTextWatcher(final TextWatcher watcher) {
        binding.inputField.removeTextChangedListener(watcher);
    }

    public void setDeleteButtonVisible(boolean visible) {
        // Hides or shows the whole formContainer, not only the button inside it.
        binding.formContainer.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Each call replaces the previous listener. There is only one delete listener at a time.
     */
    public void setDeleteEventListener(@NonNull final DeleteEventListener listener) {
        deleteListener = listener;
    }

    public void setInsulinInfoListener(@NonNull final InsulinInfoListener listener) {
        insulinInfoListener = listener;
    }

    public void setInsulinInfoVisible(boolean visible) {
        binding.titleText.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setNotes(final String value) {
        binding.inputField.setText(value);
    }

    /**
     * Watchers accumulate with each call. Removing one takes the same instance passed to
     * removeNotesTextWatcher.
     */
    public void setNotesTextWatcher(final TextWatcher watcher) {
        binding.inputField.addTextChangedListener(watcher);
    }

    /* PUBLIC INTERFACE
     -------------------------------------------------*/

    public interface DeleteEventListener {
        void onDeleteEvent();
    }

    public interface InsulinInfoListener {
        void onInsulinInfo();
    }

}

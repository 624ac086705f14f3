/*
 * Provides the editor for an activity event, where the user enters a numeric value and picks an
 * ActivityLevel from a choice dialog. Edits to the value field and to the footer notes both go
 * through one shared TextWatcher into dispatchChange, which reports validity to the inherited
 * listener. Confirming a type reports validity combined with isEventEditable. bindEvent copies a
 * stored event into the widgets with that watcher detached, so loading data raises no change
 * callbacks. A value counts as valid when the value field is not blank by InputValidator.isBlank
 * and lies within 0 to 1440 inclusive.
 */
package com.fenvevik.reveal.views;

import app.databinding.EventHeaderBinding;

import app.content.ActivityLevel;

import app.content.TrendCategory;

import org.joda.time.DateTime;

import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.fenvevik.reveal.utils.InputValidator;
import com.fenvevik.reveal.utils.AppUtils2;
import com.fenvevik.reveal.utils.DialogUtils;

import app.ui.adapters.OptionListAdapter;

/**
 * A view for editing an activity event.
 */
public final class ActivityEventView extends EventView {

    // Instance variables
    private EventHeaderBinding binding;

    private final View.OnFocusChangeListener focusListener = (v, hasFocus) -> onValueFocusChanged(v, hasFocus);
    private final EventValueEditText.KeyboardPressListener keyPressListener = event -> onKeyPressed(event);
    /**
     * One watcher instance is attached to both the value field and the footer notes, so bindEvent
     * can remove and re-add the exact same object on both; a second instance would not be removed.
     */
    private final TextWatcher textWatcher = new TextWatcher() {
        public void afterTextChanged(@NonNull Editable s) {
            dispatchChange();
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    };

    /**
     * Holds the row picked in the open dialog; it becomes selectedType only when the dialog is
     * confirmed, so cancelling leaves the current type unchanged.
     */
    private int selectedTypeIndex;
    private ActivityLevel selectedType;

    OptionListAdapter typeDialogAdapter;

    public ActivityEventView(Context context) {
        this(context, null);
    }

    public ActivityEventView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout();
    }

    // Event handlers.
    private void onDateTimeClicked(View view) {
        showDatePicker();
    }

    private void onTypeLabelClicked(View view) {
        showTypeDialog();
    }

    private void onValueFocusChanged(View view, boolean hasFocus) {
        // Trace: with focus gained, the outer test passes and the inner one returns. With focus
        // lost, the outer test needs a non-blank value, and isValueValid then reduces to the range
        // check, so an error is reported only for a value such as 1500; a blank field reports
        // nothing.
        if (listener != null) {
            if ((hasFocus || !isNotesValid())) {
                if (hasFocus || isValueValid()) {
                    return;
                }
                // Report a validation error.
                listener.onValidationError(getValidationErrorMessage());
            }
        }
    }

    private void onKeyPressed(KeyEvent event) {
        // With the value focused, focus clears on a back key-down.
        if (getValueEditText().hasFocus() && (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN)) {
            // Clearing focus fires the focus listener with hasFocus false, which runs the range
            // check in onValueFocusChanged.
            getValueEditText().clearFocus();
        }
    }

    private void onTypeConfirmed(DialogInterface dialog, int which) {
        // Retrieve the selected class and bind.
        selectedType = ActivityLevel.values()[selectedTypeIndex];
        updateTypeLabel();

        if (listener != null) {
            // Unlike dispatchChange, this report also needs isEventEditable, so picking the type a
            // stored event already has reports invalid when nothing else changed.
            listener.onValidityChanged(isValueValid() && isEventEditable());
        }
    }

    private void onTypeItemClicked(AlertDialog dialog, AdapterView adapterView, View view, int position, long l) {
        // Walks every adapter position: the tapped view gets one color and each other list child
        // gets another, so only the last tap stays highlighted.
        for (int i = 0; i < dialog.getListView().getAdapter().getCount(); i++) {
            if (position == i) {
                selectedTypeIndex = position;
                view.setBackgroundColor(getContext().getColor(2131099810));
            } else {
                dialog.getListView().getChildAt(i).setBackgroundColor(getContext().getColor(2131100548));
            }
        }
    }

    // Private methods.

    private void dispatchChange() {
        if (listener != null) {
            // Reports only isValueValid, without the unchanged-event check that onTypeConfirmed
            // adds.
            listener.onValidityChanged(isValueValid());
        }
    }

    private void initDateTime() {
        setEventDateTime(DateTime.now());
    }

    private void inflateLayout() {
        // The binding must exist before any getter below runs, since each getter reads from it.
        binding = EventHeaderBinding.inflate(LayoutInflater.from(getContext()));
        addView(binding.getRoot());

        getDateTimeTextView().setOnClickListener(this::onDateTimeClicked);
        initDateTime();

        getValueEditText().addTextChangedListener(textWatcher);
        getValueEditText().setOnFocusChangeListener(focusListener);
        getValueEditText().setOnKeyboardPressListener(keyPressListener);
        binding.headerView.getDateTimeSecondaryTextView().setText(getFormattedDateTime());
        getFooterEventView().setNotesTextWatcher(textWatcher);

        updateTypeLabel();

        binding.valueText.setOnClickListener(this::onTypeLabelClicked);
    }

    private boolean isValueInRange() {
        float value = getValue();
        // Both ends are inclusive: 0 and 1440 pass, 1440.5 and -1 fail.
        return (value >= 0.00f && value <= 1440.00f);
    }

    private void updateTypeLabel() {
        // With no type or NONE, the label keeps whatever text it already shows.
        if (selectedType == null || selectedType == ActivityLevel.NONE) {
            return;
        }
        binding.valueText.setText(selectedType.getTitleRes());
        setTypeTextView(getContext().getString(selectedType.getTitleRes()));
    }

    // Public methods.

    protected void showTypeDialog() {
        // The dialog opens only for a new event or one whose isAppleHealth is false; otherwise the
        // tap does nothing.
        if (event == null || !event.isAppleHealth()) {

            CharSequence[] choices = ActivityLevel.getLabels(getContext());

            int checkedItem = 0;
            if (selectedType != null) {
                // The adapter's checked row comes from getValue(), while the pending index comes
                // from ordinal(), which onTypeConfirmed later uses for its lookup.
                checkedItem = selectedType.getValue();
                selectedTypeIndex = selectedType.ordinal();
                typeDialogAdapter = new OptionListAdapter(getContext(), choices, checkedItem, 2);
            } else {
                selectedTypeIndex = 0;
                typeDialogAdapter = new OptionListAdapter(getContext(), choices, 0, 2);
            }
            AlertDialog typeDialog = DialogUtils.showChoiceAlert(getContext(), 2132017227, 2132017410,
                    typeDialogAdapter, this::onTypeConfirmed);
            // Replaces the list's item click handling so taps go through onTypeItemClicked to
            // record the pending index and repaint the rows.
            typeDialog.getListView().setOnItemClickListener((adapterView, view, position, id) -> {
                        onTypeItemClicked(typeDialog, adapterView, view, position, id);
                    }
            );
            typeDialog.show();
        }
    }

    @NonNull
    @Override
    public View getCollapsingView() {
        return binding.contentLayout;
    }

    @Override
    public TextView getDateTimeSecondaryTextView() {
        return binding.headerView.getDateTimeSecondaryTextView();

    }

    @Override
    protected TextView getDateTimeTextView() {
        return binding.titleText;
    }

    @Override
    protected ImageView getEventIconImageView() {
        return binding.headerView.getEventIconImageView();
    }

    @NonNull
    @Override
    public TrendCategory getEventType() {
        return TrendCategory.ACTIVITY;
    }

    @Override
    protected TextView getEventTypeTextView() {
        return binding.headerView.getEventTypeTextView();
    }

    @Override
    protected FooterEventView getFooterEventView() {
        return binding.footerView;
    }

    @Override
    protected HeaderEventViewHolder getHeaderView() {
        return binding.headerView;
    }

    @Override
    protected EditText getNotesEditText() {
        return binding.footerView.getNotesEditText();
    }

    @Override
    protected View getNotesViewContainer() {
        return binding.headerView.getNotesContainer();
    }

    @Override
    protected TextView getRoundedMessageTextView() {
        return null;
    }

    public ActivityLevel getSelectedActivityType() {
        return this.selectedType;
    }

    @Override
    public String getValidationErrorMessage() {
        return getContext().getString(2132017226);
    }

    @Override
    public EventValueEditText getValueEditText() {
        return binding.headerView.getValueEditText();
    }

    @Override
    public boolean isEventEditable() {
        // A new event with no stored record is always editable.
        if (event == null) {
            return true;
        }

        boolean inRange = isValueInRange();
        // True only when value text, activity type, local time and notes all match the stored
        // event; notes also match when empty and the stored source is null. Example: same value,
        // type and time, empty notes and a null source give true, so the method returns false.
        boolean hasNotChanged = (getValueEditText() != null
                && getValueEditText().getText().toString().equals(event.formatGlucose())
                && selectedType != null
                && selectedType.getValue() == event.getActivityType()
                && getEventDateTime().equals(event.getLocalTime())
                && (getFooterEventView().getNotes().equals(event.getSource())
                || getFooterEventView().getNotes().isEmpty() && event.getSource() == null));

        return inRange && !hasNotChanged;
    }

    @Override
    public boolean isNotesValid() {
        // Returns InputValidator.isBlank for the value field's text, not the notes field.
        return InputValidator.isBlank(getValueEditText().getText().toString());
    }

    @Override
    public boolean isValueValid() {
        // Example: text "45" passes; "2000" fails the range; blank text fails the first test.
        return !isNotesValid() && isValueInRange();
    }

    // Public methods.

    @Override
    public void bindEvent() {
        // Suppress change notification firing while binding.
        getValueEditText().removeTextChangedListener(textWatcher);
        getFooterEventView().removeNotesTextWatcher(textWatcher);

        // Runs the base binding between detaching and re-attaching the watcher, so its edits raise
        // no change callbacks either.
        super.bindEvent();

        // The secondary date and the annotation are shown only for events with a device source,
        // and hidden otherwise.
        boolean showSource = this.event.hasDeviceSource();
        getValueEditText().setText(this.event.formatGlucose());
        binding.headerView.getDateTimeSecondaryTextView().setVisibility(showSource ? VISIBLE : GONE);
        binding.headerView.getDateTimeSecondaryTextView().setText(getFormattedDateTime());
        binding.headerView.getAnnotationTextView().setVisibility(showSource ? VISIBLE : GONE);
        binding.headerView.getAnnotationTextView().setText(AppUtils2.getDataSourceName(getContext(), this.event));
        // fromValue maps the stored integer back to a level; a result of NONE leaves the label as
        // it was.
        selectedType = ActivityLevel.fromValue(this.event.getActivityType());
        updateTypeLabel();

        // Restore change event firing.
        getValueEditText().addTextChangedListener(textWatcher);
        getFooterEventView().setNotesTextWatcher(textWatcher);
    }

    @Override
    public void refreshLayout() {
        // Sets a fixed unit label and hides the small icon each time the layout is refreshed.
        binding.headerView.getUnitOfMeasureTextView().setText(2132017608);
        binding.headerView.getSmallIconImageView().setVisibility(GONE);
    }
}

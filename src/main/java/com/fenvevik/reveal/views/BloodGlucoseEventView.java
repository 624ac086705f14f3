/*
 * Edits or shows one blood glucose reading: its value, meal tag, event tags, notes and date, built
 * from an inflated EventItemBinding with MentorTipService injected in initViews. The value field
 * holds either a typed number or the title of a critical GlucoseLevel pushed in by the
 * BloodGlucoseEventListener. criticalValue marks the critical case, and typing or deleting over a
 * level title clears it back to numeric input. Value edits, note edits, meal choices and tag
 * changes all end in notifyChanged, which reports validity to the inherited listener. bindEvent
 * fills the fields from the stored event with the value watcher detached, and
 * getBloodGlucoseReading builds a Measurement from the current inputs.
 */
package com.fenvevik.reveal.views;

import app.alert.ActionType;
import app.content.GlucoseLevel;
import app.content.TrendCategory;
import app.databinding.EventItemBinding;
import app.model.Measurement;
import app.model.ReadingReminder;
import app.model.UserSettings;

import reading.groups.ReadingGroup;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.fenvevik.reveal.application.OneTouchRevealApplication;
import com.fenvevik.reveal.entities.GlucoseEntry;
import com.fenvevik.reveal.services.GlucoseUnitFormatter;
import com.fenvevik.reveal.services.MentorTipService;
import com.fenvevik.reveal.utils.AppUtils2;
import com.fenvevik.reveal.utils.InputValidator;

import listeners.BloodGlucoseEventListener;
import listeners.BloodGlucoseMentorTipListener;

import javax.inject.Inject;

public class BloodGlucoseEventView extends EventView {
    private BloodGlucoseEventListener eventListener;
    private BloodGlucoseMentorTipListener mentorTipListener;
    /**
     * The formatter must be set through setGlobalSettingsService before the event is bound or the
     * value is formatted, because the code uses it without a null check.
     */
    protected GlucoseUnitFormatter globalSettings;
    /**
     * When non-null, the value field shows this level's title instead of a number, and isInRange
     * passes whatever the typed value is.
     */
    protected GlucoseLevel criticalValue;
    /**
     * Set only by setBloodGlucoseCriticalValue and never cleared here. isEventEditable compares
     * the field text against its title even after criticalValue is reset.
     */
    protected GlucoseLevel criticalValueDefault;
    protected Measurement.MealTag mealType = Measurement.MealTag.NOT_SET;
    /**
     * Inclusive bounds for isInRange. For example, with a range of 20 to 600, a value of 600
     * passes and 601 fails.
     */
    protected float minValue;
    protected float maxValue;
    protected String minLabel;
    protected String maxLabel;
    @Inject
    MentorTipService readingService;
    private ReadingGroup pattern;
    private EventItemBinding binding;
    private ImageView smallIcon;
    private boolean showMentorTips;
    private boolean syncedFromMeter;
    /**
     * A color resource id, not a resolved color. It is passed through ContextCompat.getColor each
     * time it is applied.
     */
    protected int colorValue;

    private final EventValueEditText.KeyboardPressListener keyboardListener = this::onKeyEvent;

    protected final MealTypeSegmentedControlView.MealTypeSelectListener mealTypeListener = new MealTypeSegmentedControlView.MealTypeSelectListener() {
        @Override
        public void onMealTypeSelected(@NonNull Measurement.MealTag mealTag) {
            // Focus is cleared before anything else, so the focus listener hides the critical
            // picker and checks the value before the meal change is reported.
            if (getValueEditText() != null) {
                getValueEditText().clearFocus();
            }
            mealType = mealTag;
            updateMealTypeIcon();

            if (isValueValid()) {
                // The value is recolored for the new meal only when it is numeric and valid. A
                // critical level keeps its own color.
                if (criticalValue == null && eventListener != null) {
                    colorValue = eventListener.calculateColor(getValue(), mealType);
                    getValueEditText().setTextColor(ContextCompat.getColor(getContext(), colorValue));
                }
            }

            if(isMentorTipVisible()){
                binding.tvUserNotes.setVisibility(VISIBLE);
            }

            notifyChanged();
            AppUtils2.hideKeyboard(getValueEditText(), getContext());
        }
    };

    protected final TextWatcher notesWatcher2 = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            notifyChanged();
        }
    };

    public BloodGlucoseEventView(Context context) {
        this(context, null);
    }

    public BloodGlucoseEventView(Context context, AttributeSet set) {
        super(context, set);
        initViews();
    }

    /**
     * True only while the change callback writes a level title. It stops valueWatcher from
     * treating that programmatic text as a user edit that should clear the level.
     */
    private boolean updatingValue = false;

    private final BloodGlucoseEventListener.BloodGlucoseChangeListener eventListenerCallback = new BloodGlucoseEventListener.BloodGlucoseChangeListener() {
        @Override
        public void onLevelChanged(GlucoseLevel level) {
            // Ignores level changes unless the user is actively editing the value field.
            if (getValueEditText().isFocused() && getValueEditText().isCursorVisible()) {
                criticalValue = level;
                // setText inside this guarded block triggers valueWatcher, so updatingValue must
                // be set first. Without it, beforeTextChanged would clear the level it is writing.
                updatingValue = true;
                getValueEditText().setTwoDigitLimit();
                getValueEditText().setText(getContext().getText(level.getTitleRes()));
                getValueEditText().setTextColor(ContextCompat.getColor(getContext(), level.getColorRes()));
                // Moves the cursor to the end of the inserted title.
                getValueEditText().setSelection(getValueEditText().getText().length());
                updatingValue = false;
                AppUtils2.showKeyboard(getValueEditText(), getContext());
            }
        }
    };

    private final OnFocusChangeListener focusListener = new OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (eventListener != null) {
                // The critical picker is visible only while the value field has focus.
                eventListener.setCriticalVisibility(hasFocus ? View.VISIBLE : View.GONE, criticalValue);
            }

            if (listener != null) {
                // isNotesValid is true when the value text is blank, so leaving an empty field
                // raises no error. Only a non-empty, out-of-range value reports one.
                if (!hasFocus && isNotesValid()) {
                    return;
                }

                if (!hasFocus && !isValueValid()) {
                    listener.onValidationError(getValidationErrorMessage());
                }
            }
        }
    };

    private boolean isMentorTipVisible() {
        // The mentor tip counts as visible only for an inactive event synced from the meter, with
        // tips enabled and a tip present. It is also hidden while both the meal tag and the event
        // tags still match the stored event.
        return event != null && !event.isActive() && syncedFromMeter &&
                showMentorTips && binding.mentorTip.hasMentorTip()
                && !(mealType != null && mealType.getCode() == event.getActivityType()
                && binding.events.isTagSelected(event.getQuantity()));
    }

    private final OnKeyListener keyListener = new OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_DEL) {
                // Delete over a critical title wipes the whole level instead of one character.
                // Returning false lets the key be handled normally afterwards.
                if (criticalValue != null) {
                    clearValue();
                }
            }
            return false;
        }
    };

    protected final TextWatcher valueWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Any edit over non-empty critical text drops the level first, unless the change
            // callback is the one writing it.
            if (criticalValue != null && !TextUtils.isEmpty(s) && !updatingValue) {
                clearValue();
            }
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Starts from the default color resource, so the text keeps that color when there is
            // neither a critical level nor an event listener.
            colorValue = 2131099733;
            updateColorFromCritical();

            getValueEditText().setTextColor(ContextCompat.getColor(getContext(), colorValue));
        }

        @Override
        public void afterTextChanged(Editable s) {
            notifyChanged();
        }
    };

    protected void notifyChanged() {
        if (listener != null) {
            listener.onValidityChanged(isValueValid());
        }
    }

    /**
     * A critical level takes priority over the listener's value-and-meal color calculation.
     */
    protected void updateColorFromCritical() {
        if (criticalValue != null) {
            colorValue = criticalValue.getColorRes();
        } else if (eventListener != null) {
            colorValue = eventListener.calculateColor(getValue(), mealType);
        }
    }

    private String getUserValue() {
        // Uses the same formatting flags as formatValue, so isEventEditable can compare the two
        // strings at display precision.
        return globalSettings.formatNumber(getValue(), true, false);
    }

    private String formatValue(GlucoseEntry e) {
        return globalSettings.formatNumber(e.getGlucose(), true, false);
    }

    protected void initViews() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Attaches the inflated layout to this view directly.
        binding = EventItemBinding.inflate(inflater, this, true);

        getDateTimeTextView().setOnClickListener(this::onDateClicked);

        OneTouchRevealApplication app = (OneTouchRevealApplication) getContext().getApplicationContext();
        // Injection has to happen here, because readingService is first used in bindEvent and in
        // the mentor tip callbacks.
        app.getStartupComponent().inject(this);

        initSmallIcon();

        setupHeaderTouch();

        binding.mealTypeSegment.setOnSelectListener(mealTypeListener);

        getValueEditText().setOnFocusChangeListener(focusListener);
        getValueEditText().setOnKeyListener(keyListener);
        getValueEditText().addTextChangedListener(valueWatcher);
        getValueEditText().setOnKeyboardPressListener(keyboardListener);

        binding.tvTimeStamp.setText(getFormattedDateTime());

        getFooterEventView().setNotesTextWatcher(notesWatcher2);

        // Tag changes flow back through updateTagsVisibility, which shows or hides the header tags
        // and then calls notifyChanged.
        binding.events.setBgEventTagsStateListener(getBgEventTagsStateListener());
    }

    @NonNull
    private BGEventTagsView.BgEventTagsStateListener getBgEventTagsStateListener() {
        return (isTagSelected, eventTags) -> updateTagsVisibility(isTagSelected, eventTags);
    }

    private void updateTagsVisibility(boolean isTagSelected, int tag) {
        binding.includeHeaderView.getEventTagsView().setVisibility(isTagSelected ? VISIBLE : GONE);

        if (isMentorTipVisible()) {
            binding.tvUserNotes.setVisibility(VISIBLE);
        }

        notifyChanged();
    }

    private void onDateClicked(View view) {
        showDatePicker();
    }

    /**
     * Clears focus on a back key-down.
     */
    private void onKeyEvent(KeyEvent keyEvent) {
        if (getValueEditText().hasFocus() && (keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK
                && keyEvent.getAction() == KeyEvent.ACTION_DOWN)) {
            getValueEditText().clearFocus();
        }
    }

    private void clearValue() {
        // criticalValue is reset before setText(null). That lets updateValueEditTextMode restore
        // numeric input, and it means the re-entered beforeTextChanged finds no level and does not
        // call this method again.
        criticalValue = null;
        updateValueEditTextMode();
        getValueEditText().setText(null);
        getValueEditText().setTextColor(ContextCompat.getColor(getContext(), 2131099733));
        if (eventListener != null) {
            eventListener.clear();
        }
    }

    private void updateValueEditTextMode() {
        if (getValueEditText() != null) {
            if (criticalValue == null) {
                // A unit where isMgDl is true gets whole-number input, and any other unit gets
                // decimal input. A critical title gets a two-digit limit instead.
                if (globalSettings.isMgDl())
                    getValueEditText().setIntegerInput();
                else
                    getValueEditText().setDecimalInputAlt();
            } else {
                getValueEditText().setTwoDigitLimit();
            }
        }
    }

    protected boolean isInRange() {
        // && binds tighter than ||, so a critical level alone makes the value count as in range.
        return criticalValue != null || getValue() >= minValue && getValue() <= maxValue;
    }

    protected void initSmallIcon() {
        smallIcon = binding.includeHeaderView.getSmallIconImageView();
        updateMealTypeIcon();
    }

    @NonNull
    @Override
    public TrendCategory getEventType() {
        return TrendCategory.GLUCOSE;
    }

    @Override
    public boolean isValueValid() {
        // The value must be non-blank (isNotesValid checks the value field) and in range.
        return !isNotesValid() && isInRange();
    }

    @NonNull
    @Override
    public View getCollapsingView() {
        return binding.llContentLayout;
    }

    @Override
    public TextView getDateTimeSecondaryTextView() {
        return binding.includeHeaderView.getDateTimeSecondaryTextView();
    }

    @Override
    protected TextView getDateTimeTextView() {
        return binding.tvTimeStamp;
    }

    @Override
    protected HeaderEventViewHolder getHeaderView() {
        return binding.includeHeaderView;
    }

    @Override
    protected FooterEventView getFooterEventView() {
        return binding.footerEventView;
    }

    @NonNull
    @Override
    public LastReadingMentorTipView getMentorTipView() {
        return binding.mentorTip;
    }

    @Override
    protected EditText getNotesEditText() {
        return binding.footerEventView.getNotesEditText();
    }

    @Override
    protected View getNotesViewContainer() {
        return binding.includeHeaderView.getNotesContainer();
    }

    @Override
    protected TextView getEventTypeTextView() {
        return binding.includeHeaderView.getEventTypeTextView();
    }

    @Override
    protected TextView getRoundedMessageTextView() {
        return null;
    }

    @Override
    public ImageView getEventIconImageView() {
        return binding.includeHeaderView.getEventIconImageView();
    }

    @Override
    public EventValueEditText getValueEditText() {
        return binding.includeHeaderView.getValueEditText();
    }

    public int getEventTags() {
        return binding.events.getEventTags();
    }

    @Override
    public boolean isNotesValid() {
        // Tests the value field, not the notes field. A blank value returns true.
        return InputValidator.isBlank(getValueEditText().getText().toString());
    }

    // True when the value is in range and differs in any way from the stored event.
    @Override
    public boolean isEventEditable() {
        if (event == null) {
            return true;
        }
        boolean inRange = isInRange();

        // Starts out false, so editing is allowed whenever the value field is absent.
        boolean nothingChanged = false;
        if (getValueEditText() != null) {
            // Compares formatted strings. For example, 5.49 and 5.5 match when both display as
            // 5.5.
            boolean exactValueChecked = criticalValue == null && getUserValue().equals(formatValue(event));
            // The field counts as unchanged if it still shows the default critical level's title.
            boolean quickValueChecked = criticalValueDefault != null && getValueEditText().getText().toString()
                    .equals(getContext().getText(criticalValueDefault.getTitleRes()));
            nothingChanged = exactValueChecked || quickValueChecked;
        }

        // Every other input must also match the stored event: the meal code, the date-time, and
        // the notes (empty notes match a null source). The combined event tags must also equal the
        // event's quantity.
        nothingChanged = nothingChanged
                && mealType != null && mealType.getCode() == event.getActivityType()
                && getFooterEventView() != null && getEventDateTime().equals(event.getLocalTime())
                && getFooterEventView() != null && (getFooterEventView().getNotes().equals(event.getSource())
                || getFooterEventView().getNotes().isEmpty() && event.getSource() == null)
                && binding.events.isTagSelected(event.getQuantity());

        return inRange && !nothingChanged;
    }

    public Measurement.MealTag getSelectedMealType() {
        return mealType;
    }

    @Override
    public void setValueEditTextFont(boolean criticalAbnormal) {
        getValueEditText().setTypeface(GlucoseUnitFormatter.getFontStyle(criticalAbnormal).getIndex());
    }

    protected void updateMealTypeIcon() {
        // The meal icon is shown only for BEFORE and AFTER. Any other tag hides it.
        smallIcon.setImageResource(mealType.getIconRes());

        smallIcon.setVisibility(mealType == Measurement.MealTag.AFTER || mealType == Measurement.MealTag.BEFORE ?
                View.VISIBLE : View.GONE);
    }

    @Override
    public void bindEvent() {
        // Detached during binding so that programmatic setText calls neither clear a critical
        // level nor report validity.
        getValueEditText().removeTextChangedListener(valueWatcher);

        super.bindEvent();

        updateValueEditTextMode();

        if (criticalValue == null) {
            getValueEditText().setText(formatValue(event));
        } else {
            // Uses the resource-id overload of setText, so the level title is looked up from
            // resources.
            getValueEditText().setText(criticalValue.getTitleRes());
        }

        getValueEditText().setTextColor(ContextCompat.getColor(getContext(), colorValue));

        // The secondary date line is hidden for active events.
        binding.includeHeaderView.getDateTimeSecondaryTextView().setVisibility(event.isActive() ? GONE : VISIBLE);
        binding.includeHeaderView.getDateTimeSecondaryTextView().setText(getFormattedDateTime());

        binding.includeHeaderView.getAnnotationTextView().setVisibility(event.hasDeviceSource() ? VISIBLE : GONE);
        binding.includeHeaderView.getAnnotationTextView().setText(AppUtils2.getDataSourceName(getContext(), event));

        if (showMentorTips) {
            binding.mentorTip.setVisibility(VISIBLE);
            binding.mentorTip.setPattern(pattern);
            binding.mentorTip.setEvent(event);
            binding.mentorTip.setMentorTipModel(readingService.getActiveTip(event));
            // Uses the color resource already in colorValue, which is set beforehand through
            // setColorValue.
            binding.mentorTip.setMentorTipColor(colorValue);
            binding.mentorTip.setMentorTipViewListener(mentorTipViewListener);
        }

        // The meal tag always comes from the event. The segment is updated only for a real tag, so
        // NOT_SET leaves the segment's current selection showing.
        Measurement.MealTag mealTag = Measurement.MealTag.fromCode(event.getActivityType());
        mealType = mealTag;
        if (mealType != Measurement.MealTag.NOT_SET) {
            binding.mealTypeSegment.setMealType(mealTag);
        }

        // Reattached only after all programmatic text changes are done.
        getValueEditText().addTextChangedListener(valueWatcher);

        if (showMentorTips && binding.mentorTip.hasMentorTip()) {
            binding.imgRemove.setVisibility(View.VISIBLE);
        } else {
            binding.imgRemove.setVisibility(View.GONE);
        }
    }

    @Override
    public void refreshLayout() {
        updateMealTypeIcon();

        super.bindEvent();
    }

    public void setBloodGlucoseEventListener(@NonNull BloodGlucoseEventListener listener) {
        eventListener = listener;
        // Lets the listener push critical levels back through eventListenerCallback.
        eventListener.setChangeListener(eventListenerCallback);
    }

    public void setBloodGlucoseMentorTipListener(BloodGlucoseMentorTipListener listener) {
        mentorTipListener = listener;
    }

    public void setColorValue(int colorValue) {
        this.colorValue = colorValue;
    }

    public void setRange(float minValue, float maxValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    public void setBloodGlucoseCriticalValue(@NonNull GlucoseLevel level) {
        // Keeps a second copy so the default level is still known after the user clears
        // criticalValue.
        criticalValue = level;
        criticalValueDefault = level;
    }

    public void setGlobalSettingsService(GlucoseUnitFormatter globalSettings) {
        this.globalSettings = globalSettings;
        // Switches the input mode as soon as the unit is known, and shows that unit's label.
        updateValueEditTextMode();
        binding.includeHeaderView.getUnitOfMeasureTextView().setText(globalSettings.getUnitLabel());
    }

    /**
     * Timestamp and sync time are both the picked date-time; the combined tag bits go into the sequence.
     */
    @NonNull
    public Measurement getBloodGlucoseReading() {
        return Measurement.newBuilder()
                .setTimestamp(getDateTime().getMillis())
                .setSyncTime(getDateTime().getMillis())
                .setMealTag(mealType)
                .setComment(getNotes())
                .setValue(getValue())
                .setSequence(getEventTags())
                .build();
    }

    public GlucoseLevel getBloodGlucoseCriticalValue() {
        return criticalValue;
    }

    public void setIsMealTaggingSupported(boolean isSupported) {
        binding.mealTypeSegment.setVisibility(isSupported ? View.VISIBLE : View.GONE);
    }

    public void setPattern(ReadingGroup pattern) {
        this.pattern = pattern;
    }

    public void setShowMentorTips(boolean showMentorTips) {
        this.showMentorTips = showMentorTips;
    }

    public void setIfReadingSyncFromReflectMeter(boolean syncFromMeter) {
        syncedFromMeter = syncFromMeter;
    }

    public void setValidationLabels(String minLabel, String maxLabel) {
        this.minLabel = minLabel;
        this.maxLabel = maxLabel;
    }

    public void setEventTagsModel(UserSettings model, int meterEventTags) {
        binding.events.bind(model, meterEventTags);
        // Tags are bound in every case but shown only when the meter is ready.
        binding.events.setVisibility(model.isMeterReady() ? View.VISIBLE : View.GONE);
    }

    private final LastReadingMentorTipView.MentorTipViewListener mentorTipViewListener = new LastReadingMentorTipView.MentorTipViewListener() {
        @Override
        public void onTipActionSelected(ActionType actionType, ReadingReminder reminder) {
                if(mentorTipListener != null){
                    mentorTipListener.onTipActionSelected(actionType, reminder, event);
                }
        }

        @Override
        public void onTipDismissed() {
            if(mentorTipListener != null){
                mentorTipListener.onTipDismissed();
            }
        }

        @Override
        public void onReminderToggled(boolean reminderEnabled, int hour) {
            // Schedules or clears the reminder for the tip that is active for this event, at the
            // hour given.
            if (reminderEnabled) {
                readingService.scheduleReminder(readingService.getActiveTip(event), hour);
            } else {
                readingService.clearReminder(readingService.getActiveTip(event), hour);
            }
        }
    };

    @Override
    public String getValidationErrorMessage() {
        // Formats the string resource with the minimum and maximum labels set through
        // setValidationLabels.
        return getContext().getString(2132017247,
                minLabel, maxLabel);
    }
}

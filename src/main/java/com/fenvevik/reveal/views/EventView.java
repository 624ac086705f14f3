/*
 * Provides the shared behaviour of an expandable event card: subclasses supply the concrete child
 * views through the abstract getters, and this class drives their visibility, enabled state and
 * text from a bound GlucoseEntry and its own expanded flag. A click on the card goes through
 * clickListener, which expands the card via toggleExpanded, reports a validation error, or
 * forwards the click to the BaseEventListener once the card is expanded. The event moment lives in
 * eventDateTime, is edited through a date picker chained into a time picker, and is written back
 * to the date text views. The first global layout sets the icon and calls refreshLayout once, and
 * open dialogs are dismissed when the view leaves its window.
 */
package com.fenvevik.reveal.views;

import app.content.InsulinType;
import app.content.TrendCategory;

import listeners.BaseEventListener;

import logging.Logger;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.entities.GlucoseEntry;
import com.fenvevik.reveal.services.GlucoseUnitFormatter;
import com.fenvevik.reveal.utils.AppUtils2;
import com.fenvevik.reveal.utils.DateTimeUtils;
import com.fenvevik.reveal.utils.DialogUtils;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Days;
import org.joda.time.LocalDate;

/**
 * Base class to all event views
 */
public abstract class EventView extends LinearLayout {
    /**
     * The bound entry; null until setEvent, and most reads guard against null.
     */
    protected GlucoseEntry event;
    /**
     * Receives validity, click, delete and insulin-info callbacks; each use checks for null, so
     * the card still works with no listener set.
     */
    protected BaseEventListener listener;

    // Non view members
    protected boolean expanded;
    /**
     * The date and time shown on the card; starts at construction time and is replaced by
     * setEventDateTime or by the pickers.
     */
    private DateTime eventDateTime = DateTime.now();

    private Dialog timeDialog;
    private DatePickerDialog datePickerDialog;
    private AlertDialog alertDialog;

    /**
     * Date chosen in the date picker, held until the time picker returns so that both are applied
     * together.
     */
    private LocalDate selectedDate;
    /**
     * When false, the date text view is hidden, its compound drawables are cleared and
     * showDatePicker does nothing.
     */
    private boolean canEditDateAndTime = true;
    /**
     * Lets toggleExpanded show the secondary date text when called from the collapsed state;
     * without it, that text is hidden on that transition.
     */
    private boolean keepSecondaryVisible = true;

    /**
     * The last seen 24-hour setting, compared in onTimeFormatChanged to detect a change.
     */
    private boolean is24HourFormat;

    public abstract String getValidationErrorMessage();

    public abstract boolean isNotesValid();

    @NonNull
    public abstract View getCollapsingView();

    public abstract boolean isEventEditable();

    protected abstract ImageView getEventIconImageView();

    protected abstract TextView getEventTypeTextView();

    public abstract EventValueEditText getValueEditText();

    protected abstract EditText getNotesEditText();

    protected abstract View getNotesViewContainer();

    protected abstract HeaderEventViewHolder getHeaderView();

    protected abstract TextView getDateTimeTextView();

    protected abstract TextView getDateTimeSecondaryTextView();

    protected abstract FooterEventView getFooterEventView();

    protected abstract TextView getRoundedMessageTextView();

    @NonNull
    public abstract TrendCategory getEventType();

    /**
     * Refreshes the layout; each subclass has its own way of performing this
     */
    public abstract void refreshLayout();

    public abstract boolean isValueValid();

    public EventView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The subclasses add their inflated card without layout params: stacked, it fills the width.
        setOrientation(VERTICAL);

        setBackgroundColor(ContextCompat.getColor(getContext(),
                R.color.event_card_background));
        setOnClickListener(clickListener);
        // The listener unregisters itself after the first layout, so the icon setup and
        // refreshLayout run once.
        getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        is24HourFormat = android.text.format.DateFormat.is24HourFormat(getContext());
    }

    protected void setupHeaderTouch() {
        // Touches dispatched on the header count as a card click only while expanded; a collapsed
        // header does not start the click path.
        getHeaderView().setDispatchTouchListener(this::clickIfExpanded);
    }

    private void clickIfExpanded() {
        if (expanded) {
            performClick();
        }
    }

    /**
     * Shown when a picked date and time lies after now; the reference is kept so that
     * onDetachedFromWindow can dismiss it.
     */
    private void buildAlertDialog() {
        alertDialog = new AlertDialog.Builder(getContext())
                .setMessage(R.string.ql_send_unable)
                .setPositiveButton(R.string.common_ok, null).show();
    }

    /**
     * Hook for subclasses, called by toggleExpanded for an insulin event whose type text equals
     * OTHER while expanded; empty here.
     */
    public void onInsulinOtherSelected() {
    }

    public void setDeleteVisible(boolean visible) {
        getFooterEventView().setDeleteButtonVisible(visible);
    }

    protected FooterEventView.InsulinInfoListener getInsulinInfoListener() {
        return insulinInfoListener;
    }

    protected FooterEventView.DeleteEventListener getDeleteEventListener() {
        return deleteListener;
    }

    public void setKeepSecondaryVisible(boolean keepSecondaryVisible) {
        this.keepSecondaryVisible = keepSecondaryVisible;
    }

    /**
     * Acts only when the value or the notes are valid, otherwise it returns false. The visibility
     * choices below read expanded before it is flipped, so they describe the move away from the
     * current state; the flag is then inverted, and the enabled and visibility helpers read the
     * new state.
     */
    public boolean toggleExpanded() {
        if (isValueValid() || isNotesValid()) {

            // Show/hide the collapsing view
            getCollapsingView().setVisibility(expanded ? VISIBLE : GONE);

            if (getMentorTipView() != null) {
                getMentorTipView().setLoadingVisible(expanded);
            }

            if (getEventType() == TrendCategory.INSULIN) {
                getFooterEventView().setInsulinInfoVisible(true);

                if (getEventTypeTextView().getText().toString().equalsIgnoreCase(InsulinType.OTHER.toString()) && expanded) {
                    onInsulinOtherSelected();
                }
            }

            // When leaving the expanded state, the type text shows only for an insulin event with
            // a non-empty device source; when leaving the collapsed state it always shows.
            getEventTypeTextView().setVisibility(
                    expanded ? ((getEventType() == TrendCategory.INSULIN)
                            && ((event != null) && event.getDeviceSource() != null && !event.getDeviceSource().equals("")) ? View.VISIBLE : View.GONE) : View.VISIBLE);
            // Example: leaving expanded with an editable date gives GONE, and with a fixed date
            // VISIBLE; leaving collapsed gives VISIBLE only if keepSecondaryVisible is set.
            getDateTimeSecondaryTextView().setVisibility((expanded || keepSecondaryVisible) ?
                    expanded && isCanEditDateAndTime() ? View.GONE : View.VISIBLE
                    : View.GONE);

            getDateTimeSecondaryTextView().setText(getFormattedDateTime());

            if (!expanded) {
                getValueEditText().clearFocus();
            }

            expanded = !expanded;
            updateValueEnabled();
            updateDateTimeVisibility();
            updateNotesVisibility();

            // Removing before adding keeps exactly one notesWatcher attached, however many times
            // the card toggles.
            if (getNotesEditText() != null) {
                getNotesEditText().removeTextChangedListener(notesWatcher);
                getNotesEditText().addTextChangedListener(notesWatcher);
            }

            return true;
        }

        return false;
    }

    @NonNull
    public DateTime getDateTime() {
        return getEventDateTime();
    }

    public GlucoseEntry getEvent() {
        return event;
    }

    public DateTime getEventDateTime() {
        // Keeps the same wall-clock fields but relabels the zone as the device default, e.g. 10:00
        // in any zone becomes 10:00 in the default zone.
        return eventDateTime.withZoneRetainFields(DateTimeZone.getDefault());
    }

    public String getFormattedDateTime() {
        return DateTimeUtils.formatRelativeDateAndTime(getContext(), eventDateTime, "");
    }

    public LastReadingMentorTipView getMentorTipView() {
        return null;
    }

    public String getNotes() {
        if (getNotesEditText() != null) {
            return getNotesEditText().getText().toString();
        }
        return null;
    }

    /**
     * Returns -1 when the value text cannot be parsed as a float or reading it throws; the
     * exception is logged, not rethrown.
     */
    public float getValue() {
        float result = -1.0F;

        try {
            result = AppUtils2.parseFloatOrDefault(getValueEditText().getText().toString(), -1.0F);
        } catch (Exception e) {
            Logger.e(e);
        }
        return result;
    }

    public boolean isCanEditDateAndTime() {
        return canEditDateAndTime;
    }

    public void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public boolean isDeleted() {
        return event != null && event.isDeleted();
    }

    public boolean isExpanded() {
        return expanded;
    }

    public boolean isReadOnly() {
        return false;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Dismisses any open picker or alert before detaching, so they do not outlive the view's
        // window.
        dismissDialogs(datePickerDialog, timeDialog, alertDialog);
        super.onDetachedFromWindow();
    }

    private void dismissDialogs(Dialog... dialogs) {
        for (Dialog dialog : dialogs)
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
    }

    public void deactivate() {
        getValueEditText().clearFocus();
        getNotesEditText().clearFocus();
    }

    private boolean canDelete() {
        // Deletable when the event is active or its type code is 4 or 2; event must be non-null,
        // which bindEvent ensures before calling.
        return event.isActive() || event.getType() == 4 || event.getType() == 2;
    }

    /**
     * Set the text of the secondary date text view
     *
     * @param s The date text
     */
    public void setDateTimeSecondaryText(@NonNull String s) {
        // Each update also reports the current value validity to the listener.
        getDateTimeSecondaryTextView().setText(s);

        if (listener != null) {
            listener.onValidityChanged(isValueValid());
        }
    }

    public void setBaseEventListener(BaseEventListener l) {
        this.listener = l;
    }

    public void setCanEditDateAndTime(boolean canEdit) {
        canEditDateAndTime = canEdit;

        // Turning editing off clears the date text's compound drawables; turning it back on does
        // not restore them.
        if (!canEdit) {
            getDateTimeTextView().setCompoundDrawables(null, null, null, null);
        }

        updateDateTimeVisibility();
    }

    public void setEvent(@NonNull GlucoseEntry event) {
        this.event = event;
        bindEvent();
    }

    public void setEventDateTime(DateTime eventDateTime) {
        this.eventDateTime = eventDateTime;
        setEventDateTime(getFormattedDateTime());
    }

    public void setEventDateTime(String s) {
        getDateTimeTextView().setText(s);
    }

    public void setTypeTextView(String s) {
        getEventTypeTextView().setText(s);
    }

    public void setValueEditTextFont(boolean isRev) {
        getValueEditText().setTypeface(GlucoseUnitFormatter.getFontStyle(isRev).getIndex());
    }

    /**
     * With an event bound, this writes its date, value enabled state, delete visibility, notes and
     * date-edit permission into the views; with a null event only the date text, footer listeners
     * and notes visibility are updated.
     */
    public void bindEvent() {
        getDateTimeTextView().setText(getFormattedDateTime());

        if (event != null) {
            updateValueEnabled();
            getValueEditText().setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }

        if (getFooterEventView() != null) {
            getFooterEventView().setDeleteEventListener(getDeleteEventListener());
            getFooterEventView().setInsulinInfoListener(getInsulinInfoListener());

            if (event != null) {
                getFooterEventView().setDeleteButtonVisible(canDelete());
                // Replaces eventDateTime with the entry's local time and rewrites the date text,
                // overriding the text set from the earlier value above.
                setEventDateTime(event.getLocalTime());
                // Only active events without a device source can have their date and time edited
                setCanEditDateAndTime(event.isActive() && (event.getDeviceSource() == null || event.getDeviceSource().isEmpty()));
                getFooterEventView().setNotes(event.getSource());
            }
        }

        updateNotesVisibility();
    }

    public void onTimeFormatChanged() {
        // Reformats both date texts only when the 24-hour setting differs from the stored one, and
        // then stores the new setting.
        if (is24HourFormat != android.text.format.DateFormat.is24HourFormat(getContext())) {
            is24HourFormat = android.text.format.DateFormat.is24HourFormat(getContext());
            String label = getFormattedDateTime();
            getDateTimeSecondaryTextView().setText(label);
            setEventDateTime(label);
        }
    }

    public void clearBaseEventListener() {
        this.listener = null;
    }

    private final OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            // Collapsed and valid: hide the keyboard and expand; collapsed and invalid: report the
            // validation message; expanded: forward the click.
            if (!isExpanded()) {
                if (isValueValid() || isNotesValid()) {
                    hideKeyboard(view);
                    toggleExpanded();
                } else if (listener != null) {
                    listener.onValidationError(getValidationErrorMessage());
                }
            } else if (listener != null && isExpanded()) {
                listener.onEventClick(EventView.this);
            }

            // Notify the listener of the current validity
            if (listener != null) {
                // Read-only views always report invalid here, whatever the value.
                listener.onValidityChanged(isValueValid() && !isReadOnly());
            }
        }
    };

    private final FooterEventView.DeleteEventListener deleteListener = new FooterEventView.DeleteEventListener() {
        @Override
        public void onDeleteEvent() {
            if (listener != null) {
                listener.onDeleteRequested(EventView.this);
            }
        }
    };

    private final FooterEventView.InsulinInfoListener insulinInfoListener = new FooterEventView.InsulinInfoListener() {
        @Override
        public void onInsulinInfo() {
            if (listener != null) {
                listener.onInsulinInfoRequested(EventView.this);
            }
        }
    };

    /**
     * Chains a date picker into a time picker; the chosen date waits in selectedDate until the
     * time is set, then both are applied to eventDateTime.
     */
    protected void showDatePicker() {
        if (canEditDateAndTime) {
            LocalDate maxDate = new DateTime().toLocalDate();
            LocalDate minMinDate = maxDate.minusYears(1);

            // Subtracting a year and then adding days - 364 always lands 364 days before today:
            // for a 365-day span the minimum moves forward 1 day, and for a 366-day span across a
            // leap day it moves 2 days.
            int days = Days.daysBetween(minMinDate, maxDate).getDays();
            minMinDate = minMinDate.plusDays(days - 364);

            // Snapshot of the current moment, restored if the user picks a time in the future.
            DateTime time = eventDateTime;
            hideKeyboard(getDateTimeTextView());
            datePickerDialog = DialogUtils.showDatePickerWithMinDate(getContext(), eventDateTime.toLocalDate(), minMinDate.toDate(), new DialogUtils.DateSelectionListener() {
                @Override
                public void onDateSelected(@NonNull LocalDate date) {
                    selectedDate = date;
                    timeDialog = DialogUtils.showTimePicker(getContext(), eventDateTime.getHourOfDay(), eventDateTime.getMinuteOfHour(), new TimePickerDialog.OnTimeSetListener() {
                        @Override
                        public void onTimeSet(TimePicker timePicker, int hour, int min) {

                            eventDateTime = eventDateTime.withDate(selectedDate);
                            eventDateTime = eventDateTime.withHourOfDay(hour).withMinuteOfHour(min);

                            // Future picks are rejected with an alert and rolled back; accepted
                            // picks update both date texts and report validity through
                            // setDateTimeSecondaryText.
                            if (eventDateTime.isAfter(DateTime.now())) {
                                buildAlertDialog();
                                eventDateTime = time;
                            } else {
                                String s = getFormattedDateTime();
                                getDateTimeTextView().setText(s);
                                setDateTimeSecondaryText(s);
                            }
                        }
                    });
                }
            });
            // Clears focus from the value and notes fields once the picker has been opened.
            deactivate();
        }
    }

    private void updateNotesVisibility() {
        if (getNotesViewContainer() != null) {
            if (expanded) {
                // Expanded: the notes container is visible only when the footer reports notes.
                getNotesViewContainer().setVisibility(getFooterEventView().hasNotes() ? VISIBLE : GONE);
            } else {
                // The notes container is always hidden in the collapsed state
                getNotesViewContainer().setVisibility(GONE);
            }
        }
    }

    protected void updateValueEnabled() {
        // The value is editable only while collapsed, and only when there is no event or the event
        // is active with no device source; otherwise it is disabled.
        getValueEditText().setEnabled((getEvent() == null || getEvent().isActive() && (getEvent().getDeviceSource() == null || getEvent().getDeviceSource().isEmpty())) ? !expanded : false);
    }

    private void updateDateTimeVisibility() {
        // The date text shows only while collapsed and when date editing is allowed.
        getDateTimeTextView().setVisibility(!isExpanded() && isCanEditDateAndTime() ? VISIBLE : GONE);
    }

    public void focusValueEdit() {
        getValueEditText().requestFocus();
    }

    private final TextWatcher notesWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Any notes edit reports value validity to the listener again.
            if (listener != null) {
                listener.onValidityChanged(isValueValid());
            }
        }
    };

    private final ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        // Runs on the first global layout and then unregisters, so the icon and refreshLayout are
        // applied once rather than on every layout pass.
        @Override
        public void onGlobalLayout() {
            // Store the expected icon resource in the view
            getEventIconImageView().setImageResource(getEventType().getIconRes());
            refreshLayout();

            // Remove the layout listener
            getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    };
}

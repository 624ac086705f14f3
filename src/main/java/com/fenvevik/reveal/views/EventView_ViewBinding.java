/*
 * Wires the EventView's child views into its fields, and makes the date/time text view call
 * setDateAndTime when tapped. unbind reverses this once, nulling every field and detaching the
 * click listener. The binding keeps the target and the clickable view so both can be released
 * later.
 */
package com.fenvevik.reveal.views;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvevik.reveal.R;

public class EventView_ViewBinding implements Unbinder {
  private EventView target;

  private View dateTimeView;

  public EventView_ViewBinding(EventView target, View view) {
    this.target = target;

    target.mEventIconImageView = Utils.findRequiredViewAsType(view, R.id.iv_event_icon, "field 'mEventIconImageView'", ImageView.class);
    target.mSmallIconImageView = Utils.findRequiredViewAsType(view, R.id.iv_small_icon, "field 'mSmallIconImageView'", ImageView.class);
    // Optional lookups leave the field null when the layout lacks that id, so EventView code must
    // null-check these fields. Required lookups instead throw when the id is absent.
    target.mDateTimeSecondaryTextView = Utils.findOptionalViewAsType(view, R.id.tv_date_time_secondary, "field 'mDateTimeSecondaryTextView'", TextView.class);
    // Plain findViewById does no type check and may also return null.
    target.mNotesViewContainer = view.findViewById(R.id.iv_notes_container);
    target.mEventTagsContainer = view.findViewById(R.id.iv_event_tag);
    target.mValueEditText = Utils.findOptionalViewAsType(view, R.id.et_value, "field 'mValueEditText'", EventValueEditText.class);
    target.mEventTypeTextView = Utils.findOptionalViewAsType(view, R.id.tv_event_type, "field 'mEventTypeTextView'", TextView.class);
    target.mNotesEditText = Utils.findOptionalViewAsType(view, R.id.et_notes, "field 'mNotesEditText'", EditText.class);
    target.mDescriptionLinearLayout = Utils.findOptionalViewAsType(view, R.id.ll_description, "field 'mDescriptionLinearLayout'", LinearLayout.class);
    target.mFooterEventView = Utils.findRequiredViewAsType(view, R.id.ev_footer, "field 'mFooterEventView'", FooterEventView.class);
    // The parameter is reused to hold the date/time view, so lookups after this point search only
    // that view's subtree rather than the root.
    view = Utils.findRequiredView(view, R.id.tv_date_time, "field 'mDateTimeTextView' and method 'setDateAndTime'");
    target.mDateTimeTextView = Utils.castView(view, R.id.tv_date_time, "field 'mDateTimeTextView'", TextView.class);
    // Kept so unbind can remove the click listener even after the target's field is cleared.
    dateTimeView = view;
    // A debounced listener, so a burst of taps does not open several pickers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setDateAndTime();
      }
    });
  }

  @Override
  public void unbind() {
    EventView target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEventIconImageView = null;
    target.mSmallIconImageView = null;
    target.mDateTimeSecondaryTextView = null;
    target.mNotesViewContainer = null;
    target.mEventTagsContainer = null;
    target.mValueEditText = null;
    target.mEventTypeTextView = null;
    target.mNotesEditText = null;
    target.mDescriptionLinearLayout = null;
    target.mFooterEventView = null;
    target.mDateTimeTextView = null;

    // Detaching the listener stops the view from keeping the released target alive through the
    // anonymous class.
    dateTimeView.setOnClickListener(null);
    dateTimeView = null;
  }
}

/*
 * Binds the footer's notes field and delete-button container, and routes clicks on the delete
 * button to deleteAnEvent. Both lookups throw if the layout lacks the id. unbind clears the fields
 * and the button's listener, and may run only once.
 */
package com.fenvevik.reveal.views;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvevik.reveal.R;

public final class FooterEventView_ViewBinding implements Unbinder {
  private FooterEventView target;

  private View deleteButtonView;

  public FooterEventView_ViewBinding(FooterEventView target, View view) {
    this.target = target;

    target.mNotesEditText = Utils.findRequiredViewAsType(view, R.id.et_notes, "field 'mNotesEditText'", EditText.class);
    target.mDeleteButtonContainer = Utils.findRequiredViewAsType(view, R.id.ll_delete_button_container, "field 'mDeleteButtonContainer'", ViewGroup.class);
    // The delete button has no field of its own. Only its view is kept, so unbind can detach the
    // listener.
    view = Utils.findRequiredView(view, R.id.bn_delete, "method 'deleteAnEvent'");
    deleteButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteAnEvent();
      }
    });
  }

  @Override
  public void unbind() {
    FooterEventView target = this.target;
    // Calling unbind twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNotesEditText = null;
    target.mDeleteButtonContainer = null;

    // Removing the listener releases the reference to the footer that the anonymous class holds.
    deleteButtonView.setOnClickListener(null);
    deleteButtonView = null;
  }
}

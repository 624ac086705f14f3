/*
 * Binds a table-like layout of six rows plus a time setter container and exposes each row and its
 * cells. The root LinearLayout itself serves as row 1, so bind looks up rows 2 to 6, every cell
 * and timeSetter. That is 24 views, found in a fixed order, and bind throws naming the first one
 * missing. Rows 1 to 4 each hold a start cell, an edit button and an end cell; rows 5 and 6 hold
 * start, middle and end cells. TimeSetterBinding binds this layout through an include.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.fenvevik.reveal.views.CustomTextView;

public final class TableRowsBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object as rootView, because bind passes the root for both.
   */
  @NonNull
  public final LinearLayout row1;

  @NonNull
  public final CustomTextView row1Start;

  /**
   * The middle cell of row 1 is a text view used as an edit button, not a plain middle cell like
   * the ones rows 5 and 6 have.
   */
  @NonNull
  public final CustomTextView bedtimeEditButton;

  @NonNull
  public final CustomTextView row1End;

  /**
   * Rows 2 to 6 are separate LinearLayout views found by id, unlike row1.
   */
  @NonNull
  public final LinearLayout row2;

  @NonNull
  public final CustomTextView row2Start;

  /**
   * This is the middle cell of row 2; dinnerEditButton and lunchEditButton follow in rows 3 and 4,
   * in that order.
   */
  @NonNull
  public final CustomTextView breakfastEditButton;

  @NonNull
  public final CustomTextView row2End;

  @NonNull
  public final LinearLayout row3;

  @NonNull
  public final CustomTextView row3Start;

  @NonNull
  public final CustomTextView dinnerEditButton;

  @NonNull
  public final CustomTextView row3End;

  @NonNull
  public final LinearLayout row4;

  @NonNull
  public final CustomTextView row4Start;

  @NonNull
  public final CustomTextView lunchEditButton;

  @NonNull
  public final CustomTextView row4End;

  @NonNull
  public final LinearLayout row5;

  @NonNull
  public final CustomTextView row5Start;

  /**
   * Rows 5 and 6 carry a plain middle cell in place of an edit button.
   */
  @NonNull
  public final CustomTextView row5Middle;

  @NonNull
  public final CustomTextView row5End;

  @NonNull
  public final LinearLayout row6;

  @NonNull
  public final CustomTextView row6Start;

  @NonNull
  public final CustomTextView row6Middle;

  @NonNull
  public final CustomTextView row6End;

  /**
   * It is exposed only as a LinearLayout, and nothing inside it is bound here.
   */
  @NonNull
  public final LinearLayout timeSetter;

  /**
   * Stores the references without checking them. bind is the only caller and has already verified
   * that each one is non-null.
   */
  private TableRowsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout row1,
      @NonNull CustomTextView row1Start, @NonNull CustomTextView bedtimeEditButton,
      @NonNull CustomTextView row1End, @NonNull LinearLayout row2, @NonNull CustomTextView row2Start,
      @NonNull CustomTextView breakfastEditButton, @NonNull CustomTextView row2End,
      @NonNull LinearLayout row3, @NonNull CustomTextView row3Start,
      @NonNull CustomTextView dinnerEditButton, @NonNull CustomTextView row3End,
      @NonNull LinearLayout row4, @NonNull CustomTextView row4Start,
      @NonNull CustomTextView lunchEditButton, @NonNull CustomTextView row4End,
      @NonNull LinearLayout row5, @NonNull CustomTextView row5Start,
      @NonNull CustomTextView row5Middle, @NonNull CustomTextView row5End,
      @NonNull LinearLayout row6, @NonNull CustomTextView row6Start,
      @NonNull CustomTextView row6Middle, @NonNull CustomTextView row6End,
      @NonNull LinearLayout timeSetter) {
    // The field order matches the parameter order, which bind must follow by position. Swapping
    // two CustomTextView arguments would still compile but would attach the wrong cells to the
    // fields.
    this.rootView = rootView;
    this.row1 = row1;
    this.row1Start = row1Start;
    this.bedtimeEditButton = bedtimeEditButton;
    this.row1End = row1End;
    this.row2 = row2;
    this.row2Start = row2Start;
    this.breakfastEditButton = breakfastEditButton;
    this.row2End = row2End;
    this.row3 = row3;
    this.row3Start = row3Start;
    this.dinnerEditButton = dinnerEditButton;
    this.row3End = row3End;
    this.row4 = row4;
    this.row4Start = row4Start;
    this.lunchEditButton = lunchEditButton;
    this.row4End = row4End;
    this.row5 = row5;
    this.row5Start = row5Start;
    this.row5Middle = row5Middle;
    this.row5End = row5End;
    this.row6 = row6;
    this.row6Start = row6Start;
    this.row6Middle = row6Middle;
    this.row6End = row6End;
    this.timeSetter = timeSetter;
  }

  /**
   * Returns the same LinearLayout as row1.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TableRowsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Row 1 needs no lookup of its own, so the search starts with its start cell. Each step sets
      // id before its lookup, so after a break id names the view that failed, and no later views
      // are checked.
      id = 2131363321;
      // A view with this id that is not a CustomTextView makes the cast throw ClassCastException,
      // while a missing view gives null and is handled by the break.
      CustomTextView row1Start = (CustomTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (row1Start == null) {
        break missingId;
      }
      id = 2131363322;
      CustomTextView bedtimeEditButton = (CustomTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bedtimeEditButton == null) {
        break missingId;
      }
      id = 2131363323;
      CustomTextView row1End = (CustomTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (row1End == null) {
        break missingId;
      }
      id = 2131363324;
      // Row containers are looked up like cells, just before their own cells. Only their presence
      // is checked; bind does not check that the cells lie inside them.
      LinearLayout row2 = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (row2 == null) {
        break missingId;
      }
      id = 2131363325;
      CustomTextView row2Start = (CustomTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (row2Start == null) {
        break missingId;
      }
      id = 2131363326;
      CustomTextView breakfastEditButton = (CustomTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (breakfastEditButton == null) {
        break missingId;
      }
      id = 2131363327;
      CustomTextView row2End = (CustomTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (row2End == null) {
        break missingId;
      }
      id = 2131363328;
      LinearLayout row3 = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (row3 == null) {
        break missingId;
      }
      id = 2131363329;
      CustomTextView row3Start = (CustomTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (row3Start == null) {
        break missingId;
      }
      id = 2131363330;
      CustomTextView dinnerEditButton = (CustomTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (dinnerEditButton == null) {
        break missingId;
      }
      id = 2131363331;
      CustomTextView row3End = (CustomTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (row3End == null) {
        break missingId;
      }
      id = 2131363332;
      LinearLayout row4 = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (row4 == null) {
        break missingId;
      }
      id = 2131363333;
      CustomTextView row4Start = (CustomTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (row4Start == null) {
        break missingId;
      }
      id = 2131363334;
      CustomTextView lunchEditButton = (CustomTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (lunchEditButton == null) {
        break missingId;
      }
      id = 2131363335;
      CustomTextView row4End = (CustomTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (row4End == null) {
        break missingId;
      }
      id = 2131363336;
      // From row 5 on the middle cell is a plain text view rather than an edit button, but the
      // lookup works the same way.
      LinearLayout row5 = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (row5 == null) {
        break missingId;
      }
      id = 2131363337;
      CustomTextView row5Start = (CustomTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (row5Start == null) {
        break missingId;
      }
      id = 2131363338;
      CustomTextView row5Middle = (CustomTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (row5Middle == null) {
        break missingId;
      }
      id = 2131363339;
      CustomTextView row5End = (CustomTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (row5End == null) {
        break missingId;
      }
      id = 2131363340;
      LinearLayout row6 = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (row6 == null) {
        break missingId;
      }
      id = 2131363341;
      CustomTextView row6Start = (CustomTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (row6Start == null) {
        break missingId;
      }
      id = 2131363342;
      CustomTextView row6Middle = (CustomTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (row6Middle == null) {
        break missingId;
      }
      id = 2131363343;
      // This is the last cell lookup; row 6 has the same start, middle and end pattern as row 5.
      CustomTextView row6End = (CustomTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (row6End == null) {
        break missingId;
      }
      // timeSetter has no cells, but it is still required and bind fails without it.
      id = 2131363344;
      LinearLayout timeSetter = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (timeSetter == null) {
        break missingId;
      }
      // rootView is cast to LinearLayout and passed twice, once as the root and once as row1. A
      // root of any other type throws ClassCastException here.
      return new TableRowsBinding((LinearLayout) rootView, (LinearLayout) rootView, row1Start, bedtimeEditButton, row1End, row2, row2Start, breakfastEditButton, row2End, row3, row3Start, dinnerEditButton, row3End, row4, row4Start, lunchEditButton, row4End, row5, row5Start, row5Middle, row5End, row6, row6Start, row6Middle, row6End, timeSetter);
    }
    // getResourceName turns the numeric id into its resource name for the message. This line is
    // reached only through a break, so id is always the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

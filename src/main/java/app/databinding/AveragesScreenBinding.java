/*
 * Binds the averages_screen layout. It inflates the layout, finds the info bar, the event action
 * bar and eighteen value texts by id, and keeps them in final fields so callers skip repeated
 * lookups. The constructor is private and only bind calls it, after every view has been found. Any
 * missing view stops bind with a NullPointerException naming that resource, so a binding object
 * never holds a null view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.views.AveragesInfoBarView;
import com.fenvevik.reveal.views.CustomTextView;
import com.fenvevik.reveal.views.EventActionBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AveragesScreenBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot. bind casts whatever view it is given, so a root of
   * another class fails with ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Found by R.id.averagesInfoBar, the first id checked in bind.
   */
  @NonNull
  public final AveragesInfoBarView averagesInfoBar;

  @NonNull
  public final EventActionBar eventActionBar;

  /**
   * The eighteen value-text fields map one to one onto ids value_text_1 through value_text_18, and
   * each field's number matches its id's number.
   */
  @NonNull
  public final CustomTextView valueText1;

  @NonNull
  public final CustomTextView valueText10;

  @NonNull
  public final CustomTextView valueText11;

  @NonNull
  public final CustomTextView valueText12;

  @NonNull
  public final CustomTextView valueText13;

  @NonNull
  public final CustomTextView valueText14;

  @NonNull
  public final CustomTextView valueText15;

  @NonNull
  public final CustomTextView valueText16;

  @NonNull
  public final CustomTextView valueText17;

  @NonNull
  public final CustomTextView valueText18;

  @NonNull
  public final CustomTextView valueText2;

  @NonNull
  public final CustomTextView valueText3;

  @NonNull
  public final CustomTextView valueText4;

  @NonNull
  public final CustomTextView valueText5;

  @NonNull
  public final CustomTextView valueText6;

  @NonNull
  public final CustomTextView valueText7;

  @NonNull
  public final CustomTextView valueText8;

  @NonNull
  public final CustomTextView valueText9;

  /**
   * Only bind calls this, and only after all twenty lookups succeeded, so every argument is
   * non-null.
   */
  private AveragesScreenBinding(@NonNull ScrollView rootView,
      @NonNull AveragesInfoBarView averagesInfoBar, @NonNull EventActionBar eventActionBar,
      @NonNull CustomTextView valueText1, @NonNull CustomTextView valueText2,
      @NonNull CustomTextView valueText3, @NonNull CustomTextView valueText4,
      @NonNull CustomTextView valueText5, @NonNull CustomTextView valueText6,
      @NonNull CustomTextView valueText7, @NonNull CustomTextView valueText8,
      @NonNull CustomTextView valueText9, @NonNull CustomTextView valueText10,
      @NonNull CustomTextView valueText11, @NonNull CustomTextView valueText12,
      @NonNull CustomTextView valueText13, @NonNull CustomTextView valueText14,
      @NonNull CustomTextView valueText15, @NonNull CustomTextView valueText16,
      @NonNull CustomTextView valueText17, @NonNull CustomTextView valueText18) {
    this.rootView = rootView;
    this.averagesInfoBar = averagesInfoBar;
    this.eventActionBar = eventActionBar;
    this.valueText1 = valueText1;
    this.valueText2 = valueText2;
    this.valueText3 = valueText3;
    this.valueText4 = valueText4;
    this.valueText5 = valueText5;
    this.valueText6 = valueText6;
    this.valueText7 = valueText7;
    this.valueText8 = valueText8;
    this.valueText9 = valueText9;
    this.valueText10 = valueText10;
    this.valueText11 = valueText11;
    this.valueText12 = valueText12;
    this.valueText13 = valueText13;
    this.valueText14 = valueText14;
    this.valueText15 = valueText15;
    this.valueText16 = valueText16;
    this.valueText17 = valueText17;
    this.valueText18 = valueText18;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout params from a
   * container.
   */
  @NonNull
  public static AveragesScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AveragesScreenBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater build layout params for that parent without
    // adding the view; attaching is done afterwards by addView.
    View root = inflater.inflate(R.layout.averages_screen, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each view in a fixed order inside the labelled block. The first lookup that returns
   * null breaks out of the block, which skips the constructor.
   */
  @NonNull
  public static AveragesScreenBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup, so after a break it still holds the id of the view that was
      // missing.
      id = R.id.averagesInfoBar;
      // A view with this id but of another class fails the cast with ClassCastException rather
      // than reaching the missing-id path.
      AveragesInfoBarView averagesInfoBar = (AveragesInfoBarView) ViewBindings.findChildViewById(rootView, id);
      if (averagesInfoBar == null) {
        break missingId;
      }

      id = R.id.eventActionBar;
      EventActionBar eventActionBar = (EventActionBar) ViewBindings.findChildViewById(rootView, id);
      if (eventActionBar == null) {
        break missingId;
      }

      id = R.id.value_text_1;
      CustomTextView valueText1 = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (valueText1 == null) {
        break missingId;
      }

      id = R.id.value_text_2;
      CustomTextView valueText2 = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (valueText2 == null) {
        break missingId;
      }

      id = R.id.value_text_3;
      CustomTextView valueText3 = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (valueText3 == null) {
        break missingId;
      }

      id = R.id.value_text_4;
      CustomTextView valueText4 = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (valueText4 == null) {
        break missingId;
      }

      id = R.id.value_text_5;
      CustomTextView valueText5 = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (valueText5 == null) {
        break missingId;
      }

      id = R.id.value_text_6;
      CustomTextView valueText6 = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (valueText6 == null) {
        break missingId;
      }

      id = R.id.value_text_7;
      CustomTextView valueText7 = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (valueText7 == null) {
        break missingId;
      }

      id = R.id.value_text_8;
      CustomTextView valueText8 = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (valueText8 == null) {
        break missingId;
      }

      id = R.id.value_text_9;
      CustomTextView valueText9 = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (valueText9 == null) {
        break missingId;
      }

      id = R.id.value_text_10;
      CustomTextView valueText10 = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (valueText10 == null) {
        break missingId;
      }

      id = R.id.value_text_11;
      CustomTextView valueText11 = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (valueText11 == null) {
        break missingId;
      }

      id = R.id.value_text_12;
      CustomTextView valueText12 = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (valueText12 == null) {
        break missingId;
      }

      id = R.id.value_text_13;
      CustomTextView valueText13 = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (valueText13 == null) {
        break missingId;
      }

      id = R.id.value_text_14;
      CustomTextView valueText14 = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (valueText14 == null) {
        break missingId;
      }

      id = R.id.value_text_15;
      CustomTextView valueText15 = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (valueText15 == null) {
        break missingId;
      }

      id = R.id.value_text_16;
      CustomTextView valueText16 = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (valueText16 == null) {
        break missingId;
      }

      id = R.id.value_text_17;
      CustomTextView valueText17 = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (valueText17 == null) {
        break missingId;
      }

      id = R.id.value_text_18;
      CustomTextView valueText18 = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (valueText18 == null) {
        break missingId;
      }

      // Reached only when all twenty views were found; the root itself is cast to ScrollView here.
      return new AveragesScreenBinding((ScrollView) rootView, averagesInfoBar, eventActionBar,
          valueText1, valueText2, valueText3, valueText4, valueText5, valueText6, valueText7,
          valueText8, valueText9, valueText10, valueText11, valueText12, valueText13, valueText14,
          valueText15, valueText16, valueText17, valueText18);
    }
    // getResourceName turns the failed id into its full resource name. For example, if
    // value_text_7 was the first view not found, the message ends with its package:id/value_text_7
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is reported, because ids after it are never checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

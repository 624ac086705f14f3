/*
 * Gives typed, non-null access to the widgets of an event-entry layout rooted at a LinearLayout,
 * including floating action buttons from a third-party menu library and several app-specific
 * views. inflate produces the view tree and hands it to bind. bind looks up all sixteen children
 * in order and either constructs the binding or throws, naming the first id it could not find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.fenvevik.reveal.R;
import com.fenvevik.reveal.views.CriticalMeterValueSegmentedControl;
import com.fenvevik.reveal.views.CustomTextView;
import com.fenvevik.reveal.views.EventActionBar;
import com.fenvevik.reveal.views.KeyboardSensitiveRelativeLayout;

public final class EventEntryBinding implements ViewBinding {
  /**
   * The root layout, exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final EventActionBar eventActionBar;

  @NonNull
  public final FloatingActionButton fabOne;

  @NonNull
  public final FloatingActionButton fabTwo;

  @NonNull
  public final FloatingActionButton fabThree;

  @NonNull
  public final FloatingActionButton fabFour;

  @NonNull
  public final FloatingActionMenu fabMenu;

  @NonNull
  public final LinearLayout layoutOne;

  @NonNull
  public final LinearLayout layoutTwo;

  @NonNull
  public final LinearLayout layoutThree;

  @NonNull
  public final KeyboardSensitiveRelativeLayout keyboardLayout;

  @NonNull
  public final CriticalMeterValueSegmentedControl meterControl;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final CustomTextView textOne;

  @NonNull
  public final CustomTextView textTwo;

  @NonNull
  public final CustomTextView textThree;

  /**
   * Takes already-validated views; bind is its only caller.
   */
  private EventEntryBinding(@NonNull LinearLayout rootLayout, @NonNull Button actionButton,
      @NonNull EventActionBar eventActionBar, @NonNull FloatingActionButton fabOne,
      @NonNull FloatingActionButton fabTwo, @NonNull FloatingActionButton fabThree,
      @NonNull FloatingActionButton fabFour, @NonNull FloatingActionMenu fabMenu,
      @NonNull LinearLayout layoutOne, @NonNull LinearLayout layoutTwo,
      @NonNull LinearLayout layoutThree, @NonNull KeyboardSensitiveRelativeLayout keyboardLayout,
      @NonNull CriticalMeterValueSegmentedControl meterControl, @NonNull ScrollView scrollView,
      @NonNull CustomTextView textOne, @NonNull CustomTextView textTwo,
      @NonNull CustomTextView textThree) {
    this.rootLayout = rootLayout;
    this.actionButton = actionButton;
    this.eventActionBar = eventActionBar;
    this.fabOne = fabOne;
    this.fabTwo = fabTwo;
    this.fabThree = fabThree;
    this.fabFour = fabFour;
    this.fabMenu = fabMenu;
    this.layoutOne = layoutOne;
    this.layoutTwo = layoutTwo;
    this.layoutThree = layoutThree;
    this.keyboardLayout = keyboardLayout;
    this.meterControl = meterControl;
    this.scrollView = scrollView;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static EventEntryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout attributes from the XML are ignored and the caller
    // must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only builds layout parameters here. Attaching happens on the next
    // line so that bind always receives the inflated root, not the parent that inflate would
    // return with attachToRoot true.
    View root = inflater.inflate(2131558450, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires rootView to be a LinearLayout. Any other root type fails with ClassCastException, and
   * only after all sixteen lookups succeed.
   */
  @NonNull
  public static EventEntryBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // Snake-case ids such as action_button, fab_menu and scroll_view map to camel-case fields,
      // so renaming an id in the layout changes which R.id constant is needed here.
      id = R.id.action_button;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // Each step records the id before searching, so a break leaves id pointing at the view that
      // was not found.
      id = R.id.event_action_bar;
      EventActionBar eventActionBar = ViewBindings.findChildViewById(rootView, id);
      if (eventActionBar == null) {
        break missingId;
      }

      id = R.id.fabOne;
      FloatingActionButton fabOne = ViewBindings.findChildViewById(rootView, id);
      if (fabOne == null) {
        break missingId;
      }

      id = R.id.fabTwo;
      FloatingActionButton fabTwo = ViewBindings.findChildViewById(rootView, id);
      if (fabTwo == null) {
        break missingId;
      }

      id = R.id.fabThree;
      FloatingActionButton fabThree = ViewBindings.findChildViewById(rootView, id);
      if (fabThree == null) {
        break missingId;
      }

      id = R.id.fabFour;
      FloatingActionButton fabFour = ViewBindings.findChildViewById(rootView, id);
      if (fabFour == null) {
        break missingId;
      }

      id = R.id.fab_menu;
      FloatingActionMenu fabMenu = ViewBindings.findChildViewById(rootView, id);
      if (fabMenu == null) {
        break missingId;
      }

      id = R.id.layoutOne;
      LinearLayout layoutOne = ViewBindings.findChildViewById(rootView, id);
      if (layoutOne == null) {
        break missingId;
      }

      id = R.id.layoutTwo;
      LinearLayout layoutTwo = ViewBindings.findChildViewById(rootView, id);
      if (layoutTwo == null) {
        break missingId;
      }

      id = R.id.layoutThree;
      LinearLayout layoutThree = ViewBindings.findChildViewById(rootView, id);
      if (layoutThree == null) {
        break missingId;
      }

      id = R.id.keyboard_layout;
      // A view with this id but a different class fails the cast on assignment with
      // ClassCastException, rather than taking the missing-id path.
      KeyboardSensitiveRelativeLayout keyboardLayout = ViewBindings.findChildViewById(rootView, id);
      if (keyboardLayout == null) {
        break missingId;
      }

      id = R.id.meter_control;
      CriticalMeterValueSegmentedControl meterControl = ViewBindings.findChildViewById(rootView, id);
      if (meterControl == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.textOne;
      CustomTextView textOne = ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      id = R.id.textTwo;
      CustomTextView textTwo = ViewBindings.findChildViewById(rootView, id);
      if (textTwo == null) {
        break missingId;
      }

      id = R.id.textThree;
      CustomTextView textThree = ViewBindings.findChildViewById(rootView, id);
      if (textThree == null) {
        break missingId;
      }

      // Several arguments share a type, so their order must match the constructor's parameters
      // exactly; a swap would still compile.
      return new EventEntryBinding((LinearLayout) rootView, actionButton, eventActionBar, fabOne,
          fabTwo, fabThree, fabFour, fabMenu, layoutOne, layoutTwo, layoutThree, keyboardLayout,
          meterControl, scrollView, textOne, textTwo, textThree);
    }
    // Converts the remembered id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The error type is NullPointerException, reflecting a required view that resolved to null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

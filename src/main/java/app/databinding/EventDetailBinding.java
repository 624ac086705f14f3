/*
 * Holds typed references to the views of one inflated layout with a LinearLayout root. inflate()
 * builds the view tree and hands it to bind(), which looks up each required child by id. The
 * binding is built only if all six children are found; the first missing one ends the lookup with
 * a NullPointerException naming that id's resource.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvevik.reveal.views.CustomTextView;
import com.fenvevik.reveal.views.EventActionBar;

public final class EventDetailBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EventActionBar eventBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CustomTextView firstText;

  @NonNull
  public final CustomTextView secondText;

  @NonNull
  public final CustomTextView thirdText;

  @NonNull
  public final CustomTextView fourthText;

  private EventDetailBinding(@NonNull LinearLayout rootView, @NonNull EventActionBar eventBar,
      @NonNull RecyclerView recyclerView, @NonNull CustomTextView firstText,
      @NonNull CustomTextView secondText, @NonNull CustomTextView thirdText,
      @NonNull CustomTextView fourthText) {
    this.rootView = rootView;
    this.eventBar = eventBar;
    this.recyclerView = recyclerView;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout parameters from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventDetailBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then attaches with addView only when asked; parent must be
    // non-null if attachToParent is true.
    View root = inflater.inflate(2131558575, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup leaves id set to the missing view and breaks out of this block. Lookups
    // run in the order written, so the error names the first missing view in that order.
    missingId: {
      id = 2131362923;
      EventActionBar eventBar = (EventActionBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (eventBar == null) {
        break missingId;
      }

      id = 2131363056;
      RecyclerView recyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131363562;
      CustomTextView firstText = (CustomTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = 2131363596;
      CustomTextView secondText = (CustomTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = 2131363643;
      CustomTextView thirdText = (CustomTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = 2131363759;
      CustomTextView fourthText = (CustomTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (fourthText == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout here, so a root of another type throws ClassCastException
      // even when all children exist.
      return new EventDetailBinding((LinearLayout) rootView, eventBar, recyclerView, firstText,
          secondText, thirdText, fourthText);
    }
    // getResourceName throws Resources.NotFoundException if the id has no resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

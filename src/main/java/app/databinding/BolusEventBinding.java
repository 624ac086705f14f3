/*
 * Wraps a card layout that holds one BolusEventView: inflate builds the view tree and passes its
 * root to bind, which finds the child and throws an error naming the view if it is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.fenvevik.reveal.views.BolusEventView;

public final class BolusEventBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final BolusEventView bolusEvent;

  private BolusEventBinding(@NonNull CardView rootView, @NonNull BolusEventView bolusEvent) {
    this.rootView = rootView;
    this.bolusEvent = bolusEvent;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BolusEventBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = 2131361976;
      BolusEventView bolusEvent = (BolusEventView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bolusEvent == null) {
        break missingId;
      }
      // The cast assumes the layout root is a CardView, and any other root type throws
      // ClassCastException.
      return new BolusEventBinding((CardView) rootView, bolusEvent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static BolusEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached because inflate with attachToRoot true would return the
    // parent instead of the new root. The parent still supplies layout params, and the view is
    // added to it by hand afterwards.
    View root = inflater.inflate(2131558498, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

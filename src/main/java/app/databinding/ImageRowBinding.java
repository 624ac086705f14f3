/*
 * Finds four required child views of the image row layout by id and wraps them with the view they
 * were found in. inflate attaches the inflated layout straight to the given parent and then binds
 * against that parent. bind can also be called on any view tree that already holds the layout.
 * Either way, a missing view fails at once with its resource name.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.fenvevik.reveal.R;

public final class ImageRowBinding implements androidx.viewbinding.ViewBinding {
  /**
   * When built through inflate this is the parent passed in, not a view from the layout, because
   * the layout is added directly to that parent.
   */
  @NonNull
  private final View root;

  @NonNull
  public final ImageView backArrow;

  @NonNull
  public final ImageView backArrow2;

  @NonNull
  public final LinearLayout firstImageLayout;

  @NonNull
  public final LinearLayout secondImageLayout;

  private ImageRowBinding(@NonNull View root, @NonNull ImageView backArrow,
      @NonNull ImageView backArrow2, @NonNull LinearLayout firstImageLayout,
      @NonNull LinearLayout secondImageLayout) {
    this.root = root;
    this.backArrow = backArrow;
    this.backArrow2 = backArrow2;
    this.firstImageLayout = firstImageLayout;
    this.secondImageLayout = secondImageLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  /**
   * The two-argument inflate attaches the layout to parent, so parent must be non-null. The
   * explicit check turns a null into a NullPointerException with the message "parent" before
   * inflation starts.
   */
  @NonNull
  public static ImageRowBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.image_row, parent);
    return bind(parent);
  }

  /**
   * Looks the views up among rootView's descendants in a fixed order and stops at the first one
   * that is absent. id holds the id of each lookup as it happens, so the block exits with the
   * failing id set. For instance, if backArrow is found but backArrow2 is not, the exception names
   * backArrow2's resource.
   */
  @NonNull
  public static ImageRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.backArrow;
      ImageView backArrow = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (backArrow == null) {
        break missingId;
      }

      id = R.id.backArrow2;
      ImageView backArrow2 = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (backArrow2 == null) {
        break missingId;
      }

      id = R.id.firstImageLayout;
      LinearLayout firstImageLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (firstImageLayout == null) {
        break missingId;
      }

      id = R.id.secondImageLayout;
      LinearLayout secondImageLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (secondImageLayout == null) {
        break missingId;
      }

      return new ImageRowBinding(rootView, backArrow, backArrow2, firstImageLayout,
          secondImageLayout);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds one list row: typed references to an image, a divider and four text views under a
 * RelativeLayout root. inflate creates the row detached, adds it to the parent if asked, and
 * passes the root to bind. bind checks the views in order and either builds the binding or throws
 * a NullPointerException naming the first missing id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.views.CustomTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final View divider;

  /**
   * The same object as the root: bind assigns rootView itself here rather than looking it up, so
   * getRoot and contentLayout return one view.
   */
  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final CustomTextView textView1;

  @NonNull
  public final CustomTextView textView2;

  @NonNull
  public final CustomTextView textView3;

  @NonNull
  public final CustomTextView textView4;

  private ListItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageView,
                          @NonNull View divider, @NonNull RelativeLayout contentLayout,
                          @NonNull CustomTextView textView1, @NonNull CustomTextView textView2,
                          @NonNull CustomTextView textView3, @NonNull CustomTextView textView4) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.divider = divider;
    this.contentLayout = contentLayout;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false means parent only supplies layout parameters; a null parent with
    // attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemBinding bind(@NonNull View rootView) {
    // each lookup leaves the block with the id of the first missing view
    int id;
    missingId: {
      id = R.id.imageView;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // This step does no lookup and sets no id, so it can never be the view named in the error; a
      // root that is not a RelativeLayout fails with a ClassCastException instead.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      // The four text fields come from the listItemTextView ids, not from ids named after the
      // fields.
      id = R.id.listItemTextView1;
      CustomTextView textView1 = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.listItemTextView2;
      CustomTextView textView2 = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.listItemTextView3;
      CustomTextView textView3 = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.listItemTextView4;
      CustomTextView textView4 = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      return new ListItemBinding((RelativeLayout) rootView, imageView, divider, contentLayout,
          textView1, textView2, textView3, textView4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

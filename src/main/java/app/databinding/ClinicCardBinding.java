/*
 * Gives typed access to the views of a card layout whose root is a LinearLayout. inflate builds
 * the layout and hands its root to bind, which looks up each required child by resource id in a
 * fixed order and wraps them all in a new instance. The root itself also serves as container. If
 * any child is absent, bind throws a NullPointerException naming the first id it could not find,
 * so the layout and this lookup list must stay in step.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.fenvevik.reveal.views.CustomTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ClinicCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout section;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final CustomTextView titleText;

  @NonNull
  public final CustomTextView subtitleText;

  @NonNull
  public final CustomTextView amountText;

  @NonNull
  public final CustomTextView dateText;

  @NonNull
  public final CustomTextView statusText;

  @NonNull
  public final CustomTextView noteText;

  @NonNull
  public final CustomTextView detailText;

  @NonNull
  public final CustomTextView footerText;

  /**
   * Private, so instances come only from bind, which has already checked every view for null.
   */
  private ClinicCardBinding(@NonNull final LinearLayout rootView, @NonNull final ImageView icon,
      @NonNull final LinearLayout section, @NonNull final LinearLayout container,
      @NonNull final CustomTextView titleText, @NonNull final CustomTextView subtitleText,
      @NonNull final CustomTextView amountText, @NonNull final CustomTextView dateText,
      @NonNull final CustomTextView statusText, @NonNull final CustomTextView noteText,
      @NonNull final CustomTextView detailText, @NonNull final CustomTextView footerText) {
    this.rootView = rootView;
    this.icon = icon;
    this.section = section;
    this.container = container;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.amountText = amountText;
    this.dateText = dateText;
    this.statusText = statusText;
    this.noteText = noteText;
    this.detailText = detailText;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClinicCardBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the inflater build layout params for
    // that parent while still returning the card's own root, which is what bind needs. Attaching
    // is then done by hand; a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(2131558606, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClinicCardBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id in id, so a missing view breaks out of the block with id
    // still naming that view. For example, if icon is found but section is not, id holds the
    // section id and the message reports its resource name.
    missingId: {
      id = 2131362596;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = 2131362721;
      LinearLayout section = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (section == null) {
        break missingId;
      }

      // The container is the root cast to LinearLayout rather than a child lookup, so it can never
      // be missing.
      LinearLayout container = (LinearLayout) rootView;

      id = 2131363593;
      CustomTextView titleText = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131363636;
      CustomTextView subtitleText = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131363641;
      CustomTextView amountText = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = 2131363652;
      CustomTextView dateText = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = 2131363653;
      CustomTextView statusText = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = 2131363654;
      CustomTextView noteText = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      id = 2131363655;
      CustomTextView detailText = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = 2131363656;
      CustomTextView footerText = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      return new ClinicCardBinding((LinearLayout) rootView, icon, section, container, titleText,
          subtitleText, amountText, dateText, statusText, noteText, detailText, footerText);
    }
    // Reached only through a break. getResourceName turns the stored id into its readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

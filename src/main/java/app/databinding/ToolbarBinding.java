/*
 * Binds a layout whose root is a Toolbar holding four required text views. bind rejects a null
 * root and then looks up the title, subtitle, action and footer texts by id. It casts the root to
 * Toolbar between the second and third lookups and throws on the first failure.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.views.CustomTextView;

/**
 * The layout's root is the toolbar itself, so rootView and toolbar are always the same object.
 * There is no inflate method here, so callers must pass a view that is already inflated.
 */
public final class ToolbarBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final CustomTextView titleText;

  @NonNull
  public final CustomTextView subtitleText;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CustomTextView actionText;

  @NonNull
  public final CustomTextView footerText;

  private ToolbarBinding(@NonNull Toolbar rootView, @NonNull CustomTextView titleText,
      @NonNull CustomTextView subtitleText, @NonNull Toolbar toolbar,
      @NonNull CustomTextView actionText, @NonNull CustomTextView footerText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.toolbar = toolbar;
    this.actionText = actionText;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarBinding bind(@NonNull View rootView) {
    // Throws with the message "rootView" before any lookup; the annotation alone does not block a
    // null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Each failed lookup throws on the spot instead of breaking out of a block, but the message
    // format matches the other bindings.
    int id;
    id = 2131363436;
    CustomTextView title = ViewBindings.findChildViewById(rootView, id);
    if (title == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    id = 2131363722;
    CustomTextView subtitle = ViewBindings.findChildViewById(rootView, id);
    if (subtitle == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    // The cast sits between the subtitle and action lookups, so a non-Toolbar root that has title
    // and subtitle children fails here with ClassCastException before action and footer are
    // checked.
    Toolbar toolbar = (Toolbar) rootView;

    id = 2131363860;
    CustomTextView action = ViewBindings.findChildViewById(rootView, id);
    if (action == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    // The footer is checked last, so its absence is reported only after the other three lookups
    // and the cast have passed.
    id = R.id.toolbar_footer_text;
    CustomTextView footerText = ViewBindings.findChildViewById(rootView, id);
    if (footerText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    // toolbar fills both the root slot and the toolbar slot, so toolbar and getRoot() are the
    // same instance.
    return new ToolbarBinding(toolbar, title, subtitle, toolbar, action, footerText);
  }
}

/*
 * Holds typed references to the views of the constraint_panel layout so callers can reach them
 * without their own findViewById calls. Both inflate overloads create the view tree and pass its
 * root to bind. bind looks up each child by id in a fixed order, wraps the nested include in its
 * own binding, and only then builds the instance. A missing child or a wrongly typed root makes
 * bind throw, so a returned binding always has every field set.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.views.CustomButtonView;
import com.fenvevik.reveal.views.CustomTextView;
import com.fenvevik.reveal.views.IndicatorRingView;
import com.fenvevik.reveal.views.LogoView;

/**
 * Binds the constraint_panel layout, whose root must be a ConstraintLayout. All eight children are
 * required, and includedPanel is held as its own DeviceSetupButtonsBinding rather than a View.
 */
public final class ConstraintPanelBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind fills it by casting the view it was given to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomButtonView actionButton;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final IndicatorRingView ringView;

  @NonNull
  public final LogoView logoView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final DeviceSetupButtonsBinding includedPanel;

  @NonNull
  public final CustomTextView subtitleText;

  @NonNull
  public final CustomTextView titleText;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ConstraintPanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomButtonView actionButton, @NonNull FrameLayout frame,
      @NonNull IndicatorRingView ringView, @NonNull LogoView logoView,
      @NonNull ImageView iconView, @NonNull DeviceSetupButtonsBinding includedPanel,
      @NonNull CustomTextView subtitleText, @NonNull CustomTextView titleText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.frame = frame;
    this.ringView = ringView;
    this.logoView = logoView;
    this.iconView = iconView;
    this.includedPanel = includedPanel;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConstraintPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached: with a null parent and false, the root gets no layout params from any
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConstraintPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can build the root's layout
    // params from it without adding the root; attaching is done separately below. When
    // attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.constraint_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a failed lookup throws with the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static ConstraintPanelBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    // Lookups run in declaration order and stop at the first null, so if both frame and titleText
    // were missing, id would still hold R.id.frame and only that name would be reported.
    missingId: {
      id = R.id.action_button;
      CustomButtonView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.frame;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.ring_view;
      IndicatorRingView ringView = ViewBindings.findChildViewById(rootView, id);
      if (ringView == null) {
        break missingId;
      }

      id = R.id.logo_view;
      LogoView logoView = ViewBindings.findChildViewById(rootView, id);
      if (logoView == null) {
        break missingId;
      }

      id = R.id.icon_view;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      // The included panel is found as a plain View and wrapped by DeviceSetupButtonsBinding.bind.
      // Anything that call throws surfaces before subtitleText and titleText are checked.
      id = R.id.included_panel;
      View includedPanel = ViewBindings.findChildViewById(rootView, id);
      if (includedPanel == null) {
        break missingId;
      }
      DeviceSetupButtonsBinding binding_includedPanel = DeviceSetupButtonsBinding.bind(includedPanel);

      id = R.id.subtitle_text;
      CustomTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.title_text;
      CustomTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast comes after every lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException only once all eight children were found.
      return new ConstraintPanelBinding((ConstraintLayout) rootView, actionButton, frame, ringView,
          logoView, iconView, binding_includedPanel, subtitleText, titleText);
    }
    // getResourceName turns the numeric id back into its resource name, so the message names the
    // view rather than printing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

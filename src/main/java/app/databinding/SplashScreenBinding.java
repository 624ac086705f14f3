/*
 * Binds the splash screen layout, a ConstraintLayout holding an action button, a container, two
 * indicator rings, a logo, a background image, title and subtitle texts, and a status block. The
 * status block is itself wrapped in a nested DeviceSetupButtonsBinding. inflate creates the tree
 * and passes it to bind, which looks the children up in order and returns the binding only when
 * each one is found; otherwise it throws with the resource name of the first missing id. The
 * nested binding is built partway through that sequence, so its own lookups run before the title
 * and subtitle are checked.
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

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.views.CustomButtonView;
import com.fenvevik.reveal.views.CustomTextView;
import com.fenvevik.reveal.views.IndicatorRingView;
import com.fenvevik.reveal.views.LogoView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SplashScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomButtonView actionButton;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final IndicatorRingView primaryRing;

  @NonNull
  public final IndicatorRingView secondaryRing;

  @NonNull
  public final LogoView logo;

  @NonNull
  public final ImageView backgroundImage;

  /**
   * Held as a binding object rather than a raw view; it is built from the view found under the
   * statusBlock id.
   */
  @NonNull
  public final DeviceSetupButtonsBinding statusBlock;

  @NonNull
  public final CustomTextView titleText;

  @NonNull
  public final CustomTextView subtitleText;

  private SplashScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomButtonView actionButton, @NonNull FrameLayout container,
      @NonNull IndicatorRingView primaryRing, @NonNull IndicatorRingView secondaryRing,
      @NonNull LogoView logo, @NonNull ImageView backgroundImage,
      @NonNull DeviceSetupButtonsBinding statusBlock, @NonNull CustomTextView titleText,
      @NonNull CustomTextView subtitleText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.container = container;
    this.primaryRing = primaryRing;
    this.secondaryRing = secondaryRing;
    this.logo = logo;
    this.backgroundImage = backgroundImage;
    this.statusBlock = statusBlock;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent: the root gets no layout params from a parent and is not
   * attached, so the caller must add it to a hierarchy itself.
   */
  @NonNull
  public static SplashScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, because addView is called on it directly.
   */
  @NonNull
  public static SplashScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.splash_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplashScreenBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.action_button;
      CustomButtonView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.primaryRing;
      IndicatorRingView primaryRing = ViewBindings.findChildViewById(rootView, id);
      if (primaryRing == null) {
        break missingId;
      }

      id = R.id.secondaryRing;
      IndicatorRingView secondaryRing = ViewBindings.findChildViewById(rootView, id);
      if (secondaryRing == null) {
        break missingId;
      }

      id = R.id.logo;
      LogoView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.background_image;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      // Only existence is checked here; the view's own children are resolved by
      // DeviceSetupButtonsBinding.bind in the next step.
      id = R.id.statusBlock;
      View statusBlock = ViewBindings.findChildViewById(rootView, id);
      if (statusBlock == null) {
        break missingId;
      }
      // If this nested bind throws, the exception leaves this method directly, and titleText and
      // subtitleText are never checked.
      DeviceSetupButtonsBinding binding_statusBlock = DeviceSetupButtonsBinding.bind(statusBlock);

      // The field is titleText but the layout id is splashTitleText.
      id = R.id.splashTitleText;
      CustomTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      CustomTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      return new SplashScreenBinding((ConstraintLayout) rootView, actionButton, container,
          primaryRing, secondaryRing, logo, backgroundImage, binding_statusBlock, titleText,
          subtitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

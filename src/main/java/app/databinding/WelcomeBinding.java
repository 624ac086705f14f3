/*
 * Builds typed access to the welcome screen after it is inflated. inflate creates the layout
 * without attaching it, adds it to the parent if asked, and hands the root to bind. bind checks
 * the button and content layout first, then binds the header, then checks the logo, two images and
 * five text views. The first missing view stops the run and is named in a NullPointerException. A
 * successful run returns one object that holds all of them.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.views.CustomButtonView;
import com.fenvevik.reveal.views.CustomTextView;
import com.fenvevik.reveal.views.LogoView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for R.layout.welcome with a ConstraintLayout root. contentLayout is a separate
 * ConstraintLayout inside the root, and the header is a nested OnboardingHeaderBinding.
 */
public final class WelcomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomButtonView button;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Holds the header's own binding object rather than the header view that bind found.
   */
  @NonNull
  public final OnboardingHeaderBinding headerBinding;

  @NonNull
  public final LogoView logoView;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final CustomTextView textView1;

  /**
   * Looked up under welcomeTextView2, while the other text views use ids that match their field
   * names.
   */
  @NonNull
  public final CustomTextView textView2;

  @NonNull
  public final CustomTextView textView3;

  @NonNull
  public final CustomTextView textView4;

  @NonNull
  public final CustomTextView textView5;

  private WelcomeBinding(@NonNull ConstraintLayout rootView, @NonNull CustomButtonView button,
      @NonNull ConstraintLayout contentLayout, @NonNull OnboardingHeaderBinding headerBinding,
      @NonNull LogoView logoView, @NonNull ImageView imageView1, @NonNull ImageView imageView2,
      @NonNull CustomTextView textView1, @NonNull CustomTextView textView2,
      @NonNull CustomTextView textView3, @NonNull CustomTextView textView4,
      @NonNull CustomTextView textView5) {
    this.rootView = rootView;
    this.button = button;
    this.contentLayout = contentLayout;
    this.headerBinding = headerBinding;
    this.logoView = logoView;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the result detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WelcomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent only supplies layout parameters here; a null parent with attachToParent true throws
    // at addView.
    View root = inflater.inflate(R.layout.welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WelcomeBinding bind(@NonNull View rootView) {
    // each lookup leaves the block with the id of the first missing view
    int id;
    missingId: {
      // The button and content layout are checked before the header, so if either is missing, the
      // error is reported before the header is bound.
      id = R.id.button;
      CustomButtonView button = (CustomButtonView) ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // The header is an included layout. It is found as a plain View under this id and wrapped by
      // OnboardingHeaderBinding, which binds its own children.
      id = R.id.headerBinding;
      View headerBinding = ViewBindings.findChildViewById(rootView, id);
      if (headerBinding == null) {
        break missingId;
      }
      // Any failure raised by OnboardingHeaderBinding.bind surfaces before the logo, image and text
      // views are checked.
      OnboardingHeaderBinding binding_headerBinding = OnboardingHeaderBinding.bind(headerBinding);

      id = R.id.logoView;
      LogoView logoView = (LogoView) ViewBindings.findChildViewById(rootView, id);
      if (logoView == null) {
        break missingId;
      }

      id = R.id.imageView1;
      ImageView imageView1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.textView1;
      CustomTextView textView1 = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.welcomeTextView2;
      CustomTextView textView2 = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView3;
      CustomTextView textView3 = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView4;
      CustomTextView textView4 = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textView5;
      CustomTextView textView5 = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      // Reached only after every lookup and the header binding have succeeded.
      return new WelcomeBinding((ConstraintLayout) rootView, button, contentLayout,
          binding_headerBinding, logoView, imageView1, imageView2, textView1, textView2, textView3,
          textView4, textView5);
    }
    // getResourceName turns the id of the missing view into the readable name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

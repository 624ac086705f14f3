/*
 * Holds direct references to the views of one screen layout whose root is a LinearLayout. inflate
 * builds the view tree from a layout resource and passes its root to bind. bind finds each
 * required child by ID, wraps the included progress layout in its own SearchBinding, and
 * constructs the object only once every lookup has succeeded. Callers reach views through the
 * public final fields, and getRoot returns the top view, the same object bind was given.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.fenvevik.reveal.R;
import com.fenvevik.reveal.views.CustomButtonView;
import com.fenvevik.reveal.views.CustomTextView;
import com.fenvevik.reveal.views.EventActionBar;
import com.fenvevik.reveal.views.EventValueEditText;

public final class EventScreenBinding implements ViewBinding {
  /**
   * Top of the bound tree, exposed only through getRoot, which returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomButtonView primaryButton;

  @NonNull
  public final CustomButtonView secondaryButton;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final EventActionBar eventActionBar;

  /**
   * A nested binding for the included layout rather than a plain view; its own fields give access
   * to the views inside that include.
   */
  @NonNull
  public final SearchBinding includedProgress;

  @NonNull
  public final EventValueEditText valueEditText;

  @NonNull
  public final FrameLayout frameOne;

  @NonNull
  public final FrameLayout frameTwo;

  @NonNull
  public final ConstraintLayout constraintRoot;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * A ConstraintLayout Group draws nothing itself; changing its visibility applies to every view
   * it references in the layout.
   */
  @NonNull
  public final Group stepsGroup;

  @NonNull
  public final ImageView iconOne;

  @NonNull
  public final ImageView iconTwo;

  @NonNull
  public final ImageView iconThree;

  @NonNull
  public final ImageView iconFour;

  @NonNull
  public final ImageView iconFive;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final LinearLayout linearOne;

  @NonNull
  public final LinearLayout linearTwo;

  @NonNull
  public final ConstraintLayout constraintTwo;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final CustomTextView textOne;

  @NonNull
  public final CustomTextView textTwo;

  @NonNull
  public final CustomTextView textThree;

  @NonNull
  public final CustomTextView textFour;

  @NonNull
  public final View dividerOne;

  @NonNull
  public final View dividerTwo;

  @NonNull
  public final View dividerThree;

  /**
   * Reached only from bind, after each argument has been checked non-null; every field is set once
   * here and, being final, never reassigned.
   */
  private EventScreenBinding(@NonNull LinearLayout rootView, @NonNull CustomButtonView primaryButton,
      @NonNull CustomButtonView secondaryButton, @NonNull AppBarLayout appBar,
      @NonNull EventActionBar eventActionBar, @NonNull SearchBinding includedProgress,
      @NonNull EventValueEditText valueEditText, @NonNull FrameLayout frameOne,
      @NonNull FrameLayout frameTwo, @NonNull ConstraintLayout constraintRoot,
      @NonNull RecyclerView recyclerView, @NonNull Group stepsGroup, @NonNull ImageView iconOne,
      @NonNull ImageView iconTwo, @NonNull ImageView iconThree, @NonNull ImageView iconFour,
      @NonNull ImageView iconFive, @NonNull LottieAnimationView lottieView,
      @NonNull LinearLayout linearOne, @NonNull LinearLayout linearTwo,
      @NonNull ConstraintLayout constraintTwo, @NonNull NestedScrollView scrollView,
      @NonNull CustomTextView textOne, @NonNull CustomTextView textTwo,
      @NonNull CustomTextView textThree, @NonNull CustomTextView textFour,
      @NonNull View dividerOne, @NonNull View dividerTwo, @NonNull View dividerThree) {
    this.rootView = rootView;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.appBar = appBar;
    this.eventActionBar = eventActionBar;
    this.includedProgress = includedProgress;
    this.valueEditText = valueEditText;
    this.frameOne = frameOne;
    this.frameTwo = frameTwo;
    this.constraintRoot = constraintRoot;
    this.recyclerView = recyclerView;
    this.stepsGroup = stepsGroup;
    this.iconOne = iconOne;
    this.iconTwo = iconTwo;
    this.iconThree = iconThree;
    this.iconFour = iconFour;
    this.iconFive = iconFive;
    this.lottieView = lottieView;
    this.linearOne = linearOne;
    this.linearTwo = linearTwo;
    this.constraintTwo = constraintTwo;
    this.scrollView = scrollView;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
    this.textFour = textFour;
    this.dividerOne = dividerOne;
    this.dividerTwo = dividerTwo;
    this.dividerThree = dividerThree;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent: the inflated root gets no layout params from a container and
   * is not attached anywhere.
   */
  @NonNull
  public static EventScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false and attaches by hand below, because LayoutInflater.inflate
    // returns the parent instead of the new view when asked to attach, and bind needs the layout's
    // own root.
    View root = inflater.inflate(2131558481, parent, false);
    // A true attachToParent requires a non-null parent, since the view is added through
    // parent.addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every required child in a fixed order and fails on the first one that is absent. Each
   * step stores the ID being sought in id before searching, so when a lookup returns null and
   * breaks out of the labeled block, id still names that view. Example: with no frameOne in the
   * tree, the six lookups before it succeed, id equals R.id.frameOne, and the thrown message ends
   * with that ID's resource name.
   */
  @NonNull
  public static EventScreenBinding bind(@NonNull View rootView) {
    int id;
    // Normal completion returns from inside this block; reaching the code after it means a lookup
    // failed.
    missingId: {
      id = R.id.primaryButton;
      // The found view is cast to the declared type at this assignment, so a view of the wrong
      // class throws a ClassCastException here instead of taking the missing-ID path.
      CustomButtonView primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.secondaryButton;
      CustomButtonView secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.eventActionBar;
      EventActionBar eventActionBar = ViewBindings.findChildViewById(rootView, id);
      if (eventActionBar == null) {
        break missingId;
      }

      id = R.id.includedProgress;
      // The include's root is found as a plain View and then handed to SearchBinding.bind, which
      // resolves the views inside it.
      View includedProgress = ViewBindings.findChildViewById(rootView, id);
      if (includedProgress == null) {
        break missingId;
      }
      SearchBinding binding_includedProgress = SearchBinding.bind(includedProgress);

      id = R.id.valueEditText;
      EventValueEditText valueEditText = ViewBindings.findChildViewById(rootView, id);
      if (valueEditText == null) {
        break missingId;
      }

      id = R.id.frameOne;
      FrameLayout frameOne = ViewBindings.findChildViewById(rootView, id);
      if (frameOne == null) {
        break missingId;
      }

      id = R.id.frameTwo;
      FrameLayout frameTwo = ViewBindings.findChildViewById(rootView, id);
      if (frameTwo == null) {
        break missingId;
      }

      id = R.id.constraintRoot;
      ConstraintLayout constraintRoot = ViewBindings.findChildViewById(rootView, id);
      if (constraintRoot == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.stepsGroup;
      Group stepsGroup = ViewBindings.findChildViewById(rootView, id);
      if (stepsGroup == null) {
        break missingId;
      }

      id = R.id.iconOne;
      ImageView iconOne = ViewBindings.findChildViewById(rootView, id);
      if (iconOne == null) {
        break missingId;
      }

      id = R.id.iconTwo;
      ImageView iconTwo = ViewBindings.findChildViewById(rootView, id);
      if (iconTwo == null) {
        break missingId;
      }

      id = R.id.iconThree;
      ImageView iconThree = ViewBindings.findChildViewById(rootView, id);
      if (iconThree == null) {
        break missingId;
      }

      id = R.id.iconFour;
      ImageView iconFour = ViewBindings.findChildViewById(rootView, id);
      if (iconFour == null) {
        break missingId;
      }

      id = R.id.iconFive;
      ImageView iconFive = ViewBindings.findChildViewById(rootView, id);
      if (iconFive == null) {
        break missingId;
      }

      id = R.id.lottieView;
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      id = R.id.linearOne;
      LinearLayout linearOne = ViewBindings.findChildViewById(rootView, id);
      if (linearOne == null) {
        break missingId;
      }

      id = R.id.linearTwo;
      LinearLayout linearTwo = ViewBindings.findChildViewById(rootView, id);
      if (linearTwo == null) {
        break missingId;
      }

      id = R.id.constraintTwo;
      ConstraintLayout constraintTwo = ViewBindings.findChildViewById(rootView, id);
      if (constraintTwo == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.textFour;
      CustomTextView textFour = ViewBindings.findChildViewById(rootView, id);
      if (textFour == null) {
        break missingId;
      }

      id = R.id.dividerOne;
      // Dividers are typed as plain View, so a view of any class carrying this ID satisfies the
      // lookup.
      View dividerOne = ViewBindings.findChildViewById(rootView, id);
      if (dividerOne == null) {
        break missingId;
      }

      id = R.id.dividerTwo;
      View dividerTwo = ViewBindings.findChildViewById(rootView, id);
      if (dividerTwo == null) {
        break missingId;
      }

      id = R.id.dividerThree;
      View dividerThree = ViewBindings.findChildViewById(rootView, id);
      if (dividerThree == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all children are found, so a tree with a
      // different root type passes every lookup and fails here with a ClassCastException.
      return new EventScreenBinding((LinearLayout) rootView, primaryButton, secondaryButton,
          appBar, eventActionBar, binding_includedProgress, valueEditText, frameOne, frameTwo,
          constraintRoot, recyclerView, stepsGroup, iconOne, iconTwo, iconThree, iconFour,
          iconFive, lottieView, linearOne, linearTwo, constraintTwo, scrollView, textOne, textTwo,
          textThree, textFour, dividerOne, dividerTwo, dividerThree);
    }
    // getResourceName turns the failed ID into its readable package:type/entry form, so the
    // exception text identifies the missing view instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

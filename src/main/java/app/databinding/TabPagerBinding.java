/*
 * Binds a tabbed screen under a LinearLayout root: two buttons, an inner container, a TabLayout, a
 * divider and two ViewPager2 pagers. inflate creates the tree, and bind verifies all seven
 * children by id in order, constructing the binding only when each is found.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.fenvevik.reveal.R;
import com.fenvevik.reveal.views.CustomButtonView;

public final class TabPagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final CustomButtonView buttonOne;

  @NonNull
  public final CustomButtonView buttonTwo;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TabLayout tabs;

  /**
   * Typed as plain View, so whatever widget carries the divider id is accepted without a cast
   * failure.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ViewPager2 pagerOne;

  @NonNull
  public final ViewPager2 pagerTwo;

  /**
   * Reachable only from bind, after the seven lookups succeed.
   */
  private TabPagerBinding(@NonNull LinearLayout rootLayout, @NonNull CustomButtonView buttonOne,
      @NonNull CustomButtonView buttonTwo, @NonNull LinearLayout container,
      @NonNull TabLayout tabs, @NonNull View divider, @NonNull ViewPager2 pagerOne,
      @NonNull ViewPager2 pagerTwo) {
    this.rootLayout = rootLayout;
    this.buttonOne = buttonOne;
    this.buttonTwo = buttonTwo;
    this.container = container;
    this.tabs = tabs;
    this.divider = divider;
    this.pagerOne = pagerOne;
    this.pagerTwo = pagerTwo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static TabPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that bind receives the inflated root. Attaching, when
    // requested, is done by addView and needs a non-null parent.
    View root = inflater.inflate(2131558564, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabPagerBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // The order of lookups decides which id is reported when several are missing, so reordering
      // them changes the error message.
      id = R.id.buttonOne;
      CustomButtonView buttonOne = ViewBindings.findChildViewById(rootView, id);
      if (buttonOne == null) {
        break missingId;
      }

      id = R.id.buttonTwo;
      CustomButtonView buttonTwo = ViewBindings.findChildViewById(rootView, id);
      if (buttonTwo == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      // The layout id is v_divider while the field is divider, so a rename must be matched here
      // and in the constructor argument.
      id = R.id.v_divider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      // Both pagers share the ViewPager2 type, so only the argument order in the constructor call
      // below keeps pagerOne and pagerTwo from being swapped.
      id = R.id.viewPagerOne;
      ViewPager2 pagerOne = ViewBindings.findChildViewById(rootView, id);
      if (pagerOne == null) {
        break missingId;
      }

      id = R.id.viewPagerTwo;
      ViewPager2 pagerTwo = ViewBindings.findChildViewById(rootView, id);
      if (pagerTwo == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; any other root type throws ClassCastException
      // here, even though every child was found.
      return new TabPagerBinding((LinearLayout) rootView, buttonOne, buttonTwo, container, tabs,
          vDivider, pagerOne, pagerTwo);
    }
    // Looks up the readable name of the id left by the break, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

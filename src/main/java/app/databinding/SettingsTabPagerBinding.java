/*
 * Binds a screen whose root is a LinearLayoutCompat to a toolbar LinearLayout, an included
 * toolbar, a tab layout and a ViewPager2. Inflation hands the root to bind, which finds the four
 * views by id, wraps the toolbar view in its own binding, and throws naming the first view that is
 * absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public final class SettingsTabPagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Nested binding built from the included toolbar's root; toolbarLayout is a separate
   * LinearLayout looked up by its own id.
   */
  @NonNull
  public final ViewToolbarWithTitleBinding toolbar;

  @NonNull
  public final LinearLayout toolbarLayout;

  @NonNull
  public final ViewPager2 viewPager;

  private SettingsTabPagerBinding(@NonNull LinearLayoutCompat rootView, @NonNull TabLayout tabLayout,
      @NonNull ViewToolbarWithTitleBinding toolbar, @NonNull LinearLayout toolbarLayout,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsTabPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsTabPagerBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind runs on the layout root; when attachToParent is true the
    // view is added afterwards, and parent must not be null.
    View root = inflater.inflate(2131558483, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsTabPagerBinding bind(@NonNull View rootView) {
    // The id of the current lookup is kept so a missing view can be reported by name.
    int id;
    // Lookups go toolbar layout, toolbar, tab layout, then pager. Each id is stored first, so the
    // break leaves the id of the first missing view.
    missingId: {
      id = 2131363104;
      LinearLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = 2131363105;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar binding is built before the tab layout and pager are checked.
      ViewToolbarWithTitleBinding binding_toolbar = ViewToolbarWithTitleBinding.bind(toolbar);

      id = 2131363198;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = 2131363829;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast to LinearLayoutCompat; another root type throws ClassCastException here.
      return new SettingsTabPagerBinding((LinearLayoutCompat) rootView, tabLayout, binding_toolbar,
          toolbarLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

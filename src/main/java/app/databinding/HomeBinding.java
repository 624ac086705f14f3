/*
 * Wraps the home screen layout and holds typed references to its required views, including a
 * nested toolbar binding. inflate builds the layout and hands the root to bind. bind looks up each
 * view in a fixed order and creates the object only when all of them are present. If any lookup
 * fails, bind throws a NullPointerException naming the first missing id, so it never returns a
 * partly filled binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.fenvevik.reveal.R;
import com.fenvevik.reveal.views.CustomTabLayout;
import com.fenvevik.reveal.views.LastReadingView;
import com.fenvevik.reveal.views.SyncStatusView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton fab1;

  @NonNull
  public final FloatingActionButton fab2;

  @NonNull
  public final FloatingActionButton fab3;

  @NonNull
  public final FloatingActionButton fab4;

  @NonNull
  public final FloatingActionMenu fabMenu;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * A binding of its own for the toolbar view, built by ToolbarBinding.bind rather than held as a
   * plain view.
   */
  @NonNull
  public final ToolbarBinding toolbarBinding;

  @NonNull
  public final CustomTabLayout tabLayout;

  @NonNull
  public final LastReadingView lastReadingView;

  @NonNull
  public final SyncStatusView syncStatusView;

  private HomeBinding(@NonNull ConstraintLayout rootView, @NonNull FloatingActionButton fab1,
                      @NonNull FloatingActionButton fab2, @NonNull FloatingActionButton fab3,
                      @NonNull FloatingActionButton fab4, @NonNull FloatingActionMenu fabMenu,
                      @NonNull FrameLayout contentFrame, @NonNull SwipeRefreshLayout swipeRefresh,
                      @NonNull ToolbarBinding toolbarBinding, @NonNull CustomTabLayout tabLayout,
                      @NonNull LastReadingView lastReadingView,
                      @NonNull SyncStatusView syncStatusView) {
    this.rootView = rootView;
    this.fab1 = fab1;
    this.fab2 = fab2;
    this.fab3 = fab3;
    this.fab4 = fab4;
    this.fabMenu = fabMenu;
    this.contentFrame = contentFrame;
    this.swipeRefresh = swipeRefresh;
    this.toolbarBinding = toolbarBinding;
    this.tabLayout = tabLayout;
    this.lastReadingView = lastReadingView;
    this.syncStatusView = syncStatusView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the layout with no parent, so the result stays detached and takes no layout
    // parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passes parent only so the root's layout parameters are resolved against it; attachToRoot is
    // false, and the view is added below only when asked.
    View root = inflater.inflate(R.layout.home, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, or this call throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeBinding bind(@NonNull View rootView) {
    // each lookup leaves the block with the id of the first missing view
    int id;
    missingId: {
      id = R.id.fab1;
      FloatingActionButton fab1 = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (fab1 == null) {
        break missingId;
      }

      id = R.id.fab2;
      FloatingActionButton fab2 = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (fab2 == null) {
        break missingId;
      }

      id = R.id.fab3;
      FloatingActionButton fab3 = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (fab3 == null) {
        break missingId;
      }

      id = R.id.fab4;
      FloatingActionButton fab4 = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (fab4 == null) {
        break missingId;
      }

      id = R.id.fabMenu;
      FloatingActionMenu fabMenu = (FloatingActionMenu) ViewBindings.findChildViewById(rootView, id);
      if (fabMenu == null) {
        break missingId;
      }

      id = R.id.contentFrame;
      FrameLayout contentFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar is bound before the tab bar and status views are checked, so a failure inside
      // ToolbarBinding.bind is raised first.
      ToolbarBinding toolbarBinding = ToolbarBinding.bind(toolbar);

      id = R.id.tabLayout;
      CustomTabLayout tabLayout = (CustomTabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.lastReadingView;
      LastReadingView lastReadingView = (LastReadingView) ViewBindings.findChildViewById(rootView, id);
      if (lastReadingView == null) {
        break missingId;
      }

      id = R.id.syncStatusView;
      SyncStatusView syncStatusView = (SyncStatusView) ViewBindings.findChildViewById(rootView, id);
      if (syncStatusView == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded.
      return new HomeBinding((ConstraintLayout) rootView, fab1, fab2, fab3, fab4, fabMenu,
          contentFrame, swipeRefresh, toolbarBinding, tabLayout, lastReadingView, syncStatusView);
    }
    // Turns the numeric id into its resource name for the message; for an id with no resource,
    // this call itself throws instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

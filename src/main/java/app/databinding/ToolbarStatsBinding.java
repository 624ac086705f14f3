/*
 * View binding for a ScrollView-rooted layout with an included toolbar and six CustomTextView
 * labels. bind resolves the toolbar first and wraps it with ViewToolbarWithTitleBinding.bind, then
 * finds the six labels one by one. It stops at the first missing view and throws a
 * NullPointerException that names it. The single-argument inflate creates the tree with no parent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.views.CustomTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ToolbarStatsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ViewToolbarWithTitleBinding toolbar;

  @NonNull
  public final CustomTextView firstLabel;

  @NonNull
  public final CustomTextView fourthLabel;

  @NonNull
  public final CustomTextView secondLabel;

  @NonNull
  public final CustomTextView subtitleView;

  @NonNull
  public final CustomTextView thirdLabel;

  @NonNull
  public final CustomTextView titleView;

  private ToolbarStatsBinding(@NonNull ScrollView rootView, @NonNull ViewToolbarWithTitleBinding toolbar,
      @NonNull CustomTextView firstLabel, @NonNull CustomTextView fourthLabel,
      @NonNull CustomTextView secondLabel, @NonNull CustomTextView subtitleView,
      @NonNull CustomTextView thirdLabel, @NonNull CustomTextView titleView) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.firstLabel = firstLabel;
    this.fourthLabel = fourthLabel;
    this.secondLabel = secondLabel;
    this.subtitleView = subtitleView;
    this.thirdLabel = thirdLabel;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarStatsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarStatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation, so attachToParent true with a null parent throws
    // in addView.
    View root = inflater.inflate(2131558476, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarStatsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Unlike the other views, the toolbar is looked up by a literal resource id rather than an
      // R.id field; if the literal no longer matches the toolbar's id, the lookup returns null and
      // bind throws.
      id = 2131362988;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar binding is built before any label is checked, so a missing label still throws
      // after this wrap has run.
      ViewToolbarWithTitleBinding binding_toolbar = ViewToolbarWithTitleBinding.bind(toolbar);

      // Labels are checked as first, fourth, second, subtitle, third, title; id tracks the current
      // one, so the exception names the first missing view in that order.
      id = R.id.firstLabel;
      CustomTextView firstLabel = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (firstLabel == null) {
        break missingId;
      }

      id = R.id.fourthLabel;
      CustomTextView fourthLabel = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (fourthLabel == null) {
        break missingId;
      }

      id = R.id.secondLabel;
      CustomTextView secondLabel = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (secondLabel == null) {
        break missingId;
      }

      id = R.id.subtitleView;
      CustomTextView subtitleView = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.thirdLabel;
      CustomTextView thirdLabel = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (thirdLabel == null) {
        break missingId;
      }

      id = R.id.titleView;
      CustomTextView titleView = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The ScrollView cast throws ClassCastException if the layout root is another type.
      return new ToolbarStatsBinding((ScrollView) rootView, binding_toolbar, firstLabel, fourthLabel,
          secondLabel, subtitleView, thirdLabel, titleView);
    }
    // The label block is left only through a break, so reaching here means the view under id was
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

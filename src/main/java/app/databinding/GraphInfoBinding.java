/*
 * Wraps a layout with a RelativeLayout root and exposes its graph view, info bar and title text as
 * typed fields. Inflation always goes through bind, which checks for each of the three views by id
 * and throws naming the first one that is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvevik.reveal.views.A1CGraphView;
import com.fenvevik.reveal.views.A1cInfoBarView;
import com.fenvevik.reveal.views.CustomTextView;

public final class GraphInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final A1CGraphView graphView;

  @NonNull
  public final A1cInfoBarView infoBar;

  @NonNull
  public final CustomTextView titleText;

  private GraphInfoBinding(@NonNull RelativeLayout rootView, @NonNull A1CGraphView graphView,
      @NonNull A1cInfoBarView infoBar, @NonNull CustomTextView titleText) {
    this.rootView = rootView;
    this.graphView = graphView;
    this.infoBar = infoBar;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GraphInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GraphInfoBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that bind receives the layout root. The view is added to the
    // parent by hand only when asked, and that step needs a non-null parent.
    View root = inflater.inflate(2131558558, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GraphInfoBinding bind(@NonNull View rootView) {
    // The id of the current lookup is kept so a missing view can be reported by name.
    int id;
    // Lookup order is graph, info bar, then title; when two views are missing, only the earlier
    // one appears in the exception.
    missingId: {
      id = 2131361815;
      A1CGraphView graphView = ViewBindings.findChildViewById(rootView, id);
      if (graphView == null) {
        break missingId;
      }

      id = 2131361817;
      A1cInfoBarView infoBar = ViewBindings.findChildViewById(rootView, id);
      if (infoBar == null) {
        break missingId;
      }

      id = 2131363369;
      CustomTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // A root of any type other than RelativeLayout fails this cast with ClassCastException.
      return new GraphInfoBinding((RelativeLayout) rootView, graphView, infoBar, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to an event header layout whose root is a LinearLayout: a footer view, a
 * header view, a content layout, and title and value texts. Either inflate overload builds the
 * tree and passes its root to bind. bind resolves each child by id and throws, naming the id, when
 * one is missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.views.CustomTextView;
import com.fenvevik.reveal.views.FooterEventView;
import com.fenvevik.reveal.views.HeaderEventViewHolder;

public final class EventHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FooterEventView footerView;

  @NonNull
  public final HeaderEventViewHolder headerView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final CustomTextView titleText;

  @NonNull
  public final CustomTextView valueText;

  private EventHeaderBinding(@NonNull LinearLayout rootView, @NonNull FooterEventView footerView,
      @NonNull HeaderEventViewHolder headerView, @NonNull LinearLayout contentLayout,
      @NonNull CustomTextView titleText, @NonNull CustomTextView valueText) {
    this.rootView = rootView;
    this.footerView = footerView;
    this.headerView = headerView;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the view comes back detached, and the layout attributes on its root get no
    // layout params to apply to until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventHeaderBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflating, so bind always receives the layout's own
    // root. With a null parent, attachToParent must be false.
    View root = inflater.inflate(2131558743, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventHeaderBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // Lookups run in a fixed order; the first null ends the block with id still naming that
      // view.
      id = R.id.footerView;
      FooterEventView footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }

      id = R.id.headerView;
      HeaderEventViewHolder headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.layout_content;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.title_text;
      CustomTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.value_text;
      CustomTextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout, so the layout's root must be one.
      return new EventHeaderBinding((LinearLayout) rootView, footerView, headerView, contentLayout,
          titleText, valueText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

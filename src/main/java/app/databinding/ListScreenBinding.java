/*
 * Holds typed references to the views of a list screen layout with a LinearLayout root, including
 * a nested binding for an included toolbar. inflate() builds the tree and passes it to bind().
 * bind() looks up six children by id in a fixed order and throws a NullPointerException naming the
 * resource of the first one it cannot find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class ListScreenBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText searchField;

  @NonNull
  public final ListView itemList;

  /**
   * A binding of the included toolbar layout rather than a view; bind() builds it from the
   * include's root.
   */
  @NonNull
  public final ViewToolbarWithTitleBinding toolbarInclude;

  @NonNull
  public final WebView webView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView emptyText;

  private ListScreenBinding(@NonNull LinearLayout rootView, @NonNull EditText searchField,
      @NonNull ListView itemList, @NonNull ViewToolbarWithTitleBinding toolbarInclude, @NonNull WebView webView,
      @NonNull LinearLayout contentLayout, @NonNull TextView emptyText) {
    this.rootView = rootView;
    this.searchField = searchField;
    this.itemList = itemList;
    this.toolbarInclude = toolbarInclude;
    this.webView = webView;
    this.contentLayout = contentLayout;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout parameters from a container and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListScreenBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied with addView after inflating detached, so bind() always sees the
    // same root; parent must be non-null when it is true.
    View root = inflater.inflate(2131558458, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListScreenBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131362248;
      EditText searchField = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (searchField == null) {
        break missingId;
      }

      id = 2131362438;
      ListView itemList = (ListView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      id = 2131362439;
      // Found as a plain View because it is only handed to ViewToolbarWithTitleBinding.bind, which
      // builds the nested binding before the remaining lookups run.
      View toolbarInclude = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toolbarInclude == null) {
        break missingId;
      }
      ViewToolbarWithTitleBinding binding_toolbarInclude = ViewToolbarWithTitleBinding.bind(toolbarInclude);

      id = 2131362440;
      WebView webView = (WebView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = 2131362638;
      LinearLayout contentLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131363264;
      TextView emptyText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException for a root of another type.
      return new ListScreenBinding((LinearLayout) rootView, searchField, itemList,
          binding_toolbarInclude, webView, contentLayout, emptyText);
    }
    // id still holds the lookup that failed, so its resource name identifies the missing view in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

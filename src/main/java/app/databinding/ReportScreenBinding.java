/*
 * Binds a screen laid out inside a ScrollView root to sixteen typed fields: button, description
 * and duration views, a list header with a RecyclerView, footer and message text, a WebView, and
 * two included layouts. The included toolbar and content section are each found as plain views and
 * then wrapped by their own binding classes, and those nested bindings are stored instead of the
 * raw views. inflate produces the view tree and delegates to bind. Bind either returns a fully
 * populated holder or throws naming the first view it could not find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvevik.reveal.views.CustomTextView;

public final class ReportScreenBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final CustomTextView buttonPrimary;

  @NonNull
  public final CustomTextView description;

  @NonNull
  public final CustomTextView durationTitle;

  @NonNull
  public final LinearLayout durationContentLayout;

  @NonNull
  public final CustomTextView durationText;

  @NonNull
  public final CustomTextView durationSubtitle;

  @NonNull
  public final LinearLayout listHeaderLayout;

  @NonNull
  public final CustomTextView listTitle;

  @NonNull
  public final CustomTextView listSubtitle;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CustomTextView footerText;

  /**
   * Nested toolbar binding rather than the toolbar's root view.
   */
  @NonNull
  public final ViewToolbarWithTitleBinding toolbar;

  @NonNull
  public final CustomTextView messageText;

  /**
   * Holds the nested binding built from the included section's root, not that root view itself.
   */
  @NonNull
  public final ReportSectionBinding contentSection;

  @NonNull
  public final WebView webView;

  /**
   * Called only from bind, after all sixteen lookups and both nested bindings have succeeded.
   */
  private ReportScreenBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout buttonLayout, @NonNull CustomTextView buttonPrimary,
      @NonNull CustomTextView description, @NonNull CustomTextView durationTitle,
      @NonNull LinearLayout durationContentLayout, @NonNull CustomTextView durationText,
      @NonNull CustomTextView durationSubtitle, @NonNull LinearLayout listHeaderLayout,
      @NonNull CustomTextView listTitle, @NonNull CustomTextView listSubtitle,
      @NonNull RecyclerView recyclerView, @NonNull CustomTextView footerText,
      @NonNull ViewToolbarWithTitleBinding toolbar, @NonNull CustomTextView messageText,
      @NonNull ReportSectionBinding contentSection, @NonNull WebView webView) {
    this.rootView = rootView;
    this.buttonLayout = buttonLayout;
    this.buttonPrimary = buttonPrimary;
    this.description = description;
    this.durationTitle = durationTitle;
    this.durationContentLayout = durationContentLayout;
    this.durationText = durationText;
    this.durationSubtitle = durationSubtitle;
    this.listHeaderLayout = listHeaderLayout;
    this.listTitle = listTitle;
    this.listSubtitle = listSubtitle;
    this.recyclerView = recyclerView;
    this.footerText = footerText;
    this.toolbar = toolbar;
    this.messageText = messageText;
    this.contentSection = contentSection;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the layout parameters declared on the root are not applied
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportScreenBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to addView so that the view handed to bind is the inflated ScrollView
    // root, not the parent; a true flag with a null parent throws there.
    View root = inflater.inflate(2131558442, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportScreenBinding bind(@NonNull View rootView) {
    // The id of the current lookup is kept so a missing view can be reported by name.
    int id;
    // Sixteen lookups run in ascending id order. Each one assigns id before searching, so on a
    // null result the break leaves id naming the view that was not found.
    missingId: {
      id = 2131362130;
      LinearLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = 2131362131;
      CustomTextView buttonPrimary = ViewBindings.findChildViewById(rootView, id);
      if (buttonPrimary == null) {
        break missingId;
      }

      id = 2131362132;
      CustomTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = 2131362133;
      CustomTextView durationTitle = ViewBindings.findChildViewById(rootView, id);
      if (durationTitle == null) {
        break missingId;
      }

      id = 2131362134;
      LinearLayout durationContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (durationContentLayout == null) {
        break missingId;
      }

      id = 2131362136;
      CustomTextView durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      id = 2131362137;
      CustomTextView durationSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (durationSubtitle == null) {
        break missingId;
      }

      id = 2131362138;
      LinearLayout listHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (listHeaderLayout == null) {
        break missingId;
      }

      id = 2131362139;
      CustomTextView listTitle = ViewBindings.findChildViewById(rootView, id);
      if (listTitle == null) {
        break missingId;
      }

      id = 2131362140;
      CustomTextView listSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (listSubtitle == null) {
        break missingId;
      }

      id = 2131362141;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131362143;
      CustomTextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = 2131362144;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar binding is created immediately, so it runs before the message text, content
      // section and web view are checked.
      ViewToolbarWithTitleBinding binding_toolbar = ViewToolbarWithTitleBinding.bind(toolbar);

      id = 2131362145;
      CustomTextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = 2131362146;
      View contentSection = ViewBindings.findChildViewById(rootView, id);
      if (contentSection == null) {
        break missingId;
      }
      // Same pattern as the toolbar: the section root must exist first, then
      // ReportSectionBinding.bind wraps it before the web view lookup.
      ReportSectionBinding binding_contentSection = ReportSectionBinding.bind(contentSection);

      id = 2131362147;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Arguments follow constructor order, with the nested bindings in place of the toolbar and
      // section views. The root is cast to ScrollView, which fails with ClassCastException for any
      // other root type.
      return new ReportScreenBinding((ScrollView) rootView, buttonLayout, buttonPrimary,
          description, durationTitle, durationContentLayout, durationText, durationSubtitle,
          listHeaderLayout, listTitle, listSubtitle, recyclerView, footerText, binding_toolbar,
          messageText, binding_contentSection, webView);
    }
    // Turns the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

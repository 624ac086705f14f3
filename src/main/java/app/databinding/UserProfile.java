/*
 * Binds the user_profile layout, whose root is a LinearLayout, to a logo view, a web view and a
 * nested header bar binding. Both inflate overloads build the tree and pass its root to bind. bind
 * looks up the children in order, wraps the header bar in a HeaderBarBinding, and throws on the
 * first absent id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.views.LogoView;

public final class UserProfile implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LogoView logoView;

  @NonNull
  public final HeaderBarBinding headerBar;

  @NonNull
  public final WebView webView;

  private UserProfile(@NonNull LinearLayout rootView, @NonNull LogoView logoView,
      @NonNull HeaderBarBinding headerBar, @NonNull WebView webView) {
    this.rootView = rootView;
    this.logoView = logoView;
    this.headerBar = headerBar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserProfile inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserProfile inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // When attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.user_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserProfile bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.logo_view;
      LogoView logoView = ViewBindings.findChildViewById(rootView, id);
      if (logoView == null) {
        break missingId;
      }

      id = R.id.header_bar;
      View headerBar = ViewBindings.findChildViewById(rootView, id);
      if (headerBar == null) {
        break missingId;
      }
      // Anything thrown inside HeaderBarBinding.bind leaves this method directly, before web_view
      // is checked and without the missing-view message below.
      HeaderBarBinding binding_headerBar = HeaderBarBinding.bind(headerBar);

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The LinearLayout cast comes last, so a root of another type fails with ClassCastException
      // only after all three lookups succeed.
      return new UserProfile((LinearLayout) rootView, logoView, binding_headerBar, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

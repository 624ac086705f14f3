/*
 * Binds the sign-in screen: a button, a title and subtitle, a text field with its custom input
 * layout, and a logo, all under a FrameLayout root. inflate creates the layout without attaching
 * it, adds it to the parent when asked, and passes the root to bind. bind finds each view in turn
 * and builds the binding only when all six are present. Otherwise it throws a NullPointerException
 * naming the first missing id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.views.CustomButtonView;
import com.fenvevik.reveal.views.CustomTextInputLayout;
import com.fenvevik.reveal.views.CustomTextView;
import com.fenvevik.reveal.views.LogoView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SignInBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Looked up under the signInButton id, not an id named button.
   */
  @NonNull
  public final CustomButtonView button;

  @NonNull
  public final CustomTextView titleView;

  /**
   * editText and textInputLayout are found separately by their own ids; bind does not check that
   * one sits inside the other.
   */
  @NonNull
  public final EditText editText;

  @NonNull
  public final LogoView logoView;

  @NonNull
  public final CustomTextInputLayout textInputLayout;

  @NonNull
  public final CustomTextView subtitleView;

  private SignInBinding(@NonNull FrameLayout rootView, @NonNull CustomButtonView button,
                        @NonNull CustomTextView titleView, @NonNull EditText editText,
                        @NonNull LogoView logoView, @NonNull CustomTextInputLayout textInputLayout,
                        @NonNull CustomTextView subtitleView) {
    this.rootView = rootView;
    this.button = button;
    this.titleView = titleView;
    this.editText = editText;
    this.logoView = logoView;
    this.textInputLayout = textInputLayout;
    this.subtitleView = subtitleView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignInBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attach, so the screen comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignInBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent only supplies layout parameters here; a null parent with attachToParent true throws
    // at addView.
    View root = inflater.inflate(R.layout.sign_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignInBinding bind(@NonNull View rootView) {
    // each lookup leaves the block with the id of the first missing view
    int id;
    missingId: {
      id = R.id.signInButton;
      CustomButtonView button = (CustomButtonView) ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.titleView;
      CustomTextView titleView = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.editText;
      EditText editText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.logoView;
      LogoView logoView = (LogoView) ViewBindings.findChildViewById(rootView, id);
      if (logoView == null) {
        break missingId;
      }

      id = R.id.textInputLayout;
      CustomTextInputLayout textInputLayout = (CustomTextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout == null) {
        break missingId;
      }

      id = R.id.subtitleView;
      CustomTextView subtitleView = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      // The root must be a FrameLayout; a root of any other type fails this cast with a
      // ClassCastException.
      return new SignInBinding((FrameLayout) rootView, button, titleView, editText, logoView,
          textInputLayout, subtitleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

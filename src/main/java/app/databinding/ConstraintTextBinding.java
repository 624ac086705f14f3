/*
 * Abstract base binding that holds three views: a ConstraintLayout root and title and subtitle
 * text views. It has no bindable variable. A subclass looks up the views and passes them to the
 * constructor, which only stores them.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.fenvevik.reveal.views.CustomTextView;

public abstract class ConstraintTextBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final CustomTextView titleText;

  @NonNull
  public final CustomTextView subtitleText;

  protected ConstraintTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, CustomTextView titleText, CustomTextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }
}

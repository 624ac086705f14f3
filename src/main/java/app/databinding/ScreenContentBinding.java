/*
 * Abstract base for a data-binding screen layout that exposes eleven of its views as public final
 * fields: left and right layouts, a barrier, a menu button, start and end guidelines, a content
 * frame, and subtitle, tagline, title and version texts. A concrete subclass finds the views and
 * passes them to the constructor together with the binding component, the root and the number of
 * observed fields. The constructor forwards those three to ViewDataBinding and stores the views.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.fenvevik.reveal.views.CustomTextView;

public abstract class ScreenContentBinding extends ViewDataBinding {

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final LinearLayout leftLayout;

  @NonNull
  public final ImageButton menuButton;

  @NonNull
  public final LinearLayout rightLayout;

  @NonNull
  public final CustomTextView subTitle;

  @NonNull
  public final CustomTextView tagLine;

  @NonNull
  public final CustomTextView title;

  @NonNull
  public final CustomTextView version;

  /**
   * _localFieldCount sizes the base class's table of observed fields; a subclass with no
   * observable expressions passes 0.
   */
  protected ScreenContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout leftLayout, LinearLayout rightLayout, Barrier barrier, ImageButton menuButton,
      Guideline guidelineStart, Guideline guidelineEnd, FrameLayout content, CustomTextView subTitle,
      CustomTextView tagLine, CustomTextView title, CustomTextView version) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftLayout = leftLayout;
    this.rightLayout = rightLayout;
    this.barrier = barrier;
    this.menuButton = menuButton;
    this.guidelineStart = guidelineStart;
    this.guidelineEnd = guidelineEnd;
    this.content = content;
    this.subTitle = subTitle;
    this.tagLine = tagLine;
    this.title = title;
    this.version = version;
  }
}

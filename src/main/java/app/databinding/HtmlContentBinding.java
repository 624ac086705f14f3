/*
 * Abstract data binding base for a scrolling content screen with a logo, an image, a title, a
 * subtitle, two HTML text views and a caption. Subclasses pass the found views to the constructor
 * and implement setViewModel against the protected Presenter field.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenvevik.reveal.views.ActiveHtmlTextView;
import com.fenvevik.reveal.views.CustomTextView;
import com.fenvevik.reveal.views.LogoView;

import presenter.Presenter;

public abstract class HtmlContentBinding extends androidx.databinding.ViewDataBinding {

  /**
   * Nothing in this class assigns it, so it stays null until a subclass or code in the same
   * package sets it.
   */
  protected Presenter viewModel;

  @NonNull
  public final LogoView logo;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final CustomTextView title;

  @NonNull
  public final CustomTextView subtitle;

  @NonNull
  public final ActiveHtmlTextView description;

  @NonNull
  public final ActiveHtmlTextView notes;

  @NonNull
  public final CustomTextView caption;

  protected HtmlContentBinding(Object bindingComponent, View root, int localFieldCount,
      LogoView logo, ImageView image, ScrollView scrollView, CustomTextView title,
      CustomTextView subtitle, ActiveHtmlTextView description, ActiveHtmlTextView notes,
      CustomTextView caption) {
    // localFieldCount goes straight to ViewDataBinding, where it sizes the table of observed
    // fields.
    super(bindingComponent, root, localFieldCount);
    this.logo = logo;
    this.image = image;
    this.scrollView = scrollView;
    this.title = title;
    this.subtitle = subtitle;
    this.description = description;
    this.notes = notes;
    this.caption = caption;
  }

  public abstract void setViewModel(@Nullable Presenter viewModel);
}

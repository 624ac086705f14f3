/*
 * Declares the data-binding contract for grouped_card. It keeps final references to two constraint
 * groups, two shaped images, four text views and a nested toolbar binding. It also holds the
 * AppSelectionViewModel header model, which a subclass stores and binds through setHeaderModel.
 * Inflation is handed to ViewDataBinding.inflateInternal with no parent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.fenvevik.reveal.R;
import com.fenvevik.reveal.views.CustomTextView;

import viewmodel.AppSelectionViewModel;

public abstract class GroupedCardBinding extends ViewDataBinding {
  @NonNull
  public final androidx.constraintlayout.widget.Group firstGroup;

  @NonNull
  public final ShapeableImageView firstImage;

  @NonNull
  public final CustomTextView footerText;

  @NonNull
  public final androidx.constraintlayout.widget.Group secondGroup;

  @NonNull
  public final ShapeableImageView secondImage;

  @NonNull
  public final CustomTextView sectionTitle;

  /**
   * A binding of its own for the included row, so that row's views are reached through it rather
   * than directly.
   */
  @NonNull
  public final ViewToolbarWithTitleBinding summaryRow;

  @NonNull
  public final CustomTextView titleText;

  @NonNull
  public final CustomTextView detailText;

  /**
   * Left for setHeaderModel to store; null until then.
   */
  protected AppSelectionViewModel mHeaderModel;

  /**
   * The parameter order differs from the field declaration order, so callers must pass the views
   * in this parameter order.
   */
  protected GroupedCardBinding(Object _bindingComponent, View _root,
      int _localFieldCount, androidx.constraintlayout.widget.Group firstGroup,
      androidx.constraintlayout.widget.Group secondGroup, CustomTextView footerText,
      CustomTextView sectionTitle, ViewToolbarWithTitleBinding summaryRow, ShapeableImageView firstImage,
      ShapeableImageView secondImage, CustomTextView titleText, CustomTextView detailText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstGroup = firstGroup;
    this.secondGroup = secondGroup;
    this.footerText = footerText;
    this.sectionTitle = sectionTitle;
    this.summaryRow = summaryRow;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.titleText = titleText;
    this.detailText = detailText;
  }

  public abstract void setHeaderModel(AppSelectionViewModel headerModel);

  @NonNull
  public static GroupedCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the library's default binding component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GroupedCardBinding inflate(@NonNull LayoutInflater inflater,
      Object component) {
    // With a null parent and false, the root is inflated detached and with no layout params from
    // any container; the caller adds it where needed.
    return ViewDataBinding.inflateInternal(inflater, R.layout.grouped_card, null,
        false,
        component);
  }

}

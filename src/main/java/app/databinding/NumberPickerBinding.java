/*
 * Base for the data binding of the number_picker layout, holding a NumberPicker and three text
 * views. Its static inflate methods let the data binding framework inflate the layout and create
 * whichever concrete binding is registered for it, then cast the result to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.views.CustomTextView;

public abstract class NumberPickerBinding extends ViewDataBinding {
  @NonNull
  public final CustomTextView firstText;

  @NonNull
  public final NumberPicker picker;

  @NonNull
  public final CustomTextView secondText;

  @NonNull
  public final CustomTextView thirdText;

  protected NumberPickerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NumberPicker picker, CustomTextView firstText, CustomTextView secondText,
      CustomTextView thirdText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.picker = picker;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }

  /**
   * Delegates using the app-wide default binding component.
   */
  @NonNull
  public static NumberPickerBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NumberPickerBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent, Object component) {
    // The cast throws ClassCastException if the binding created for number_picker is not a
    // subclass of this type.
    return (NumberPickerBinding) ViewDataBinding.inflateInternal(inflater, R.layout.number_picker,
        parent, attachToParent, component);
  }
}

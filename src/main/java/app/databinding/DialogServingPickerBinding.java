/*
 * Data-binding base for a picker dialog with three NumberPickers, a title and positive and
 * negative text views. It declares no bound variables and only stores the views its concrete
 * subclass passes in. The static inflate methods build the layout through ViewDataBinding and cast
 * the result to this type.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class DialogServingPickerBinding extends androidx.databinding.ViewDataBinding {


    @NonNull
    public final android.widget.NumberPicker thirdPicker;


    @NonNull
    public final com.fenvevik.reveal.views.CustomTextView titleText;


    @NonNull
    public final com.fenvevik.reveal.views.CustomTextView negativeText;

    @NonNull
    public final android.widget.NumberPicker secondPicker;


    @NonNull
    public final android.widget.NumberPicker firstPicker;


    @NonNull
    public final com.fenvevik.reveal.views.CustomTextView positiveText;

    protected DialogServingPickerBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.NumberPicker firstPicker
        , android.widget.NumberPicker secondPicker
        , android.widget.NumberPicker thirdPicker
        , com.fenvevik.reveal.views.CustomTextView titleText
        , com.fenvevik.reveal.views.CustomTextView positiveText
        , com.fenvevik.reveal.views.CustomTextView negativeText
        ) {
        super(bindingComponent, root, localFieldCount);

        this.firstPicker = firstPicker;

        this.secondPicker = secondPicker;

        this.thirdPicker = thirdPicker;

        this.titleText = titleText;

        this.positiveText = positiveText;

        this.negativeText = negativeText;

    }
    @NonNull
    public static DialogServingPickerBinding inflate(@NonNull android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Delegates using the default binding component registered on DataBindingUtil.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogServingPickerBinding inflate(@NonNull android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // inflateInternal inflates the fixed layout resource and returns the binding that the
        // data-binding mapper creates for it. The cast holds only if that layout maps to a
        // subclass of this type.
        return (DialogServingPickerBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, 2131558548, root, attachToRoot, bindingComponent);
    }
}

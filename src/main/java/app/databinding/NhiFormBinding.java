/*
 * Abstract binding that holds typed, final references to a form layout's views: five Barriers, one
 * submit button, six CustomEditText fields, six CustomTextInputLayout wrappers, seven labels and a
 * ConstraintLayout. A concrete subclass locates these views, passes them to the constructor and
 * implements setViewModel. mViewModel is left for that subclass to write and read. This class
 * holds no binding logic of its own, so all behaviour tied to the model lives in the subclass.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.fenvevik.reveal.viewmodel.nhiviewmodel.NHIMoreInfoNeededViewModel;
import com.fenvevik.reveal.views.CustomButtonView;
import com.fenvevik.reveal.views.CustomEditText;
import com.fenvevik.reveal.views.CustomTextInputLayout;
import com.fenvevik.reveal.views.CustomTextView;

public abstract class NhiFormBinding extends ViewDataBinding {

    /**
     * Barriers take their position from the edge of the views they reference and draw nothing
     * themselves; they are held here so code can reach them like any other view.
     */
    @NonNull
    public final Barrier barrier1;

    @NonNull
    public final Barrier barrier2;

    @NonNull
    public final Barrier barrier3;

    @NonNull
    public final Barrier barrier4;

    @NonNull
    public final Barrier barrier5;

    @NonNull
    public final CustomButtonView submitButton;

    /**
     * This class does not link any edit text to an input layout or label; each is an independent
     * final field.
     */
    @NonNull
    public final CustomEditText editText1;

    @NonNull
    public final CustomEditText editText2;

    @NonNull
    public final CustomEditText editText3;

    @NonNull
    public final CustomEditText editText4;

    @NonNull
    public final CustomEditText editText5;

    @NonNull
    public final CustomEditText editText6;

    @NonNull
    public final ConstraintLayout formLayout;

    @NonNull
    public final CustomTextInputLayout inputLayout1;

    @NonNull
    public final CustomTextInputLayout inputLayout2;

    @NonNull
    public final CustomTextInputLayout inputLayout3;

    @NonNull
    public final CustomTextInputLayout inputLayout4;

    @NonNull
    public final CustomTextInputLayout inputLayout5;

    @NonNull
    public final CustomTextInputLayout inputLayout6;

    @NonNull
    public final CustomTextView label1;

    @NonNull
    public final CustomTextView label2;

    @NonNull
    public final CustomTextView label3;

    @NonNull
    public final CustomTextView label4;

    @NonNull
    public final CustomTextView label5;

    @NonNull
    public final CustomTextView label6;

    @NonNull
    public final CustomTextView label7;

    /**
     * Protected and not final, so the subclass can replace it on each setViewModel call; nothing
     * in this class assigns it, so it stays null until the subclass does.
     */
    protected NHIMoreInfoNeededViewModel mViewModel;

    /**
     * Only assigns. The argument order must match what the subclass passes, so adding or removing
     * a view means changing this signature and its caller together.
     */
    protected NhiFormBinding(Object _bindingComponent, View _root, int _localFieldCount, Barrier barrier1,
            Barrier barrier2, Barrier barrier3, Barrier barrier4, Barrier barrier5, CustomButtonView submitButton,
            CustomEditText editText1, CustomEditText editText2, CustomEditText editText3, CustomEditText editText4,
            CustomEditText editText5, CustomEditText editText6, ConstraintLayout formLayout,
            CustomTextInputLayout inputLayout1, CustomTextInputLayout inputLayout2, CustomTextInputLayout inputLayout3,
            CustomTextInputLayout inputLayout4, CustomTextInputLayout inputLayout5, CustomTextInputLayout inputLayout6,
            CustomTextView label1, CustomTextView label2, CustomTextView label3, CustomTextView label4,
            CustomTextView label5, CustomTextView label6, CustomTextView label7) {
        super(_bindingComponent, _root, _localFieldCount);
        this.barrier1 = barrier1;
        this.barrier2 = barrier2;
        this.barrier3 = barrier3;
        this.barrier4 = barrier4;
        this.barrier5 = barrier5;
        this.submitButton = submitButton;
        this.editText1 = editText1;
        this.editText2 = editText2;
        this.editText3 = editText3;
        this.editText4 = editText4;
        this.editText5 = editText5;
        this.editText6 = editText6;
        this.formLayout = formLayout;
        this.inputLayout1 = inputLayout1;
        this.inputLayout2 = inputLayout2;
        this.inputLayout3 = inputLayout3;
        this.inputLayout4 = inputLayout4;
        this.inputLayout5 = inputLayout5;
        this.inputLayout6 = inputLayout6;
        this.label1 = label1;
        this.label2 = label2;
        this.label3 = label3;
        this.label4 = label4;
        this.label5 = label5;
        this.label6 = label6;
        this.label7 = label7;
    }

    /**
     * Left to the concrete subclass; this class only reserves the mViewModel slot for it.
     */
    public abstract void setViewModel(NHIMoreInfoNeededViewModel viewModel);
}

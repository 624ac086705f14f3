/*
 * Holds the five looked-up views as final fields, fixed at construction, plus a view model
 * reference that stays null until a subclass stores one in setViewModel.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.fenvevik.reveal.views.CustomButtonView;
import com.fenvevik.reveal.views.CustomTextView;

import com.fenvevik.reveal.viewmodel.nhiviewmodel.NHIShareDataWithCareTeamViewModel;

/**
 * Base for a layout with two buttons, two texts and a ConstraintLayout container, bound to
 * NHIShareDataWithCareTeamViewModel. Subclasses fill the fields and implement setViewModel.
 */
public abstract class ButtonPairBinding extends ViewDataBinding {

    @NonNull

    public final com.fenvevik.reveal.views.CustomButtonView firstButton;
    @NonNull
    public final com.fenvevik.reveal.views.CustomTextView firstText;
    @NonNull

    public final com.fenvevik.reveal.views.CustomButtonView secondButton;
    @NonNull
    public final com.fenvevik.reveal.views.CustomTextView secondText;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout container;

    /**
     * Protected and not final so a subclass's setViewModel can replace it; nothing in this class
     * reads it.
     */
    protected NHIShareDataWithCareTeamViewModel mViewModel;

    /**
     * Parameters arrive in an order different from the field declarations: buttons first, then the
     * container, then the texts. A caller that swaps two arguments of the same type still compiles
     * but binds the wrong view.
     */
    protected ButtonPairBinding(Object _bindingComponent, View _root,
                                int _localFieldCount, CustomButtonView firstButton, CustomButtonView secondButton,
                                ConstraintLayout container, CustomTextView firstText, CustomTextView secondText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.container = container;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    public abstract void setViewModel(@Nullable NHIShareDataWithCareTeamViewModel viewModel);

}

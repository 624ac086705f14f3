/*
 * Abstract data-binding base holding two text views and a FoodServingViewModel reference; a
 * subclass supplies the views through the constructor and implements setViewModel.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenvevik.reveal.views.CustomTextView;

import viewmodel.FoodServingViewModel;

public abstract class ViewFoodActionBarBinding extends ViewDataBinding {

    @NonNull

    public final com.fenvevik.reveal.views.CustomTextView firstText;
    @NonNull
    public final com.fenvevik.reveal.views.CustomTextView secondText;

    /**
     * Not final and not read here; it stays null until a subclass's setViewModel stores a value.
     */
    protected FoodServingViewModel mViewModel;

    protected ViewFoodActionBarBinding(Object _bindingComponent, View _root,
                                       int _localFieldCount, CustomTextView firstText,
                                       CustomTextView secondText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstText = firstText;
        this.secondText = secondText;
    }

    public abstract void setViewModel(@Nullable FoodServingViewModel viewModel);

}

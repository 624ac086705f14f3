/*
 * Holds typed references to a layout's views and one included binding, plus two model fields. A
 * concrete subclass locates the views, passes them in and implements both setters.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.fenvevik.reveal.models.FoodDetails;
import com.fenvevik.reveal.views.CustomTextView;
import com.fenvevik.reveal.views.EventValueEditText;

import viewmodel.FoodServingViewModel;

public abstract class FoodDetailBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final EventValueEditText foodNameEdit;

    @NonNull
    public final AppCompatImageView icon;

    /**
     * This is a nested binding for an included layout rather than a plain view, so its own views
     * are reached through it.
     */
    @NonNull
    public final ViewFoodActionBarBinding nutritionInfo;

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

    /**
     * Protected so the concrete subclass can keep and read these models when it updates views;
     * this class never reads them itself.
     */
    protected FoodDetails mFoodDetails;

    protected FoodServingViewModel mViewModel;

    /**
     * Only stores views the subclass has already located; _localFieldCount goes to ViewDataBinding
     * unchanged.
     */
    protected FoodDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout rootLayout, EventValueEditText foodNameEdit, AppCompatImageView icon,
            ViewFoodActionBarBinding nutritionInfo, CustomTextView label1, CustomTextView label2, CustomTextView label3,
            CustomTextView label4, CustomTextView label5, CustomTextView label6) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.foodNameEdit = foodNameEdit;
        this.icon = icon;
        this.nutritionInfo = nutritionInfo;
        this.label1 = label1;
        this.label2 = label2;
        this.label3 = label3;
        this.label4 = label4;
        this.label5 = label5;
        this.label6 = label6;
    }

    public abstract void setFoodDetails(FoodDetails foodDetails);

    public abstract void setViewModel(FoodServingViewModel viewModel);
}

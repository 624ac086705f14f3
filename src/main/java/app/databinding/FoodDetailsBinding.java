/*
 * Binds a food-detail screen to a FoodDetails record and a FoodServingViewModel, including one
 * nested binding. Setters and observable callbacks only set bits in mDirtyFlags and request a
 * rebind. executeBindings later snapshots and clears those bits and pushes only the affected
 * values: brand and food name into two labels, the out-of-range state into a text color and
 * label1's visibility, the fraction flag into one view's visibility, and the view model into the
 * nested binding. It then executes the nested binding too. Bits: 0x1 local field 0, 0x2
 * out-of-range observable, 0x4 has-fraction observable, 0x8 FoodDetails, 0x10 view model, 0x20
 * everything.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.models.FoodDetails;
import com.fenvevik.reveal.views.CustomTextView;
import com.fenvevik.reveal.views.EventValueEditText;

import app.ui.adapters.ViewExtensionsKt;
import androidx.databinding.adapters.TextViewBindingAdapter;
import viewmodel.FoodServingViewModel;

public class FoodDetailsBinding extends FoodDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are twelve binding slots. The include declared under slot 0 fills slot 6 with its
        // own ViewFoodActionBarBinding rather than a plain view.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0,
                new String[] {"view_food_action_bar"},
                new int[] {6},
                new int[] {R.layout.view_food_action_bar});
        // Views that have ids but no binding expressions get fixed slots 7 to 11. This lets
        // mapBindings hand them to the superclass constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.action_layout, 7);
        sViewsWithIds.put(R.id.book_button, 8);
        sViewsWithIds.put(R.id.layout_copyright, 9);
        sViewsWithIds.put(R.id.text_copyright, 10);
        sViewsWithIds.put(R.id.text_info, 11);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout2;
    @NonNull
    private final CustomTextView fractionLabel;

    public FoodDetailsBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns the 12-slot array that the private
        // constructor unpacks.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FoodDetailsBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // The 3 is the number of observable local fields, matching cases 0, 1 and 2 in
        // onFieldChange. Slots are passed in the superclass's parameter order, not slot order,
        // which is why slot 7 comes first.
        super(bindingComponent, root, 3
            , (ConstraintLayout) bindings[7]
            , (EventValueEditText) bindings[3]
            , (AppCompatImageView) bindings[8]
            , (ViewFoodActionBarBinding) bindings[6]
            , (CustomTextView) bindings[4]
            , (CustomTextView) bindings[10]
            , (CustomTextView) bindings[11]
            , (CustomTextView) bindings[2]
            , (CustomTextView) bindings[1]
            , (CustomTextView) bindings[9]
            );
        // Tags on the mapped views are cleared now that the views are held in fields.
        this.foodNameEdit.setTag(null);
        this.rootLayout2 = (ConstraintLayout) bindings[0];
        this.rootLayout2.setTag(null);
        this.fractionLabel = (CustomTextView) bindings[5];
        this.fractionLabel.setTag(null);
        setContainedBinding(this.nutritionInfo);
        this.label1.setTag(null);
        this.label4.setTag(null);
        this.label5.setTag(null);
        setRootTag(root);
        // Starts with the all-covering bit pending, so the first executeBindings pushes every
        // value even if no setter has run.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. 0x20 falls inside every mask executeBindings tests
                // (0x28, 0x32, 0x34, 0x30), so it alone stands for all pending work.
                mDirtyFlags = 0x20L;
        }
        // The nested binding keeps its own dirty state, which this class's flags do not cover, so
        // it is invalidated separately.
        nutritionInfo.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the nested binding counts as pending here, since executeBindings ends by
        // executing it.
        if (nutritionInfo.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * A notice with fieldId 0 marks local field 0 dirty with bit 0x1. Any other field id is
     * ignored and returns false.
     */
    private boolean onChangeIncludedBar(ViewFoodActionBarBinding IncludedBar, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Handles local field 1, which executeBindings registers to the observable from
     * viewModel.isOutOfRange(). A notice with fieldId 0 sets bit 0x2, which feeds the color and
     * label1 updates.
     */
    private boolean onChangeIsFavourite(ObservableBoolean IsFavourite, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Handles local field 2, which executeBindings registers to the observable from
     * viewModel.getHasFraction(). A notice with fieldId 0 sets bit 0x4, so the fraction label's
     * visibility is recomputed.
     */
    private boolean onChangeIsEditable(ObservableBoolean IsEditable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by registration slot. The cast in each case relies on the slot holding that
        // type, and unknown slots report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludedBar((ViewFoodActionBarBinding) object, fieldId);
            case 1 :
                return onChangeIsFavourite((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeIsEditable((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Known variable ids go to the typed setters. Any other id returns false, telling the
        // caller this binding has no such variable.
        if (36 == variableId) {
            setFoodDetails((FoodDetails) variable);
        }
        else if (95 == variableId) {
            setViewModel((FoodServingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFoodDetails(@Nullable FoodDetails FoodDetails) {
        // Each setter stores the value, sets its own bit and announces the property under the same
        // id setVariable accepts. It then schedules a rebind, and no view is touched until
        // executeBindings runs.
        this.mFoodDetails = FoodDetails;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable FoodServingViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(95);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared under the lock. A setter that runs during this pass sets
        // fresh bits and schedules another pass, so its change is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        String foodDetailsBrandName = null;
        FoodDetails foodDetails = mFoodDetails;
        String foodDetailsFoodName = null;
        int nameColorValue = 0;
        boolean labelsVisibilityFlag = false;
        FoodServingViewModel viewModel = mViewModel;
        boolean viewModelHasFractionGet = false;
        ObservableBoolean viewModelOutOfRange = null;
        int fractionVisibility = 0;
        ObservableBoolean viewModelHasFraction = null;

        // Brand and food name are read only when FoodDetails changed (0x8) or everything is dirty
        // (0x20). A null FoodDetails leaves both strings null, and those nulls are what the two
        // labels receive.
        if ((dirtyFlags & 0x28L) != 0) {



                if (foodDetails != null) {
                    // read foodDetails.brandName
                    foodDetailsBrandName = foodDetails.getBrandName();
                    // read foodDetails.foodName
                    foodDetailsFoodName = foodDetails.getFoodName();
                }
        }
        // 0x36 gathers the bits either view-model branch needs: 0x32 for the out-of-range state
        // and 0x34 for the fraction flag.
        if ((dirtyFlags & 0x36L) != 0) {


            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isOutOfRange()
                        viewModelOutOfRange = viewModel.isOutOfRange();
                    }
                // Re-points local field 1 at whichever observable the current view model returns.
                // Later changes to it then arrive through onFieldChange as bit 0x2 without a new
                // setViewModel call.
                updateRegistration(1, viewModelOutOfRange);


                    // A null view model or null observable leaves the flag false, which selects
                    // the second of the two color values.
                    if (viewModelOutOfRange != null) {
                        // read viewModel.isOutOfRange().get()
                        labelsVisibilityFlag = viewModelOutOfRange.get();
                    }
                if((dirtyFlags & 0x32L) != 0) {
                    if(labelsVisibilityFlag) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                    // read viewModel.isOutOfRange() ? highlight color : default color
                    nameColorValue = ViewDataBinding.getColorFromResource(foodNameEdit, labelsVisibilityFlag ? 2131099742 : 2131100554);
            }

            // Example: setViewModel alone leaves dirty at 0x10. 0x10 & 0x34 is nonzero, so the
            // fraction observable is re-read and re-registered; 0x10 & 0x28 is zero, so the name
            // labels keep their text.
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getHasFraction()
                        viewModelHasFraction = viewModel.getHasFraction();
                    }
                // The same re-registration as for slot 1, here tying slot 2 to the has-fraction
                // observable so its changes set bit 0x4.
                updateRegistration(2, viewModelHasFraction);


                    if (viewModelHasFraction != null) {
                        // read viewModel.getHasFraction().get()
                        viewModelHasFractionGet = viewModelHasFraction.get();
                    }
                if((dirtyFlags & 0x34L) != 0) {
                    if(viewModelHasFractionGet) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                    // read viewModel.getHasFraction() ? View.VISIBLE : View.GONE
                    fractionVisibility = ((viewModelHasFractionGet) ? (View.VISIBLE) : (View.GONE));
            }
        }
        // View writes come after all reads and use the same masks. Each view is therefore written
        // only when one of its inputs could have changed.
        if ((dirtyFlags & 0x32L) != 0) {

            this.foodNameEdit.setTextColor(nameColorValue);
            // label1's visibility is driven through setVisibilityByFlag by the same out-of-range
            // flag that chose foodNameEdit's color.
            ViewExtensionsKt.setVisibilityByFlag(this.label1, labelsVisibilityFlag);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            this.fractionLabel.setVisibility(fractionVisibility);
        }
        // The nested binding gets the view model only when the model or everything changed (0x30).
        // The out-of-range and fraction bits alone do not resend it.
        if ((dirtyFlags & 0x30L) != 0) {

            this.nutritionInfo.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x28L) != 0) {

            TextViewBindingAdapter.setText(this.label4, foodDetailsBrandName);
            TextViewBindingAdapter.setText(this.label5, foodDetailsFoodName);
        }
        // Runs the nested binding's pending work after its view model was handed over above, so
        // both update in the same pass.
        ViewDataBinding.executeBindingsOn(nutritionInfo);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

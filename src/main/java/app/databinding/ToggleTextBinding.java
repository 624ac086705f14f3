/*
 * Binds a two-text action bar to a FoodServingViewModel. The first text calls onCancelClick and
 * the second onDoneClick through fixed listeners. The second text is enabled with black text while
 * the out-of-range flag is false, and disabled with white text while it is true. The flag is an
 * ObservableBoolean watched as local field 0, so setting it marks bit 1 and triggers a rebind
 * without the view model being set again. Bit 2 marks a new view model and bit 4 a full refresh.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenvevik.reveal.generated.callback.ClickListener;
import com.fenvevik.reveal.R;
import viewmodel.FoodServingViewModel;

public class ToggleTextBinding extends ViewFoodActionBarBinding implements ClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * One layout view id is mapped to slot 3, which reaches the superclass as one of its two text
     * views. The container, the first text and slot 2 are found by their tags.
     */
    @Nullable
    private static final SparseIntArray viewIdToTag = new SparseIntArray();
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout container;
    @NonNull
    private final com.fenvevik.reveal.views.CustomTextView titleText;
    private final View.OnClickListener firstClickListener;
    private final View.OnClickListener secondClickListener;
    /**
     * Starts with every bit set. The constructor's invalidateAll then narrows it to bit 4, the
     * full refresh.
     */
    private long dirtyFlags = -1L;

    static {
        viewIdToTag.put(2131363247, 3);
    }

    public ToggleTextBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewIdToTag));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Case 0 matches the single observable slot reserved in the constructor. Returning
            // true from here is what makes the base class schedule a rebind.
            case 0: {
                return onFlagChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            }
            default:
                return false;
        }
    }

    /**
     * Local field 0 is viewModel.isOutOfRange(). An ObservableBoolean sends fieldId 0, the
     * whole-object notification, when its value is set, so that counts as a change.
     */
    private boolean onFlagChanged(androidx.databinding.ObservableBoolean flag, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 95, the one setViewModel notifies, is accepted. Any other id returns false.
        if (95 == variableId) {
            setViewModel((FoodServingViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void handleClick(int mask, View __internalView) {
        switch (mask) {
            case 1: {
                // For example, tapping the first text sends mask 1 and calls onCancelClick on the
                // view model current at that moment. With no view model the click is ignored.
                FoodServingViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onCancelClick();
                }
                break;
            }
            case 2: {
                FoodServingViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onDoneClick();
                }
                break;
            }
        }
    }

    @Override
    public void setViewModel(@Nullable FoodServingViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(95);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        androidx.databinding.ObservableBoolean viewModelOutOfRange = null;
        int edittextRecognizedCarbTv3TextColorAndroidColorWhiteEdittextRecognizedCarbTv3TextColorAndroidColorBlack = 0;
        boolean viewModelOutOfRangeAndroidDatabindingSafeUnboxViewModelOutOfRange = false;
        boolean invViewModelOutOfRangeAndroidDatabindingSafeUnboxViewModelOutOfRange = false;
        FoodServingViewModel viewModel = mViewModel;

        // Mask 7 covers a flag change, a new view model and a full refresh, so any of them
        // recomputes the second text's state.
        if ((dirtyFlags & 7) != 0) {


                if (viewModel != null) {
                    // read viewModel.outOfRange
                    viewModelOutOfRange = viewModel.isOutOfRange();
                }
                // Points local field 0 at the current view model's flag, so that flag's changes
                // are the ones reaching onFieldChange.
                updateRegistration(0, viewModelOutOfRange);


                // A null view model or null flag leaves the value false, which gives an enabled
                // second text in black.
                if (viewModelOutOfRange != null) {
                    // read viewModel.outOfRange.get()
                    viewModelOutOfRangeAndroidDatabindingSafeUnboxViewModelOutOfRange = viewModelOutOfRange.get();
                }
            if ((dirtyFlags & 7) != 0) {
                if (viewModelOutOfRangeAndroidDatabindingSafeUnboxViewModelOutOfRange) {
                        dirtyFlags |= 64L;
                } else {
                        dirtyFlags |= 32L;
                }
            }


                // read !viewModel.outOfRange.get()
                invViewModelOutOfRangeAndroidDatabindingSafeUnboxViewModelOutOfRange = !viewModelOutOfRangeAndroidDatabindingSafeUnboxViewModelOutOfRange;
            if ((dirtyFlags & 7) != 0) {
                if (invViewModelOutOfRangeAndroidDatabindingSafeUnboxViewModelOutOfRange) {
                        dirtyFlags |= 8L;
                } else {
                        dirtyFlags |= 16L;
                }
            }
            if (viewModelOutOfRangeAndroidDatabindingSafeUnboxViewModelOutOfRange) {
                // The color is resolved through the second text's own resources, so it follows
                // that view's context.
                edittextRecognizedCarbTv3TextColorAndroidColorWhiteEdittextRecognizedCarbTv3TextColorAndroidColorBlack = getColorFromResource(this.secondText, R.color.white);
            } else {
                edittextRecognizedCarbTv3TextColorAndroidColorWhiteEdittextRecognizedCarbTv3TextColorAndroidColorBlack = getColorFromResource(this.secondText, R.color.black);
            }
        }
        // Listeners are attached only on a full refresh. They read mViewModel at click time, so a
        // new view model needs no reattachment.
        if ((dirtyFlags & 4) != 0) {
            this.titleText.setOnClickListener(this.firstClickListener);
            this.secondText.setOnClickListener(this.secondClickListener);
        }
        // For example, with the flag true the second text is disabled and white. After
        // flag.set(false), onFlagChanged sets bit 1, mask 7 matches again, and the text becomes
        // enabled and black.
        if ((dirtyFlags & 7) != 0) {
            this.secondText.setEnabled(invViewModelOutOfRangeAndroidDatabindingSafeUnboxViewModelOutOfRange);
            this.secondText.setTextColor(edittextRecognizedCarbTv3TextColorAndroidColorWhiteEdittextRecognizedCarbTv3TextColorAndroidColorBlack);
        }
    }

    private ToggleTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves the single slot that updateRegistration(0, ...) fills
        // with the out-of-range flag.
        super(bindingComponent, root, 1, (com.fenvevik.reveal.views.CustomTextView) bindings[3], (com.fenvevik.reveal.views.CustomTextView) bindings[2]);
        this.container = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.titleText = (com.fenvevik.reveal.views.CustomTextView) bindings[1];
        this.titleText.setTag(null);
        this.secondText.setTag(null);
        setRootTag(root);
        // listeners
        firstClickListener = new ClickListener(this, 1);
        secondClickListener = new ClickListener(this, 2);
        invalidateAll();
    }
}

/*
 * Wires the two buttons of a paired-button layout to a view model. Each button gets a fixed
 * listener carrying its own mask, and handleClick forwards that mask to whichever view model is
 * current at click time. Because the view model is looked up on each click, setting a new one
 * marks a bit but needs no view update. executeBindings acts only on a full refresh.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenvevik.reveal.generated.callback.ClickListener;
import com.fenvevik.reveal.viewmodel.nhiviewmodel.NHIShareDataWithCareTeamViewModel;
import com.fenvevik.reveal.views.CustomButtonView;
import com.fenvevik.reveal.views.CustomTextView;

/**
 * Data binding for the paired-button layout backed by NHIShareDataWithCareTeamViewModel. Dirty bit
 * 1 marks a new view model and bit 2 a full invalidation.
 */
public class NhiButtonsBinding extends ButtonPairBinding implements ClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps two layout view ids to slots 3 and 4. Those two views reach the superclass as its text
     * views, while the container and buttons in slots 0 to 2 are found by their tags.
     */
    @Nullable
    private static final SparseIntArray viewIdToTag = new SparseIntArray();
    private final View.OnClickListener secondClickListener;
    private final View.OnClickListener firstClickListener;
    private long dirtyFlags = -1L;

    static {
        viewIdToTag.put(2131362204, 3);
        viewIdToTag.put(2131363730, 4);
    }

    public NhiButtonsBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewIdToTag));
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
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 95, the one setViewModel notifies, is accepted. Any other id returns false
        // without touching the binding.
        if (95 == variableId) {
            setViewModel((NHIShareDataWithCareTeamViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void handleClick(int mask, View __internalView) {
        switch (mask) {
            case 1: {
                // Copying mViewModel at click time means a click before any view model is set does
                // nothing. For example, tapping the first button sends mask 1 and calls
                // onContinueClick, and the second sends mask 2 and calls onSkipForNowClick.
                NHIShareDataWithCareTeamViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onContinueClick();
                }
                break;
            }
            case 2: {
                NHIShareDataWithCareTeamViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onSkipForNowClick();
                }
                break;
            }
        }
    }

    @Override
    public void setViewModel(@Nullable NHIShareDataWithCareTeamViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 1L;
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
        // Only the full-refresh bit does any work, so listeners are attached once per construction
        // or invalidateAll, and a new view model leaves them in place.
        if ((dirtyFlags & 2) != 0) {
            this.firstButton.setOnClickListener(firstClickListener);
            this.secondButton.setOnClickListener(secondClickListener);
        }
    }

    private NhiButtonsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (CustomButtonView) bindings[1], (CustomButtonView) bindings[2], (ConstraintLayout) bindings[0], (CustomTextView) bindings[3], (CustomTextView) bindings[4]);
        this.firstButton.setTag(null);
        this.secondButton.setTag(null);
        this.container.setTag(null);
        setRootTag(root);
        // listeners
        secondClickListener = new ClickListener(this, 2);
        firstClickListener = new ClickListener(this, 1);
        invalidateAll();
    }
}

/*
 * Binds the Ireland migration layout. Five views found by id become final fields, and a nullable
 * view model is stored through setVariable or setViewModel. The only binding work happens on a
 * full rebind, when executeBindings gives the continue button a click listener that forwards to
 * whichever view model is set at click time. mDirtyFlags, guarded by synchronizing on this
 * binding, records what changed between passes. invalidateAll and setViewModel set bits and
 * request a rebind, and executeBindings consumes them.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenvevik.reveal.BR;
import com.fenvevik.reveal.R;
import com.fenvevik.reveal.models.CountryView;
import com.fenvevik.reveal.views.CustomButtonView;
import com.fenvevik.reveal.views.CustomTextView;

import viewmodels.IrelandMigrationViewModel;

/**
 * Binds activity_ireland_migration to an IrelandMigrationViewModel: the two country choices, the
 * marker shown once one is chosen, the progress overlay, and the continue button, whose click
 * goes to the view model.
 */
public class ActivityIrelandMigrationBinding extends ViewDataBinding {

    /**
     * Slots 1 to 5 match the indices the constructor reads. Slot 0 is the tagged view whose tag
     * the constructor clears, so mapBindings is given 6 slots.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.ireland_primary_country, 1);
        sViewsWithIds.put(R.id.ireland_secondary_country, 2);
        sViewsWithIds.put(R.id.asterix, 3);
        sViewsWithIds.put(R.id.continue_button, 4);
        sViewsWithIds.put(R.id.progress_overlay, 5);
    }

    @NonNull
    public final CountryView irelandPrimaryCountry;

    @NonNull
    public final CountryView irelandSecondaryCountry;

    @NonNull
    public final CustomTextView asterix;

    @NonNull
    public final CustomButtonView continueButton;

    @NonNull
    public final View progressOverlay;

    @Nullable
    private IrelandMigrationViewModel viewModel;

    /**
     * Bit 0x1: a new view model; bit 0x2: full rebind.
     */
    private long mDirtyFlags = -1L;

    public ActivityIrelandMigrationBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // This layout has no included layouts, so the includes argument is null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private ActivityIrelandMigrationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing is observed, which is why onFieldChange always returns
        // false.
        super(bindingComponent, root, 0);
        this.irelandPrimaryCountry = (CountryView) bindings[1];
        this.irelandSecondaryCountry = (CountryView) bindings[2];
        this.asterix = (CustomTextView) bindings[3];
        this.continueButton = (CustomButtonView) bindings[4];
        this.progressOverlay = (View) bindings[5];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Overwrites the all-ones start value with 0x2, so the first pass attaches the continue
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Only this binding's own flags count, since it holds no included bindings to ask.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((IrelandMigrationViewModel) variable);
            return true;
        }
        return false;
    }

    /**
     * Bit 0x1 triggers a pass, but executeBindings acts only on 0x2, so swapping the model changes
     * no view. The listener already attached just sees the new model on the next click.
     */
    public void setViewModel(@Nullable IrelandMigrationViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Nullable
    public IrelandMigrationViewModel getViewModel() {
        return viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The listener reads the view model at click time, so it is attached once.
        if ((dirtyFlags & 0x2L) != 0) {
            // If the model is null at click time, the click does nothing.
            this.continueButton.setOnClickListener(view -> {
                IrelandMigrationViewModel current = this.viewModel;
                if (current != null) {
                    current.onContinueClick();
                }
            });
        }
    }
}

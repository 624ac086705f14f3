/*
 * Binds a card layout that has two images, two text views and an included toolbar to an
 * AppSelectionViewModel held as the header model, and turns clicks into app selections. Four
 * ClickListener instances call back into handleClick with fixed indices. handleClick reads the
 * current header model at click time and calls selectApp with CGM_APP for indices 1 and 4 or
 * FOLLOWER_APP for 2 and 3. Setters and change callbacks set bits in dirtyFlags under the instance
 * lock, and executeBindings consumes them in one pass that also runs the included toolbar binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.fenvevik.reveal.R;
import com.fenvevik.reveal.views.CustomTextView;

import app.content.AppSource;
import com.fenvevik.reveal.generated.callback.ClickListener;
import viewmodel.AppSelectionViewModel;

public class ClickableToolbarBindingImpl extends GroupedCardBinding implements ClickListener.ClickHandler {

    /**
     * Root index 0 holds one included layout whose binding lands at object index 5; views found
     * only by id fill indices 6 to 9 of the ten slots.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, new String[]{"view_toolbar_with_title"}, new int[]{5}, new int[]{2131558811});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.first_option_group, 6);
        sViewsWithIds.put(R.id.second_option_group, 7);
        sViewsWithIds.put(R.id.second_tab, 8);
        sViewsWithIds.put(R.id.first_tab, 9);
    }

    @NonNull
    private final ConstraintLayout rootConstraintLayout;
    private final View.OnClickListener clickListener4;
    private final View.OnClickListener clickListener2;
    private final View.OnClickListener clickListener3;
    private final View.OnClickListener clickListener1;
    // 0x1: included toolbar changed, 0x2: header model set, 0x4: full rebind
    private long dirtyFlags = -1L;


    public ClickableToolbarBindingImpl(@NonNull DataBindingComponent dataBindingComponent, @NonNull View view) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 10, sIncludes, sViewsWithIds));
    }

    private ClickableToolbarBindingImpl(@NonNull DataBindingComponent dataBindingComponent, @NonNull View view,
                                        @NonNull Object[] objects) {
        // The local field count is 1 because the included toolbar binding is the only observed
        // field (field 0); the object indices here must match the include and id tables above.
        super(dataBindingComponent, view, 1, (Group) objects[6], (Group) objects[7], (CustomTextView) objects[9], (CustomTextView) objects[8], (ViewToolbarWithTitleBinding) objects[5], (ShapeableImageView) objects[1], (ShapeableImageView) objects[2], (CustomTextView) objects[4], (CustomTextView) objects[3]);
        this.rootConstraintLayout = (ConstraintLayout) objects[0];
        this.rootConstraintLayout.setTag(null);
        setContainedBinding(this.summaryRow);
        this.firstImage.setTag(null);
        this.secondImage.setTag(null);
        this.footerText.setTag(null);
        this.detailText.setTag(null);
        setRootTag(view);
        this.clickListener4 = new ClickListener(this, 4);
        this.clickListener2 = new ClickListener(this, 2);
        this.clickListener3 = new ClickListener(this, 3);
        this.clickListener1 = new ClickListener(this, 1);
        // Forces the first executeBindings through the full-rebind path so the listeners get
        // attached; it also overwrites the -1 start value.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (summaryRow.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so any earlier bits are replaced by the full-rebind bit.
            dirtyFlags = 4;
        }
        summaryRow.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int i, Object o, int i1) {
        switch (i) {
            case 0:
                return onChangeToolbar((ViewToolbarWithTitleBinding) o, i1);
        }
        return false;
    }

    private boolean onChangeToolbar(
        ViewToolbarWithTitleBinding toolbar, int i) {

        // Field id 0 means the whole included binding changed; other ids return false, so no
        // rebind is scheduled for them.
        if (i == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 95 is accepted; false tells the caller that any other variable does not
        // belong to this layout.
        boolean variableSet = true;
        if (95 == variableId) {
            setHeaderModel((AppSelectionViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Each case skips the call when no model is set, so early clicks do nothing. The indices come
     * from the constructor: first image 1, second image 2, detail text 3, footer text 4.
     */
    @Override
    public final void handleClick(int index, View clickedView) {
        switch (index) {
            case 1: {
                AppSelectionViewModel headerModel = this.mHeaderModel;
                if (headerModel != null) {
                        headerModel.selectApp(AppSource.CGM_APP);
                }
                break;
            }
            case 2: {
                AppSelectionViewModel headerModel = this.mHeaderModel;
                if (headerModel != null) {
                    headerModel.selectApp(AppSource.FOLLOWER_APP);
                }
                break;
            }
            case 3: {
                AppSelectionViewModel headerModel = this.mHeaderModel;
                if (headerModel != null) {
                    headerModel.selectApp(AppSource.FOLLOWER_APP);
                }
                break;
            }
            case 4: {
                AppSelectionViewModel headerModel = this.mHeaderModel;
                if (headerModel != null) {
                        headerModel.selectApp(AppSource.CGM_APP);
                }
                break;
            }
        }
    }

    @Override
    public void setHeaderModel(AppSelectionViewModel headerModel) {
        // Clicks read this field directly, so a new model takes effect for clicks at once; the
        // dirty bit only marks that a rebind is wanted.
        this.mHeaderModel = headerModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(95);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared under the lock, so changes that arrive while views update
        // set fresh bits and schedule another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Listeners never change, so they are attached only on the full-rebind bit; bits 0x1 or
        // 0x2 alone skip this block.
        if ((dirtyFlags & 0x4L) != 0) {
            this.firstImage.setOnClickListener(this.clickListener1);
            this.secondImage.setOnClickListener(this.clickListener2);
            this.footerText.setOnClickListener(this.clickListener4);
            this.detailText.setOnClickListener(this.clickListener3);
        }
        executeBindingsOn(summaryRow);
    }
}

/*
 * Binds a collapsing-toolbar list layout whose only data-driven view is the title, which it reads
 * from a HelpTopic presenter and passes to titleText. Setting the presenter marks bit 0x1 and
 * invalidateAll marks bit 0x2. executeBindings re-reads the title when either bit is set, so the
 * title follows whichever presenter was set last. No observable fields are tracked, so a change
 * inside the same HelpTopic reaches the view only after setPresenter or invalidateAll runs again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.fenvevik.reveal.R;
import com.fenvevik.reveal.views.CustomTextView;

import app.content.HelpTopic;

public class CollapsingToolbarBinding extends AbstractCollapsingListBinding  {

    @Nullable
    private static final IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIdIndex = new SparseIntArray();
    static {
        // Fills slots 2 to 6 of the 7-slot bindings array from view ids. Slots 0 and 1 reach the
        // constructor as the card and the title, whose tags it then clears.
        viewIdIndex.put(2131362165, 2);
        viewIdIndex.put(R.id.app_bar_layout, 3);
        viewIdIndex.put(R.id.collapsing_toolbar_layout, 4);
        viewIdIndex.put(R.id.recycler_view, 6);
        viewIdIndex.put(R.id.toolbar, 5);
    }

    public CollapsingToolbarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 7 covers indexes 0 to 6, one for each cast in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, viewIdIndex));
    }
    private CollapsingToolbarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppBarLayout) bindings[3]
            , (CardView) bindings[0]
            , (CollapsingToolbarLayout) bindings[4]
            , (CoordinatorLayout) bindings[2]
            , (RecyclerView) bindings[6]
            , (CustomTextView) bindings[1]
            , (Toolbar) bindings[5]
            );
        this.cardView.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 94 is the variable id accepted for the presenter. Any other id leaves the binding
        // untouched and returns false.
        if (94 == variableId) {
            setPresenter((HelpTopic) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable HelpTopic Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Announces the property change before the rebind, which then picks up the new title
        // through bit 0x1.
        notifyPropertyChanged(94);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int textViewTextTitle = 0;
        // Read once into a local, so the null check and the title read use the same presenter.
        HelpTopic presenter = this.mPresenter;

        // Mask 0x3 covers both bits. For example, after setPresenter alone the flags are 0x1, and
        // 0x1 & 0x3 is nonzero, so the title is read again from the new presenter.
        if ((dirtyFlags & 0x3L) != 0) {



                if (presenter != null) {
                    // read presenter.textTitle()
                    textViewTextTitle = presenter.getTextTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.titleText.setText(textViewTextTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): presenter
        flag 1 (0x2L): invalidateAll
    flag mapping end*/
}

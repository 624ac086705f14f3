/*
 * Binds a scrolling screen that has an included toolbar binding and one HTML text view, with no
 * variables of its own. The constructor maps fifteen slots, links the nested toolbar binding and
 * invalidates everything. The first executeBindings therefore sets the text from a string resource
 * parsed as HTML and then runs the toolbar's own bindings. invalidateAll and hasPendingBindings
 * both also go through the toolbar binding, so the two are refreshed and checked together.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.fenvevik.reveal.R;

public class ScrollScreenBinding extends ActivityConnectionsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Fifteen slots in total: slot 1 (contentLayout2) includes the toolbar layout, and its
        // binding lands in slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(
            1, new String[] {"view_toolbar_with_title"}, new int[] {3}, new int[] {R.layout.view_toolbar_with_title});
        // These ids get slots 4 to 14 for lookup only; no expression is bound to them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.containerLayout, 4);
        sViewsWithIds.put(R.id.imageLayout, 5);
        sViewsWithIds.put(R.id.contentLayout, 6);
        sViewsWithIds.put(R.id.goalsButton, 7);
        sViewsWithIds.put(R.id.backgroundImage, 8);
        sViewsWithIds.put(R.id.weightLayout, 9);
        sViewsWithIds.put(R.id.profileLayout, 10);
        sViewsWithIds.put(R.id.themeLayout, 11);
        sViewsWithIds.put(R.id.themeToggle, 12);
        sViewsWithIds.put(R.id.profileRecycler, 13);
        sViewsWithIds.put(R.id.warningView, 14);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout contentLayout2;
    @NonNull
    private final android.widget.ScrollView scrollView;
    // state
    private long mDirtyFlags = -1L;
    public ScrollScreenBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ScrollScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is observed: the included toolbar binding, as field 0.
        super(bindingComponent, root, 1
            , (com.fenvevik.reveal.views.CustomButtonView) bindings[14]
            , (com.fenvevik.reveal.views.CustomButtonView) bindings[7]
            , (com.fenvevik.reveal.views.CustomButtonView) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (app.databinding.ViewToolbarWithTitleBinding) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (androidx.appcompat.widget.SwitchCompat) bindings[11]
            , (com.fenvevik.reveal.views.CustomTextView) bindings[10]
            , (com.fenvevik.reveal.views.ActiveHtmlTextView) bindings[2]
            );
        // Links the included toolbar binding to this one as its container.
        setContainedBinding(this.panel);
        // Slots 0 and 1 are views kept only by this class, so they are cast here rather than
        // passed to the superclass.
        this.contentLayout2 = (android.widget.LinearLayout) bindings[1];
        this.contentLayout2.setTag(null);
        this.htmlText.setTag(null);
        this.scrollView = (android.widget.ScrollView) bindings[0];
        this.scrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 is the only bit executeBindings tests, so it is what makes the HTML text
                // get set; bit 0 is set only by toolbar changes.
                mDirtyFlags = 0x2L;
        }
        // Invalidating here also invalidates the toolbar, so both rebind in the next pass.
        panel.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending rebind in the toolbar counts as pending here too, even when this binding has
        // no dirty bits.
        if (panel.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared here, so every call returns true without storing anything.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return updateToolbarDirty((ViewToolbarWithTitleBinding) object, fieldId);
        }
        return false;
    }
    private boolean updateToolbarDirty(ViewToolbarWithTitleBinding Toolbar, int fieldId) {
        // Only field id 0 from the toolbar sets bit 0. executeBindings does not test that bit; the
        // toolbar is rebound through executeBindingsOn on every pass anyway.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // Mode 0 is HtmlCompat.FROM_HTML_MODE_LEGACY. The string is read from resources and
            // parsed again each time bit 1 is set.
            TextViewBindingAdapter.setText(this.htmlText, androidx.core.text.HtmlCompat.fromHtml(this.htmlText.getResources().getString(2132017575), 0));
        }
        // Runs the toolbar's pending bindings on every pass, whatever the dirty bits, so its views
        // are updated in the same pass as this one.
        executeBindingsOn(this.panel);
    }
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): null
    flag mapping end*/
}

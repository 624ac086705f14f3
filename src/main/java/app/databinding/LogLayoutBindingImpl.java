/*
 * Binds the log screen layout by locating the root, the HTML text view and an included toolbar. It
 * sets the HTML text once from a string resource and forwards the remaining binding work to the
 * toolbar's own binding. No variables are declared, so the toolbar binding is the only source of
 * later rebinds.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.text.HtmlCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.views.ActiveHtmlTextView;
import com.fenvevik.reveal.views.CustomTextView;

public class LogLayoutBindingImpl extends AbstractLogLayoutBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Root view 0 contains one include, view_toolbar_with_title, whose binding lands in slot 2
        // of the 13-slot array.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(0
            , new String[] {"view_toolbar_with_title"}
            , new int[] {2}
            , new int[] {R.layout.view_toolbar_with_title});
        // Slots 3 to 12 are views found by id, while slot 1, the HTML text, is one of the views
        // whose tag is cleared below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layoutFirst, 3);
        sViewsWithIds.put(R.id.titleFourth, 4);
        sViewsWithIds.put(R.id.titleSecond, 5);
        sViewsWithIds.put(R.id.layoutSecond, 6);
        sViewsWithIds.put(R.id.layoutFifth, 7);
        sViewsWithIds.put(R.id.layoutFourth, 8);
        sViewsWithIds.put(R.id.layoutThird, 9);
        sViewsWithIds.put(R.id.titleFirst, 10);
        sViewsWithIds.put(R.id.layoutSixth, 11);
        sViewsWithIds.put(R.id.titleThird, 12);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;

    public LogLayoutBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13,
                sIncludes,
                sViewsWithIds));
    }

    private LogLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observer slot is kept, and onFieldChange uses it for the included toolbar binding.
        super(bindingComponent, root, 1
                , (LinearLayout) bindings[3]
                , (LinearLayout) bindings[6]
                , (LinearLayout) bindings[9]
                , (LinearLayout) bindings[8]
                , (LinearLayout) bindings[7]
                , (LinearLayout) bindings[11]
                , (CustomTextView) bindings[10]
                , (ViewToolbarWithTitleBinding) bindings[2]
                , (CustomTextView) bindings[5]
                , (CustomTextView) bindings[12]
                , (CustomTextView) bindings[4]
                , (ActiveHtmlTextView) bindings[1]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Links the included binding to this one, so the toolbar's rebind requests are routed
        // through this binding.
        setContainedBinding(this.toolbarInclude);
        this.htmlText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Resets to flag 0x2 and also invalidates the toolbar binding. A full rebind therefore
     * refreshes both the HTML text and the toolbar.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        toolbarInclude.invalidateAll();
        requestRebind();
    }

    /**
     * Also reports pending work when only the included toolbar binding is dirty.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Stores nothing; any id and value are accepted and true is returned.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((ViewToolbarWithTitleBinding) object, fieldId);
        }
        return false;
    }
    /**
     * A change to the whole toolbar binding sets flag 0x1. executeBindings does not test that bit,
     * so such a change only leads to the toolbar rebind below.
     */
    private boolean onChangeToolbar(ViewToolbarWithTitleBinding Toolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Flag 0x2 comes only from invalidateAll. The resource string is therefore parsed as HTML in
     * legacy mode (flags 0) and set only on the first pass and after a full invalidation.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
                TextViewBindingAdapter.setText(this.htmlText,
                        HtmlCompat.fromHtml(this.htmlText.getResources().getString(R.string.log_fourth_second), 0));
        }
        // Runs the toolbar's pending bindings after this binding's own, on every pass.
        executeBindingsOn(toolbarInclude);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbarInclude
        flag 1 (0x2L): null
    flag mapping end*/
}

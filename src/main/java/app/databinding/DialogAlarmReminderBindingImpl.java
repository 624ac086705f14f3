/*
 * Fills a summary panel with three fixed HTML strings and binds nothing else. It declares no
 * variables, so a rebind comes only from invalidateAll. The constructor maps eight views into the
 * fields of SummaryPanelBinding, clears their binding tags and schedules a first pass.
 * executeBindings then parses each string resource as HTML and sets it on the second, third and
 * fourth text views.
 */
package app.databinding;

import com.fenvevik.reveal.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.core.text.HtmlCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import com.fenvevik.reveal.views.CustomButtonView;
import com.fenvevik.reveal.views.CustomTextView;

public class DialogAlarmReminderBindingImpl extends SummaryPanelBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 4 to 7 are found by id; slots 0 to 3 come from binding tags.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.secondSubtitleText, 4);
        sViewsWithIds.put(R.id.secondText, 5);
        sViewsWithIds.put(R.id.button, 6);
        sViewsWithIds.put(R.id.thirdSubtitleText, 7);
    }

    public DialogAlarmReminderBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private DialogAlarmReminderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the order of the base constructor's parameters, so array index and
        // field order differ: firstText takes slot 5, secondText slot 1, fourthText slot 2.
        super(bindingComponent, root, 0
            , (CustomButtonView) bindings[6]
            , (ScrollView) bindings[0]
            , (CustomTextView) bindings[5]
            , (CustomTextView) bindings[1]
            , (CustomTextView) bindings[3]
            , (CustomTextView) bindings[2]
            , (CustomTextView) bindings[4]
            , (CustomTextView) bindings[7]
            );
        this.scrollView.setTag(null);
        this.secondText.setTag(null);
        this.thirdText.setTag(null);
        this.fourthText.setTag(null);
        setRootTag(root);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
            // 0x1 is this binding's only flag and stands for a full rebind.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // There are no variables here, so every id is reported as set and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }



    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The three texts come from static resources, so one pass per invalidation is all the work
        // there is.
        if ((dirtyFlags & 0x1L) != 0) {

            // Each string is parsed as HTML with flags 0 so its markup is rendered as spans rather
            // than shown as tags.
            TextViewBindingAdapter.setText(this.secondText, HtmlCompat.fromHtml(this.secondText.getResources().getString(2132018754), 0));
            TextViewBindingAdapter.setText(this.thirdText, HtmlCompat.fromHtml(this.thirdText.getResources().getString(2132018756), 0));
            TextViewBindingAdapter.setText(this.fourthText, HtmlCompat.fromHtml(this.fourthText.getResources().getString(2132018755), 0));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}

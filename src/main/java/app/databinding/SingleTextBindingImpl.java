/*
 * Binds a layout whose only view is its root CustomTextView, showing an InfoCard's asterisk text
 * parsed as HTML. setModel stores the model, sets dirty bit 0x1 and requests a rebind, and
 * invalidateAll sets bit 0x2. executeBindings takes and clears the flags under the lock and writes
 * the text whenever either bit is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.text.HtmlCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenvevik.reveal.views.CustomTextView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.model.InfoCard;

public class SingleTextBindingImpl extends ItemTutorialAsteriskBinding {

    /**
     * Both tables are null because the layout has no includes and no views found by id alone;
     * mapBindings is asked for a single slot, the root.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final CustomTextView mboundView0;
    private long mDirtyFlags = -1L;

    public SingleTextBindingImpl(@NonNull DataBindingComponent dataBindingComponent, @NonNull View view) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 1, sIncludes, sViewsWithIds));
    }

    private SingleTextBindingImpl(@NonNull DataBindingComponent dataBindingComponent, @NonNull View view,
                                  @NonNull Object[] objects) {
        // With zero local fields nothing is observed, which is why onFieldChange always returns
        // false.
        super(dataBindingComponent, view, 0);
        this.mboundView0 = (CustomTextView) objects[0];
        this.mboundView0.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (64 == variableId) {
            setModel((InfoCard) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(InfoCard model) {
        this.model = model;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        InfoCard model = this.model;
        String modelAsterisk = null;
        CharSequence textValueCharSequence = null;

        // The text is null when the model or its asterisk is null. Otherwise the asterisk is
        // parsed with HtmlCompat flags 0 (legacy mode), so "<b>*</b>" shows a bold asterisk, and
        // the earlier raw-string assignment is replaced.
        if ((dirtyFlags & 0x3L) != 0) {
            if (model != null) {
                modelAsterisk = model.getAsterisk();
                textValueCharSequence = modelAsterisk;
            }
            if (modelAsterisk != null) {
                textValueCharSequence = HtmlCompat.fromHtml(modelAsterisk, 0);
            }
        }

        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView0, textValueCharSequence);
        }
    }
}

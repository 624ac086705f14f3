/*
 * Concrete binding for the tutorial paragraph layout: it shows an InfoCard's HTML content in the
 * title view and its subtitle text and visibility in the subtitle view. setViewModel sets bit 0
 * and schedules a rebind, and executeBindings reads the card's three values and applies them when
 * either dirty bit is set. No observable fields are tracked, so edits to a card that is already
 * set show only after setViewModel or invalidateAll runs again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.model.InfoCard;

import com.fenvevik.reveal.views.CustomTextView;

public class TextPairBindingImpl extends ItemTutorialParagraphBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // Bit 0: view model changed, bit 1: full rebind
    private long mDirtyFlags = -1L;

    @NonNull
    private final LinearLayout rootLayout;

    public TextPairBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // Three bound slots and no includes or ID-only views, hence both lookup tables are null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private TextPairBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No local fields are observed; slot 2 becomes titleView and slot 1 subtitleView.
        super(bindingComponent, root, 0
            , (CustomTextView) bindings[2]
            , (CustomTextView) bindings[1]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Value 2 is the full-rebind bit.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, nothing can report a change, so this always returns false.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 64 is handled; a value that is not an InfoCard or null throws ClassCastException
        // on the cast.
        if (64 == variableId) {
            setViewModel((InfoCard) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable InfoCard ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        InfoCard viewModel = this.viewModel;
        int viewModelSubTitleVisibility = 0;
        java.lang.String viewModelContent = null;
        java.lang.String viewModelSubTitle = null;

        // Mask 0x3 covers both bits, so a view-model change (0x1) and a full rebind (0x2) take the
        // same path; with a null card the strings stay null and visibility stays 0.
        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModel != null) {
                viewModelContent = viewModel.getContent();
                viewModelSubTitleVisibility = viewModel.getSubTitleVisibility();
                viewModelSubTitle = viewModel.getSubTitle();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Content is parsed as HTML in mode 0, the legacy mode, only when it is non-null;
            // otherwise null is passed straight to the title.
            TextViewBindingAdapter.setText(this.titleView, viewModelContent == null ? null : androidx.core.text.HtmlCompat.fromHtml(viewModelContent, 0));
            TextViewBindingAdapter.setText(this.subtitleView, viewModelSubTitle);
            // The int from the card is applied as is; 0 is View.VISIBLE, so with no card the
            // subtitle stays visible.
            this.subtitleView.setVisibility(viewModelSubTitleVisibility);
        }
    }
}

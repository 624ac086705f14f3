/*
 * Binds a HelpTopic and a click listener onto a card layout. Each setter stores its value in the
 * base-class field, sets a dirty bit in mPendingFlags under the instance lock and requests a
 * rebind. executeBindings() later copies the stored values onto the views. The constructor maps
 * the inflated views into a five-slot array and hands four of them to the base class. It then
 * keeps the button itself and calls invalidateAll(), so the first pass binds everything.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenvevik.reveal.views.CustomButtonView;
import com.fenvevik.reveal.views.CustomTextView;
import app.content.HelpTopic;

public class CardButtonBindingImpl extends CardItemBinding {

    // views
    @NonNull
    private final CustomButtonView mboundView2;

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps two view ids to slots 3 and 4 of the array mapBindings fills; slots 0 to 2 are not in
     * this map.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362695, 3);
        sViewsWithIds.put(2131363425, 4);
    }
    /**
     * 0x1 means the click handler changed, 0x2 the view model changed, and 0x4 is the initial full
     * bind from invalidateAll(). The value -1 marks everything dirty before invalidateAll() runs.
     */
    private long mPendingFlags = -1L;

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mPendingFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites earlier bits. 0x4 alone still satisfies both masks in executeBindings(), so everything
            // is rebound.
            mPendingFlags = 0x4L;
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
        if (34 == variableId) {
            setClickHandler((View.OnClickListener) variable);
        }
        else if (64 == variableId) {
            setViewModel((HelpTopic) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClickHandler(View.OnClickListener clickHandler) {
        // The field is written before the dirty bit, so the pass that requestRebind() triggers
        // reads the new listener.
        this.mClickHandler = clickHandler;
        synchronized(this) {
            mPendingFlags |= 0x1L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    public void setViewModel(HelpTopic viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mPendingFlags |= 0x2L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear under the lock. A setter that runs after this point sets a fresh
            // bit and requests another pass, so its change is not lost.
            dirtyFlags = mPendingFlags;
            mPendingFlags = 0;
        }
        final View.OnClickListener clickHandler = mClickHandler;
        final HelpTopic viewModel = mViewModel;

        int viewModelTextMoreButtonInt0 = 0;
        int viewModelTextTitleInt0 = 0;

        // 0x6 means view model or initial bind. After only setClickHandler(), flags are 0x1, so
        // 0x1 & 0x6 is 0 and the texts are left alone, while 0x1 & 0x5 rebinds both listeners.
        // With a null view model both ints stay 0 and are still passed to setText.
        if ((dirtyFlags & 0x6L) != 0) {
            if (viewModel != null) {
                viewModelTextTitleInt0 = viewModel.getTextTitle();
                viewModelTextMoreButtonInt0 = viewModel.getTextMoreButton();
            }
        }

        if ((dirtyFlags & 0x5L) != 0) {
            // The same listener goes on both the card and the button, so either view triggers it;
            // a null handler clears both.
            this.cardView.setOnClickListener(clickHandler);
            this.mboundView2.setOnClickListener(clickHandler);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.mboundView2.setText(viewModelTextMoreButtonInt0);
            this.titleText.setText(viewModelTextTitleInt0);
        }
    }

    public CardButtonBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private CardButtonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (CardView) bindings[0],
            (LinearLayout) bindings[3],
            (CustomTextView) bindings[1],
            (CustomTextView) bindings[4]);
        this.cardView.setTag(null);
        // The button is held in this class rather than the base class, and is assigned before
        // setRootTag(root) and invalidateAll().
        this.mboundView2 = (CustomButtonView) bindings[2];
        this.mboundView2.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}

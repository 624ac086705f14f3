/*
 * Binds a nine-view decision screen to a SectionPresenter. The constructor locates the views,
 * creates three click callbacks and marks the binding for a full rebind. executeBindings acts only
 * on dirty bits: a full pass attaches the callbacks to the icon and both buttons and fills the
 * description from an HTML string resource. Clicks come back through handleClick, which reads the
 * current presenter at click time, so replacing the presenter needs no rewiring of listeners.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.core.text.HtmlCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.fenvevik.reveal.R;
import com.fenvevik.reveal.generated.callback.ClickListener;
import presenter.SectionPresenter;

import com.fenvevik.reveal.views.ActiveHtmlTextView;
import com.fenvevik.reveal.views.CustomButtonView;
import com.fenvevik.reveal.views.CustomTextView;
import com.fenvevik.reveal.views.LogoView;

public class ActivityLoginOrSignupDecisionBindingImpl extends ActivityLoginOrSignupDecisionBinding implements ClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views reached by id rather than by binding tag, each mapped to its slot (5 to 8) in the
     * bindings array; slots 0 to 4 are found through their binding tags.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.logo, 5);
        sViewsWithIds.put(R.id.summaryText, 6);
        sViewsWithIds.put(R.id.summarySubtitleText, 7);
        sViewsWithIds.put(R.id.timeText, 8);
    }
    // listeners
    private final View.OnClickListener mClickListener3;
    /**
     * Each listener carries a source id (1, 2 or 3) that handleClick switches on; they are created
     * once and reused on every full rebind.
     */
    private final android.view.View.OnClickListener mClickListener1;
    private final android.view.View.OnClickListener mClickListener2;

    public ActivityLoginOrSignupDecisionBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a nine-slot array, one slot per bound view, using the id table above
        // for the views that have no binding tag.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityLoginOrSignupDecisionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CustomButtonView) bindings[3]
            , (CustomButtonView) bindings[4]
            , (LogoView) bindings[5]
            , (ImageView) bindings[1]
            , (ScrollView) bindings[0]
            , (CustomTextView) bindings[7]
            , (ActiveHtmlTextView) bindings[2]
            , (ActiveHtmlTextView) bindings[6]
            , (CustomTextView) bindings[8]
            );
        // The binding tags used to find these views are cleared once mapping is done.
        this.firstButton.setTag(null);
        this.secondButton.setTag(null);
        this.icon.setTag(null);
        this.scrollView.setTag(null);
        this.descriptionText.setTag(null);
        setRootTag(root);
        // listeners
        mClickListener3 = new ClickListener(this, 3);
        // The listeners are created before invalidateAll so they exist when the first
        // executeBindings attaches them.
        mClickListener1 = new ClickListener(this, 1);
        mClickListener2 = new ClickListener(this, 2);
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
            // Only bit 0x2 is set, the one bit executeBindings tests, so a full rebind reattaches
            // the listeners and resets the description text.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * The binding tracks no observable fields (local field count 0), so this never asks for a
     * rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 95 is the id this binding uses for the presenter, the same id passed to
        // notifyPropertyChanged in setPresenter; any other id returns false to tell the caller
        // this layout does not hold it.
        if (95 == variableId) {
            setPresenter((SectionPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Dispatches by source id: 3 calls onSecondButtonClick, 1 calls onIconClick, 2 calls
     * onFirstButtonClick. The presenter is read once on entry, and with no presenter set the click
     * is ignored.
     */
    @Override
    public final void handleClick(int sourceId , android.view.View callbackArg_0) {
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        // presenter
        SectionPresenter presenter = mPresenter;



        switch(sourceId) {
            case 3: {
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {




                    presenter.onSecondButtonClick();
                }
                break;
            }
            case 1: {
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {




                    presenter.onIconClick();
                }
                break;
            }
            case 2: {
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {




                    presenter.onFirstButtonClick();
                }
                break;
            }
        }
    }

    @Override
    public void setPresenter(SectionPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // This sets bit 0x1, which executeBindings does not test, so the rebind requested
            // below changes no view; clicks pick up the new presenter because handleClick reads
            // mPresenter directly.
            mDirtyFlags |= 0x1L;
        }
        // Observers of property 95 on this binding are told that the presenter changed.
        notifyPropertyChanged(95);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so a change made while binding runs sets
        // fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String descriptionTextAndroidStringSummary = null;
        android.text.Spanned descriptionTextGetResourcesGetStringDescriptionTextAndroidStringSummary = null;

        // Only a full invalidation enters this block; with flags of just 0x1, from a presenter
        // change, nothing is rebound.
        if ((dirtyFlags & 0x2L) != 0) {

            // First button gets source id 2, second button 3 and icon 1, matching the cases in
            // handleClick.
            this.firstButton.setOnClickListener(mClickListener2);
            this.secondButton.setOnClickListener(mClickListener3);
            this.icon.setOnClickListener(mClickListener1);
            descriptionTextAndroidStringSummary = descriptionText.getResources().getString(2132018043);

            // The resource string is parsed as HTML with flags 0 before it reaches the text view,
            // so its markup shows as styled spans.
            descriptionTextGetResourcesGetStringDescriptionTextAndroidStringSummary = HtmlCompat.fromHtml(descriptionTextAndroidStringSummary, 0);
            TextViewBindingAdapter.setText(this.descriptionText, descriptionTextGetResourcesGetStringDescriptionTextAndroidStringSummary);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): presenter
        flag 1 (0x2L): null
    flag mapping end*/
}

/*
 * Binds one toggle row to an InfoCard, a Boolean flag and a click handler. Setters store the
 * value, set a dirty bit (0x1 card, 0x2 flag, 0x4 handler, 0x8 everything) and request a rebind.
 * executeBindings snapshots and clears the bits, then pushes only the affected values: the card's
 * strings are parsed as HTML into three text views, the flag rotates the icon by 0 or 180 degrees
 * and drives the container's visibility, and the handler becomes the root's click listener. No
 * observables are registered, so changes inside the card reach the views only when a setter runs
 * again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.text.HtmlCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.views.CustomTextView;

import app.ui.adapters.ViewExtensionsKt;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.model.InfoCard;

public class ToggleItemBinding extends ActionItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts. toggle_view is the one view picked up by id alone,
        // landing in slot 6 of the seven slots mapBindings fills.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toggle_view, 6);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final CustomTextView titleText;
    @NonNull
    private final CustomTextView valueText;

    public ToggleItemBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ToggleItemBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // A local field count of 0 means the row registers no observables, which matches
        // onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (LinearLayout) bindings[3]
            , (CustomTextView) bindings[2]
            , (View) bindings[6]
            );
        // Tags on the mapped views are cleared now that the views are held in fields.
        this.icon.setTag(null);
        this.container.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (CustomTextView) bindings[4];
        this.titleText.setTag(null);
        this.valueText = (CustomTextView) bindings[5];
        this.valueText.setTag(null);
        this.label.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass fills every view before any setter is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 falls inside every mask executeBindings checks (0x9, 0xa, 0xc), so it alone
                // forces a full rebind.
                mDirtyFlags = 0x8L;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With nothing registered there is nothing to react to here; updates arrive only through
        // the setters.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Known ids go to the typed setters, and an object of the wrong type for a known id fails
        // in the cast. An unknown id returns false.
        if (64 == variableId) {
            setViewModel((InfoCard) variable);
        }
        else if (79 == variableId) {
            setFlag((Boolean) variable);
        }
        else if (34 == variableId) {
            setClickHandler((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickHandler(@Nullable View.OnClickListener ClickHandler) {
        // Only records the handler and bit 0x4; the listener is attached during the next
        // executeBindings.
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable InfoCard ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }
    @Override
    public void setFlag(@Nullable Boolean Flag) {
        this.mFlag = Flag;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(79);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        CharSequence viewModelContentString = null;
        int buttonIntegerValueViewModelGetAsteriskVisibility = 0;
        InfoCard viewModel = mViewModel;
        CharSequence viewModelAsteriskString = null;
        String viewModelContent = null;
        CharSequence viewModelSubTitleString = null;
        String viewModelAsterisk = null;


        String viewModelSubTitle = null;
        Boolean flag = mFlag;
        int flagIntegerValue = 0;
        View.OnClickListener clickHandler = mClickHandler;
        boolean flagGet = false;
        boolean flag1 = false;

        // Card text is recomputed when the card changed or everything is dirty. A null card leaves
        // every string null and the asterisk visibility at 0, which is View.VISIBLE.
        if ((dirtyFlags & 0x9L) != 0) {



                if (viewModel != null) {
                    // read viewModel.getAsterisk()
                    viewModelAsterisk = viewModel.getAsterisk();
                    // read viewModel.getAsteriskVisibility()
                    buttonIntegerValueViewModelGetAsteriskVisibility = viewModel.getAsteriskVisibility();
                    // read viewModel.getContent()
                    viewModelContent = viewModel.getContent();
                    // read viewModel.getSubTitle()
                    viewModelSubTitle = viewModel.getSubTitle();
                }


                // read HtmlCompat.fromHtml(viewModel.getAsterisk())
                viewModelAsteriskString = viewModelAsterisk == null ? null : HtmlCompat.fromHtml(viewModelAsterisk, HtmlCompat.FROM_HTML_MODE_LEGACY);
                // read HtmlCompat.fromHtml(viewModel.getContent())
                viewModelContentString = viewModelContent == null ? null : HtmlCompat.fromHtml(viewModelContent, HtmlCompat.FROM_HTML_MODE_LEGACY);
                // read HtmlCompat.fromHtml(viewModel.getSubTitle())
                viewModelSubTitleString = viewModelSubTitle == null ? null : HtmlCompat.fromHtml(viewModelSubTitle, HtmlCompat.FROM_HTML_MODE_LEGACY);
        }

        // safeUnbox turns a null Boolean into false, so an unset flag behaves like false: rotation
        // 0, and false passed for the container.
        if ((dirtyFlags & 0xaL) != 0) {



                // read ViewDataBinding.safeUnbox(flag)
                flagGet = ViewDataBinding.safeUnbox(flag);
            if((dirtyFlags & 0xaL) != 0) {
                if(flagGet) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // Example: setFlag(true) leaves dirty at 0x2. 0x2 & 0xa is nonzero, so the
                // rotation becomes 180 and the container gets true; 0x2 & 0x9 is zero, so the
                // three texts keep their values.
                flag1 = flagGet;
                // read ViewDataBinding.safeUnbox(flag) ? 180 : 0
                flagIntegerValue = ((flagGet) ? (180) : (0));
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // setRotation is guarded by platform level 11, the level at which View gained that
            // method.
            if(getBuildSdkInt() >= 11) {
            this.icon.setRotation(flagIntegerValue);
            }
            ViewExtensionsKt.setVisibilityByFlag(this.container, flag1);
        }
        // The listener is reattached only when the handler changed or everything is dirty. A null
        // handler is passed to setOnClickListener as null.
        if ((dirtyFlags & 0xcL) != 0) {

            this.rootLayout.setOnClickListener(clickHandler);
        }
        // valueText's visibility comes straight from getAsteriskVisibility, so the card has to
        // return a View visibility constant there.
        if ((dirtyFlags & 0x9L) != 0) {

            TextViewBindingAdapter.setText(this.titleText, viewModelContentString);
            TextViewBindingAdapter.setText(this.valueText, viewModelAsteriskString);
            this.valueText.setVisibility(buttonIntegerValueViewModelGetAsteriskVisibility);
            TextViewBindingAdapter.setText(this.label, viewModelSubTitleString);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Data binding for a scrolling screen with a button, an image and three text views, whose two
 * click targets report to a ProfileViewModel. The constructor maps the layout's views into a
 * seven-slot array, builds two ClickListener callbacks and calls invalidateAll. executeBindings
 * then attaches the callbacks to the button and the image. handleClick reads the current view
 * model when the click happens, so setting a new model later needs no rebinding of the listeners.
 * Dirty flags are read and written only under the object's lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.fenvevik.reveal.generated.callback.ClickListener;
import com.fenvevik.reveal.R;
import profile.ProfileViewModel;

public class ScreenLogoBinding extends FormBindingBase implements ClickListener.ClickHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes =
    null;
    /**
     * These views are found by id rather than by binding tag and go into slots 3 to 6 of the
     * bindings array. Slots 0 to 2 hold the root scroll view, the button and the image.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scroll_view, 3);
        sViewsWithIds.put(R.id.text_content, 4);
        sViewsWithIds.put(R.id.text_content_dark, 5);
        sViewsWithIds.put(R.id.text_content_status, 6);
    }
    // listeners
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback1;

    // General
    private long mDirtyFlags = -1L;

    public ScreenLogoBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ScreenLogoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is zero, so the view model is not observed; this is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (com.fenvevik.reveal.views.CustomButtonView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (com.fenvevik.reveal.views.LogoView) bindings[3]
            , (android.widget.ScrollView) bindings[0]
            , (com.fenvevik.reveal.views.CustomTextView) bindings[4]
            , (com.fenvevik.reveal.views.CustomTextView) bindings[5]
            , (com.fenvevik.reveal.views.CustomTextView) bindings[6]
            );
        // Clears the tags these views carried for mapping, now that their slots are filled.
        this.button.setTag(null);
        this.image.setTag(null);
        this.scrollView.setTag(null);
        setRootTag(root);
        // The numbers are the source ids that handleClick switches on: executeBindings puts
        // callback 1 on the button and callback 2 on the image.
        mCallback2 = new ClickListener(this, 2);
        mCallback1 = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return  mDirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the only bit executeBindings tests, so only this path attaches the
                // click listeners.
                mDirtyFlags = 2;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Any other variable id is reported as not set instead of throwing; a value of the wrong
        // type for id 95 throws ClassCastException in the cast.
        if (95 == variableId) {
            setViewModel((ProfileViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }



    @Override
    public final void handleClick(int sourceId, View callbackArg) {
        switch(sourceId) {
            case 1:
                {
                    // viewModel
                    ProfileViewModel viewModel = this.viewModel;
                    // viewModel != null
                    boolean viewModelJavaLangObjectNull = false;



                    viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {

                        viewModel.onButtonClicked();
                    }
                    break;
                }
            case 2:
                {
                    // viewModel
                    ProfileViewModel viewModel = this.viewModel;
                    // viewModel != null
                    boolean viewModelJavaLangObjectNull = false;



                    viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {

                        viewModel.onImageClicked();
                    }
                    break;
                }
        }
    }

    @Override
    protected void executeBindings() {
        long mDirtyFlagsLocal = 0;
        synchronized(this) {
            mDirtyFlagsLocal = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // A setViewModel call by itself sets only bit 0x1, so on its own it changes nothing here.
        if ((mDirtyFlagsLocal & 0x2L) != 0) {

            this.button.setOnClickListener(mCallback1);
            this.image.setOnClickListener(mCallback2);
        }
    }

    @Override
    public void setViewModel(@Nullable ProfileViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 0x1 marks the view model as changed even though executeBindings never reads it;
            // the next rebind clears it along with every other bit.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(95);
        super.requestRebind();
    }

}

/*
 * Data binding for a scrolling form with three text inputs, their layouts and labels, driven by a
 * FieldViewModel. setViewModel registers the model for change notifications in local field slot 0
 * and marks it dirty, and a whole-object change notification does the same through onFieldChange.
 * executeBindings then copies the labels and the password-enabled flag from the model into the
 * views. It also connects the third input's text changes back to the model through one reused
 * TextChangeListener. Dirty flags are read and reset under the object's lock, so a change that
 * arrives during binding sets them again and causes another pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.fenvevik.reveal.R;
import fields.FieldViewModel;

public class TextInputFormBinding extends FieldFormBindingBase  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes =
    null;
    /**
     * These views carry no binding tags and are found by id, filling slots 6 to 14 of the 15-slot
     * bindings array. Slots 0 to 5 hold the tagged root scroll view, the inputs, an input layout
     * and a label.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.logo, 6);
        sViewsWithIds.put(R.id.form_content, 7);
        sViewsWithIds.put(R.id.image, 8);
        sViewsWithIds.put(R.id.textInputLayoutEmail, 9);
        sViewsWithIds.put(R.id.textInputLayoutPassword, 10);
        sViewsWithIds.put(R.id.textInputLayoutConfirm, 11);
        sViewsWithIds.put(R.id.recover, 12);
        sViewsWithIds.put(R.id.forget_password, 13);
        sViewsWithIds.put(R.id.continue_sign_in, 14);
    }
    // views
    @NonNull
    private final ScrollView scrollView;
    // listeners
    private TextInputFormBinding.TextChangeListener mTextChangeListener;

    // General
    private long mDirtyFlags = -1L;

    public TextInputFormBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private TextInputFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 gives the view model its observer slot 0, which
        // updateRegistration and onFieldChange both use.
        super(bindingComponent, root, 1
            , (com.fenvevik.reveal.views.CustomButtonView) bindings[11]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (com.fenvevik.reveal.views.LogoView) bindings[6]
            , (android.widget.ImageView) bindings[8]
            , (com.fenvevik.reveal.views.CustomTextInputLayout) bindings[10]
            , (com.fenvevik.reveal.views.CustomTextInputLayout) bindings[1]
            , (com.fenvevik.reveal.views.CustomTextInputLayout) bindings[9]
            , (com.fenvevik.reveal.views.CustomTextView) bindings[5]
            , (com.fenvevik.reveal.views.CustomTextView) bindings[14]
            , (com.fenvevik.reveal.views.CustomTextView) bindings[13]
            , (android.widget.LinearLayout) bindings[12]
            );
        this.firstInput.setTag(null);
        this.secondInput.setTag(null);
        this.thirdInput.setTag(null);
        this.scrollView = (android.widget.ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.inputLayout2.setTag(null);
        this.label1.setTag(null);
        setRootTag(root);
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
                // Bit 0x2 marks everything as stale. Bit 0x1, set by setViewModel or by a model
                // change, also falls inside the 0x3 mask that executeBindings tests.
                mDirtyFlags = 2;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only registration this class makes, so no other localFieldId is
                // expected.
                return onChangeViewModel((FieldViewModel) object, fieldId);
        }
        return false;
    }
        private boolean onChangeViewModel(FieldViewModel ViewModel, int fieldId) {
            switch (fieldId) {
                // 0: the whole view model changed
                case 0: {
                    synchronized(this) {
                        mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
            }
            // A change to a single property arrives with a non-zero fieldId and is ignored here.
            // The form therefore refreshes only when the whole model is reported changed or is
            // replaced.
            return false;
        }


    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (95 == variableId) {
            setViewModel((FieldViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable FieldViewModel viewModel) {
        // Moves the change observer in slot 0 to the new model; when the argument is null, the old
        // model is no longer observed.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(95);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long mDirtyFlagsLocal = 0;
        synchronized(this) {
            mDirtyFlagsLocal = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FieldViewModel viewModel = this.viewModel;
        long dirtyViewModel = mDirtyFlagsLocal & 0x3L;
                TextInputFormBinding.TextChangeListener secondInputViewModelTextChangeListener = null;
                @Nullable
        java.lang.String viewModelSecondLabel = null;
                @Nullable
        java.lang.String viewModelPasswordLabel = null;
                boolean textInputLayoutPasswordEnabled = false;
                @Nullable
        java.lang.String viewModelThirdLabel = null;

        // With a null model every value keeps its default: labels are cleared, the inputs are
        // disabled and the text watcher is removed. For example, a model whose isPasswordEnabled
        // returns false disables the second input and its layout and turns off that layout's hint.
        if (dirtyViewModel != 0 && viewModel != null) {
            // The listener is created once and only pointed at each later model, so the same
            // watcher object stays in place across rebinds.
            TextInputFormBinding.TextChangeListener listener = mTextChangeListener;
            if (listener == null) {
                listener = new TextInputFormBinding.TextChangeListener();
                mTextChangeListener = listener;
            }
            secondInputViewModelTextChangeListener = listener.withViewModel(viewModel);
            viewModelPasswordLabel = viewModel.getPasswordLabel();
            textInputLayoutPasswordEnabled = viewModel.isPasswordEnabled();
            viewModelSecondLabel = viewModel.getSecondLabel();
            viewModelThirdLabel = viewModel.getThirdLabel();
        }
        if (dirtyViewModel != 0) {

            // Each view reads from a getter with a different name: firstInput shows
            // getSecondLabel, secondInput shows getPasswordLabel, and label1 shows getThirdLabel.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstInput, viewModelSecondLabel);
            this.secondInput.setEnabled(textInputLayoutPasswordEnabled);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondInput, viewModelPasswordLabel);
            // Only the on-text-changed callback is set; the before and after callbacks and the
            // attribute listener are passed as null.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.thirdInput, null, secondInputViewModelTextChangeListener, null, null);
            this.inputLayout2.setEnabled(textInputLayoutPasswordEnabled);
            this.inputLayout2.setHintEnabled(textInputLayoutPasswordEnabled);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label1, viewModelThirdLabel);
        }
    }

    /**
     * Forwards each text change to the model it currently holds. withViewModel returns null for a
     * null model, which would leave the input with no watcher.
     */
    public static class TextChangeListener implements androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged{
        private FieldViewModel value;
        public TextChangeListener withViewModel(FieldViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }
            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                    value.onTextChanged(s, i, i1, i2);
            }
    }
}

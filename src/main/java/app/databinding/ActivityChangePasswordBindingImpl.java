/*
 * Binds a screen with three text fields, three icons, two buttons and a clickable label to a
 * ChangePasswordViewModel, and nests the toolbar layout's binding. The constructor maps the
 * inflated views into fixed slots and builds one numbered callback per interaction. It then calls
 * invalidateAll, so the first executeBindings pass both attaches those callbacks and fills the
 * fields. Later, setViewModel marks only the view-model bit, so a rebind refreshes the texts
 * without reattaching listeners. Every callback funnels into onClick or onTextChanged, which
 * switch on the callback's number and forward to the current view model, doing nothing while it is
 * null.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.fenvevik.reveal.generated.callback.ActionCallback;
import com.fenvevik.reveal.generated.callback.ClickListener;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.views.CustomButtonView;
import com.fenvevik.reveal.views.CustomTextInputLayout;
import com.fenvevik.reveal.views.CustomTextView;

import changepassword.ChangePasswordViewModel;

public class ActivityChangePasswordBindingImpl extends ActivityChangePasswordBinding implements ClickListener.ClickHandler, ActionCallback.TextHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Maps IDs of views that have no binding expression to slots 12 through 20, so mapBindings
     * still returns them and the constructor can expose them as fields.
     */
    private static final SparseIntArray sViewsWithIds;

    // Bit 0: toolbar changed, bit 1: view model changed, bit 2: full rebind
    private long mDirtyFlags = -1L;

    /**
     * Each listener and watcher is created once in the constructor with a fixed source number and
     * is attached only during a full rebind; the number, not the field name, decides which
     * view-model method runs.
     */
    private final View.OnClickListener firstIconClickListener;

    private final View.OnClickListener captionClickListener;

    private final View.OnClickListener secondButtonClickListener;

    private final View.OnClickListener secondIconClickListener;

    private final View.OnClickListener thirdIconClickListener;

    private final TextViewBindingAdapter.OnTextChanged firstInputWatcher;

    private final View.OnClickListener primaryButtonClickListener;

    private final TextViewBindingAdapter.OnTextChanged secondInputWatcher;

    private final TextViewBindingAdapter.OnTextChanged thirdInputWatcher;

    static {
        // There are 21 binding slots, which must equal the count passed to mapBindings. The
        // include under slot 1 (the root layout) puts the toolbar layout's binding in slot 11.
        sIncludes = new ViewDataBinding.IncludedLayouts(21);
        sIncludes.setIncludes(1, new String[]{"view_toolbar_with_title"}, new int[]{11}, new int[]{R.layout.view_toolbar_with_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.first_row, 12);
        sViewsWithIds.put(R.id.first_input_layout, 13);
        sViewsWithIds.put(R.id.second_row, 14);
        sViewsWithIds.put(R.id.second_input_layout, 15);
        sViewsWithIds.put(R.id.first_icon_layout, 16);
        sViewsWithIds.put(R.id.third_input_layout, 17);
        sViewsWithIds.put(R.id.title_label, 18);
        sViewsWithIds.put(R.id.third_row, 19);
        sViewsWithIds.put(R.id.helper_block, 20);
    }

    public ActivityChangePasswordBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns an array indexed by slot, which the
        // private constructor casts field by field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }

    private ActivityChangePasswordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields; here that is only the toolbar binding,
        // which onFieldChange sees as local field 0. The helper block is bound only if slot 20 is
        // non-null, otherwise that field is null.
        super(bindingComponent, root, 1
            , (CustomButtonView) bindings[9]
            , (CustomButtonView) bindings[8]
            , (ConstraintLayout) bindings[1]
            , (RelativeLayout) bindings[16]
            , (RelativeLayout) bindings[12]
            , (RelativeLayout) bindings[14]
            , (EditText) bindings[7]
            , (EditText) bindings[5]
            , (EditText) bindings[3]
            , (ImageView) bindings[6]
            , (ImageView) bindings[2]
            , (ImageView) bindings[4]
            , (ScrollView) bindings[0]
            , (ViewToolbarWithTitleBinding) bindings[11]
            , (CustomTextInputLayout) bindings[17]
            , (CustomTextInputLayout) bindings[13]
            , (CustomTextInputLayout) bindings[15]
            , (CustomTextView) bindings[19]
            , (CustomTextView) bindings[10]
            , (CustomTextView) bindings[18]
            , bindings[20] != null ? HelperBlockBinding.bind((View) bindings[20]) : null
        );
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        this.rootLayout.setTag(null);
        this.firstInput.setTag(null);
        this.secondInput.setTag(null);
        this.thirdInput.setTag(null);
        this.firstIcon.setTag(null);
        this.secondIcon.setTag(null);
        this.thirdIcon.setTag(null);
        this.scrollView.setTag(null);
        setContainedBinding(toolbarBinding);
        this.labelView.setTag(null);
        setRootTag(root);
        // Numbers 1, 3 and 5 go to icon listeners, 7 and 8 to the two buttons, 9 to the label, and
        // 2, 4 and 6 to the text watchers.
        this.firstIconClickListener = new ClickListener(this, 1);
        this.captionClickListener = new ClickListener(this, 9);
        this.secondButtonClickListener = new ClickListener(this, 7);
        this.secondIconClickListener = new ClickListener(this, 5);
        this.thirdIconClickListener = new ClickListener(this, 3);
        this.firstInputWatcher = new ActionCallback(this, 4);
        this.primaryButtonClickListener = new ClickListener(this, 8);
        this.secondInputWatcher = new ActionCallback(this, 6);
        this.thirdInputWatcher = new ActionCallback(this, 2);
        // Sets the full-rebind bit so the first pass attaches every listener and writes the field
        // texts even before any view model is set.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending if any own dirty bit is set or the included toolbar still has work; the lock
        // guards mDirtyFlags against concurrent writers.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs; value 4 alone is enough because executeBindings tests
            // texts with mask 0x6, which includes bit 2.
            mDirtyFlags = 4;
        }
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 is observed; any other id returns false, so no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onToolbarChanged((ViewToolbarWithTitleBinding) object, fieldId);
        }
        return false;
    }

    private boolean onToolbarChanged(ViewToolbarWithTitleBinding Toolbar, int fieldId) {
        // Returning true asks for a rebind. Bit 0 lies outside both masks in executeBindings, so
        // the toolbar is refreshed by the executeBindingsOn call that ends every pass.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 95 is accepted; a value that is not a ChangePasswordViewModel or null makes the
        // cast throw ClassCastException, and any other id returns false.
        if (95 == variableId) {
            setViewModel((ChangePasswordViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ChangePasswordViewModel ViewModel) {
        // The rebind is scheduled, not run here; the change is announced under the same id 95 that
        // setVariable accepts.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(95);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so bits set while this pass runs survive for the next
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelConfirmPassword = null;
        java.lang.String viewModelCurrentPassword = null;
        java.lang.String viewModelNewPassword = null;
        ChangePasswordViewModel viewModel = this.viewModel;

        // Example: after setViewModel the flags are 0x2, so 0x2 & 0x6 enters here but 0x2 & 0x4
        // skips the listener block; with a null view model all three strings stay null.
        if ((dirtyFlags & 0x6L) != 0) {
            if (viewModel != null) {
                viewModelConfirmPassword = viewModel.getConfirmPassword();
                viewModelCurrentPassword = viewModel.getCurrentPassword();
                viewModelNewPassword = viewModel.getNewPassword();
            }
        }
        // The wiring crosses names: firstInput gets watcher 6 (confirm), secondInput watcher 4
        // (new), firstIcon listener 5 and secondIcon listener 1; the buttons and label get their
        // own numbers.
        if ((dirtyFlags & 0x4L) != 0) {
            this.primaryButton.setOnClickListener(this.primaryButtonClickListener);
            this.secondaryButton.setOnClickListener(this.secondButtonClickListener);
            TextViewBindingAdapter.setTextWatcher(this.firstInput, null, this.secondInputWatcher, null, null);
            TextViewBindingAdapter.setTextWatcher(this.secondInput, null, this.firstInputWatcher, null, null);
            TextViewBindingAdapter.setTextWatcher(this.thirdInput, null, this.thirdInputWatcher, null, null);
            this.firstIcon.setOnClickListener(this.secondIconClickListener);
            this.secondIcon.setOnClickListener(this.firstIconClickListener);
            this.thirdIcon.setOnClickListener(this.thirdIconClickListener);
            this.labelView.setOnClickListener(this.captionClickListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.firstInput, viewModelConfirmPassword);
            TextViewBindingAdapter.setText(this.secondInput, viewModelNewPassword);
            TextViewBindingAdapter.setText(this.thirdInput, viewModelCurrentPassword);
        }
        // Runs whatever the dirty bits, so the nested toolbar flushes its own pending changes in
        // the same pass.
        ViewDataBinding.executeBindingsOn(this.toolbarBinding);
    }

    @Override
    public final void onClick(int sourceId, View view) {
        // Each case copies this.viewModel to a local and null-checks it, so clicks before a view
        // model is set are dropped. Numbers 1, 3 and 5 open the current, new and confirm screens,
        // 7 submits, 8 goes back and 9 opens forgot password.
        switch(sourceId) {
            case 1: {
                ChangePasswordViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.showCurrentPasswordScreen();
                }
                break;
            }
            case 3: {
                ChangePasswordViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.showNewPasswordScreen();
                }
                break;
            }
            case 5: {
                ChangePasswordViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.showConfirmPasswordScreen();
                }
                break;
            }
            case 7: {
                ChangePasswordViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onSubmitChangePassword(viewModel.getCurrentPassword());
                }
                break;
            }
            case 8: {
                ChangePasswordViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onBackClick();
                }
                break;
            }
            case 9: {
                ChangePasswordViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onForgotPasswordClick();
                }
                break;
            }
        }
    }

    @Override
    public final void onTextChanged(int sourceId, java.lang.CharSequence text, int start, int before, int count) {
        // Same null-guarded dispatch: 2, 4 and 6 pass the text to the current, new and confirm
        // handlers; start, before and count are ignored.
        switch(sourceId) {
            case 2: {
                ChangePasswordViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onCurrentPasswordChanged(text);
                }
                break;
            }
            case 4: {
                ChangePasswordViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onNewPasswordChanged(text);
                }
                break;
            }
            case 6: {
                ChangePasswordViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onConfirmPasswordChanged(text);
                }
                break;
            }
        }
    }
}

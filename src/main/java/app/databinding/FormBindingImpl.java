/*
 * Connects a signup form's views to a DalraNiaViewModel. The constructor lets mapBindings locate
 * the views, wraps each interactive view's event in a callback object carrying a numeric source
 * id, and requests a first rebind. setViewModel marks bit 0x1 dirty. executeBindings attaches the
 * listeners when bit 0x2 (set by invalidateAll) is present, and copies the model's strings into
 * the fields when either bit is set. User input returns through onCallbackTextChanged,
 * onCallbackClick or onCallbackCheckedChanged, which pick a model method by source id. Each of
 * these three handlers does nothing while the model is null.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenvevik.reveal.R;

import dalrania.DalraNiaViewModel;

/**
 * Binds the guardian signup form to a DalraNiaViewModel. It also handles the click,
 * text-change and checked-change events that its own callback objects forward, each tagged with a
 * fixed source id.
 */
public class FormBindingImpl extends FormBinding implements com.fenvevik.reveal.generated.callback.ClickListener.ClickHandler, com.fenvevik.reveal.generated.callback.ActionCallback.TextHandler, com.fenvevik.reveal.generated.callback.CheckHandler.CheckListener {

    /**
     * This layout has no included layouts, so null is passed to mapBindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps layout ids of views that have no binding expression to their slots in the bindings
        // array. Slots 14 to 35 follow the lower slots, giving the 36 slots requested from
        // mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_form_remember_me, 14);
        sViewsWithIds.put(R.id.top_layout, 15);
        sViewsWithIds.put(R.id.et_rl, 16);
        sViewsWithIds.put(R.id.et2_rl, 17);
        sViewsWithIds.put(R.id.et_layout, 18);
        sViewsWithIds.put(R.id.et_password_other_layout, 19);
        sViewsWithIds.put(R.id.et_2_layout, 20);
        sViewsWithIds.put(R.id.et_password_layout, 21);
        sViewsWithIds.put(R.id.et2_layout, 22);
        sViewsWithIds.put(R.id.et_last_name_layout, 23);
        sViewsWithIds.put(R.id.form_requirements_zero, 24);
        sViewsWithIds.put(R.id.form_requirements_one, 25);
        sViewsWithIds.put(R.id.form_requirements_two, 26);
        sViewsWithIds.put(R.id.form_requirements_three, 27);
        sViewsWithIds.put(R.id.form_requirements_four, 28);
        sViewsWithIds.put(R.id.form_requirements_five, 29);
        sViewsWithIds.put(R.id.form_requirements_six, 30);
        sViewsWithIds.put(R.id.form_requirements_seven, 31);
        sViewsWithIds.put(R.id.form_requirements_eight, 32);
        sViewsWithIds.put(R.id.form_requirements_hdr, 33);
        sViewsWithIds.put(R.id.submit_button, 34);
        sViewsWithIds.put(R.id.button_container, 35);
    }
    /**
     * Starts at -1L with every bit set, until the constructor's invalidateAll replaces it with
     * 0x2. Bit 0x1 means the model changed and bit 0x2 means the listeners still need attaching.
     * Every access locks on this, so a flag set during a rebind is not lost when executeBindings
     * reads and clears it.
     */
    private long mDirtyFlags = -1L;
    /**
     * Each listener field is built once in the constructor and reused on every rebind. The digits
     * in each name match the source id it was built with, and the on-callback methods switch on
     * that id.
     */
    @Nullable
    private final android.view.View.OnClickListener mClickListener3;
    @Nullable
    private final androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged mTextListener7;
    @Nullable
    private final android.view.View.OnClickListener mClickListener1;
    @Nullable
    private final androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged mTextListener6;
    @Nullable
    private final androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged mTextListener11;
    @Nullable
    private final android.view.View.OnClickListener mClickListener8;
    @Nullable
    private final android.widget.CompoundButton.OnCheckedChangeListener mCheckListener2;
    @Nullable
    private final androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged mTextListener4;
    @Nullable
    private final android.view.View.OnClickListener mClickListener12;
    @Nullable
    private final androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged mTextListener9;
    @Nullable
    private final androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged mTextListener5;
    @Nullable
    private final android.view.View.OnClickListener mClickListener10;

    /**
     * mapBindings walks the inflated hierarchy once and returns 36 views indexed by slot. The
     * private constructor then casts each slot and passes it up.
     */
    public FormBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }
    private FormBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the superclass that no observable fields are tracked, which is why
        // onFieldChange can return false. Each cast must match the view type in that slot of the
        // layout, or a ClassCastException is thrown here.
        super(bindingComponent, root, 0
            , (com.fenvevik.reveal.views.CustomButtonView) bindings[4]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[2]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[34]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.EditText) bindings[8]
            , (android.widget.EditText) bindings[12]
            , (android.widget.EditText) bindings[7]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[10]
            , (com.fenvevik.reveal.views.CustomTextInputLayout) bindings[16]
            , (com.fenvevik.reveal.views.CustomTextInputLayout) bindings[17]
            , (com.fenvevik.reveal.views.LogoView) bindings[15]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.ScrollView) bindings[0]
            , (com.fenvevik.reveal.views.CustomTextInputLayout) bindings[19]
            , (com.fenvevik.reveal.views.CustomTextInputLayout) bindings[23]
            , (com.fenvevik.reveal.views.CustomTextInputLayout) bindings[18]
            , (com.fenvevik.reveal.views.CustomTextInputLayout) bindings[21]
            , (com.fenvevik.reveal.views.CustomTextView) bindings[24]
            , (com.fenvevik.reveal.views.CustomTextView) bindings[25]
            , (com.fenvevik.reveal.views.CustomTextView) bindings[30]
            , (com.fenvevik.reveal.views.CustomTextView) bindings[32]
            , (com.fenvevik.reveal.views.ActiveHtmlTextView) bindings[3]
            , (com.fenvevik.reveal.views.CustomTextView) bindings[29]
            , (com.fenvevik.reveal.views.CustomTextView) bindings[28]
            , (com.fenvevik.reveal.views.CustomTextView) bindings[26]
            , (com.fenvevik.reveal.views.CustomTextView) bindings[27]
            , (com.fenvevik.reveal.views.CustomTextView) bindings[31]
            , (com.fenvevik.reveal.views.CustomTextView) bindings[35]
            , (com.fenvevik.reveal.views.CustomTextView) bindings[33]
            );
        // mapBindings has already located these views, so their lookup tags are cleared.
        // setRootTag then links the root view back to this binding.
        this.submitButton.setTag(null);
        this.rememberMeCheckBox.setTag(null);
        this.emailText.setTag(null);
        this.passwordText.setTag(null);
        this.firstNameText.setTag(null);
        this.lastNameText.setTag(null);
        this.phoneNumberText.setTag(null);
        this.zipCodeText.setTag(null);
        this.leftIcon.setTag(null);
        this.rightIcon.setTag(null);
        this.closeIcon.setTag(null);
        this.headerLayout.setTag(null);
        this.contentLayout.setTag(null);
        this.errorText.setTag(null);
        setRootTag(root);
        // Every source id used in the callback switches below is given to exactly one callback
        // object here. A text id reaching onCallbackClick, or a click id reaching
        // onCallbackTextChanged, would match no case.
        mClickListener3 = new com.fenvevik.reveal.generated.callback.ClickListener(this, 3);
        mTextListener7 = new com.fenvevik.reveal.generated.callback.ActionCallback(this, 7);
        mClickListener1 = new com.fenvevik.reveal.generated.callback.ClickListener(this, 1);
        mTextListener6 = new com.fenvevik.reveal.generated.callback.ActionCallback(this, 6);
        mTextListener11 = new com.fenvevik.reveal.generated.callback.ActionCallback(this, 11);
        mClickListener8 = new com.fenvevik.reveal.generated.callback.ClickListener(this, 8);
        mCheckListener2 = new com.fenvevik.reveal.generated.callback.CheckHandler(this, 2);
        mTextListener4 = new com.fenvevik.reveal.generated.callback.ActionCallback(this, 4);
        mClickListener12 = new com.fenvevik.reveal.generated.callback.ClickListener(this, 12);
        mTextListener9 = new com.fenvevik.reveal.generated.callback.ActionCallback(this, 9);
        mTextListener5 = new com.fenvevik.reveal.generated.callback.ActionCallback(this, 5);
        mClickListener10 = new com.fenvevik.reveal.generated.callback.ClickListener(this, 10);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are overwritten rather than OR-ed. 0x2 alone is enough: 0x2 & 0x3 is
                // nonzero, so executeBindings runs both the listener block and the value blocks.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means a rebind is pending. executeBindings resets the flags to 0
            // when it runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The model is stored before the flag is set, so a rebind that sees bit 0x1 also sees the new
     * model. Only 0x1 is set, so the next pass refreshes the text values and HTML text without
     * reattaching listeners. 95 is the variable id that setVariable also checks.
     */
    @Override
    public void setViewModel(@Nullable DalraNiaViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(95);
        super.requestRebind();
    }

    /**
     * Returns true only for variable id 95, after casting the value to DalraNiaViewModel. A value
     * of another type under that id throws ClassCastException. Any other id is ignored and
     * reported as false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (95 == variableId) {
            setViewModel((DalraNiaViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Nothing in this class registers an observable, so this always reports no change. Model
     * updates reach the views only through setViewModel or invalidateAll.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    protected void executeBindings() {
        // The flags are snapshotted and cleared under the lock. A setViewModel that runs during
        // the rest of this pass sets a new bit and requests another rebind instead of being wiped
        // out.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DalraNiaViewModel viewModel = this.viewModel;
        java.lang.String pendingValue = null;
        java.lang.String confirmPassword = null;
        java.lang.String confirmEmail = null;
        java.lang.String password = null;
        java.lang.String lastName = null;
        java.lang.String firstName = null;
        java.lang.String email = null;

        // Mask 0x3 covers both bits. With a null model every local stays null, and the setters
        // further down receive null.
        if ((dirtyFlags & 0x3L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getPendingValue()
                    pendingValue = viewModel.getPendingValue();
                    // read viewModel.getConfirmPassword()
                    confirmPassword = viewModel.getConfirmPassword();
                    // read viewModel.getConfirmEmail()
                    confirmEmail = viewModel.getConfirmEmail();
                    // read viewModel.getPassword()
                    password = viewModel.getPassword();
                    // read viewModel.getLastName()
                    lastName = viewModel.getLastName();
                    // read viewModel.getFirstName()
                    firstName = viewModel.getFirstName();
                    // read viewModel.getEmail()
                    email = viewModel.getEmail();
                }
        }
        // Runs only when bit 0x2 is set, that is, after invalidateAll. A later setViewModel sets
        // only 0x1 and skips this block. Listeners are therefore attached once, and they read
        // this.viewModel at event time, so a swapped model is still reached.
        if ((dirtyFlags & 0x2L) != 0) {

            this.submitButton.setOnClickListener(mClickListener3);
            // Passing null as the attribute-change listener means only mCheckListener2 hears
            // toggles.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.rememberMeCheckBox, mCheckListener2, null);
            // Only the on-text-changed slot is filled. The before, after and attribute-change
            // watchers are null.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.emailText, null, mTextListener7, null, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.passwordText, null, mTextListener11, null, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.firstNameText, null, mTextListener6, null, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.lastNameText, null, mTextListener4, null, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.phoneNumberText, null, mTextListener5, null, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.zipCodeText, null, mTextListener9, null, null);
            this.leftIcon.setOnClickListener(mClickListener1);
            this.rightIcon.setOnClickListener(mClickListener10);
            this.closeIcon.setOnClickListener(mClickListener8);
            this.headerLayout.setOnClickListener(mClickListener12);
        }
        // This block runs after the watchers are attached. On the first pass, any value that
        // differs from the current text fires that field's watcher, which forwards the new text to
        // the model's change handler.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emailText, confirmEmail);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.passwordText, confirmPassword);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstNameText, email);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lastNameText, firstName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phoneNumberText, lastName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.zipCodeText, password);
            // The model itself acts as the link listener for the HTML text. With no model set,
            // null is passed.
            this.errorText.setLinkClickListener(viewModel);
            this.errorText.setHtmlText(pendingValue);
        }
    }
    /**
     * The model is read once into a local, so a concurrent setViewModel cannot swap it between the
     * null test and the call. Only the CharSequence is forwarded; the start, before and count
     * arguments are dropped. Ids other than 4, 5, 6, 7, 9 and 11 match no case and are ignored.
     */
    @Override
    public final void onCallbackTextChanged(int sourceId , java.lang.CharSequence callbackArg_0, int callbackArg_1, int callbackArg_2, int callbackArg_3) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        DalraNiaViewModel viewModel = this.viewModel;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            switch(sourceId) {
                case 4: {
                    viewModel.onFirstNameChanged(callbackArg_0);
                    break;
                }
                case 5: {
                    viewModel.onLastNameChanged(callbackArg_0);
                    break;
                }
                case 6: {
                    viewModel.onEmailChanged(callbackArg_0);
                    break;
                }
                case 7: {
                    viewModel.onConfirmEmailChanged(callbackArg_0);
                    break;
                }
                case 9: {
                    viewModel.onPasswordChanged(callbackArg_0);
                    break;
                }
                case 11: {
                    viewModel.onConfirmPasswordChanged(callbackArg_0);
                    break;
                }
            }
        }
    }
    /**
     * Case 3 reads the email from the model at click time and passes it to onSubmitClick. The
     * submitted value is whatever the model holds then, not what the field shows. Ids with no case
     * are ignored.
     */
    @Override
    public final void onCallbackClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        DalraNiaViewModel viewModel = this.viewModel;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            switch(sourceId) {
                case 1: {
                    viewModel.onBackClick();
                    break;
                }
                case 3: {
                    java.lang.String viewModelGetEmail = viewModel.getEmail();
                    viewModel.onSubmitClick(viewModelGetEmail);
                    break;
                }
                case 8: {
                    viewModel.onShowPasswordClick();
                    break;
                }
                case 10: {
                    viewModel.onShowConfirmPasswordClick();
                    break;
                }
                case 12: {
                    viewModel.onPromotionalLinkClick();
                    break;
                }
            }
        }
    }
    /**
     * The only check callback is id 2, so sourceId and the button argument are not consulted. Only
     * the new checked state reaches the model.
     */
    @Override
    public final void onCallbackCheckedChanged(int sourceId , android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
        DalraNiaViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.onCheckboxChanged(callbackArg_1);
        }
    }
}

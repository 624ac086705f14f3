/*
 * Connects a form of four text inputs, two checkboxes, icons, labels and an HTML text view to a
 * DependentEmancipationViewModel. setViewModel stores the model and marks it dirty.
 * executeBindings then copies the email, password and confirmation values, hint text and
 * visibilities into the views. It also re-registers an observer on the passwordHintVisible
 * LiveData, so later changes to it rebind just the hint views. User input travels back through
 * small callback objects tagged with a source id, which onClick, onTextChanged or onCheckedChanged
 * route by that id to a model method. Every route skips the call while no model is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.fenvevik.reveal.generated.callback.ActionCallback;
import com.fenvevik.reveal.generated.callback.CheckHandler;
import com.fenvevik.reveal.generated.callback.ClickListener;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.viewmodel.dependentemancipation.DependentEmancipationViewModel;
import com.fenvevik.reveal.views.ActiveHtmlTextView;
import com.fenvevik.reveal.views.CustomButtonView;
import com.fenvevik.reveal.views.CustomTextInputLayout;
import com.fenvevik.reveal.views.CustomTextView;
import com.fenvevik.reveal.views.LogoView;

import viewmodel.SingleEventLiveData;

/**
 * Acts as the handler for all ten callback objects itself. Each callback carries the numeric
 * source id given to its constructor, which the switch statements below use to tell views apart.
 */
public class DependentEmancipationBindingImpl extends DependentEmancipationBinding
        implements ClickListener.ClickHandler, ActionCallback.TextHandler, CheckHandler.CheckListener {

    /**
     * There are no included layouts, so mapBindings only walks plain views.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps view ids to slots in the bindings array. Slots 13 to 27 are views found only by id,
        // while slots 0 to 12 are the views whose tags the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.containerManualEntry, 13);
        sViewsWithIds.put(R.id.labelEmail, 14);
        sViewsWithIds.put(R.id.layoutEmailInfo, 15);
        sViewsWithIds.put(R.id.labelPassword, 16);
        sViewsWithIds.put(R.id.layoutPasswordInfo, 17);
        sViewsWithIds.put(R.id.labelConfirmPassword, 18);
        sViewsWithIds.put(R.id.labelConfirmEmail, 19);
        sViewsWithIds.put(R.id.toastUnitsChanged, 20);
        sViewsWithIds.put(R.id.toastLowRange, 21);
        sViewsWithIds.put(R.id.toastHighRange, 22);
        sViewsWithIds.put(R.id.toastTarget, 23);
        sViewsWithIds.put(R.id.toastCorrection, 24);
        sViewsWithIds.put(R.id.toastCarbs, 25);
        sViewsWithIds.put(R.id.toastAdditional, 26);
        sViewsWithIds.put(R.id.logoView, 27);
    }
    // listeners
    private final View.OnClickListener mCallback5;
    /**
     * Listener fields are final and created once in the constructor. The number in each name
     * equals the source id that callback reports.
     */
    private final View.OnClickListener mCallback2;
    private final CompoundButton.OnCheckedChangeListener mCallback1;
    private final View.OnClickListener mCallback10;
    private final View.OnClickListener mCallback9;
    private final TextViewBindingAdapter.OnTextChanged mCallback4;
    private final TextViewBindingAdapter.OnTextChanged mCallback3;
    private final TextViewBindingAdapter.OnTextChanged mCallback8;
    private final View.OnClickListener mCallback7;
    private final TextViewBindingAdapter.OnTextChanged mCallback6;

    /**
     * Asks mapBindings for 28 slots, one for each view index from 0 to 27 used below.
     */
    public DependentEmancipationBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28,
                sIncludes,
                sViewsWithIds));
    }

    private DependentEmancipationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 tells the base class to keep one observer slot, which holds the
        // passwordHintVisible LiveData as local field 0. Each view is cast from the index the
        // layout assigned it; for example, the scroll view root is at index 0.
        super(bindingComponent, root, 1
                , (CustomButtonView) bindings[4]
                , (AppCompatCheckBox) bindings[1]
                , (AppCompatCheckBox) bindings[2]
                , (ConstraintLayout) bindings[13]
                , (RelativeLayout) bindings[18]
                , (RelativeLayout) bindings[16]
                , (EditText) bindings[6]
                , (EditText) bindings[10]
                , (EditText) bindings[5]
                , (EditText) bindings[8]
                , (ImageView) bindings[9]
                , (ImageView) bindings[7]
                , (LogoView) bindings[27]
                , (ScrollView) bindings[0]
                , (CustomTextInputLayout) bindings[15]
                , (CustomTextInputLayout) bindings[19]
                , (CustomTextInputLayout) bindings[14]
                , (CustomTextInputLayout) bindings[17]
                , (CustomTextView) bindings[11]
                , (CustomTextView) bindings[24]
                , (CustomTextView) bindings[25]
                , (CustomTextView) bindings[21]
                , (CustomTextView) bindings[23]
                , (ActiveHtmlTextView) bindings[3]
                , (CustomTextView) bindings[20]
                , (CustomTextView) bindings[22]
                , (CustomTextView) bindings[12]
                , (CustomTextView) bindings[26]
        );
        // Clears the tags mapBindings used to find these views, so they no longer carry binding
        // markers.
        this.saveButton.setTag(null);
        this.checkBoxFirst.setTag(null);
        this.checkBoxSecond.setTag(null);
        this.firstInput.setTag(null);
        this.secondInput.setTag(null);
        this.thirdInput.setTag(null);
        this.fourthInput.setTag(null);
        this.firstIcon.setTag(null);
        this.secondIcon.setTag(null);
        this.scrollView.setTag(null);
        this.firstLabel.setTag(null);
        this.htmlText.setTag(null);
        this.eighthLabel.setTag(null);
        // Marks the root as belonging to this binding, so the binding can be looked up from the
        // view later.
        setRootTag(root);
        // listeners
        mCallback7 = new ClickListener(this, 7);
        // Each ActionCallback forwards text changes with its id. The pairing to inputs is made in
        // executeBindings; for example, id 3 is attached to thirdInput.
        mCallback3 = new ActionCallback(this, 3);
        mCallback1 = new CheckHandler(this, 1);
        mCallback8 = new ActionCallback(this, 8);
        mCallback4 = new ActionCallback(this, 4);
        mCallback2 = new ClickListener(this, 2);
        mCallback9 = new ClickListener(this, 9);
        mCallback5 = new ClickListener(this, 5);
        mCallback10 = new ClickListener(this, 10);
        mCallback6 = new ActionCallback(this, 6);
        // Schedules the first full bind, so listeners are attached and current values shown even
        // before a view model is set.
        invalidateAll();
    }

    /**
     * Sets only flag 0x4, yet that bit lies inside both the 0x7 and 0x6 masks in executeBindings.
     * Every value is therefore recomputed and the listeners are reattached.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Reads the flags under the same lock the setters use, so a flag set on another thread is
     * seen.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 95 is accepted, and its value is cast to the view model type. Any other id
     * returns false, so the caller knows it was ignored. An object of the wrong type for id 95
     * throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (95 == variableId) {
            setViewModel((DependentEmancipationViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Sets flag 0x2, which falls in the 0x6 mask, so the next executeBindings rereads every model
     * getter. notifyPropertyChanged(95) lets observers of this binding see the change.
     */
    @Override
    public void setViewModel(DependentEmancipationViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(95);
        super.requestRebind();
    }

    /**
     * Local field 0 is the only observed object, registered in executeBindings as the
     * passwordHintVisible LiveData. Returning true requests a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeObservable((SingleEventLiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    /**
     * fieldId 0 means the LiveData value changed. Flag 0x1 makes executeBindings redo only the
     * hint visibility, since 0x1 lies in the 0x7 mask but not in 0x6 or 0x4.
     */
    private boolean onChangeObservable(SingleEventLiveData<Boolean> observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Takes a snapshot of the dirty flags and clears them in one locked step. Changes that arrive
     * during binding then set fresh flags for the next pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelConfirmPasswordJavaLangObjectNullViewModelGetConfirmPasswordViewModelConfirmPasswordJavaLangStringViewModelGetConfirmPassword = null;
        int eighthLabelVisibility = 0;
        java.lang.String viewModelPasswordHintJavaLangObjectNullViewModelPasswordHintPasswordHint = null;
        java.lang.String viewModelConfirmEmailJavaLangObjectNullViewModelGetConfirmEmailViewModelConfirmEmailJavaLangStringViewModelGetConfirmEmail = null;
        java.lang.String viewModelEmailJavaLangObjectNullViewModelGetEmailViewModelEmailJavaLangStringViewModelGetEmail = null;
        int firstLabelVisibility = 0;
        boolean viewModelIsCancelButtonVisible = false;
        DependentEmancipationViewModel viewModel = this.viewModel;
        java.lang.String viewModelPasswordJavaLangObjectNullViewModelGetPasswordViewModelPasswordJavaLangStringViewModelGetPassword = null;
        java.lang.String viewModelPendingEmail = null;
        LiveData<Boolean> viewModelPasswordHintVisible = null;
        boolean viewModelPasswordHintVisibleAndroidDatabindingCollectionsDynamicUtilSafeUnboxViewModelPasswordHintVisible = false;

        // Mask 0x7 covers the hint LiveData, the model and the full bind. Locals default to null
        // and false, so with no model the inputs receive null text and both visibilities resolve
        // to INVISIBLE.
        if ((dirtyFlags & 0x7L) != 0) {

            // Plain getters are reread only for a new model or a full bind. A hint LiveData change
            // alone (0x1) skips them, and the views they feed are also written only under mask
            // 0x6.
            if ((dirtyFlags & 0x6L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.confirmEmail
                        viewModelConfirmEmailJavaLangObjectNullViewModelGetConfirmEmailViewModelConfirmEmailJavaLangStringViewModelGetConfirmEmail = viewModel.getConfirmEmail();
                        // read viewModel.email
                        viewModelEmailJavaLangObjectNullViewModelGetEmailViewModelEmailJavaLangStringViewModelGetEmail = viewModel.getEmail();
                        // read viewModel.password
                        viewModelPasswordJavaLangObjectNullViewModelGetPasswordViewModelPasswordJavaLangStringViewModelGetPassword = viewModel.getPassword();
                        // read viewModel.passwordHint
                        viewModelPasswordHintJavaLangObjectNullViewModelPasswordHintPasswordHint = viewModel.getPasswordHint();
                        // read viewModel.confirmPassword
                        viewModelConfirmPasswordJavaLangObjectNullViewModelGetConfirmPasswordViewModelConfirmPasswordJavaLangStringViewModelGetConfirmPassword = viewModel.getConfirmPassword();

                        // read viewModel.cancelButtonVisible
                        viewModelIsCancelButtonVisible = viewModel.isCancelButtonVisible();
                        // read viewModel.pendingEmail
                        viewModelPendingEmail = viewModel.getPendingEmail();
                    }

                if((dirtyFlags & 0x6L) != 0) {
                    if(viewModelIsCancelButtonVisible) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }

                    // read viewModel.cancelButtonVisible ? View.VISIBLE : View.INVISIBLE
                    firstLabelVisibility = ((viewModelIsCancelButtonVisible) ? (View.VISIBLE) : (View.INVISIBLE));
            }

                // The LiveData itself is reread on every pass through this branch. Swapping models
                // therefore moves the observer to the new model's LiveData.
                if (viewModel != null) {
                    // read viewModel.passwordHintVisible
                    viewModelPasswordHintVisible = viewModel.getPasswordHintVisible();
                }
                // Slot 0 now observes whichever LiveData was just read, or nothing when it is
                // null. Changes to it come back through onFieldChange.
                updateLiveDataRegistration(0, viewModelPasswordHintVisible);


                // read viewModel.passwordHintVisible.getValue()
                viewModelPasswordHintVisibleAndroidDatabindingCollectionsDynamicUtilSafeUnboxViewModelPasswordHintVisible = safeUnbox(viewModelPasswordHintVisible != null ? viewModelPasswordHintVisible.getValue() : null);
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelPasswordHintVisibleAndroidDatabindingCollectionsDynamicUtilSafeUnboxViewModelPasswordHintVisible) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            // read viewModel.passwordHintVisible.getValue() ? View.VISIBLE : View.INVISIBLE
            eighthLabelVisibility = ((viewModelPasswordHintVisibleAndroidDatabindingCollectionsDynamicUtilSafeUnboxViewModelPasswordHintVisible) ? (View.VISIBLE) : (View.INVISIBLE));
        }
        // Flag 0x4 is set only by invalidateAll, so listeners are attached on the first bind and
        // after a full invalidation, not on each model change. They read the current model when an
        // event fires.
        if ((dirtyFlags & 0x4L) != 0) {

            this.saveButton.setOnClickListener(mCallback2);
            CompoundButtonBindingAdapter.setListeners(this.checkBoxFirst, mCallback1, null);
            TextViewBindingAdapter.setTextWatcher(this.firstInput, null, mCallback4, null, null);
            TextViewBindingAdapter.setTextWatcher(this.secondInput, null, mCallback8, null, null);
            TextViewBindingAdapter.setTextWatcher(this.thirdInput, null, mCallback3, null, null);
            TextViewBindingAdapter.setTextWatcher(this.fourthInput, null, mCallback6, null, null);
            this.firstIcon.setOnClickListener(mCallback7);
            this.secondIcon.setOnClickListener(mCallback5);
            this.firstLabel.setOnClickListener(mCallback9);
            this.eighthLabel.setOnClickListener(mCallback10);
        }
        // checkBoxSecond shares the hint label's visibility. If passwordHintVisible holds true,
        // both are VISIBLE; otherwise, including when it is null, both are INVISIBLE and keep
        // their space in the layout.
        if ((dirtyFlags & 0x7L) != 0) {

            this.checkBoxSecond.setVisibility(eighthLabelVisibility);
            this.eighthLabel.setVisibility(eighthLabelVisibility);
        }
        // Inputs and values do not match by name: firstInput shows confirmEmail, secondInput
        // confirmPassword, thirdInput email and fourthInput password. The text watchers attached
        // above follow the same pairing.
        if ((dirtyFlags & 0x6L) != 0) {

            TextViewBindingAdapter.setText(this.firstInput, viewModelConfirmEmailJavaLangObjectNullViewModelGetConfirmEmailViewModelConfirmEmailJavaLangStringViewModelGetConfirmEmail);
            TextViewBindingAdapter.setText(this.secondInput, viewModelConfirmPasswordJavaLangObjectNullViewModelGetConfirmPasswordViewModelConfirmPasswordJavaLangStringViewModelGetConfirmPassword);
            TextViewBindingAdapter.setText(this.thirdInput, viewModelEmailJavaLangObjectNullViewModelGetEmailViewModelEmailJavaLangStringViewModelGetEmail);
            TextViewBindingAdapter.setText(this.fourthInput, viewModelPasswordJavaLangObjectNullViewModelGetPasswordViewModelPasswordJavaLangStringViewModelGetPassword);
            this.firstLabel.setVisibility(firstLabelVisibility);
            // The model itself receives link clicks from the HTML text, which shows the pending
            // email value.
            this.htmlText.setLinkClickListener(viewModel);
            this.htmlText.setHtmlText(viewModelPendingEmail);
            TextViewBindingAdapter.setText(this.eighthLabel, viewModelPasswordHintJavaLangObjectNullViewModelPasswordHintPasswordHint);
        }
    }

    /**
     * Only checkBoxFirst has a check listener, so sourceId is not consulted. The new checked state
     * goes to onOptInChanged.
     */
    @Override
    public final void onCheckedChanged(int sourceId, CompoundButton callbackArg_0, boolean callbackArg_1) {
        DependentEmancipationViewModel viewModel = this.viewModel;


        if (viewModel != null) {
            viewModel.onOptInChanged(callbackArg_1);
        }

    }
    /**
     * Routes by the id given to each ActionCallback: 3 is thirdInput (email), 4 is firstInput
     * (confirm email), 6 is fourthInput (password) and 8 is secondInput (confirm password). Only
     * the new text is passed on; start, before and count are dropped.
     */
    @Override
    public final void onTextChanged(int sourceId , java.lang.CharSequence callbackArg_0, int callbackArg_1, int callbackArg_2, int callbackArg_3) {
        switch(sourceId) {
            case 3: {
        DependentEmancipationViewModel viewModel = this.viewModel;


                if (viewModel != null) {
                    viewModel.onEmailChanged(callbackArg_0);
                }
                break;
            }
            case 4: {
        DependentEmancipationViewModel viewModel = this.viewModel;


                if (viewModel != null) {
                    viewModel.onConfirmEmailChanged(callbackArg_0);
                }
                break;
            }
            case 6: {
        DependentEmancipationViewModel viewModel = this.viewModel;


                if (viewModel != null) {
                    viewModel.onPasswordChanged(callbackArg_0);
                }
                break;
            }
            case 8: {
        DependentEmancipationViewModel viewModel = this.viewModel;


                if (viewModel != null) {
                    viewModel.onConfirmPasswordChanged(callbackArg_0);
                }
                break;
            }
        }
    }
    /**
     * Routes by click source: 2 is the save button, 5 secondIcon, 7 firstIcon, 9 firstLabel and 10
     * eighthLabel. An unknown id does nothing.
     */
    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        switch(sourceId) {
            case 2: {
        DependentEmancipationViewModel viewModel = this.viewModel;
                // viewModel.email
                java.lang.String viewModelEmail = null;
                // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



                // Submit passes the email as the model reports it at click time, not text read
                // from thirdInput.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // read viewModel.email
                    viewModelEmail = viewModel.getEmail();


                    viewModel.onSubmitClick(viewModelEmail);
                }
                break;
            }
            case 5: {
        DependentEmancipationViewModel viewModel = this.viewModel;


                if (viewModel != null) {
                    viewModel.onShowPasswordClick();
                }
                break;
            }
            case 7: {
        DependentEmancipationViewModel viewModel = this.viewModel;


                if (viewModel != null) {
                    viewModel.onShowConfirmPasswordClick();
                }
                break;
            }
            case 9: {
        DependentEmancipationViewModel viewModel = this.viewModel;


                if (viewModel != null) {
                    viewModel.onCancelClick();
                }
                break;
            }
            case 10: {
        DependentEmancipationViewModel viewModel = this.viewModel;


                if (viewModel != null) {
                    viewModel.onPromotionalLinkClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.passwordHintVisible
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
        flag 3 (0x8L): viewModel.cancelButtonVisible ? View.VISIBLE : View.INVISIBLE
        flag 4 (0x10L): viewModel.cancelButtonVisible ? View.VISIBLE : View.INVISIBLE
        flag 5 (0x20L): viewModel.passwordHintVisible.getValue() ? View.VISIBLE : View.INVISIBLE
        flag 6 (0x40L): viewModel.passwordHintVisible.getValue() ? View.VISIBLE : View.INVISIBLE
    flag mapping end*/
}

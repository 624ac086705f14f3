/*
 * Binds the dependent sign-up form views to a DependentSignupViewModel. The constructor fills a
 * 38-slot array through mapBindings and passes the slots to the base class. It then builds twelve
 * listener objects, each given this binding as handler and a numeric id. Last it calls
 * invalidateAll, so the first executeBindings attaches every listener and fills the text fields.
 * Afterwards setViewModel sets the model bit and requests a rebind, which refreshes only the two
 * text values. The three handler methods switch on the listener id and forward to the matching
 * view-model method when a model is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

import com.fenvevik.reveal.R;

import androidx.databinding.adapters.RadioGroupBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.fenvevik.reveal.generated.callback.ActionCallback;
import com.fenvevik.reveal.generated.callback.CheckedChangeListeners;
import com.fenvevik.reveal.generated.callback.ClickListener;
import viewmodel.dependentsignup.DependentSignupViewModel;

/**
 * Implements all three handler interfaces so this one object is the target of every listener it
 * creates; the ids are what tell the events apart.
 */
public class FormFragmentBindingImpl extends FormFragmentBinding implements ActionCallback.TextHandler, ClickListener.ClickHandler, CheckedChangeListeners.CheckedChangeHandler {

    /**
     * Null, so mapBindings resolves no included layouts for this binding.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array. Slots 13 to 37 are found this way,
     * while slots 0 to 12 are found through the tags mapBindings reads, which the constructor
     * clears afterwards.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // For example, the view with id R.id.body lands in slot 13, which the constructor passes
        // on as checkboxLayout.
        sViewsWithIds.put(R.id.body, 13);
        sViewsWithIds.put(R.id.radio_button_male, 14);
        sViewsWithIds.put(R.id.radio_button_female, 15);
        sViewsWithIds.put(R.id.radio_button_one, 16);
        sViewsWithIds.put(R.id.radio_button_two, 17);
        sViewsWithIds.put(R.id.radio_button_other, 18);
        sViewsWithIds.put(R.id.radio_button_gestational, 19);
        sViewsWithIds.put(R.id.clinicFormLayout, 20);
        sViewsWithIds.put(R.id.clinicHeader, 21);
        sViewsWithIds.put(R.id.codeGroup, 22);
        sViewsWithIds.put(R.id.codeInput, 23);
        sViewsWithIds.put(R.id.codeLabel, 24);
        sViewsWithIds.put(R.id.codeTitle, 25);
        sViewsWithIds.put(R.id.codeTitle_copy, 26);
        sViewsWithIds.put(R.id.codeTitle_copy_copy, 27);
        sViewsWithIds.put(R.id.codeTitle_copy_copy_copy, 28);
        sViewsWithIds.put(R.id.dateEnd, 29);
        sViewsWithIds.put(R.id.dateMax, 30);
        sViewsWithIds.put(R.id.dateMonth, 31);
        sViewsWithIds.put(R.id.dateStart, 32);
        sViewsWithIds.put(R.id.diagnosisLabel, 33);
        sViewsWithIds.put(R.id.diagnosisLink, 34);
        sViewsWithIds.put(R.id.emailInput, 35);
        sViewsWithIds.put(R.id.heightInput, 36);
        sViewsWithIds.put(R.id.weightInput, 37);
    }
    /**
     * Trace each listener by the id given in the constructor, not by the number in the field name:
     * mCallback16, for instance, is built with id 6.
     */
    private final TextViewBindingAdapter.OnTextChanged mCallback10;
    private final android.view.View.OnClickListener mCallback16;
    private final android.view.View.OnClickListener mCallback24;
    private final android.view.View.OnClickListener mCallback22;
    private final android.widget.RadioGroup.OnCheckedChangeListener mCallback23;
    private final android.widget.RadioGroup.OnCheckedChangeListener mCallback21;
    private final android.view.View.OnClickListener mCallback25;
    private final android.view.View.OnClickListener mCallback20;
    private final android.view.View.OnClickListener mCallback26;
    private final TextViewBindingAdapter.OnTextChanged mCallback18;
    private final TextViewBindingAdapter.OnTextChanged mCallback14;
    private final android.view.View.OnClickListener mCallback27;

    /**
     * Finds all views in one pass over root into a 38-element array before delegating, so the
     * private constructor only casts slots and never searches again.
     */
    public FormFragmentBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each slot to the type the base constructor expects and passes it by position. The slot
     * chosen for each argument must agree with the sViewsWithIds numbering and the layout's tags,
     * or the result is a ClassCastException or the wrong view in a field. The 0 is the
     * observable-field count, which matches the empty onFieldChange.
     */
    private FormFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[35]
            , (android.widget.RelativeLayout) bindings[20]
            , (com.fenvevik.reveal.views.CustomButtonView) bindings[7]
            , (com.fenvevik.reveal.views.CustomTextInputLayout) bindings[25]
            , (com.fenvevik.reveal.views.CustomTextInputLayout) bindings[26]
            , (com.fenvevik.reveal.views.CustomTextInputLayout) bindings[27]
            , (android.widget.RadioGroup) bindings[3]
            , (android.widget.RadioGroup) bindings[2]
            , (com.fenvevik.reveal.views.CustomTextView) bindings[28]
            , (com.fenvevik.reveal.views.CustomTextView) bindings[34]
            , (com.fenvevik.reveal.views.CustomTextView) bindings[33]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[8]
            , (android.widget.EditText) bindings[9]
            , (android.widget.EditText) bindings[10]
            , (android.widget.EditText) bindings[12]
            , (android.widget.EditText) bindings[11]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[22]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[15]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[14]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[16]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[17]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[18]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[19]
            , (android.widget.ScrollView) bindings[0]
            , (com.fenvevik.reveal.views.CustomTextInputLayout) bindings[21]
            , (com.fenvevik.reveal.views.CustomTextInputLayout) bindings[37]
            , (com.fenvevik.reveal.views.CustomTextInputLayout) bindings[36]
            , (com.fenvevik.reveal.views.CustomTextView) bindings[23]
            , (com.fenvevik.reveal.views.CustomTextView) bindings[24]
            , (com.fenvevik.reveal.views.CustomTextView) bindings[32]
            , (com.fenvevik.reveal.views.CustomTextView) bindings[29]
            , (com.fenvevik.reveal.views.CustomTextView) bindings[30]
            , (com.fenvevik.reveal.views.CustomTextView) bindings[31]
            );
        // Clears the lookup tag on each of the thirteen views that mapBindings found by tag (slots
        // 0 to 12), now that the array holds them.
        this.clinicSaveButton.setTag(null);
        this.genderGroup.setTag(null);
        this.glucoseUnitsGroup.setTag(null);
        this.linkMeterNameEdit.setTag(null);
        this.passwordEditText.setTag(null);
        this.phoneEdit.setTag(null);
        this.signUpSubTitleText.setTag(null);
        this.signUpSubTitleText2.setTag(null);
        this.signUpSubTitleText2Subcontent.setTag(null);
        this.backIcon.setTag(null);
        this.backIcon2.setTag(null);
        this.backIcon3.setTag(null);
        this.poctBinding.setTag(null);
        // Tags the root with this binding so the library can later retrieve the binding from the
        // view.
        setRootTag(root);
        // ActionCallback ids 5, 9 and 10 are handled in onTextChanged. CheckedChangeListeners ids
        // 2 and 3 are handled in onCheckedChanged. ClickListener ids 1, 4, 6, 7, 8, 11 and 12 are
        // handled in onClick.
        this.mCallback10 = new ActionCallback(this, 10);
        this.mCallback16 = new ClickListener(this, 6);
        this.mCallback24 = new ClickListener(this, 1);
        this.mCallback22 = new ClickListener(this, 7);
        this.mCallback23 = new CheckedChangeListeners(this, 3);
        this.mCallback21 = new CheckedChangeListeners(this, 2);
        this.mCallback25 = new ClickListener(this, 8);
        this.mCallback20 = new ClickListener(this, 4);
        this.mCallback26 = new ClickListener(this, 11);
        this.mCallback18 = new ActionCallback(this, 9);
        this.mCallback14 = new ActionCallback(this, 5);
        this.mCallback27 = new ClickListener(this, 12);
        // Comes after the listener fields are assigned, because the full-rebind bit it sets makes
        // the first executeBindings attach those listeners.
        invalidateAll();
    }

    /**
     * Reports pending work while any dirty bit is set, and executeBindings clears them all at
     * once. The check takes the same lock that setViewModel and invalidateAll use when writing the
     * bits.
     */
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    /**
     * Replaces all bits with the full-rebind bit 0x2 instead of OR-ing it in. That bit also passes
     * the 0x3 test in executeBindings, so a full rebind refreshes the model values as well.
     */
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Has no cases because the base was constructed with zero observable fields, so no field
     * change ever marks anything dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    /**
     * Stores the model, sets bit 0x1, notifies observers of variable 95 and schedules
     * executeBindings. With only 0x1 set, the next pass refreshes the two text values and leaves
     * the listeners alone.
     */
    @Override
    public void setViewModel(DependentSignupViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(95);
        super.requestRebind();
    }
    /**
     * Accepts only variable id 95 and casts the value to DependentSignupViewModel, so a value of
     * another type throws ClassCastException. Any other id returns false and stores nothing.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (95 == variableId) {
            setViewModel((DependentSignupViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Copies and clears the dirty bits under the lock, so changes that arrive during the pass set
     * fresh bits for the next one. After construction the bits are 0x2: both tests pass, listeners
     * are attached and texts are set. After setViewModel alone they are 0x1: 0x1 & 0x3 is nonzero
     * so the texts refresh, while 0x1 & 0x2 is zero so the listeners are skipped.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelEmail = null;
        java.lang.String viewModelPassword = null;
        DependentSignupViewModel viewModel = this.viewModel;

        if ((dirtyFlags & 0x3L) != 0) {
            // With no model both strings stay null and are still passed to the views below.
            if (viewModel != null) {
                viewModelPassword = viewModel.getPassword();
                viewModelEmail = viewModel.getEmail();
            }
        }
        // listeners are attached only on a full rebind
        if ((dirtyFlags & 0x2L) != 0) {
            // clinicSaveButton gets id 7, which onClick turns into onSignupClick.
            this.clinicSaveButton.setOnClickListener(this.mCallback22);
            // genderGroup gets id 3 (onGenderSelected) and glucoseUnitsGroup gets id 2
            // (onDiabetesTypeSelected). The null argument is the attribute-change listener, which
            // stays unset.
            RadioGroupBindingAdapter.setListeners(this.genderGroup, this.mCallback23, null);
            RadioGroupBindingAdapter.setListeners(this.glucoseUnitsGroup, this.mCallback21, null);
            // phoneEdit's watcher has id 5 (onFirstNameChanged), passwordEditText's has id 9
            // (onLastNameChanged) and linkMeterNameEdit's has id 10 (onClinicCodeChanged). Only
            // the on-text-changed slot is filled; the before, after and attribute-change slots are
            // null.
            TextViewBindingAdapter.setTextWatcher(this.phoneEdit, null, this.mCallback14, null, null);
            this.signUpSubTitleText.setOnClickListener(this.mCallback25);
            TextViewBindingAdapter.setTextWatcher(this.passwordEditText, null, this.mCallback18, null, null);
            TextViewBindingAdapter.setTextWatcher(this.linkMeterNameEdit, null, this.mCallback10, null, null);
            // The remaining click ids are backIcon2 12, signUpSubTitleText2Subcontent 11, backIcon
            // 1, signUpSubTitleText2 6 and backIcon3 4; signUpSubTitleText above uses 8.
            this.backIcon2.setOnClickListener(this.mCallback27);
            this.signUpSubTitleText2Subcontent.setOnClickListener(this.mCallback26);
            this.backIcon.setOnClickListener(this.mCallback24);
            this.signUpSubTitleText2.setOnClickListener(this.mCallback16);
            this.backIcon3.setOnClickListener(this.mCallback20);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The email value goes to phoneEdit and the password value to signUpSubTitleText.
            // TextViewBindingAdapter.setText skips the write when the content is unchanged.
            TextViewBindingAdapter.setText(this.phoneEdit, viewModelEmail);
            TextViewBindingAdapter.setText(this.signUpSubTitleText, viewModelPassword);
        }
    }
    /**
     * Reads viewModel once into a local so the null check and the call see the same reference. Ids
     * 5, 9 and 10 forward only the new text and drop start, before and count. Any other id, or a
     * null model, does nothing.
     */
    @Override
    public final void onTextChanged(int callbackId, java.lang.CharSequence text, int start, int before, int count) {
        DependentSignupViewModel viewModel = this.viewModel;
        if ((callbackId) == (5)) {
            if (viewModel != null) {
                viewModel.onFirstNameChanged(text);
            }
        }
        else if ((callbackId) == (9)) {
            if (viewModel != null) {
                viewModel.onLastNameChanged(text);
            }
        }
        else if ((callbackId) == (10)) {
            if (viewModel != null) {
                viewModel.onClinicCodeChanged(text);
            }
        }
    }
    /**
     * i is the checked-button id the RadioGroup reports, passed on unchanged, including -1 when
     * the selection is cleared. Id 2 goes to onDiabetesTypeSelected and id 3 to onGenderSelected.
     */
    @Override
    public final void onCheckedChanged(int callbackId, android.widget.RadioGroup radioGroup, int i) {
        DependentSignupViewModel viewModel = this.viewModel;
        if ((callbackId) == (2)) {
            if (viewModel != null) {
                viewModel.onDiabetesTypeSelected(i);
            }
        }
        else if ((callbackId) == (3)) {
            if (viewModel != null) {
                viewModel.onGenderSelected(i);
            }
        }
    }
    /**
     * Maps click ids to view-model calls: 1 back arrow, 4 clear clinic info, 6 diagnosis month, 7
     * sign-up, 8 date of birth, 11 diagnosis year, 12 clinic info. The clicked view itself is
     * ignored, as are unknown ids and a null model.
     */
    @Override
    public final void onClick(int callbackId, android.view.View view) {
        DependentSignupViewModel viewModel = this.viewModel;
        if ((callbackId) == (1)) {
            if (viewModel != null) {
                viewModel.onBackArrowClick();
            }
        }
        else if ((callbackId) == (4)) {
            if (viewModel != null) {
                viewModel.onClearClinicInfoClick();
            }
        }
        else if ((callbackId) == (6)) {
            if (viewModel != null) {
                viewModel.onDiagnosisMonthClick();
            }
        }
        else if ((callbackId) == (7)) {
            if (viewModel != null) {
                viewModel.onSignupClick();
            }
        }
        else if ((callbackId) == (8)) {
            if (viewModel != null) {
                viewModel.onDateOfBirthClick();
            }
        }
        else if ((callbackId) == (11)) {
            if (viewModel != null) {
                viewModel.onDiagnosisYearClick();
            }
        }
        else if ((callbackId) == (12)) {
            if (viewModel != null) {
                viewModel.onClinicInfoClick();
            }
        }
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll overwrites it with 0x2 before
     * any binding runs. Bit 0x1 means the model changed and 0x2 means rebind everything.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}

/*
 * Connects a scrollable account-detail form to an AddLegacyAccountDetailViewModel. The constructor
 * maps the inflated views into a 31-slot array, hands them to the superclass fields and creates
 * ten listener objects, each tagged with a number. When a view fires, its listener calls back into
 * one of the three _internalCallback methods, which route by that number to a view model method.
 * Setting a view model or invalidating records bits in mDirtyFlags and requests a rebind.
 * executeBindings then clears the bits, attaches listeners on a full rebind and copies three view
 * model strings into the name, email and phone fields.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.RadioGroupBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.views.CustomButtonView;
import com.fenvevik.reveal.views.CustomTextInputLayout;
import com.fenvevik.reveal.views.CustomTextView;
import com.fenvevik.reveal.views.LogoView;

import com.fenvevik.reveal.generated.callback.ActionCallback;
import com.fenvevik.reveal.generated.callback.CheckedChangeListeners;
import com.fenvevik.reveal.generated.callback.ClickListener;
import app.legacyaccount.viewmodel.AddLegacyAccountDetailViewModel;

public class ActivityAddLegacyAccountDetailBindingImpl extends AbstractFormBinding implements ClickListener.ClickHandler, CheckedChangeListeners.CheckedChangeHandler, ActionCallback.TextHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives each view that has an id but no binding expression a slot from 11 to 30 in the array
     * built by mapBindings, which is why mapBindings is asked for 31 entries.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.display_name_menu, 11);
        sViewsWithIds.put(R.id.title_nhi_form, 12);
        sViewsWithIds.put(R.id.name_input, 13);
        sViewsWithIds.put(R.id.title_email_address, 14);
        sViewsWithIds.put(R.id.email_input, 15);
        sViewsWithIds.put(R.id.title_phone_number, 16);
        sViewsWithIds.put(R.id.phone_input, 17);
        sViewsWithIds.put(R.id.title_address, 18);
        sViewsWithIds.put(R.id.third_label, 19);
        sViewsWithIds.put(R.id.first_label, 20);
        sViewsWithIds.put(R.id.large_label, 21);
        sViewsWithIds.put(R.id.second_label, 22);
        sViewsWithIds.put(R.id.second_table, 23);
        sViewsWithIds.put(R.id.third_table, 24);
        sViewsWithIds.put(R.id.fourth_table, 25);
        sViewsWithIds.put(R.id.address_input, 26);
        sViewsWithIds.put(R.id.zip_input, 27);
        sViewsWithIds.put(R.id.fourth_label, 28);
        sViewsWithIds.put(R.id.fifth_label, 29);
        sViewsWithIds.put(R.id.data_sharing_message, 30);
    }

    @NonNull
    private final ScrollView mboundView0;
    /**
     * Each listener below is created once in the constructor with a fixed number that becomes the
     * sourceId seen by the matching _internalCallback method, so one handler method can serve
     * several views.
     */
    @Nullable
    private final RadioGroup.OnCheckedChangeListener mCallback12;
    @Nullable
    private final View.OnClickListener mCallback13;
    @Nullable
    private final View.OnClickListener mCallback14;
    @Nullable
    private final TextViewBindingAdapter.OnTextChanged mCallback11;
    @Nullable
    private final View.OnClickListener mCallback15;

    @Nullable
    private final RadioGroup.OnCheckedChangeListener mCallback16;
    @Nullable
    private final View.OnClickListener mCallback17;
    @Nullable
    private final TextViewBindingAdapter.OnTextChanged mCallback18;
    @Nullable
    private final View.OnClickListener mCallback19;
    @Nullable
    private final View.OnClickListener mCallback20;
    /**
     * Bit 0x1 marks a new view model and bit 0x2 a full rebind. Starting at -1 sets every bit, but
     * the constructor's invalidateAll replaces it with 0x2 before any binding runs. Every read and
     * write of this field happens inside synchronized(this).
     */
    private long mDirtyFlags = -1L;

    public ActivityAddLegacyAccountDetailBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // The 31 must be the highest slot used, 30, plus one; mapBindings fills the slots that the
        // private constructor then casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }

    private ActivityAddLegacyAccountDetailBindingImpl(DataBindingComponent component,
                            View root,
                            Object[] bindings) {
        super(component, root, 0,
                (CustomButtonView) bindings[8],
                (EditText) bindings[2],
                (EditText) bindings[3],
                (EditText) bindings[1],
                (EditText) bindings[7],
                (EditText) bindings[6],
                (LogoView) bindings[11],
                (AppCompatRadioButton) bindings[21],
                (AppCompatRadioButton) bindings[20],
                (AppCompatRadioButton) bindings[22],
                (AppCompatRadioButton) bindings[24],
                (AppCompatRadioButton) bindings[25],
                (AppCompatRadioButton) bindings[26],
                (RadioGroup) bindings[5],
                (RadioGroup) bindings[4],
                (CustomTextInputLayout) bindings[15],
                (CustomTextInputLayout) bindings[17],
                (CustomTextInputLayout) bindings[13],
                (CustomTextInputLayout) bindings[28],
                (CustomTextInputLayout) bindings[27],
                (CustomTextView) bindings[16],
                (CustomTextView) bindings[30],
                (CustomTextView) bindings[18],
                (CustomTextView) bindings[12],
                (CustomTextView) bindings[14],
                (CustomTextView) bindings[10],
                (CustomTextView) bindings[9],
                (CustomTextView) bindings[23],
                (CustomTextView) bindings[19],
                (LinearLayout) bindings[29]);
        // Views located through binding tags have those tags cleared once mapped, and setRootTag
        // then attaches this binding to the root view.
        this.saveButton.setTag(null);
        this.nameInput.setTag(null);
        this.phoneInput.setTag(null);
        this.emailInput.setTag(null);
        this.addressInput.setTag(null);
        this.zipInput.setTag(null);
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.groupPrimary.setTag(null);
        this.groupSecondary.setTag(null);
        this.fifthLabel.setTag(null);
        this.fourthLabel.setTag(null);
        setRootTag(root);
        // Number-to-handler mapping: 8 saveButton to onContinueClicked, 3 phoneInput to
        // onShowDatePickerClicked, 6 zipInput to onYearOfDiagnosisClicked, 9 fourthLabel to
        // onPrivacyPolicyClicked, 7 addressInput to onMonthOfDiagnosisClicked, 1 emailInput to
        // onEmailTextChanged, 2 nameInput to onConfirmEmailChange, 5 groupPrimary to
        // onDiabetesTypeSelected, 4 groupSecondary to onGenderSelected, 10 fifthLabel to
        // onTermsOfUseClicked. Changing a number here without changing the matching switch case
        // silently drops that event.
        mCallback15 = new ClickListener(this, 8);
        mCallback13 = new ClickListener(this, 3);
        mCallback17 = new ClickListener(this, 6);
        mCallback19 = new ClickListener(this, 9);
        mCallback14 = new ClickListener(this, 7);
        mCallback11 = new ActionCallback(this, 1);
        mCallback18 = new ActionCallback(this, 2);
        mCallback12 = new CheckedChangeListeners(this, 5);
        mCallback16 = new CheckedChangeListeners(this, 4);
        mCallback20 = new ClickListener(this, 10);
        // The listeners are created before this call so that the first executeBindings, driven by
        // the 0x2 bit, has non-null listeners to attach.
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
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (95 == variableId) {
            setViewModel((AddLegacyAccountDetailViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void _internalCallbackOnTextChanged(int sourceId , CharSequence callbackArg_0, int callbackArg_1, int callbackArg_2, int callbackArg_3) {
        // localize variables for thread safety
        // formViewModel
        AddLegacyAccountDetailViewModel formViewModel = this.viewModel;


        switch(sourceId) {
            case 1: {
                // formViewModel != null
                boolean formViewModelJavaLangObjectNull = false;



                formViewModelJavaLangObjectNull = (formViewModel) != (null);
                if (formViewModelJavaLangObjectNull) {



                    formViewModel.onEmailTextChanged();
                }
                break;
            }
            case 2: {
                // formViewModel != null
                boolean formViewModelJavaLangObjectNull = false;



                formViewModelJavaLangObjectNull = (formViewModel) != (null);
                if (formViewModelJavaLangObjectNull) {



                    formViewModel.onConfirmEmailChange();
                }
                break;
            }
        }
    }

    @Override
    public final void _internalCallbackOnCheckedChanged(int sourceId , RadioGroup callbackArg_0, int callbackArg_1) {
        // localize variables for thread safety
        // formViewModel
        AddLegacyAccountDetailViewModel formViewModel = this.viewModel;


        switch(sourceId) {
            case 4: {
                // formViewModel != null
                boolean formViewModelJavaLangObjectNull = false;



                formViewModelJavaLangObjectNull = (formViewModel) != (null);
                if (formViewModelJavaLangObjectNull) {



                    formViewModel.onGenderSelected(callbackArg_1);
                }
                break;
            }
            case 5: {
                // formViewModel != null
                boolean formViewModelJavaLangObjectNull = false;



                formViewModelJavaLangObjectNull = (formViewModel) != (null);
                if (formViewModelJavaLangObjectNull) {



                    formViewModel.onDiabetesTypeSelected(callbackArg_1);
                }
                break;
            }
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        AddLegacyAccountDetailViewModel formViewModel = this.viewModel;
        // formViewModel != null
        boolean formViewModelJavaLangObjectNull = false;


        switch(sourceId) {
            case 3: {

                formViewModelJavaLangObjectNull = (formViewModel) != (null);
                if (formViewModelJavaLangObjectNull) {



                    formViewModel.onShowDatePickerClicked();
                }
                break;
            }
            case 6: {

                formViewModelJavaLangObjectNull = (formViewModel) != (null);
                if (formViewModelJavaLangObjectNull) {



                    formViewModel.onYearOfDiagnosisClicked();
                }
                break;
            }
            case 7: {

                formViewModelJavaLangObjectNull = (formViewModel) != (null);
                if (formViewModelJavaLangObjectNull) {



                    formViewModel.onMonthOfDiagnosisClicked();
                }
                break;
            }
            case 8: {

                formViewModelJavaLangObjectNull = (formViewModel) != (null);
                if (formViewModelJavaLangObjectNull) {



                    formViewModel.onContinueClicked();
                }
                break;
            }
            case 9: {

                formViewModelJavaLangObjectNull = (formViewModel) != (null);
                if (formViewModelJavaLangObjectNull) {



                    formViewModel.onPrivacyPolicyClicked();
                }
                break;
            }
            case 10: {

                formViewModelJavaLangObjectNull = (formViewModel) != (null);
                if (formViewModelJavaLangObjectNull) {



                    formViewModel.onTermsOfUseClicked();
                }
                break;
            }
        }
    }

    @Override
    public void setViewModel(@Nullable AddLegacyAccountDetailViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(95);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock, so a setViewModel arriving during this pass
        // sets fresh bits and leads to another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // formViewModel
        AddLegacyAccountDetailViewModel formViewModel = this.viewModel;
        // formViewModel != null
        boolean formViewModelJavaLangObjectNull = false;
        // formViewModel.getEmail()
        String formViewModelPhoneNumber = null;
        // formViewModel.getDisplayName()
        String formViewModelName = null;
        // formViewModel.getLastEmail()
        String formViewModelEmailAddress = null;


        // Either bit triggers a read of the view model. With a null view model the three strings
        // stay null, and the text block below then writes null into all three fields.
        if ((dirtyFlags & 0x3L) != 0) {

                formViewModelJavaLangObjectNull = (formViewModel) != (null);
            if (formViewModelJavaLangObjectNull) {


                formViewModelPhoneNumber = formViewModel.getEmail();


                formViewModelName = formViewModel.getDisplayName();


                formViewModelEmailAddress = formViewModel.getLastEmail();
            }
        }
        // Listeners are attached only on a full rebind. They read the view model when an event
        // fires, so a new view model needs no reattachment.
        if ((dirtyFlags & 0x2L) != 0) {


            this.saveButton.setOnClickListener(mCallback15);

            TextViewBindingAdapter.setTextWatcher(this.nameInput, null, mCallback18, null, null);

            this.phoneInput.setOnClickListener(mCallback13);

            TextViewBindingAdapter.setTextWatcher(this.emailInput, null, mCallback11, null, null);

            this.addressInput.setOnClickListener(mCallback14);

            this.zipInput.setOnClickListener(mCallback17);

            RadioGroupBindingAdapter.setListeners(this.groupPrimary, mCallback12, null);


            RadioGroupBindingAdapter.setListeners(this.groupSecondary, mCallback16, null);


            this.fifthLabel.setOnClickListener(mCallback20);

            this.fourthLabel.setOnClickListener(mCallback19);
        }
        // This runs after the watchers are attached, so text set here can reach onConfirmEmailChange and
        // onEmailTextChanged. phoneInput has a click listener but no watcher, so its text flows one
        // way.
        if ((dirtyFlags & 0x3L) != 0) {

            // TextViewBindingAdapter.setText returns early when the new text has the same contents
            // as the current text, so an unchanged value neither resets the field nor fires its
            // watcher.
            TextViewBindingAdapter.setText(this.nameInput, formViewModelName);
            TextViewBindingAdapter.setText(this.emailInput, formViewModelEmailAddress);
            TextViewBindingAdapter.setText(this.phoneInput, formViewModelPhoneNumber);
        }
    }
}

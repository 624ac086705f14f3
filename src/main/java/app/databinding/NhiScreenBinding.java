/*
 * Connects an NHIMoreInfoNeededViewModel to the form's views. Seven ObservableBoolean properties
 * of the model drive the submit button's enabled state and the visibility of two input layouts and
 * five labels. Text and click events on the fields are routed back to model methods. Each
 * observable is registered under a local field id from 0 to 6, and a change to it sets bit 1 << id
 * in mDirtyFlags; setViewModel sets 0x80 and invalidateAll sets 0x100. executeBindings takes and
 * clears those bits, then re-reads and reapplies only the properties whose masks they hit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableBoolean;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.fenvevik.reveal.generated.callback.ActionCallback;
import com.fenvevik.reveal.generated.callback.ClickListener;

import com.fenvevik.reveal.BR;
import com.fenvevik.reveal.R;
import com.fenvevik.reveal.viewmodel.nhiviewmodel.NHIMoreInfoNeededViewModel;
import com.fenvevik.reveal.views.CustomButtonView;
import com.fenvevik.reveal.views.CustomEditText;
import com.fenvevik.reveal.views.CustomTextInputLayout;
import com.fenvevik.reveal.views.CustomTextView;

/**
 * Implements both handler interfaces so the ActionCallback and ClickListener objects built in the
 * constructor can forward events here, each tagged with its own source id.
 */
public class NhiScreenBinding extends NhiFormBinding implements ActionCallback.TextHandler, ClickListener.ClickHandler {

    /**
     * No included layouts, so mapBindings has nothing to resolve through this table.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes =
            null;

    /**
     * Maps view ids to slots 15 to 26 of the bindings array; slots 0 to 14 hold the views that
     * carry binding expressions, which mapBindings finds through their tags.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.more_info_layout, 15);
        sViewsWithIds.put(R.id.scroll_view, 16);
        sViewsWithIds.put(R.id.content_layout, 17);
        sViewsWithIds.put(R.id.first_name_layout, 18);
        sViewsWithIds.put(R.id.first_name_barrier, 19);
        sViewsWithIds.put(R.id.last_name_layout, 20);
        sViewsWithIds.put(R.id.last_name_barrier, 21);
        sViewsWithIds.put(R.id.middle_name_layout_1, 22);
        sViewsWithIds.put(R.id.middle_name_barrier, 23);
        sViewsWithIds.put(R.id.middle_name_layout_2, 24);
        sViewsWithIds.put(R.id.middle_name_barrier_2, 25);
        sViewsWithIds.put(R.id.country_of_birth_barrier, 26);
    }
    // views
    @NonNull
    private final ScrollView scrollView;
    // listeners
    private final TextViewBindingAdapter.OnTextChanged mCallback8;
    private final TextViewBindingAdapter.OnTextChanged mCallback4;
    private final android.view.View.OnClickListener mCallback5;
    private final TextViewBindingAdapter.OnTextChanged mCallback6;
    private final TextViewBindingAdapter.OnTextChanged mCallback1;
    private final android.view.View.OnClickListener mCallback9;
    private final TextViewBindingAdapter.OnTextChanged mCallback7;
    private final android.view.View.OnClickListener mCallback3;
    private final TextViewBindingAdapter.OnTextChanged mCallback2;
    private final android.view.View.OnClickListener mCallback10;

    /**
     * mapBindings walks root and fills a 27-slot array, indices 0 to 26, which the private
     * constructor then casts into typed views.
     */
    public NhiScreenBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private NhiScreenBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the number of observable local fields, matching the registrations 0 to 6 in
        // executeBindings and the cases in onFieldChange. Each slot is cast to the type the parent
        // constructor expects, for example slot 14 to the submit button and slot 0 to nothing here
        // because the scroll view is kept below.
        super(bindingComponent, root, 7
            , (androidx.constraintlayout.widget.Barrier) bindings[21]
            , (androidx.constraintlayout.widget.Barrier) bindings[23]
            , (androidx.constraintlayout.widget.Barrier) bindings[19]
            , (androidx.constraintlayout.widget.Barrier) bindings[25]
            , (androidx.constraintlayout.widget.Barrier) bindings[26]
            , (CustomButtonView) bindings[14]
            , (CustomEditText) bindings[3]
            , (CustomEditText) bindings[7]
            , (CustomEditText) bindings[5]
            , (CustomEditText) bindings[1]
            , (CustomEditText) bindings[8]
            , (CustomEditText) bindings[11]
            , (ConstraintLayout) bindings[15]
            , (CustomTextInputLayout) bindings[20]
            , (CustomTextInputLayout) bindings[6]
            , (CustomTextInputLayout) bindings[22]
            , (CustomTextInputLayout) bindings[18]
            , (CustomTextInputLayout) bindings[24]
            , (CustomTextInputLayout) bindings[10]
            , (CustomTextView) bindings[13]
            , (CustomTextView) bindings[2]
            , (CustomTextView) bindings[4]
            , (CustomTextView) bindings[9]
            , (CustomTextView) bindings[12]
            , (CustomTextView) bindings[17]
            , (CustomTextView) bindings[16]
            );
        // mapBindings located these views through their tags; once the references are held, the
        // tags are cleared.
        this.submitButton.setTag(null);
        this.editText1.setTag(null);
        this.editText2.setTag(null);
        this.editText3.setTag(null);
        this.editText4.setTag(null);
        this.editText5.setTag(null);
        this.editText6.setTag(null);
        // Slot 0 is the layout root; only this subclass keeps it.
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.inputLayout2.setTag(null);
        this.inputLayout6.setTag(null);
        this.label1.setTag(null);
        this.label2.setTag(null);
        this.label3.setTag(null);
        this.label4.setTag(null);
        this.label5.setTag(null);
        // Marks the root view with this binding so the runtime can get back from the view to the
        // binding.
        setRootTag(root);
        // listeners
        mCallback8 = new ActionCallback(this, 8);
        // Source ids route events as follows. Text ids 4, 7, 2, 1, 6 and 8 go on editText1 to
        // editText6 and reach onLastNameChanged, onCityOfBirthChanged, onCountryOfBirthChanged,
        // onFirstNameChanged, onMiddleNameChanged and onMiddleName2Changed. Click ids 5 and 3 go
        // on editText2 and editText3, 9 on label1 and 10 on the submit button.
        mCallback4 = new ActionCallback(this, 4);
        mCallback5 = new ClickListener(this, 5);
        mCallback6 = new ActionCallback(this, 6);
        mCallback1 = new ActionCallback(this, 1);
        mCallback9 = new ClickListener(this, 9);
        mCallback7 = new ActionCallback(this, 7);
        mCallback3 = new ClickListener(this, 3);
        mCallback2 = new ActionCallback(this, 2);
        mCallback10 = new ClickListener(this, 10);
        // Leaves only bit 0x100 set, so the first executeBindings reads every property and
        // attaches all listeners.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit means a rebind is still owed; the read takes the same lock that every writer
        // of mDirtyFlags uses.
        synchronized(this) {
            if (mDirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing. Bits set earlier are dropped, but 0x100 is part of
                // every mask tested in executeBindings, so each property is still re-read.
                mDirtyFlags = 0x100L;
        }
        // Schedules executeBindings instead of running it here, so several invalidations before
        // the next frame collapse into one pass.
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index that was passed to updateRegistration. For example, id 3
        // (cityOfBirthVisible) reaches onChangeFlag3 and sets 0x8. An unknown id returns false, so
        // no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeFlag0((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeFlag1((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeFlag2((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeFlag3((ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeFlag4((ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeFlag5((ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeFlag6((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFlag0(ObservableBoolean ObservableBoolean, int fieldId) {
        // ObservableBoolean.set reports its change as BR._all, so this is the field id that marks
        // the property dirty. Returning true makes the runtime request a rebind. Bit 0x1 is
        // showMoreInfo, which drives inputLayout6 and label1.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFlag1(ObservableBoolean ObservableBoolean, int fieldId) {
        // Bit 0x2 is continueEnabled, which affects only the submit button's enabled state.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFlag2(ObservableBoolean ObservableBoolean, int fieldId) {
        // Bit 0x4 is firstNameInvalid, which drives label2's visibility.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFlag3(ObservableBoolean ObservableBoolean, int fieldId) {
        // Bit 0x8 is cityOfBirthVisible, which drives inputLayout2's visibility.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFlag4(ObservableBoolean ObservableBoolean, int fieldId) {
        // Bit 0x10 is lastNameInvalid, which drives label3's visibility.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFlag5(ObservableBoolean ObservableBoolean, int fieldId) {
        // Bit 0x20 is middleNameInvalid, which drives label4's visibility.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFlag6(ObservableBoolean ObservableBoolean, int fieldId) {
        // Bit 0x40 is middleName2Invalid, which drives label5's visibility.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // 95 is the same variable id that setViewModel passes to notifyPropertyChanged. Any
            // other id returns false and leaves the binding unchanged; a value of another type
            // under id 95 fails the cast.
            if (95 == variableId) {
                setViewModel((NHIMoreInfoNeededViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable NHIMoreInfoNeededViewModel ViewModel) {
        // The model is stored before the dirty bit is set, so the pass that the bit triggers reads
        // the new model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x80 is part of every per-property mask, so a new model causes all seven observables
            // to be re-read and re-registered.
            mDirtyFlags |= 0x80L;
        }
        // Notifies observers of this binding's view-model property, under the same id that
        // setVariable accepts.
        notifyPropertyChanged(95);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock. A change that arrives while the views
        // are being updated sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals default to false or 0. With a null model or a null observable, the views
        // therefore end up as follows: submit disabled, label1 VISIBLE, and both input layouts and
        // labels 2 to 5 GONE.
        int viewModelShowMoreInfoVisibleViewGONE = 0;
        androidx.databinding.ObservableBoolean viewModelFirstNameInvalid = null;
        int viewModelShowMoreInfoGoneViewVISIBLE = 0;
        androidx.databinding.ObservableBoolean viewModelMiddleName2Invalid = null;
        int viewModelFirstNameInvalidVisibleViewGONE = 0;
        int viewModelMiddleName2InvalidVisibleViewGONE = 0;
        boolean viewModelLastNameInvalidGetValue = false;
        androidx.databinding.ObservableBoolean viewModelMiddleNameInvalid = null;
        int viewModelCityOfBirthVisibleViewGONE = 0;
        boolean viewModelFirstNameInvalidGetValue = false;
        androidx.databinding.ObservableBoolean viewModelContinueEnabled = null;
        boolean viewModelMiddleNameInvalidGetValue = false;
        androidx.databinding.ObservableBoolean viewModelLastNameInvalid = null;
        NHIMoreInfoNeededViewModel viewModel = this.mViewModel;
        androidx.databinding.ObservableBoolean viewModelShowMoreInfo = null;
        boolean viewModelShowMoreInfoGetValue = false;
        boolean viewModelContinueEnabledGetValue = false;
        boolean viewModelMiddleName2InvalidGetValue = false;
        androidx.databinding.ObservableBoolean viewModelCityOfBirthVisible = null;
        boolean viewModelCityOfBirthVisibleGetValue = false;
        int viewModelLastNameInvalidVisibleViewGONE = 0;
        int viewModelMiddleNameInvalidVisibleViewGONE = 0;

        // 0x1ff covers bits 0 to 8: the seven property bits, the model bit 0x80 and the
        // invalidate-all bit 0x100.
        if ((dirtyFlags & 0x1ffL) != 0) {


            // Worked case: after showMoreInfo alone changes, the flags are 0x1. Then 0x1 & 0x181
            // is non-zero, so this block runs, while 0x1 & 0x182 is 0, so continueEnabled is
            // neither read nor reapplied.
            if ((dirtyFlags & 0x181L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showMoreInfo
                        viewModelShowMoreInfo = viewModel.getShowMoreInfo();
                    }
                    // Moves registration 0 to the current observable, or drops it when null, so
                    // later changes reach onChangeFlag0. It runs on each pass because the model
                    // may have been replaced.
                    updateRegistration(0, viewModelShowMoreInfo);


                    if (viewModelShowMoreInfo != null) {
                        // read viewModel.showMoreInfo.get()
                        viewModelShowMoreInfoGetValue = viewModelShowMoreInfo.get();
                    }
                if((dirtyFlags & 0x181L) != 0) {
                    if(viewModelShowMoreInfoGetValue) {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x2000L;
                    }
                }


                    // read viewModel.showMoreInfo.get() ? View.VISIBLE : View.GONE
                    viewModelShowMoreInfoVisibleViewGONE = ((viewModelShowMoreInfoGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read viewModel.showMoreInfo.get() ? View.GONE : View.VISIBLE
                    viewModelShowMoreInfoGoneViewVISIBLE = ((viewModelShowMoreInfoGetValue) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // continueEnabled produces no visibility value; its boolean goes straight to
            // setEnabled further down.
            if ((dirtyFlags & 0x182L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.continueEnabled
                        viewModelContinueEnabled = viewModel.getContinueEnabled();
                    }
                    // Registration index 1 matches case 1 in onFieldChange; indices 2 to 6 below
                    // follow the same pattern.
                    updateRegistration(1, viewModelContinueEnabled);

                if (viewModelContinueEnabled != null) {
                    // read viewModel.continueEnabled.get()
                    viewModelContinueEnabledGetValue = viewModelContinueEnabled.get();
                }
            }
            // firstNameInvalid true gives VISIBLE and false gives GONE, for label2.
            if ((dirtyFlags & 0x184L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.firstNameInvalid
                        viewModelFirstNameInvalid = viewModel.getFirstNameInvalid();
                    }
                    updateRegistration(2, viewModelFirstNameInvalid);

                if (viewModelFirstNameInvalid != null) {
                    // read viewModel.firstNameInvalid.get()
                    viewModelFirstNameInvalidGetValue = viewModelFirstNameInvalid.get();
                }
                if((dirtyFlags & 0x184L) != 0) {
                    if(viewModelFirstNameInvalidGetValue) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }


                    // read viewModel.firstNameInvalid.get() ? View.VISIBLE : View.GONE
                    viewModelFirstNameInvalidVisibleViewGONE = ((viewModelFirstNameInvalidGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // cityOfBirthVisible true shows inputLayout2, and false removes it with GONE.
            if ((dirtyFlags & 0x188L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.cityOfBirthVisible
                        viewModelCityOfBirthVisible = viewModel.getCityOfBirthVisible();
                    }
                    updateRegistration(3, viewModelCityOfBirthVisible);

                if (viewModelCityOfBirthVisible != null) {
                    // read viewModel.cityOfBirthVisible.get()
                    viewModelCityOfBirthVisibleGetValue = viewModelCityOfBirthVisible.get();
                }
                if((dirtyFlags & 0x188L) != 0) {
                    if(viewModelCityOfBirthVisibleGetValue) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }


                    // read viewModel.cityOfBirthVisible.get() ? View.VISIBLE : View.GONE
                    viewModelCityOfBirthVisibleViewGONE = ((viewModelCityOfBirthVisibleGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // lastNameInvalid controls label3 with the same VISIBLE or GONE rule.
            if ((dirtyFlags & 0x190L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.lastNameInvalid
                        viewModelLastNameInvalid = viewModel.getLastNameInvalid();
                    }
                    updateRegistration(4, viewModelLastNameInvalid);

                if (viewModelLastNameInvalid != null) {
                    // read viewModel.lastNameInvalid.get()
                    viewModelLastNameInvalidGetValue = viewModelLastNameInvalid.get();
                }
                if((dirtyFlags & 0x190L) != 0) {
                    if(viewModelLastNameInvalidGetValue) {
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                    }
                }


                    // read viewModel.lastNameInvalid.get() ? View.VISIBLE : View.GONE
                    viewModelLastNameInvalidVisibleViewGONE = ((viewModelLastNameInvalidGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // middleNameInvalid controls label4 with the same VISIBLE or GONE rule.
            if ((dirtyFlags & 0x1a0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.middleNameInvalid
                        viewModelMiddleNameInvalid = viewModel.getMiddleNameInvalid();
                    }
                    updateRegistration(5, viewModelMiddleNameInvalid);

                if (viewModelMiddleNameInvalid != null) {
                    // read viewModel.middleNameInvalid.get()
                    viewModelMiddleNameInvalidGetValue = viewModelMiddleNameInvalid.get();
                }
                if((dirtyFlags & 0x1a0L) != 0) {
                    if(viewModelMiddleNameInvalidGetValue) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }


                    // read viewModel.middleNameInvalid.get() ? View.VISIBLE : View.GONE
                    viewModelMiddleNameInvalidVisibleViewGONE = ((viewModelMiddleNameInvalidGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // middleName2Invalid controls label5 with the same VISIBLE or GONE rule.
            if ((dirtyFlags & 0x1c0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.middleName2Invalid
                        viewModelMiddleName2Invalid = viewModel.getMiddleName2Invalid();
                    }
                    updateRegistration(6, viewModelMiddleName2Invalid);

                if (viewModelMiddleName2Invalid != null) {
                    // read viewModel.middleName2Invalid.get()
                    viewModelMiddleName2InvalidGetValue = viewModelMiddleName2Invalid.get();
                }
                if((dirtyFlags & 0x1c0L) != 0) {
                    if(viewModelMiddleName2InvalidGetValue) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }


                    // read viewModel.middleName2Invalid.get() ? View.VISIBLE : View.GONE
                    viewModelMiddleName2InvalidVisibleViewGONE = ((viewModelMiddleName2InvalidGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // Each apply step tests the same mask as the read step above it, so a view is touched only
        // when its value was actually computed on this pass.
        if ((dirtyFlags & 0x182L) != 0) {

            this.submitButton.setEnabled(viewModelContinueEnabledGetValue);
        }
        // Listeners depend on no view-model value, only on the invalidate-all bit, so they are
        // attached after each invalidateAll. The callbacks read this.mViewModel when an event
        // fires, so a later view model still receives events.
        if ((dirtyFlags & 0x100L) != 0) {

            // editText2 and editText3 receive both a click callback and a text callback, while the
            // other fields receive only text callbacks.
            this.submitButton.setOnClickListener(mCallback10);
            // The callback sits in the onTextChanged slot with no before, after or inverse
            // listener, so only onTextChanged events reach handleTextChanged.
            TextViewBindingAdapter.setTextWatcher(this.editText1, null, mCallback4, null, null);
            this.editText2.setOnClickListener(mCallback5);
            TextViewBindingAdapter.setTextWatcher(this.editText2, null, mCallback7, null, null);
            this.editText3.setOnClickListener(mCallback3);
            TextViewBindingAdapter.setTextWatcher(this.editText3, null, mCallback2, null, null);
            TextViewBindingAdapter.setTextWatcher(this.editText4, null, mCallback1, null, null);
            TextViewBindingAdapter.setTextWatcher(this.editText5, null, mCallback6, null, null);
            TextViewBindingAdapter.setTextWatcher(this.editText6, null, mCallback8, null, null);
            this.label1.setOnClickListener(mCallback9);
        }
        if ((dirtyFlags & 0x188L) != 0) {

            // Depends on bit 0x8, 0x80 or 0x100, matching the read block for cityOfBirthVisible.
            this.inputLayout2.setVisibility(viewModelCityOfBirthVisibleViewGONE);
        }
        // One value sets two views in opposite ways: true shows inputLayout6 and hides label1,
        // whose click (source 9) calls showMoreInfoSection.
        if ((dirtyFlags & 0x181L) != 0) {

            this.inputLayout6.setVisibility(viewModelShowMoreInfoVisibleViewGONE);
            this.label1.setVisibility(viewModelShowMoreInfoGoneViewVISIBLE);
        }
        if ((dirtyFlags & 0x184L) != 0) {

            this.label2.setVisibility(viewModelFirstNameInvalidVisibleViewGONE);
        }
        if ((dirtyFlags & 0x190L) != 0) {

            this.label3.setVisibility(viewModelLastNameInvalidVisibleViewGONE);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

            this.label4.setVisibility(viewModelMiddleNameInvalidVisibleViewGONE);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {

            this.label5.setVisibility(viewModelMiddleName2InvalidVisibleViewGONE);
        }
    }

    /**
     * Reads mViewModel when the event fires and passes only the new text on. For example, typing
     * in editText4 arrives with source 1 and calls onFirstNameChanged.
     */
    @Override
    public final void handleTextChanged(int sourceId , java.lang.CharSequence callbackArg_0, int callbackArg_1, int callbackArg_2, int callbackArg_3) {
        // viewModel
        NHIMoreInfoNeededViewModel viewModel = this.mViewModel;
        // With no model set, the event is dropped. Source ids 3, 5, 9 and 10 belong to click
        // callbacks and match no case here.
        if (viewModel != null) {
            // sourceId identifies which text field changed
            switch (sourceId) {
                case 1:
                    viewModel.onFirstNameChanged(callbackArg_0);
                    break;
                case 2:
                    viewModel.onCountryOfBirthChanged(callbackArg_0);
                    break;
                case 4:
                    viewModel.onLastNameChanged(callbackArg_0);
                    break;
                case 6:
                    viewModel.onMiddleNameChanged(callbackArg_0);
                    break;
                case 7:
                    viewModel.onCityOfBirthChanged(callbackArg_0);
                    break;
                case 8:
                    viewModel.onMiddleName2Changed(callbackArg_0);
                    break;
            }
        }
    }

    /**
     * Looks up the model at click time in the same way. For example, a tap on editText3 arrives as
     * source 3 and calls navigateToCountryOfBirth.
     */
    @Override
    public final void handleClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel
        NHIMoreInfoNeededViewModel viewModel = this.mViewModel;
        if (viewModel != null) {
            // sourceId identifies which view was clicked
            switch (sourceId) {
                case 3:
                    viewModel.navigateToCountryOfBirth();
                    break;
                case 5:
                    viewModel.navigateToCityOfBirth();
                    break;
                case 9:
                    viewModel.showMoreInfoSection();
                    break;
                case 10:
                    viewModel.onContinueClicked();
                    break;
            }
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll overwrites it with 0x100. Every
     * read and write takes the lock on this.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

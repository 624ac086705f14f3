/*
 * Binds a device-list screen to a SearchMeterViewModel. Three LiveData values from the view model
 * drive the device RecyclerView, the status subtitle and the footer label, and three view clicks
 * call back into the view model. A change arrives through onFieldChange or setViewModel, which set
 * bits in dirtyFlags and ask for a rebind. executeBindings later copies and clears those bits,
 * rereads only the affected LiveData, re-registers their observers and pushes the values into the
 * views. Each flag update after construction happens inside synchronized(this).
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.fenvevik.reveal.generated.callback.ClickListener;
import com.fenvevik.reveal.R;
import com.fenvevik.reveal.fragments.MeterPairingFragment;
import viewmodel.SearchMeterViewModel;

@SuppressWarnings("unchecked")
public class DeviceListBinding extends LogoListBinding implements ClickListener.ClickHandler {

  /**
   * No included sub-layouts, so mapBindings receives null for them.
   */
  private static final ViewDataBinding.IncludedLayouts includes = null;

  /**
   * Maps views that carry no binding expression to fixed slots in the bindings array: bottomView
   * goes to index 6 and topView to 7. The constructor casts these into the LogoView and the second
   * ImageView passed to the parent.
   */
  private static final SparseIntArray viewIdMap = new SparseIntArray();
  static {
    viewIdMap.put(R.id.bottomView, 6);
    viewIdMap.put(R.id.topView, 7);
  }
  // views
  @NonNull
  private final ConstraintLayout mboundView0;
  /**
   * Listener with source id 2; it is attached to footerText and leads to onSkipOrCancel.
   */
  @NonNull
  private final View.OnClickListener clickListenerTwo;
  /**
   * Source id 3; it is attached to titleText and leads to onPairingInfoClicked.
   */
  @NonNull
  private final View.OnClickListener clickListenerThree;
  /**
   * Source id 1; it is attached to leftImage and leads to onBackClicked.
   */
  @NonNull
  private final View.OnClickListener clickListenerOne;

  // True if this binding has any pending bindings, false otherwise
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any set bit counts, including the invalidate-all bit 0x10 that the constructor leaves
        // until the first executeBindings.
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  // Invalidates all binding expressions, requesting that they be re-evaluated
  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces the flags with bit 4 alone, the invalidate-all bit. Every mask tested in
        // executeBindings (0x1f, 0x19, 0x1a, 0x1c, 0x10) includes it, so the next pass rereads
        // every value and reattaches the click listeners.
        dirtyFlags = 0x10L;
    }
    requestRebind();
  }

  public DeviceListBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings fills an 8-slot array. Index 0 is the root ConstraintLayout, indexes 6 and 7
    // come from viewIdMap, and the rest are the views cast below.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includes, viewIdMap));
  }
  private DeviceListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 3 is the number of LiveData registration slots, matching localFieldId 0 to 2 in
    // onFieldChange and in the updateLiveDataRegistration calls.
    super(bindingComponent, root, 3
        , (com.fenvevik.reveal.views.LogoView) bindings[6]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[7]
        , (androidx.recyclerview.widget.RecyclerView) bindings[5]
        , (com.fenvevik.reveal.views.CustomTextView) bindings[4]
        , (com.fenvevik.reveal.views.CustomTextView) bindings[3]
        , (com.fenvevik.reveal.views.CustomTextView) bindings[2]
        );
    // Tags on the bound views are cleared once mapping is done; setRootTag then links this binding
    // to the root view.
    this.leftImage.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.itemList.setTag(null);
    this.titleText.setTag(null);
    this.subtitleText.setTag(null);
    this.footerText.setTag(null);
    setRootTag(root);
    // listeners
    this.clickListenerTwo = new ClickListener(this, 2);
    this.clickListenerThree = new ClickListener(this, 3);
    this.clickListenerOne = new ClickListener(this, 1);
    // Sets the invalidate-all flag and requests the first rebind, so the listeners are attached
    // even before any view model is set.
    invalidateAll();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the registration slot: 0 for label, 1 for devices and 2 for status, as
    // passed to updateLiveDataRegistration. An unknown slot returns false and schedules nothing.
    switch (localFieldId) {
      case 0 :
        return onLabelChanged((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
      case 1 :
        return onDevicesChanged((androidx.lifecycle.MutableLiveData<java.util.List<com.fenvevik.devicesync.model.OneTouchDevice>>) object, fieldId);
      case 2 :
        return onStatusChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
    }
    return false;
  }
  private boolean onDevicesChanged(androidx.lifecycle.MutableLiveData<java.util.List<com.fenvevik.devicesync.model.OneTouchDevice>> Devices, int fieldId) {
    // Only a change reported with field id 0 marks a flag; any other id returns false, so no
    // rebind follows.
    if (fieldId != 0) {
      return false;
    }
    synchronized(this) {
        // Bit 1 falls only in mask 0x1a, so only the RecyclerView is rebound.
        dirtyFlags |= 0x2L;
    }
    return true;
  }
  private boolean onStatusChanged(androidx.lifecycle.MutableLiveData<java.lang.String> Status, int fieldId) {
    if (fieldId != 0) {
      return false;
    }
    synchronized(this) {
        // Bit 2 falls only in mask 0x1c, so only the subtitle text is rebound.
        dirtyFlags |= 0x4L;
    }
    return true;
  }
  private boolean onLabelChanged(LiveData<String> Label, int fieldId) {
    if (fieldId != 0) {
      return false;
    }
    synchronized(this) {
        // Bit 0 falls only in mask 0x19, so only the footer label is rebound.
        dirtyFlags |= 0x1L;
    }
    return true;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // 95 is the same id that setViewModel reports. Any other id returns false and leaves the
    // binding unchanged.
    if (95 == variableId) {
      setViewModel((SearchMeterViewModel) variable);
    }
    else {
      variableSet = false;
    }
          return variableSet;
  }

  @Override
  public void setViewModel(SearchMeterViewModel ViewModel) {
    // Bit 3 is part of all three value masks, so a new view model rereads label, devices and
    // status and moves the LiveData observers to its objects. The click listeners are not
    // reattached, because onClick reads mViewModel at click time.
    this.mViewModel = ViewModel;
    synchronized(this) {
      dirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(95);
    super.requestRebind();
  }

  /**
   * The screen's fragment; no expression of the layout reads it, so it schedules no rebind.
   */
  @Override
  public void setFragment(MeterPairingFragment fragment) {
    this.mFragment = fragment;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The flags are copied and cleared under the lock, and the views are updated outside it. A
      // change that arrives mid-pass sets fresh bits for a later pass instead of being lost.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    SearchMeterViewModel viewModel = mViewModel;
    java.lang.String strFooterTextText = null;
    java.util.List<com.fenvevik.devicesync.model.OneTouchDevice> devicesGetValue = null;
    androidx.lifecycle.LiveData<java.lang.String> label = null;
    androidx.lifecycle.MutableLiveData<java.util.List<com.fenvevik.devicesync.model.OneTouchDevice>> devices = null;
    androidx.lifecycle.MutableLiveData<java.lang.String> status = null;
    java.lang.String strStatusToString = null;

    // Worked case: a status change alone leaves 0x4. Both 0x4 & 0x19 and 0x4 & 0x1a are 0, while
    // 0x4 & 0x1c is 0x4, so only status is read and only subtitleText is set.
    if ((dirtyFlags & 0x1fL) != 0) {



        if ((dirtyFlags & 0x19L) != 0) {
          if (viewModel != null) {
            // read viewModel.label
            label = viewModel.getButtonLabel();
          }
          // Registration happens even when label is null, which drops the observer held in slot 0;
          // footerText then receives null text.
          updateLiveDataRegistration(0, label);


          if (label != null) {
            // read viewModel.label.getValue()
            strFooterTextText = label.getValue();
          }
        }
        if ((dirtyFlags & 0x1aL) != 0) {
          if (viewModel != null) {
            // read viewModel.devices
            devices = viewModel.getDevices();
          }
          updateLiveDataRegistration(1, devices);


          if (devices != null) {
            // read viewModel.devices.getValue()
            devicesGetValue = devices.getValue();
          }
        }
        if ((dirtyFlags & 0x1cL) != 0) {
          if (viewModel != null) {
            // read viewModel.status
            status = viewModel.getStatusText();
          }
          updateLiveDataRegistration(2, status);


          if (status != null) {
            // read viewModel.status.getValue()
            strStatusToString = status.getValue();
          }
        }
    }
    // Listeners are attached only on an invalidate-all pass, which the constructor always
    // triggers.
    if ((dirtyFlags & 0x10L) != 0) {

      this.leftImage.setOnClickListener(clickListenerOne);
      this.titleText.setOnClickListener(clickListenerThree);
      this.footerText.setOnClickListener(clickListenerTwo);
    }
    if ((dirtyFlags & 0x1aL) != 0) {

      // devicesGetValue stays null when the view model, its LiveData or the value is null, and it
      // is passed on as is.
      SearchMeterViewModel.bindDevices(this.itemList, devicesGetValue);
    }
    if ((dirtyFlags & 0x1cL) != 0) {

      TextViewBindingAdapter.setText(this.subtitleText, strStatusToString);
    }
    if ((dirtyFlags & 0x19L) != 0) {

      TextViewBindingAdapter.setText(this.footerText, strFooterTextText);
    }
  }
  @Override
  public final void onClick(int sourceId, android.view.View callbackArg_0) {
    // The view model is read once per click; when none is set, each case does nothing.
    SearchMeterViewModel viewModel = mViewModel;

    switch(sourceId) {
      case 1: {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;


        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




          viewModel.onBackClicked();
        }
        break;
      }
      case 2: {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;


        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




          viewModel.onSkipOrCancel();
        }
        break;
      }
      case 3: {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;


        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




          viewModel.onPairingInfoClicked();
        }
        break;
      }
    }
  }
  /**
   * Starts with every bit set; the constructor's invalidateAll then narrows it to 0x10.
   */
  private  long dirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel.label
      flag 1 (0x2L): viewModel.devices
      flag 2 (0x4L): viewModel.status
      flag 3 (0x8L): viewModel
      flag 4 (0x10L): null
    flag mapping end*/
}

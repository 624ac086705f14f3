/*
 * Binds a settings screen layout to a SettingsViewModel. The constructor maps the inflated view
 * tree into a slot array, hands most views to the superclass, keeps a few as private fields, and
 * marks everything dirty. Setting the model through bindSettings or setVariable, or a property
 * change reported through onFieldChange, ORs a bit into mDirtyFlags and asks for a rebind.
 * executeBindings later takes and clears those bits, calls only the getters whose bits are set,
 * and pushes the results into visibility, text, icon and listener setters. Four small forwarding
 * classes hold the current model so focus changes and typed text on the four input fields flow
 * back into it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.settings.app.SettingsViewModel;
import com.fenvevik.reveal.views.CustomLinearLayout;
import com.fenvevik.reveal.views.CustomTextInputLayout;
import com.fenvevik.reveal.views.CustomTextView;
import com.fenvevik.reveal.views.EventTagsView;

/**
 * Every dirty bit used here lies in bits 0 to 20 of one long. Bit 0 stands for the model as a
 * whole, bits 1 to 19 each stand for one property, and bit 20 (0x100000) is set by invalidateAll.
 * So each update mask below is 0x100001 plus at most one property bit.
 */
public class SettingsBindingImpl extends SettingsScreenBinding {

    /**
     * No included layouts are declared, so mapBindings gets null here; the view in slot 28 is
     * turned into a TimeSetterBinding by hand in the constructor instead.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * During mapBindings, a view id found in the tree is looked up here and its value gives the
     * slot in the bindings array where that view is stored; slots below 28 do not come from this
     * table.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        // Filled once at class initialization; the values run from 28 to 108 without gaps, which
        // with the lower slots accounts for the 109 slots requested in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131361912, 28);
        sViewsWithIds.put(2131363072, 29);
        sViewsWithIds.put(2131362915, 30);
        sViewsWithIds.put(2131363189, 31);
        sViewsWithIds.put(2131363574, 32);
        sViewsWithIds.put(2131363241, 33);
        sViewsWithIds.put(2131362430, 34);
        sViewsWithIds.put(2131363233, 35);
        sViewsWithIds.put(2131363005, 36);
        sViewsWithIds.put(2131363754, 37);
        sViewsWithIds.put(2131362417, 38);
        sViewsWithIds.put(2131362418, 39);
        sViewsWithIds.put(2131362419, 40);
        sViewsWithIds.put(2131362560, 41);
        sViewsWithIds.put(2131362559, 42);
        sViewsWithIds.put(2131362420, 43);
        sViewsWithIds.put(2131363510, 44);
        sViewsWithIds.put(2131362413, 45);
        sViewsWithIds.put(2131362416, 46);
        sViewsWithIds.put(2131362422, 47);
        sViewsWithIds.put(2131362424, 48);
        sViewsWithIds.put(2131362182, 49);
        sViewsWithIds.put(2131363188, 50);
        sViewsWithIds.put(2131363569, 51);
        sViewsWithIds.put(2131363570, 52);
        sViewsWithIds.put(2131363237, 53);
        sViewsWithIds.put(2131362411, 54);
        sViewsWithIds.put(2131362423, 55);
        sViewsWithIds.put(2131362427, 56);
        sViewsWithIds.put(2131363235, 57);
        sViewsWithIds.put(2131363236, 58);
        sViewsWithIds.put(2131363006, 59);
        sViewsWithIds.put(2131362975, 60);
        sViewsWithIds.put(2131362976, 61);
        sViewsWithIds.put(2131363240, 62);
        sViewsWithIds.put(2131362432, 63);
        sViewsWithIds.put(2131362433, 64);
        sViewsWithIds.put(2131362414, 65);
        sViewsWithIds.put(2131362477, 66);
        sViewsWithIds.put(2131362478, 67);
        sViewsWithIds.put(2131362415, 68);
        sViewsWithIds.put(2131363234, 69);
        sViewsWithIds.put(2131363004, 70);
        sViewsWithIds.put(2131362967, 71);
        sViewsWithIds.put(2131362966, 72);
        sViewsWithIds.put(2131362674, 73);
        sViewsWithIds.put(2131363415, 74);
        sViewsWithIds.put(2131363279, 75);
        sViewsWithIds.put(2131362962, 76);
        sViewsWithIds.put(2131362964, 77);
        sViewsWithIds.put(2131362963, 78);
        sViewsWithIds.put(2131363833, 79);
        sViewsWithIds.put(2131362742, 80);
        sViewsWithIds.put(2131363740, 81);
        sViewsWithIds.put(2131363309, 82);
        sViewsWithIds.put(2131363842, 83);
        sViewsWithIds.put(2131362678, 84);
        sViewsWithIds.put(2131363437, 85);
        sViewsWithIds.put(2131363281, 86);
        sViewsWithIds.put(2131363834, 87);
        sViewsWithIds.put(2131362668, 88);
        sViewsWithIds.put(2131363387, 89);
        sViewsWithIds.put(2131363278, 90);
        sViewsWithIds.put(2131362995, 91);
        sViewsWithIds.put(2131362954, 92);
        sViewsWithIds.put(2131362955, 93);
        sViewsWithIds.put(2131362476, 94);
        sViewsWithIds.put(2131362428, 95);
        sViewsWithIds.put(2131362429, 96);
        sViewsWithIds.put(2131362431, 97);
        sViewsWithIds.put(2131363238, 98);
        sViewsWithIds.put(2131363239, 99);
        sViewsWithIds.put(2131362997, 100);
        sViewsWithIds.put(2131362961, 101);
        sViewsWithIds.put(2131362960, 102);
        sViewsWithIds.put(2131362956, 103);
        sViewsWithIds.put(2131362958, 104);
        sViewsWithIds.put(2131362957, 105);
        sViewsWithIds.put(2131362959, 106);
        sViewsWithIds.put(2131363718, 107);
        // The only entry keyed by a named R.id constant; it fills slot 108, which is also the last
        // argument handed to the superclass constructor.
        sViewsWithIds.put(R.id.link_text, 108);
    }
    /**
     * The focus listener and the four text watchers are created lazily on the first pass that has
     * a model, then kept; later passes only rebind the same instances to the current model.
     */
    private NameTextWatcher mNameWatcher;
    private SettingsBindingImpl.FocusChangeListenerImpl mFocusListener;
    private DateTextWatcher mDateWatcher;
    private PhoneTextWatcher mPhoneWatcher;
    private NotesTextWatcher mNotesWatcher;
    /**
     * Pending-change bits, read and written only inside synchronized(this). Starting at -1L sets
     * every bit, so a new binding reports pending work even before invalidateAll runs.
     */
    private long mDirtyFlags = -1L;
    /**
     * These views are held only by this class rather than exposed through the superclass; each is
     * read from a fixed slot in the constructor.
     */
    @NonNull
    private final CardView mPanelCardView;
    @NonNull
    private final Group mGroup;
    @NonNull
    private final CardView mSecondCardView;
    @NonNull
    private final FrameLayout mFrameLayout;
    @NonNull
    private final CardView mThirdCardView;
    @NonNull
    private final CardView mFourthCardView;

    /**
     * mapBindings walks root and fills a 109-slot array, using sViewsWithIds for views that are
     * found by id; the private constructor then unpacks that array.
     */
    public SettingsBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 109, sIncludes, sViewsWithIds));
    }

    /**
     * The argument order must match the superclass constructor parameter by parameter, because
     * each slot is cast to the type that parameter expects; a slot paired with the wrong parameter
     * shows up only as a ClassCastException at runtime.
     */
    private SettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable local fields this binding tracks, and the model
        // registered under local id 0 is the only one. Slot 28 becomes a nested binding only when
        // a view was found there; otherwise null is passed.
        super(bindingComponent, root, 1
                , bindings[28] != null ? TimeSetterBinding.bind((View) bindings[28]) : null
                , (CardView) bindings[10], (CustomTextView) bindings[49]
                , (EditText) bindings[22], (EditText) bindings[12], (EditText) bindings[19]
                , (EditText) bindings[16], (Guideline) bindings[54], (Guideline) bindings[45]
                , (Guideline) bindings[65], (Guideline) bindings[68], (Guideline) bindings[46]
                , (Guideline) bindings[38], (Guideline) bindings[39], (Guideline) bindings[40]
                , (Guideline) bindings[43], (Guideline) bindings[47], (Guideline) bindings[55]
                , (Guideline) bindings[48], (Guideline) bindings[56], (Guideline) bindings[95]
                , (Guideline) bindings[96], (Guideline) bindings[34], (Guideline) bindings[97]
                , (Guideline) bindings[63], (Guideline) bindings[64], (ImageView) bindings[94]
                , (ImageView) bindings[66], (ImageView) bindings[67], (ImageView) bindings[21]
                , (ImageView) bindings[11], (ImageView) bindings[18], (ImageView) bindings[42]
                , (ImageView) bindings[41], (ImageView) bindings[15], (LinearLayout) bindings[88]
                , (LinearLayout) bindings[73], (LinearLayout) bindings[84], (EventTagsView) bindings[8]
                , (LinearLayout) bindings[80], (CustomLinearLayout) bindings[30], (RadioButton) bindings[92]
                , (RadioButton) bindings[93], (RadioButton) bindings[103], (RadioButton) bindings[105]
                , (RadioButton) bindings[104], (RadioButton) bindings[106], (RadioButton) bindings[102]
                , (RadioButton) bindings[101], (RadioButton) bindings[76], (RadioButton) bindings[78]
                , (RadioButton) bindings[77], (RadioButton) bindings[72], (RadioButton) bindings[71]
                , (RadioButton) bindings[2], (RadioButton) bindings[4], (RadioButton) bindings[3]
                , (RadioButton) bindings[6], (RadioButton) bindings[5], (RadioButton) bindings[60]
                , (RadioButton) bindings[61], (RadioGroup) bindings[91], (RadioGroup) bindings[27]
                , (RadioGroup) bindings[100], (RadioGroup) bindings[14], (RadioGroup) bindings[70]
                , (RadioGroup) bindings[36], (RadioGroup) bindings[59], (LinearLayout) bindings[0]
                , (ScrollView) bindings[29], (SwitchCompat) bindings[50], (SwitchCompat) bindings[31]
                , (CustomTextView) bindings[35], (CustomTextView) bindings[69]
                , (CustomTextView) bindings[57], (CustomTextView) bindings[58]
                , (CustomTextView) bindings[53], (CustomTextView) bindings[98]
                , (CustomTextView) bindings[99], (CustomTextView) bindings[62]
                , (CustomTextView) bindings[33], (CustomTextInputLayout) bindings[90]
                , (CustomTextInputLayout) bindings[75], (CustomTextInputLayout) bindings[86]
                , (CustomTextInputLayout) bindings[82], (CustomTextView) bindings[89]
                , (CustomTextView) bindings[23], (CustomTextView) bindings[74]
                , (CustomTextView) bindings[13], (CustomTextView) bindings[85]
                , (CustomTextView) bindings[20], (CustomTextView) bindings[44]
                , (CustomTextView) bindings[51], (CustomTextView) bindings[52]
                , (CustomTextView) bindings[32], (CustomTextView) bindings[107]
                , (CustomTextView) bindings[81], (CustomTextView) bindings[17]
                , (CustomTextView) bindings[37], (View) bindings[79], (View) bindings[87]
                , (View) bindings[83], (CustomTextView) bindings[108]);
        // Clears the tag that each bound view carried for mapBindings to find it, so the tag does
        // not stay on the view after binding.
        this.cardView.setTag(null);
        this.firstInput.setTag(null);
        this.secondInput.setTag(null);
        this.thirdInput.setTag(null);
        this.fourthInput.setTag(null);
        this.imageFour.setTag(null);
        this.imageFive.setTag(null);
        this.imageSix.setTag(null);
        this.imageNine.setTag(null);
        this.tagsView.setTag(null);
        // Private views are cast from their slots and have their tags cleared in the same way as
        // the inherited ones.
        this.mPanelCardView = (CardView) bindings[1];
        this.mPanelCardView.setTag(null);
        this.mGroup = (Group) bindings[24];
        this.mGroup.setTag(null);
        this.mSecondCardView = (CardView) bindings[25];
        this.mSecondCardView.setTag(null);
        this.mFrameLayout = (FrameLayout) bindings[26];
        this.mFrameLayout.setTag(null);
        this.mThirdCardView = (CardView) bindings[7];
        this.mThirdCardView.setTag(null);
        this.mFourthCardView = (CardView) bindings[9];
        this.mFourthCardView.setTag(null);
        this.radioFourteen.setTag(null);
        this.radioFifteen.setTag(null);
        this.radioSixteen.setTag(null);
        this.radioSeventeen.setTag(null);
        this.radioEighteen.setTag(null);
        this.groupTwo.setTag(null);
        this.groupFour.setTag(null);
        this.contentLayout.setTag(null);
        this.labelEleven.setTag(null);
        this.labelThirteen.setTag(null);
        this.labelFifteen.setTag(null);
        this.labelTwentyTwo.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Replaces the initial flags with the invalidateAll bit and schedules the first
        // executeBindings pass.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts as pending, whether it is the initial -1L, the invalidateAll bit or a
        // single property bit.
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
            // Assigns rather than ORs: bit 20 alone is enough, because every mask in
            // executeBindings includes it, so every view is rewritten. Example: 0x100000 &
            // 0x140001 is non-zero, so the alt visibility is both read and applied.
            mDirtyFlags = 0x100000L;
        }
        // Only schedules executeBindings; the views are not touched inside this call.
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the model registered in bindSettings and is the only id handled; any other
        // id returns false, which asks for no rebind.
        switch (localFieldId) {
            case 0:
                return updateSettingsRegistration((SettingsViewModel) object, fieldId);
        }
        return false;
    }

    // Marks the dirty bit that belongs to the changed property id.
    private boolean updateSettingsRegistration(SettingsViewModel Settings, int fieldId) {
        // fieldId 0 sets bit 0, the same bit bindSettings sets, so every getter is read again.
        // Each other id sets one distinct bit from 0x2 to 0x80000. Returning true tells the caller
        // a rebind is needed. Example: fieldId 18 sets 0x40000, which only the 0x140001 mask picks
        // up, so only the alt visibility is read and applied again.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 70) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 69) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 68) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 37) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 38) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == 62) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == 47) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        } else if (fieldId == 21) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        } else if (fieldId == 19) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        } else if (fieldId == 20) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        } else if (fieldId == 87) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        } else if (fieldId == 86) {
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        } else if (fieldId == 31) {
            synchronized (this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        } else if (fieldId == 29) {
            synchronized (this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        } else if (fieldId == 6) {
            synchronized (this) {
                mDirtyFlags |= 0x8000L;
            }
            return true;
        } else if (fieldId == 5) {
            synchronized (this) {
                mDirtyFlags |= 0x10000L;
            }
            return true;
        } else if (fieldId == 59) {
            synchronized (this) {
                mDirtyFlags |= 0x20000L;
            }
            return true;
        } else if (fieldId == 18) {
            synchronized (this) {
                mDirtyFlags |= 0x40000L;
            }
            return true;
        } else if (fieldId == 17) {
            synchronized (this) {
                mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        // An id with no branch here returns false and asks for no rebind. The texts and hints are
        // read only under bit 0 or bit 20, so none of the ids above refreshes them on its own.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 95 is accepted, and it routes to bindSettings; for any other id nothing
        // is stored and false is returned.
        boolean variableSet = true;
        if (95 == variableId) {
            bindSettings((SettingsViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void bindSettings(SettingsViewModel Settings) {
        // Registers this binding as the observer of the new model under local id 0, so its later
        // property changes come back through onFieldChange.
        updateRegistration(0, Settings);
        this.viewModel = Settings;
        synchronized (this) {
            // Bit 0 is part of every mask, so the next pass calls every getter on the new model.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding that variable 95 changed, before the rebind is
        // requested.
        notifyPropertyChanged(95);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the flags under the lock. A change reported while this pass runs
        // therefore sets fresh bits and is handled on the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read into a local once, and every getter below uses that local.
        SettingsViewModel settings = this.viewModel;
        // The locals default to 0 and null, and stay that way when the model is null. Since 0 is
        // View.VISIBLE, the affected views are then shown, and the inputs get null text and null
        // listeners.
        int settingsAltVisibility = 0;
        NameTextWatcher settingsActivityTextWatcher = null;
        DateTextWatcher settingsStepsTextWatcher = null;
        SettingsBindingImpl.FocusChangeListenerImpl settingsFocusListener = null;
        PhoneTextWatcher settingsBgTextWatcher = null;
        NotesTextWatcher settingsCarbsTextWatcher = null;
        String settingsCarbsHint = null;
        String settingsStepsText = null;
        String settingsBgText = null;
        String settingsStepsHint = null;
        String settingsCarbsText = null;
        String settingsActivityHint = null;
        String settingsActivityText = null;
        String settingsBgHint = null;
        int settingsEditVisibility = 0;
        int settingsDetailVisibility = 0;
        int settingsActivityIcon = 0;
        int settingsBgEditVisibility = 0;
        int settingsBgVisibility = 0;
        int settingsNotesVisibility = 0;
        int settingsLinkVisibility = 0;
        int settingsReminderVisibility = 0;
        int settingsTrackingVisibility = 0;
        int settingsStepsRowVisibility = 0;
        int settingsHeaderVisibility = 0;
        int settingsStepsIcon = 0;
        int settingsActivityVisibility = 0;
        int settingsCarbsIcon = 0;
        int settingsSummaryVisibility = 0;
        int settingsCarbsVisibility = 0;
        int settingsBgIcon = 0;
        int settingsStepsVisibility = 0;

        // 0x1fffff covers bits 0 through 20, which are all the bits this class ever sets.
        if ((dirtyFlags & 0x1fffffL) != 0) {
            // Each getter runs only when its own property bit, bit 0 or bit 20 is set. Example:
            // flags of 0x40000 pass 0x140001 but fail 0x100003, so getAltVisibility runs and
            // getSummaryVisibility does not.
            if ((dirtyFlags & 0x140001L) != 0 && settings != null) {
                settingsAltVisibility = settings.getAltVisibility();
            }
            // Texts, hints and the four input callbacks are read only under bit 0 or bit 20, so
            // they refresh when the model is replaced or everything is invalidated.
            if ((dirtyFlags & 0x100001L) != 0 && settings != null) {
                settingsCarbsHint = settings.getCarbsHint();
                // bind points the kept instance at the current model and returns it, so the same
                // watcher object stays on its field from pass to pass.
                if (mNameWatcher == null) {
                    mNameWatcher = new NameTextWatcher();
                }
                // This watcher goes to firstInput, the one shown with the activity text.
                settingsActivityTextWatcher = mNameWatcher.bind(settings);
                settingsStepsText = settings.getStepsText();
                if (mDateWatcher == null) {
                    mDateWatcher = new DateTextWatcher();
                }
                // This watcher goes to fourthInput, the one shown with the steps text.
                settingsStepsTextWatcher = mDateWatcher.bind(settings);
                if (mFocusListener == null) {
                    mFocusListener = new SettingsBindingImpl.FocusChangeListenerImpl();
                }
                // One focus listener instance is shared by all four inputs.
                settingsFocusListener = mFocusListener.bind(settings);
                settingsBgText = settings.getBgText();
                settingsStepsHint = settings.getStepsHint();
                settingsCarbsText = settings.getCarbsText();
                if (mPhoneWatcher == null) {
                    mPhoneWatcher = new PhoneTextWatcher();
                }
                // This watcher goes to secondInput, the one shown with the bg text.
                settingsBgTextWatcher = mPhoneWatcher.bind(settings);
                settingsActivityHint = settings.getActivityHint();
                if (mNotesWatcher == null) {
                    mNotesWatcher = new NotesTextWatcher();
                }
                // This watcher goes to thirdInput, the one shown with the carbs text.
                settingsCarbsTextWatcher = mNotesWatcher.bind(settings);
                settingsActivityText = settings.getActivityText();
                settingsBgHint = settings.getBgHint();
            }
            if ((dirtyFlags & 0x100005L) != 0 && settings != null) {
                settingsEditVisibility = settings.getEditVisibility();
            }
            if ((dirtyFlags & 0x100009L) != 0 && settings != null) {
                settingsDetailVisibility = settings.getDetailVisibility();
            }
            if ((dirtyFlags & 0x108001L) != 0 && settings != null) {
                settingsActivityIcon = settings.getActivityIcon();
            }
            if ((dirtyFlags & 0x100401L) != 0 && settings != null) {
                settingsBgEditVisibility = settings.getBgEditVisibility();
            }
            if ((dirtyFlags & 0x100201L) != 0 && settings != null) {
                settingsBgVisibility = settings.getBgVisibility();
            }
            if ((dirtyFlags & 0x100081L) != 0 && settings != null) {
                settingsNotesVisibility = settings.getNotesVisibility();
            }
            if ((dirtyFlags & 0x180001L) != 0 && settings != null) {
                settingsLinkVisibility = settings.getLinkVisibility();
            }
            if ((dirtyFlags & 0x100021L) != 0 && settings != null) {
                settingsReminderVisibility = settings.getReminderVisibility();
            }
            if ((dirtyFlags & 0x120001L) != 0 && settings != null) {
                settingsTrackingVisibility = settings.getTrackingVisibility();
            }
            if ((dirtyFlags & 0x100011L) != 0 && settings != null) {
                settingsStepsRowVisibility = settings.getStepsRowVisibility();
            }
            if ((dirtyFlags & 0x100041L) != 0 && settings != null) {
                settingsHeaderVisibility = settings.getHeaderVisibility();
            }
            if ((dirtyFlags & 0x100801L) != 0 && settings != null) {
                settingsStepsIcon = settings.getStepsIcon();
            }
            if ((dirtyFlags & 0x110001L) != 0 && settings != null) {
                settingsActivityVisibility = settings.getActivityVisibility();
            }
            if ((dirtyFlags & 0x102001L) != 0 && settings != null) {
                settingsCarbsIcon = settings.getCarbsIcon();
            }
            if ((dirtyFlags & 0x100003L) != 0 && settings != null) {
                settingsSummaryVisibility = settings.getSummaryVisibility();
            }
            if ((dirtyFlags & 0x104001L) != 0 && settings != null) {
                settingsCarbsVisibility = settings.getCarbsVisibility();
            }
            if ((dirtyFlags & 0x100101L) != 0 && settings != null) {
                settingsBgIcon = settings.getBgIcon();
            }
            if ((dirtyFlags & 0x101001L) != 0 && settings != null) {
                settingsStepsVisibility = settings.getStepsVisibility();
            }
        }
        // The apply phase uses the same masks as the read phase, so a setter runs only when its
        // value was just read; a view whose bits are clear keeps its current state.
        if ((dirtyFlags & 0x100081L) != 0) {
            this.cardView.setVisibility(settingsNotesVisibility);
        }
        // Each input gets the shared focus listener, its text and its change callback. The watcher
        // objects were already rebound to the current model above, so any callback that the new
        // text sets off through a watcher attached on an earlier pass reaches the current model.
        if ((dirtyFlags & 0x100001L) != 0) {
            this.firstInput.setOnFocusChangeListener(settingsFocusListener);
            TextViewBindingAdapter.setText(this.firstInput, settingsActivityText);
            TextViewBindingAdapter.setTextWatcher(this.firstInput, null, settingsActivityTextWatcher, null, null);
            this.secondInput.setOnFocusChangeListener(settingsFocusListener);
            TextViewBindingAdapter.setText(this.secondInput, settingsBgText);
            TextViewBindingAdapter.setTextWatcher(this.secondInput, null, settingsBgTextWatcher, null, null);
            this.thirdInput.setOnFocusChangeListener(settingsFocusListener);
            TextViewBindingAdapter.setText(this.thirdInput, settingsCarbsText);
            TextViewBindingAdapter.setTextWatcher(this.thirdInput, null, settingsCarbsTextWatcher, null, null);
            this.fourthInput.setOnFocusChangeListener(settingsFocusListener);
            TextViewBindingAdapter.setText(this.fourthInput, settingsStepsText);
            TextViewBindingAdapter.setTextWatcher(this.fourthInput, null, settingsStepsTextWatcher, null, null);
            // The four labels show the hints here; their visibility comes from separate bits
            // further down.
            TextViewBindingAdapter.setText(this.labelEleven, settingsActivityHint);
            TextViewBindingAdapter.setText(this.labelThirteen, settingsBgHint);
            TextViewBindingAdapter.setText(this.labelFifteen, settingsCarbsHint);
            TextViewBindingAdapter.setText(this.labelTwentyTwo, settingsStepsHint);
        }
        if ((dirtyFlags & 0x108001L) != 0) {
            // Icons go through the model's static helper rather than a direct setter, and each
            // icon has its own bit; for example, the activity icon follows 0x8000.
            SettingsViewModel.setIconResource(this.imageFour, settingsActivityIcon);
        }
        if ((dirtyFlags & 0x100101L) != 0) {
            SettingsViewModel.setIconResource(this.imageFive, settingsBgIcon);
        }
        if ((dirtyFlags & 0x102001L) != 0) {
            SettingsViewModel.setIconResource(this.imageSix, settingsCarbsIcon);
        }
        if ((dirtyFlags & 0x100801L) != 0) {
            SettingsViewModel.setIconResource(this.imageNine, settingsStepsIcon);
        }
        if ((dirtyFlags & 0x100021L) != 0) {
            this.tagsView.setVisibility(settingsReminderVisibility);
        }
        if ((dirtyFlags & 0x100003L) != 0) {
            // The panel card and radioSeventeen are set from the same value in the same step, so
            // they are shown or hidden together.
            this.mPanelCardView.setVisibility(settingsSummaryVisibility);
            this.radioSeventeen.setVisibility(settingsSummaryVisibility);
        }
        if ((dirtyFlags & 0x120001L) != 0) {
            // The Group gets the tracking visibility, set from bit 0x20000 (fieldId 59).
            this.mGroup.setVisibility(settingsTrackingVisibility);
        }
        if ((dirtyFlags & 0x140001L) != 0) {
            // The frame follows the alt visibility, set from bit 0x40000 (fieldId 18).
            this.mFrameLayout.setVisibility(settingsAltVisibility);
        }
        if ((dirtyFlags & 0x100011L) != 0) {
            this.mThirdCardView.setVisibility(settingsStepsRowVisibility);
        }
        if ((dirtyFlags & 0x100041L) != 0) {
            this.mFourthCardView.setVisibility(settingsHeaderVisibility);
        }
        if ((dirtyFlags & 0x100005L) != 0) {
            // The three radio buttons share the edit visibility, bit 0x4, and change together.
            this.radioFourteen.setVisibility(settingsEditVisibility);
            this.radioFifteen.setVisibility(settingsEditVisibility);
            this.radioSixteen.setVisibility(settingsEditVisibility);
        }
        if ((dirtyFlags & 0x100009L) != 0) {
            // radioEighteen alone follows the detail visibility, bit 0x8.
            this.radioEighteen.setVisibility(settingsDetailVisibility);
        }
        if ((dirtyFlags & 0x180001L) != 0) {
            // groupTwo follows the link visibility, bit 0x80000 (fieldId 17).
            groupTwo.setVisibility(settingsLinkVisibility);
        }
        if ((dirtyFlags & 0x100401L) != 0) {
            this.groupFour.setVisibility(settingsBgEditVisibility);
        }
        if ((dirtyFlags & 0x110001L) != 0) {
            // Each label's visibility has its own bit, independent of the hint text written
            // earlier in this pass.
            this.labelEleven.setVisibility(settingsActivityVisibility);
        }
        if ((dirtyFlags & 0x100201L) != 0) {
            this.labelThirteen.setVisibility(settingsBgVisibility);
        }
        if ((dirtyFlags & 0x104001L) != 0) {
            this.labelFifteen.setVisibility(settingsCarbsVisibility);
        }
        if ((dirtyFlags & 0x101001L) != 0) {
            this.labelTwentyTwo.setVisibility(settingsStepsVisibility);
        }
    }

    /**
     * Forwards focus changes from all four inputs to the model. bind returns null for a null
     * model, so a field then receives a null listener instead of a holder that has no model.
     */
    public static class FocusChangeListenerImpl implements View.OnFocusChangeListener {
        private SettingsViewModel value;

        public SettingsBindingImpl.FocusChangeListenerImpl bind(SettingsViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            // Forwards to whatever model the last bind stored.
            this.value.onFocusChanged(view, hasFocus);
        }
    }

    /**
     * Attached to secondInput; each change, with its start, before and count values, is passed to
     * onBgTextChanged.
     */
    public static class PhoneTextWatcher implements TextViewBindingAdapter.OnTextChanged {
        private SettingsViewModel value;

        public PhoneTextWatcher bind(SettingsViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onTextChanged(java.lang.CharSequence s, int start, int before,
                                           int count) {
            // Called through the TextWatcher that TextViewBindingAdapter installs; value is
            // whatever model the last bind stored.
            value.onBgTextChanged(s, start, before, count);
        }
    }

    /**
     * Attached to firstInput; each change is passed to onActivityTextChanged.
     */
    public static class NameTextWatcher implements TextViewBindingAdapter.OnTextChanged {
        private SettingsViewModel value;

        public NameTextWatcher bind(SettingsViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onTextChanged(java.lang.CharSequence s, int start, int before,
                                           int count) {
            value.onActivityTextChanged(s, start, before, count);
        }
    }

    /**
     * Attached to fourthInput; each change is passed to onStepsTextChanged.
     */
    public static class DateTextWatcher implements TextViewBindingAdapter.OnTextChanged {
        private SettingsViewModel value;

        public DateTextWatcher bind(SettingsViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onTextChanged(java.lang.CharSequence s, int start, int before,
                                           int count) {
            value.onStepsTextChanged(s, start, before, count);
        }
    }

    /**
     * Attached to thirdInput; each change is passed to onCarbsTextChanged.
     */
    public static class NotesTextWatcher implements TextViewBindingAdapter.OnTextChanged {
        private SettingsViewModel value;

        public NotesTextWatcher bind(SettingsViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onTextChanged(java.lang.CharSequence s, int start, int before,
                                           int count) {
            value.onCarbsTextChanged(s, start, before, count);
        }
    }
}

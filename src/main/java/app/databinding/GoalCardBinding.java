/*
 * Keeps a goal card's views in step with a DashboardViewModel. Each observed property change sets
 * one bit in mDirtyFlags, and executeBindings reads and clears those bits, pulls only the affected
 * values from the model and pushes them into the matching views. setGoalCardViewModel, or
 * setVariable with id 95, swaps the observed model and marks bit 0, which every update mask
 * includes, so a new model refreshes the whole card; invalidateAll does the same through bit 26
 * (0x4000000). The constructor maps the inflated tree into a 25-slot array, hands the views to
 * ScreenBinding and ends with invalidateAll so the first pass binds everything. Flag updates are
 * guarded by the instance lock so that a change recorded during a bind is not lost when the flags
 * are cleared.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.adapters.ViewBindingAdapter;
import app.content.FieldType;
import app.dashboard.DashboardViewModel;
import com.google.android.flexbox.FlexboxLayout;
import com.fenvevik.reveal.R;
import com.fenvevik.reveal.views.CustomTextView;
import com.fenvevik.reveal.views.GoalSeekBarBannerView;
import com.fenvevik.reveal.views.MaskedImageView;

public class GoalCardBinding extends ScreenBinding {

    /**
     * Null, so mapBindings is given no included layouts to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view IDs to slots 19–24 of the bindings array; the private constructor reads those
     * slots when calling super.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final CardView cardView;
    /**
     * One bit per observed property plus bit 26 for a full refresh. It starts at -1 (all bits
     * set), so hasPendingBindings reports true even before the constructor's invalidateAll
     * replaces it.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final FrameLayout backgroundFrame;
    @NonNull
    private final LinearLayout goalContainer;

    /**
     * Replaces the flags with bit 26 alone rather than ORing it in; since every mask in
     * executeBindings contains bit 26, this alone rebinds every view.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4000000L;
        }

        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit is set, that is, from a change or invalidateAll until executeBindings
        // clears the flags.
        synchronized (this) {
            if (this.mDirtyFlags == 0L) {
                return false;
            }
        }

        return true;
    }

    /**
     * Only local field 0, the model registered in setGoalCardViewModel, is observed; a true result
     * tells the base class the change matters, so a rebind is requested.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return localFieldId == 0 ? this.onViewModelFieldChanged((DashboardViewModel) object, fieldId) : false;
    }

    static {
        sIncludes = null;
        // These slot numbers must agree with the bindings[19..24] casts in the private
        // constructor; for example, goal_icon_one lands in slot 21 and is passed on as a
        // CustomTextView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.goal_icon_five, 19);
        sViewsWithIds.put(R.id.first_icon_layout, 20);
        sViewsWithIds.put(R.id.goal_icon_one, 21);
        sViewsWithIds.put(R.id.second_icon_layout, 22);
        sViewsWithIds.put(R.id.goal_icon_three, 23);
        sViewsWithIds.put(R.id.goal_icon_two, 24);

    }

    public GoalCardBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // 25 is the size of the array mapBindings fills; the private constructor then casts each
        // slot to its view type.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }


    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only variable id 95 is accepted; any other id returns false and leaves the binding
        // unchanged.
        boolean handled = true;
        if (95 == variableId) {
            this.setGoalCardViewModel((DashboardViewModel) variable);
        } else {
            handled = false;
        }

        return handled;
    }

    public void setGoalCardViewModel(@Nullable DashboardViewModel viewModel) {
        // Moves observation to the new model, or to none when it is null, so property changes on
        // the previous model stop reaching onViewModelFieldChanged.
        this.updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0 is in every update mask, so the next executeBindings re-reads every value and
            // re-attaches every click listener from the new model.
            this.mDirtyFlags |= 1L;
        }

        // Tells listeners of this binding that variable 95 changed, then schedules the rebind
        // instead of running it now.
        notifyPropertyChanged(95);
        super.requestRebind();
    }

    /**
     * Turns a property id from the view model into a single dirty bit and returns true; ids it
     * does not list return false and cause no rebind. For example, fieldId 60 sets bit value 2,
     * which only mask 0x4000003 tests, so only countVisibility is re-read and only iconOne's
     * visibility is reset. fieldId 0 sets bit 0, the same bit as a model swap, and so refreshes
     * the whole card.
     */
    private boolean onViewModelFieldChanged(DashboardViewModel viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1;
            }
            return true;
        } else if (fieldId == 60) {
            synchronized (this) {
                mDirtyFlags |= 2;
            }
            return true;
        } else if (fieldId == 56) {
            synchronized (this) {
                mDirtyFlags |= 4;
            }
            return true;
        } else if (fieldId == 57) {
            synchronized (this) {
                mDirtyFlags |= 8;
            }
            return true;
        } else if (fieldId == 48) {
            synchronized (this) {
                mDirtyFlags |= 16;
            }
            return true;
        } else if (fieldId == 11) {
            synchronized (this) {
                mDirtyFlags |= 32;
            }
            return true;
        } else if (fieldId == 39) {
            synchronized (this) {
                mDirtyFlags |= 64;
            }
            return true;
        } else if (fieldId == 52) {
            synchronized (this) {
                mDirtyFlags |= 128;
            }
            return true;
        } else if (fieldId == 13) {
            synchronized (this) {
                mDirtyFlags |= 256;
            }
            return true;
        } else if (fieldId == 74) {
            synchronized (this) {
                mDirtyFlags |= 512;
            }
            return true;
        } else if (fieldId == 54) {
            synchronized (this) {
                mDirtyFlags |= 1024;
            }
            return true;
        } else if (fieldId == 14) {
            synchronized (this) {
                mDirtyFlags |= 2048;
            }
            return true;
        } else if (fieldId == 92) {
            synchronized (this) {
                mDirtyFlags |= 4096;
            }
            return true;
        } else if (fieldId == 55) {
            synchronized (this) {
                mDirtyFlags |= 8192;
            }
            return true;
        } else if (fieldId == 12) {
            synchronized (this) {
                mDirtyFlags |= 16384;
            }
            return true;
        } else if (fieldId == 43) {
            synchronized (this) {
                mDirtyFlags |= 32768;
            }
            return true;
        } else if (fieldId == 53) {
            synchronized (this) {
                mDirtyFlags |= 65536;
            }
            return true;
        } else if (fieldId == 61) {
            synchronized (this) {
                mDirtyFlags |= 131072;
            }
            return true;
        } else if (fieldId == 78) {
            synchronized (this) {
                mDirtyFlags |= 262144;
            }
            return true;
        } else if (fieldId == 26) {
            synchronized (this) {
                mDirtyFlags |= 524288;
            }
            return true;
        } else if (fieldId == 23) {
            synchronized (this) {
                mDirtyFlags |= 1048576;
            }
            return true;
        } else if (fieldId == 32) {
            synchronized (this) {
                mDirtyFlags |= 2097152;
            }
            return true;
        } else if (fieldId == 7) {
            synchronized (this) {
                mDirtyFlags |= 4194304;
            }
            return true;
        } else if (fieldId == 4) {
            synchronized (this) {
                mDirtyFlags |= 8388608;
            }
            return true;
        } else if (fieldId == 88) {
            synchronized (this) {
                mDirtyFlags |= 16777216;
            }
            return true;
        } else if (fieldId == 83) {
            synchronized (this) {
                mDirtyFlags |= 33554432;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear under the lock, so a change recorded after this point sets fresh
            // bits and is picked up by the next pass instead of being wiped.
            dirtyFlags = this.mDirtyFlags;
            mDirtyFlags = 0L;
        }

        // Variable declarations
        float stepsAlpha = 0f;
        // These defaults are what a null model produces. Visibility 0 equals View.VISIBLE, alpha
        // 0f makes a view fully transparent, and listeners and categories become null.
        float activityAlpha = 0f;
        float carbsAlpha = 0f;
        float enabledAlpha = 0f;
        float bgTestsAlpha = 0f;
        View.OnClickListener slot1ClickListener = null;
        View.OnClickListener slot3ClickListener = null;
        View.OnClickListener emptyClickListener = null;
        View.OnClickListener categoryClickListener = null;
        View.OnClickListener slot4ClickListener = null;
        View.OnClickListener slot2ClickListener = null;
        FieldType activityCategory = null;
        FieldType defaultCategory = null;
        Drawable selectionIcon = null;
        int slot1Visibility = 0;
        int selectionVisibility = 0;
        int bgTestsResId = 0;
        int carbsVisibility = 0;
        boolean index2Selected = false;
        boolean index4Selected = false;
        int activityResId = 0;
        int slot4Visibility = 0;
        int singleVisibility = 0;
        int index3Visibility = 0;
        int index1Visibility = 0;
        // Starts as INVISIBLE rather than 0, but it is only applied under the same mask that
        // recomputes it.
        int index4Visibility = View.INVISIBLE; // Default value
        int countVisibility = 0;
        int carbsResId = 0;
        int slot3Visibility = 0;
        int bgTestsVisibility = 0;
        int activityVisibility = 0;
        int stepsVisibility = 0;
        int stepsResId = 0;
        int slot2Visibility = 0;
        int selectionColor = 0;
        int iconFiveVisibility = 0;

        DashboardViewModel viewModel = this.viewModel;

        // 0x7ffffff covers bits 0–26, every bit the field handler, the model setter and
        // invalidateAll can set; when none is set, nothing is read from the model.
        if ((0x7ffffffL & dirtyFlags) != 0L) {
            if ((0x4040001L & dirtyFlags) != 0L) {
                // A null model yields index 0, which matches none of 1–4. iconTwo then becomes
                // INVISIBLE and iconThree, iconFour and iconFive become GONE.
                int selectedIndex = viewModel != null ? viewModel.getSelectedIndex() : 0;
                boolean isSelectedIndex1 = (selectedIndex == 3);
                index2Selected = (selectedIndex == 2);
                boolean isSelectedIndex2 = (selectedIndex == 1);
                index4Selected = (selectedIndex == 4);

                if ((0x4040001L & dirtyFlags) != 0L) {
                    // Bits above 26 live only in this local copy and record which way each
                    // comparison went. Bit 37 (137438953472L) is set when index 2 is not selected
                    // and is read again when iconFiveVisibility is computed.
                    dirtyFlags |= isSelectedIndex1 ? 17179869184L : 8589934592L;
                }
                if ((0x4040001L & dirtyFlags) != 0L) {
                    dirtyFlags |= index2Selected ? 274877906944L : 137438953472L;
                }
                if ((0x4040001L & dirtyFlags) != 0L) {
                    dirtyFlags |= isSelectedIndex2 ? 1099511627776L : 549755813888L;
                }
                if ((0x4040001L & dirtyFlags) != 0L) {
                    dirtyFlags |= index4Selected ? 268435456L : 134217728L;
                }
                if ((137438953472L & dirtyFlags) != 0L) {
                    dirtyFlags |= index4Selected ? 4294967296L : 2147483648L;
                }

                // Each selected index drives one icon: 3 shows iconFour, 1 shows iconThree, and 4
                // shows iconTwo, which otherwise stays INVISIBLE and keeps its space. Index 2 is
                // handled by iconFiveVisibility below.
                index3Visibility = isSelectedIndex1 ? View.VISIBLE : View.GONE;
                index1Visibility = isSelectedIndex2 ? View.VISIBLE : View.GONE;
                index4Visibility = index4Selected ? View.VISIBLE : View.INVISIBLE;
            }

            if ((0x4000003L & dirtyFlags) != 0L) {
                countVisibility = viewModel != null ? viewModel.getCountVisibility() : 0;
            }

            // Listeners are re-read only when bit 0 or bit 26 is set, that is, on a model swap, on
            // fieldId 0 or on invalidateAll; no other property change re-attaches them.
            if ((0x4000001L & dirtyFlags) != 0L) {
                if (viewModel != null) {
                    slot1ClickListener = viewModel.getSlot1ClickListener();
                    slot3ClickListener = viewModel.getSlot3ClickListener();
                    slot4ClickListener = viewModel.getSlot4ClickListener();
                    slot2ClickListener = viewModel.getSlot2ClickListener();
                    emptyClickListener = viewModel.getEmptyClickListener();
                    categoryClickListener = viewModel.getCategoryClickListener();
                }
            }

            if ((0x4000009L & dirtyFlags) != 0L) {
                singleVisibility = viewModel != null ? viewModel.getSingleVisibility() : 0;
            }

            if ((0x4000041L & dirtyFlags) != 0L) {
                slot1Visibility = viewModel != null ? viewModel.getSlot1Visibility() : 0;
            }

            if ((0x4080001L & dirtyFlags) != 0L) {
                if (viewModel != null) {
                    // hasSelection picks the background: a drawable resolved with
                    // backgroundFrame's context when true, and null when false or when there is no
                    // model, which clears the background.
                    boolean hasSelection = viewModel.hasSelection();
                    if ((0x4080001L & dirtyFlags) != 0L) {
                        dirtyFlags |= hasSelection ? 68719476736L : 34359738368L;
                    }
                    selectionIcon = hasSelection ?
                            AppCompatResources.getDrawable(backgroundFrame.getContext(), 2131230957) : null;
                }
            }

            if ((0x4002001L & dirtyFlags) != 0L) {
                carbsResId = viewModel != null ? viewModel.getCarbsResId() : 0;
            }

            if ((0x4004001L & dirtyFlags) != 0L) {
                activityAlpha = viewModel != null ? viewModel.getActivityAlpha() : 0f;
            }

            if ((0x4020001L & dirtyFlags) != 0L) {
                // A null model counts as having no valid selection, so headerImage is hidden with
                // GONE.
                boolean showHeader = viewModel != null ? viewModel.isSelectionValid() : false;
                if ((0x4020001L & dirtyFlags) != 0L) {
                    dirtyFlags |= showHeader ? 1073741824L : 536870912L;
                }
                selectionVisibility = showHeader ? View.VISIBLE : View.GONE;
            }

            if ((0x4000081L & dirtyFlags) != 0L) {
                bgTestsResId = viewModel != null ? viewModel.getBgTestsResId() : 0;
            }

            if ((0x4200001L & dirtyFlags) != 0L) {
                carbsVisibility = viewModel != null ? viewModel.getCarbsVisibility() : 0;
            }

            if ((0x4010001L & dirtyFlags) != 0L) {
                activityResId = viewModel != null ? viewModel.getActivityResId() : 0;
            }

            if ((0x4000801L & dirtyFlags) != 0L) {
                carbsAlpha = viewModel != null ? viewModel.getCarbsAlpha() : 0f;
            }

            if ((0x4100001L & dirtyFlags) != 0L) {
                bgTestsVisibility = viewModel != null ? viewModel.getBgTestsVisibility() : 0;
            }

            if ((0x4000005L & dirtyFlags) != 0L) {
                enabledAlpha = viewModel != null ? viewModel.getEnabledAlpha() : 0f;
            }

            if ((0x4000021L & dirtyFlags) != 0L) {
                bgTestsAlpha = viewModel != null ? viewModel.getBgTestsAlpha() : 0f;
            }

            if ((0x4400001L & dirtyFlags) != 0L) {
                activityVisibility = viewModel != null ? viewModel.getActivityVisibility() : 0;
            }

            if ((0x5000001L & dirtyFlags) != 0L) {
                stepsVisibility = viewModel != null ? viewModel.getStepsVisibility() : 0;
            }

            if ((0x4000401L & dirtyFlags) != 0L) {
                stepsResId = viewModel != null ? viewModel.getStepsResId() : 0;
            }

            if ((0x4000201L & dirtyFlags) != 0L) {
                slot2Visibility = viewModel != null ? viewModel.getSlot2Visibility() : 0;
            }

            if ((0x4001001L & dirtyFlags) != 0L) {
                slot3Visibility = viewModel != null ? viewModel.getSlot3Visibility() : 0;
            }

            if ((0x4008001L & dirtyFlags) != 0L) {
                slot4Visibility = viewModel != null ? viewModel.getSlot4Visibility() : 0;
            }

            if ((0x4000101L & dirtyFlags) != 0L) {
                stepsAlpha = viewModel != null ? viewModel.getStepsAlpha() : 0f;
            }

            if ((0x4800001L & dirtyFlags) != 0L) {
                activityCategory = viewModel != null ? viewModel.getActivityCategory() : null;
            }

            if ((0x4000011L & dirtyFlags) != 0L) {
                selectionColor = viewModel != null ? viewModel.getSelectionColor() : 0;
            }

            if ((0x6000001L & dirtyFlags) != 0L) {
                defaultCategory = viewModel != null ? viewModel.getDefaultCategory() : null;
            }
        }

        // Binding logic
        if ((0x4040001L & dirtyFlags) != 0L) {
            // Trace: a selected index of 2 gives VISIBLE. Otherwise bit 37 was set above, so index
            // 4 gives INVISIBLE and any other index, for example 3, gives GONE.
            iconFiveVisibility = !index2Selected ? ((dirtyFlags & 137438953472L) != 0L ? (index4Selected ? View.INVISIBLE : View.GONE) : View.VISIBLE) : View.VISIBLE;
        }

        // View.setAlpha exists only from API 11, hence the SDK check on every alpha binding.
        if ((0x4000005L & dirtyFlags) != 0L && ViewDataBinding.getBuildSdkInt() >= 11) {
            this.rootLayout.setAlpha(enabledAlpha);
        }
        if ((0x4000009L & dirtyFlags) != 0L) {
            this.rootLayout.setVisibility(singleVisibility);
        }
        if ((0x4020001L & dirtyFlags) != 0L) {
            this.headerImage.setVisibility(selectionVisibility);
        }
        if ((0x4004001L & dirtyFlags) != 0L && ViewDataBinding.getBuildSdkInt() >= 11) {
            this.maskedImageFirst.setAlpha(activityAlpha);
        }
        // Slot listeners are crossed over the images: the first image takes slot 4, the second
        // slot 1, the third slot 3 and the fourth slot 2, matching the slot visibility bindings
        // below. Both banners, sectionFirst and goalContainer share categoryClickListener.
        if ((0x4000001L & dirtyFlags) != 0L) {
            this.maskedImageFirst.setOnClickListener(slot4ClickListener);
            this.maskedImageFirst.setGoalCardViewModel(viewModel);
            this.maskedImageSecond.setOnClickListener(slot1ClickListener);
            this.maskedImageSecond.setGoalCardViewModel(viewModel);
            this.maskedImageThird.setOnClickListener(slot3ClickListener);
            this.maskedImageThird.setGoalCardViewModel(viewModel);
            this.maskedImageFourth.setOnClickListener(slot2ClickListener);
            this.maskedImageFourth.setGoalCardViewModel(viewModel);
            this.goalBannerFirst.setOnClickListener(categoryClickListener);
            this.goalBannerFirst.setGoalCardViewModel(viewModel);
            this.goalBannerSecond.setOnClickListener(categoryClickListener);
            this.goalBannerSecond.setGoalCardViewModel(viewModel);
            this.sectionFirst.setOnClickListener(categoryClickListener);
            this.goalContainer.setOnClickListener(categoryClickListener);
            this.labelFive.setOnClickListener(emptyClickListener);
        }
        if ((0x4008001L & dirtyFlags) != 0L) {
            // maskedImageFirst pairs slot 4 visibility with the activity alpha and activity
            // resource ID, so all three must change together if the slot mapping changes.
            this.maskedImageFirst.setVisibility(slot4Visibility);
        }
        if ((0x4010001L & dirtyFlags) != 0L) {
            this.maskedImageFirst.setGoalTypeValue(activityResId);
        }
        if ((0x4000021L & dirtyFlags) != 0L && ViewDataBinding.getBuildSdkInt() >= 11) {
            this.maskedImageSecond.setAlpha(bgTestsAlpha);
        }
        if ((0x4000041L & dirtyFlags) != 0L) {
            this.maskedImageSecond.setVisibility(slot1Visibility);
        }
        if ((0x4000081L & dirtyFlags) != 0L) {
            this.maskedImageSecond.setGoalTypeValue(bgTestsResId);
        }
        if ((0x4000801L & dirtyFlags) != 0L && ViewDataBinding.getBuildSdkInt() >= 11) {
            this.maskedImageThird.setAlpha(carbsAlpha);
        }
        if ((0x4001001L & dirtyFlags) != 0L) {
            this.maskedImageThird.setVisibility(slot3Visibility);
        }
        if ((0x4002001L & dirtyFlags) != 0L) {
            this.maskedImageThird.setGoalTypeValue(carbsResId);
        }
        if ((0x4000101L & dirtyFlags) != 0L && ViewDataBinding.getBuildSdkInt() >= 11) {
            this.maskedImageFourth.setAlpha(stepsAlpha);
        }
        if ((0x4000201L & dirtyFlags) != 0L) {
            this.maskedImageFourth.setVisibility(slot2Visibility);
        }
        if ((0x4000401L & dirtyFlags) != 0L) {
            this.maskedImageFourth.setGoalTypeValue(stepsResId);
        }
        if ((0x4400001L & dirtyFlags) != 0L) {
            this.goalBannerFirst.setVisibility(activityVisibility);
        }
        if ((0x4800001L & dirtyFlags) != 0L) {
            this.goalBannerFirst.setGoalType(activityCategory);
        }
        if ((0x5000001L & dirtyFlags) != 0L) {
            this.goalBannerSecond.setVisibility(stepsVisibility);
        }
        if ((0x6000001L & dirtyFlags) != 0L) {
            this.goalBannerSecond.setGoalType(defaultCategory);
        }
        if ((0x4000003L & dirtyFlags) != 0L) {
            this.iconOne.setVisibility(countVisibility);
        }
        if ((0x4040001L & dirtyFlags) != 0L) {
            this.iconTwo.setVisibility(index4Visibility);
            this.iconThree.setVisibility(index1Visibility);
            this.iconFour.setVisibility(index3Visibility);
            this.iconFive.setVisibility(iconFiveVisibility);
        }
        if ((0x4100001L & dirtyFlags) != 0L) {
            this.sectionFirst.setVisibility(bgTestsVisibility);
        }
        if ((0x4200001L & dirtyFlags) != 0L) {
            this.sectionSecond.setVisibility(carbsVisibility);
        }
        if ((0x4080001L & dirtyFlags) != 0L) {
            // Goes through ViewBindingAdapter.setBackground, which picks the background setter
            // suited to the running SDK; a null drawable clears the background.
            ViewBindingAdapter.setBackground(this.backgroundFrame, selectionIcon);
        }
        if ((0x4000011L & dirtyFlags) != 0L) {
            // selectionColor is passed straight to setTextColor, so it is a color value, not a
            // resource ID; the 0 that a null model gives is fully transparent.
            this.labelFive.setTextColor(selectionColor);
        }
    }


    /**
     * Fills the base class from fixed slots of the bindings array; slots 19–24 come from
     * sViewsWithIds. Views held here instead of in the base class are the card root (slot 0),
     * backgroundFrame (13) and goalContainer (16).
     */
    private GoalCardBinding(DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, 1, (FlexboxLayout) bindings[20], (FlexboxLayout) bindings[22], (ConstraintLayout) bindings[2], (ImageView) bindings[8], (MaskedImageView) bindings[7], (MaskedImageView) bindings[4], (MaskedImageView) bindings[6], (MaskedImageView) bindings[5], (GoalSeekBarBannerView) bindings[17], (GoalSeekBarBannerView) bindings[18], (ImageView) bindings[1], (ImageView) bindings[12], (ImageView) bindings[9], (ImageView) bindings[11], (ImageView) bindings[10], (LinearLayout) bindings[14], (LinearLayout) bindings[15], (CustomTextView) bindings[19], (CustomTextView) bindings[21], (CustomTextView) bindings[23], (CustomTextView) bindings[24], (CustomTextView) bindings[3]);
        // Clearing each view's tag after mapping removes the markers mapBindings used to find it;
        // setRootTag then attaches this binding to the root view.
        this.rootLayout.setTag(null);
        this.headerImage.setTag(null);
        this.maskedImageFirst.setTag(null);
        this.maskedImageSecond.setTag(null);
        this.maskedImageThird.setTag(null);
        this.maskedImageFourth.setTag(null);
        this.goalBannerFirst.setTag(null);
        this.goalBannerSecond.setTag(null);
        this.iconOne.setTag(null);
        this.iconTwo.setTag(null);
        this.iconThree.setTag(null);
        this.iconFour.setTag(null);
        this.iconFive.setTag(null);
        this.sectionFirst.setTag(null);
        this.sectionSecond.setTag(null);
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        this.backgroundFrame = (FrameLayout) bindings[13];
        this.backgroundFrame.setTag(null);
        this.goalContainer = (LinearLayout) bindings[16];
        this.goalContainer.setTag(null);
        this.labelFive.setTag(null);
        this.setRootTag(root);
        // Runs last so the first executeBindings sees every view assigned and binds them all.
        this.invalidateAll();
    }


}

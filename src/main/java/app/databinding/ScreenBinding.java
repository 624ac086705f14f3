/*
 * Declares an abstract data-binding holder for a screen built from two flexbox containers, masked
 * images, goal banners, icons, sections and labels, along with a DashboardViewModel slot.
 * Instances come only from subclasses, which pass the views they have already found, plus the
 * root, to the protected constructor. That constructor forwards the binding component, root and
 * local field count to ViewDataBinding and stores each view in a final field.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.fenvevik.reveal.views.CustomTextView;
import com.fenvevik.reveal.views.GoalSeekBarBannerView;
import com.fenvevik.reveal.views.MaskedImageView;

import app.dashboard.DashboardViewModel;

public abstract class ScreenBinding extends ViewDataBinding {

    /**
     * The field order matches the constructor's parameter order, which subclasses must follow by
     * position, since runs of parameters such as the four MaskedImageView ones share a type.
     */
    @NonNull
    public final FlexboxLayout flexboxTop;
    @NonNull
    public final FlexboxLayout flexboxBottom;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView headerImage;
    @NonNull
    public final MaskedImageView maskedImageFirst;
    @NonNull
    public final MaskedImageView maskedImageSecond;
    @NonNull
    public final MaskedImageView maskedImageThird;
    @NonNull
    public final MaskedImageView maskedImageFourth;
    @NonNull
    public final GoalSeekBarBannerView goalBannerFirst;
    @NonNull
    public final GoalSeekBarBannerView goalBannerSecond;
    @NonNull
    public final ImageView iconOne;
    @NonNull
    public final ImageView iconTwo;
    @NonNull
    public final ImageView iconThree;
    @NonNull
    public final ImageView iconFour;
    @NonNull
    public final ImageView iconFive;
    @NonNull
    public final LinearLayout sectionFirst;
    @NonNull
    public final LinearLayout sectionSecond;
    @NonNull
    public final CustomTextView labelOne;
    @NonNull
    public final CustomTextView labelTwo;
    @NonNull
    public final CustomTextView labelThree;
    @NonNull
    public final CustomTextView labelFour;
    @NonNull
    public final CustomTextView labelFive;

    /**
     * Protected and non-final, and nothing in this class assigns it, so it stays null until
     * subclass code sets it; any reader must allow for null before that.
     */
    protected DashboardViewModel viewModel;

    protected ScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FlexboxLayout flexboxTop, FlexboxLayout flexboxBottom, ConstraintLayout rootLayout, ImageView headerImage, MaskedImageView maskedImageFirst, MaskedImageView maskedImageSecond, MaskedImageView maskedImageThird, MaskedImageView maskedImageFourth, GoalSeekBarBannerView goalBannerFirst, GoalSeekBarBannerView goalBannerSecond, ImageView iconOne, ImageView iconTwo, ImageView iconThree, ImageView iconFour, ImageView iconFive,
            LinearLayout sectionFirst, LinearLayout sectionSecond, CustomTextView labelOne, CustomTextView labelTwo, CustomTextView labelThree, CustomTextView labelFour, CustomTextView labelFive) {
        // _bindingComponent, _root and _localFieldCount are passed through unchanged; this class
        // keeps no field for the root and leaves it to ViewDataBinding.
        super(_bindingComponent, _root, _localFieldCount);
        this.flexboxTop = flexboxTop;
        this.flexboxBottom = flexboxBottom;
        this.rootLayout = rootLayout;
        this.headerImage = headerImage;
        this.maskedImageFirst = maskedImageFirst;
        this.maskedImageSecond = maskedImageSecond;
        this.maskedImageThird = maskedImageThird;
        this.maskedImageFourth = maskedImageFourth;
        this.goalBannerFirst = goalBannerFirst;
        this.goalBannerSecond = goalBannerSecond;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.iconFour = iconFour;
        this.iconFive = iconFive;
        this.sectionFirst = sectionFirst;
        this.sectionSecond = sectionSecond;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.labelFive = labelFive;
    }

}

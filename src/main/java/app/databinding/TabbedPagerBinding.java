/*
 * Binds the tabbed_pager layout to a root ConstraintLayout plus twelve children found by id: five
 * text views, an image, two image buttons, a linear container, a TabLayout, a divider and a
 * ViewPager. Both inflate overloads end in bind. bind checks every id in a fixed order and throws
 * on the first absent view, so a binding it returns has every field non-null.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.tabs.TabLayout;
import com.fenvevik.reveal.R;
import com.fenvevik.reveal.views.CustomTextView;

public final class TabbedPagerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CustomTextView titleText;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final ImageButton backButton;

    @NonNull
    public final ImageButton nextButton;

    @NonNull
    public final LinearLayout tabsContainer;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final View divider;

    @NonNull
    public final CustomTextView firstLabel;

    @NonNull
    public final CustomTextView secondLabel;

    @NonNull
    public final CustomTextView primaryButton;

    @NonNull
    public final CustomTextView fourthLabel;

    @NonNull
    public final ViewPager pager;

    private TabbedPagerBinding(@NonNull ConstraintLayout rootView, @NonNull CustomTextView titleText,
            @NonNull ImageView iconImage, @NonNull ImageButton backButton,
            @NonNull ImageButton nextButton, @NonNull LinearLayout tabsContainer,
            @NonNull TabLayout tabLayout, @NonNull View divider,
            @NonNull CustomTextView firstLabel, @NonNull CustomTextView secondLabel,
            @NonNull CustomTextView primaryButton, @NonNull CustomTextView fourthLabel,
            @NonNull ViewPager pager) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.backButton = backButton;
        this.nextButton = nextButton;
        this.tabsContainer = tabsContainer;
        this.tabLayout = tabLayout;
        this.divider = divider;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.primaryButton = primaryButton;
        this.fourthLabel = fourthLabel;
        this.pager = pager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TabbedPagerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TabbedPagerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here. The view is added afterwards by addView,
        // which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.tabbed_pager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TabbedPagerBinding bind(@NonNull View rootView) {
        int id;
        // Each field is filled from the id looked up just before it, and the ids do not follow the
        // field names. titleText holds continue_button, backButton holds image_card_image,
        // tabsContainer holds segments_container and primaryButton holds third_label.
        missingId: {
            id = R.id.continue_button;
            CustomTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.icon_image;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = R.id.image_card_image;
            ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.next_button;
            ImageButton nextButton = ViewBindings.findChildViewById(rootView, id);
            if (nextButton == null) {
                break missingId;
            }

            id = R.id.segments_container;
            LinearLayout tabsContainer = ViewBindings.findChildViewById(rootView, id);
            if (tabsContainer == null) {
                break missingId;
            }

            id = R.id.tab_layout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            // divider is typed as plain View, so any view with this id passes. The typed lookups
            // throw ClassCastException at assignment when the found view has another type.
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.first_label;
            CustomTextView firstLabel = ViewBindings.findChildViewById(rootView, id);
            if (firstLabel == null) {
                break missingId;
            }

            id = R.id.second_label;
            CustomTextView secondLabel = ViewBindings.findChildViewById(rootView, id);
            if (secondLabel == null) {
                break missingId;
            }

            id = R.id.third_label;
            CustomTextView primaryButton = ViewBindings.findChildViewById(rootView, id);
            if (primaryButton == null) {
                break missingId;
            }

            id = R.id.fourth_label;
            CustomTextView fourthLabel = ViewBindings.findChildViewById(rootView, id);
            if (fourthLabel == null) {
                break missingId;
            }

            id = R.id.pager;
            ViewPager pager = ViewBindings.findChildViewById(rootView, id);
            if (pager == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws before any binding is
            // returned.
            return new TabbedPagerBinding((ConstraintLayout) rootView, titleText, iconImage,
                    backButton, nextButton, tabsContainer, tabLayout, divider, firstLabel,
                    secondLabel, primaryButton, fourthLabel, pager);
        }
        // For example, a layout with every id up to tab_layout but no divider stops at the divider
        // check, and the message ends with the full resource name of divider. first_label through
        // pager are never examined.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

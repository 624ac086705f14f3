/*
 * Holds typed references to the seven views of the onboarding_pager layout, whose root must be a
 * RelativeLayout. The inflate overloads always inflate without attaching, add the root to the
 * parent themselves when asked, and then pass that root to bind. bind looks up two images, three
 * text views, the pager and its circle indicator in a fixed order, and stops at the first one
 * missing with an exception naming its id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.views.CustomTextView;
import com.fenvevik.reveal.views.DynamicHeightViewPager;

import me.relex.circleindicator.CircleIndicator;

public final class OnboardingPagerBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView imageOne;

    @NonNull
    public final ImageView imageTwo;

    @NonNull
    public final CustomTextView textOne;

    @NonNull
    public final CustomTextView textTwo;

    @NonNull
    public final CustomTextView textThree;

    @NonNull
    public final DynamicHeightViewPager viewPager;

    @NonNull
    public final CircleIndicator indicator;

    private OnboardingPagerBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageOne,
            @NonNull ImageView imageTwo, @NonNull CustomTextView textOne,
            @NonNull CustomTextView textTwo, @NonNull CustomTextView textThree,
            @NonNull DynamicHeightViewPager viewPager, @NonNull CircleIndicator indicator) {
        this.rootView = rootView;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.viewPager = viewPager;
        this.indicator = indicator;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Returns the RelativeLayout type, so callers get layout-specific methods without a cast.
        return rootView;
    }

    @NonNull
    public static OnboardingPagerBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the returned root has no layout parameters
        // from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OnboardingPagerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false at inflate time, so the returned view is the layout's own root
        // and not the parent; it is added to the parent explicitly afterward when requested.
        View root = inflater.inflate(R.layout.onboarding_pager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OnboardingPagerBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores its id in id before the lookup, so a break leaves id naming the first
        // missing view. For example, when only the indicator is absent, the first six lookups
        // succeed and the error names R.id.indicator.
        missingId: {
            id = R.id.image_one;
            ImageView imageOne = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageOne == null) {
                break missingId;
            }

            id = R.id.image_two;
            ImageView imageTwo = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageTwo == null) {
                break missingId;
            }

            id = R.id.text_one;
            CustomTextView textOne = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
            if (textOne == null) {
                break missingId;
            }

            id = R.id.text_two;
            CustomTextView textTwo = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
            if (textTwo == null) {
                break missingId;
            }

            id = R.id.text_three;
            CustomTextView textThree = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
            if (textThree == null) {
                break missingId;
            }

            id = R.id.viewPager;
            DynamicHeightViewPager viewPager = (DynamicHeightViewPager) ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            id = R.id.indicator;
            CircleIndicator indicator = (CircleIndicator) ViewBindings.findChildViewById(rootView, id);
            if (indicator == null) {
                break missingId;
            }

            // Reached only when all seven views were found. The cast requires the bound root to be
            // a RelativeLayout; any other root type fails here with a ClassCastException.
            return new OnboardingPagerBinding((RelativeLayout) rootView, imageOne, imageTwo,
                    textOne, textTwo, textThree, viewPager, indicator);
        }
        // getResourceName turns the numeric id into its package:type/name form, so the exception
        // message identifies the missing view readably.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

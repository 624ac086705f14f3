/*
 * Gives typed access to a ScrollView-rooted tree of CustomTextView labels, ImageViews,
 * LinearLayout and RelativeLayout containers, RadioGroups, AppCompatRadioButtons, a SwitchCompat
 * and a plain divider View. inflate builds the tree and hands its root to bind. bind resolves each
 * child by resource ID in one fixed sequence and throws a NullPointerException naming the first ID
 * not found. The root is cast once and passed to the constructor twice, so getRoot() and
 * scrollContent are the same object. The binding only holds references: it sets no listeners and
 * reads or writes no view state.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvevik.reveal.views.CustomTextView;

/**
 * Every field is final and assigned once in the private constructor, so instances come only from
 * bind or inflate.
 */
public final class SettingsScrollBinding implements ViewBinding {
    /**
     * Backs getRoot() and holds the same reference as scrollContent.
     */
    @NonNull private final ScrollView rootScroll;
    /**
     * Twenty label views, each resolved from its own ID in bind and passed to the constructor in
     * order from labelOne through labelTwenty.
     */
    @NonNull public final CustomTextView labelOne, labelTwo, labelThree, labelFour, labelFive, labelSix, labelSeven, labelEight,
            labelNine, labelTen, labelEleven, labelTwelve, labelThirteen, labelFourteen, labelFifteen, labelSixteen,
            labelSeventeen, labelEighteen, labelNineteen, labelTwenty;
    /**
     * These two are the first views bind resolves, before any icon or container.
     */
    @NonNull public final CustomTextView primaryText, secondaryText;
    /**
     * Typed only as View, so any view class at this ID is accepted without a cast failure.
     */
    @NonNull public final View divider;
    /**
     * bind requires both ImageViews to exist but sets no drawable on them.
     */
    @NonNull public final ImageView iconFirst, iconSecond;
    @NonNull public final LinearLayout containerFirst, containerSecond, containerThird;
    @NonNull public final RelativeLayout layoutFirst, layoutSecond, layoutThird;
    /**
     * Not a separate child: bind passes the root itself here, so this aliases rootScroll.
     */
    @NonNull public final ScrollView scrollContent;
    /**
     * Groups and buttons are bound independently, and nothing here checks which buttons sit in
     * which group.
     */
    @NonNull public final RadioGroup groupFirst, groupSecond;
    /**
     * The generic lookup's result is cast on assignment, so each of these IDs must resolve to an
     * AppCompatRadioButton or a subclass.
     */
    @NonNull public final AppCompatRadioButton optionOne, optionTwo, optionThree, optionFour, optionFive, optionSix;
    @NonNull public final SwitchCompat toggleSwitch;

    /**
     * This long positional list must stay in step with the argument list at the end of bind.
     * Adjacent parameters of one type, such as the twenty labels or the six options, could be
     * swapped without a compile error.
     */
    private SettingsScrollBinding(
            @NonNull ScrollView rootScroll,
            @NonNull CustomTextView primaryText,
            @NonNull CustomTextView secondaryText,
            @NonNull ImageView iconFirst,
            @NonNull ImageView iconSecond,
            @NonNull LinearLayout containerFirst,
            @NonNull LinearLayout containerSecond,
            @NonNull LinearLayout containerThird,
            @NonNull AppCompatRadioButton optionOne,
            @NonNull AppCompatRadioButton optionTwo,
            @NonNull AppCompatRadioButton optionThree,
            @NonNull AppCompatRadioButton optionFour,
            @NonNull AppCompatRadioButton optionFive,
            @NonNull AppCompatRadioButton optionSix,
            @NonNull RadioGroup groupFirst,
            @NonNull RadioGroup groupSecond,
            @NonNull RelativeLayout layoutFirst,
            @NonNull RelativeLayout layoutSecond,
            @NonNull RelativeLayout layoutThird,
            @NonNull ScrollView scrollContent,
            @NonNull SwitchCompat toggleSwitch,
            @NonNull CustomTextView labelOne,
            @NonNull CustomTextView labelTwo,
            @NonNull CustomTextView labelThree,
            @NonNull CustomTextView labelFour,
            @NonNull CustomTextView labelFive,
            @NonNull CustomTextView labelSix,
            @NonNull CustomTextView labelSeven,
            @NonNull CustomTextView labelEight,
            @NonNull CustomTextView labelNine,
            @NonNull CustomTextView labelTen,
            @NonNull CustomTextView labelEleven,
            @NonNull CustomTextView labelTwelve,
            @NonNull CustomTextView labelThirteen,
            @NonNull CustomTextView labelFourteen,
            @NonNull CustomTextView labelFifteen,
            @NonNull CustomTextView labelSixteen,
            @NonNull CustomTextView labelSeventeen,
            @NonNull CustomTextView labelEighteen,
            @NonNull CustomTextView labelNineteen,
            @NonNull CustomTextView labelTwenty,
            @NonNull View divider) {
        // Plain assignments in parameter order, which differs from the field declaration order
        // above; no view is touched or configured.
        this.rootScroll = rootScroll;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.iconFirst = iconFirst;
        this.iconSecond = iconSecond;
        this.containerFirst = containerFirst;
        this.containerSecond = containerSecond;
        this.containerThird = containerThird;
        this.optionOne = optionOne;
        this.optionTwo = optionTwo;
        this.optionThree = optionThree;
        this.optionFour = optionFour;
        this.optionFive = optionFive;
        this.optionSix = optionSix;
        this.groupFirst = groupFirst;
        this.groupSecond = groupSecond;
        this.layoutFirst = layoutFirst;
        this.layoutSecond = layoutSecond;
        this.layoutThird = layoutThird;
        this.scrollContent = scrollContent;
        this.toggleSwitch = toggleSwitch;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.labelFive = labelFive;
        this.labelSix = labelSix;
        this.labelSeven = labelSeven;
        this.labelEight = labelEight;
        this.labelNine = labelNine;
        this.labelTen = labelTen;
        this.labelEleven = labelEleven;
        this.labelTwelve = labelTwelve;
        this.labelThirteen = labelThirteen;
        this.labelFourteen = labelFourteen;
        this.labelFifteen = labelFifteen;
        this.labelSixteen = labelSixteen;
        this.labelSeventeen = labelSeventeen;
        this.labelEighteen = labelEighteen;
        this.labelNineteen = labelNineteen;
        this.labelTwenty = labelTwenty;
        // divider is assigned last, matching its place as the final constructor parameter and the
        // final lookup in bind.
        this.divider = divider;
    }

    /**
     * Returns the same ScrollView as scrollContent, so changes made through either reference act
     * on the one root view.
     */
    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootScroll;
    }

    /**
     * This is the binding's only inflate overload, so callers with no parent pass null and false
     * explicitly.
     */
    @NonNull
    public static SettingsScrollBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent is passed with attach set to false so the inflater can build the root's layout
        // params from parent without adding it. The addView below does any attaching.
        View root = inflater.inflate(2131558581, parent, false);
        // parent must be non-null when attachToParent is true; otherwise addView throws
        // NullPointerException before bind runs.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind also serves callers that already hold an inflated root, so both paths go through
        // the same checks.
        return bind(root);
    }

    @NonNull
    public static SettingsScrollBinding bind(@NonNull View view) {
        // id is overwritten before every lookup and read again only in the error branch. If the
        // third lookup fails, for example, the message names the ID assigned just before it, not
        // any earlier one.
        int id;
        id = 2131362179;
        // findChildViewById searches below the given view and returns null when nothing matches;
        // the check below turns that null into an exception.
        CustomTextView primaryText = ViewBindings.findChildViewById(view, id);
        if (primaryText == null) {
            // getResourceName turns the numeric ID into its package-qualified resource name for
            // the message, and none of the lookups that follow are attempted.
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = 2131362183;
        CustomTextView secondaryText = ViewBindings.findChildViewById(view, id);
        if (secondaryText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        // Lookup order mostly follows the constructor's parameter order rather than the field
        // declarations, so this sequence decides which missing view gets reported first.
        id = 2131362602;
        ImageView iconFirst = ViewBindings.findChildViewById(view, id);
        if (iconFirst == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = 2131362603;
        ImageView iconSecond = ViewBindings.findChildViewById(view, id);
        if (iconSecond == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        // These containers are typed as LinearLayout, so the tree must hold that class or a
        // subclass at these IDs or the assignment throws ClassCastException.
        id = 2131362651;
        LinearLayout containerFirst = ViewBindings.findChildViewById(view, id);
        if (containerFirst == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = 2131362717;
        LinearLayout containerSecond = ViewBindings.findChildViewById(view, id);
        if (containerSecond == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = 2131362745;
        LinearLayout containerThird = ViewBindings.findChildViewById(view, id);
        if (containerThird == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        // The six radio buttons are resolved before their groups, so a missing button aborts
        // binding even if both groups exist.
        id = 2131362965;
        AppCompatRadioButton optionOne = ViewBindings.findChildViewById(view, id);
        if (optionOne == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = 2131362968;
        AppCompatRadioButton optionTwo = ViewBindings.findChildViewById(view, id);
        if (optionTwo == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = 2131362974;
        AppCompatRadioButton optionThree = ViewBindings.findChildViewById(view, id);
        if (optionThree == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = 2131362977;
        AppCompatRadioButton optionFour = ViewBindings.findChildViewById(view, id);
        if (optionFour == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = 2131362978;
        AppCompatRadioButton optionFive = ViewBindings.findChildViewById(view, id);
        if (optionFive == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = 2131362979;
        AppCompatRadioButton optionSix = ViewBindings.findChildViewById(view, id);
        if (optionSix == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        // A view of another class at this ID fails on the assignment's implicit cast with
        // ClassCastException, not with the missing-view exception.
        id = 2131362999;
        RadioGroup groupFirst = ViewBindings.findChildViewById(view, id);
        if (groupFirst == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = 2131363003;
        RadioGroup groupSecond = ViewBindings.findChildViewById(view, id);
        if (groupSecond == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        // Each RelativeLayout is checked in its own block with no loop. Adding a view means adding
        // another lookup block and a matching constructor argument in the same position.
        id = 2131363031;
        RelativeLayout layoutFirst = ViewBindings.findChildViewById(view, id);
        if (layoutFirst == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = 2131363032;
        RelativeLayout layoutSecond = ViewBindings.findChildViewById(view, id);
        if (layoutSecond == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = 2131363033;
        RelativeLayout layoutThird = ViewBindings.findChildViewById(view, id);
        if (layoutThird == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        // The root is cast here, partway through the lookups. A root that is not a ScrollView
        // throws ClassCastException only after all earlier children are found, and before the
        // switch is looked up.
        ScrollView rootScroll = (ScrollView) view;

        id = 2131363191;
        // This is the only toggle bound here; its checked state is neither read nor set.
        SwitchCompat toggleSwitch = ViewBindings.findChildViewById(view, id);
        if (toggleSwitch == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        // The label lookups run in sequence from here to labelTwenty. The first absent one stops
        // binding and leaves the later labels unchecked.
        id = 2131363660;
        CustomTextView labelOne = ViewBindings.findChildViewById(view, id);
        if (labelOne == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = 2131363661;
        CustomTextView labelTwo = ViewBindings.findChildViewById(view, id);
        if (labelTwo == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = 2131363662;
        CustomTextView labelThree = ViewBindings.findChildViewById(view, id);
        if (labelThree == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = 2131363663;
        CustomTextView labelFour = ViewBindings.findChildViewById(view, id);
        if (labelFour == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = 2131363664;
        CustomTextView labelFive = ViewBindings.findChildViewById(view, id);
        if (labelFive == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = 2131363680;
        CustomTextView labelSix = ViewBindings.findChildViewById(view, id);
        if (labelSix == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = 2131363681;
        CustomTextView labelSeven = ViewBindings.findChildViewById(view, id);
        if (labelSeven == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = 2131363682;
        CustomTextView labelEight = ViewBindings.findChildViewById(view, id);
        if (labelEight == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = 2131363683;
        CustomTextView labelNine = ViewBindings.findChildViewById(view, id);
        if (labelNine == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = 2131363684;
        CustomTextView labelTen = ViewBindings.findChildViewById(view, id);
        if (labelTen == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = 2131363685;
        CustomTextView labelEleven = ViewBindings.findChildViewById(view, id);
        if (labelEleven == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = 2131363686;
        CustomTextView labelTwelve = ViewBindings.findChildViewById(view, id);
        if (labelTwelve == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = 2131363687;
        CustomTextView labelThirteen = ViewBindings.findChildViewById(view, id);
        if (labelThirteen == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = 2131363688;
        CustomTextView labelFourteen = ViewBindings.findChildViewById(view, id);
        if (labelFourteen == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = 2131363689;
        CustomTextView labelFifteen = ViewBindings.findChildViewById(view, id);
        if (labelFifteen == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        // A missing label from here onward is still caught only at runtime, when bind is first
        // called on a tree without it.
        id = 2131363728;
        CustomTextView labelSixteen = ViewBindings.findChildViewById(view, id);
        if (labelSixteen == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = 2131363766;
        CustomTextView labelSeventeen = ViewBindings.findChildViewById(view, id);
        if (labelSeventeen == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = 2131363767;
        CustomTextView labelEighteen = ViewBindings.findChildViewById(view, id);
        if (labelEighteen == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = 2131363768;
        CustomTextView labelNineteen = ViewBindings.findChildViewById(view, id);
        if (labelNineteen == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = 2131363771;
        CustomTextView labelTwenty = ViewBindings.findChildViewById(view, id);
        if (labelTwenty == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        // divider is the last lookup, so it is checked only once every label has been found.
        id = 2131363838;
        View divider = ViewBindings.findChildViewById(view, id);
        if (divider == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        // rootScroll appears twice, first as the binding root and again in the scrollContent
        // position, so both fields refer to the one ScrollView.
        return new SettingsScrollBinding(
                rootScroll,
                primaryText,
                secondaryText,
                iconFirst,
                iconSecond,
                containerFirst,
                containerSecond,
                containerThird,
                optionOne,
                optionTwo,
                optionThree,
                optionFour,
                optionFive,
                optionSix,
                groupFirst,
                groupSecond,
                layoutFirst,
                layoutSecond,
                layoutThird,
                rootScroll,
                toggleSwitch,
                labelOne,
                labelTwo,
                labelThree,
                labelFour,
                labelFive,
                labelSix,
                labelSeven,
                labelEight,
                labelNine,
                labelTen,
                labelEleven,
                labelTwelve,
                labelThirteen,
                labelFourteen,
                labelFifteen,
                labelSixteen,
                labelSeventeen,
                labelEighteen,
                labelNineteen,
                labelTwenty,
                divider
        );
    }

}

/*
 * Card that asks for gender and diabetes type, saves each choice to the user profile and
 * analytics, and switches to a thank-you message once confirmed. bindUserProfile must run first:
 * it stores the profile, then either shows the thank-you text at once or preselects both radio
 * groups from the profile. The two sections open and close through toggleDataSection, which
 * alternates each section's arrow icon and visibility. Confirm is enabled only while neither
 * choice is NONE; confirming marks the profile, sets the boolean preference and shows the
 * thank-you layout, whose settings link opens SettingsActivity.
 */
package com.fenvevik.reveal.adapters.viewHolders;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.fenvevik.reveal.R;
import app.analytics.events.AnalyticsAction;
import app.analytics.events.AnalyticsCategory;
import app.analytics.events.AnalyticsTracker;
import com.fenvevik.reveal.g.TimeSettingsStore;
import com.fenvevik.reveal.i.DiabetesType;
import com.fenvevik.reveal.i.Gender;
import preferences.BooleanPreference;
import com.fenvevik.reveal.p.Clock;
import com.fenvevik.reveal.settings.SettingsActivity;

import java.util.Calendar;

public final class EnhanceDataViewHolder extends BaseViewHolder {

    TextView mGenderTextView;
    TextView mDiabetesTypeTextView;
    LinearLayout mBodyLinearLayout;
    LinearLayout mThankYouLayout;
    ImageView mIvGenderArrow;
    ImageView mIvDiabetesArrow;
    RadioGroup mDiabetesRadioGroup;
    RadioGroup mGenderRadioGroup;
    TextView mConfirmTextView;
    public ImageButton mCloseButton;
    TextView mUpdatedMessageTextView;
    RadioButton mGestationalRadioButton;



    /**
     * Each receives the current time in milliseconds: the first whenever a real gender is chosen,
     * the second on every diabetes type update.
     */
    Clock genderDateTracker;
    Clock diabetesDateTracker;
    /**
     * Set to true when the profile is confirmed.
     */
    BooleanPreference syncPreferences;
    private final AnalyticsTracker analyticsTracker;

    private Context context;
    private TimeSettingsStore userProfile;
    /**
     * Current selections, read from the profile in bindUserProfile and replaced on each radio
     * change; the handlers compare them to NONE and so need them set.
     */
    private Gender gender;
    private DiabetesType diabetesType;

    private OnCloseListener closeListener;

    public EnhanceDataViewHolder(Context context, View view, Clock genderDateTracker,
                                 Clock diabetesDateTracker, BooleanPreference syncPreferences,
                                 AnalyticsTracker analyticsTracker) {
        super(view);
        this.context = context;
        this.genderDateTracker = genderDateTracker;
        this.diabetesDateTracker = diabetesDateTracker;
        this.syncPreferences = syncPreferences;
        this.analyticsTracker = analyticsTracker;
    }


    /**
     * Toggles the section whose id matches the clicked view; an id other than the gender or
     * diabetes section does nothing.
     */
    public void expandGenderView(View view) {
        toggleDataSection(view.getId());
    }


    public void onCloseButtonClicked() {
        if (closeListener != null) {
            // Reports the adapter position to the close listener; with no listener the tap is
            // ignored.
            closeListener.onClose(getAdapterPosition());
        }
    }


    public void onConfirmClicked() {
        // If either choice is still NONE, the button is only disabled and nothing is saved.
        if (gender.equals(Gender.NONE) || diabetesType.equals(DiabetesType.NONE)) {
            mConfirmTextView.setEnabled(false);

        } else {
            userProfile.setProfileConfirmed(true);
            userProfile.setProfileUpdated(true);
            // The preference is set only after both profile flags are written.
            saveUpdateFlag();
            showThankYou();
        }
    }


    public void onDiabetesTypesCheckedChanged() {
        updateDiabetesType(true);
    }


    public void onGenderCheckedChanged() {
        // Maps the checked radio id to a Gender; the display text is updated even when the result
        // is NONE.
        gender = Gender.fromRadioButtonId(mGenderRadioGroup.getCheckedRadioButtonId());
        mGenderTextView.setText(gender.getDisplayText());

        // If user is female, allow gestational diabetes
        mGestationalRadioButton.setEnabled(gender == Gender.FEMALE);

        // Flips the gender section's visibility after each change.
        toggleDataSection(R.id.rl_gender_data);
        // Timestamp, profile and analytics change only for a real choice, not for NONE.
        if (!gender.equals(Gender.NONE)) {
            genderDateTracker.set(Calendar.getInstance().getTimeInMillis());
            userProfile.setGender(gender);
            analyticsTracker.setGenderProperty(gender.getAnalyticsLabel().getValue());
            analyticsTracker.trackEvent(AnalyticsCategory.CATEGORY_UI_ACTION,
                    AnalyticsAction.ACTION_GENDER_SELECTION, gender.getAnalyticsLabel());
            // Converting from Female to Male should clear the Gestational Diabetes choice
            if (!diabetesType.equals(DiabetesType.NONE)
                    && diabetesType == DiabetesType.GESTATIONAL && gender == Gender.MALE) {
                // clearCheck leaves no button checked, and updateDiabetesType then maps the
                // cleared id (-1) to a type, saves it and refreshes confirm. Passing false leaves
                // the diabetes section open or closed as it was.
                mDiabetesRadioGroup.clearCheck();
                updateDiabetesType(false);
            }
        }
        updateConfirmEnabled();
    }

    private void updateDiabetesType(boolean shouldToggle) {
        // Unlike gender, the diabetes type is saved, tracked and timestamped even when it maps to
        // NONE.
        diabetesType = DiabetesType.fromRadioButtonId(mDiabetesRadioGroup.getCheckedRadioButtonId());
        mDiabetesTypeTextView.setText(diabetesType.getDisplayText());
        userProfile.setDiabetesType(diabetesType.getProfileValue());
        analyticsTracker.setDiabetesTypeProperty(diabetesType.getAnalyticsLabel().getValue());
        analyticsTracker.trackEvent(AnalyticsCategory.CATEGORY_UI_ACTION,
                AnalyticsAction.ACTION_DIABETES_TYPE_SELECTION, diabetesType.getAnalyticsLabel());
        diabetesDateTracker.set(Calendar.getInstance().getTimeInMillis());
        // True when the user picked a type, which toggles the section; false when called after
        // clearing for a gender change.
        if (shouldToggle) {
            toggleDataSection(R.id.rl_diabetes_data);
        }
        updateConfirmEnabled();
    }


    public void bindUserProfile(TimeSettingsStore userProfile) {
        this.userProfile = userProfile;
        // The label is the confirm string followed by the dot punctuation string.
        mConfirmTextView.setText(context.getString(R.string.app_common_confirm) +
                context.getString(R.string.dot_punctuation));
        // Both flags true means confirmation already happened, so only the thank-you layout is
        // shown, and gender and diabetesType are not read from the profile on this path.
        if (this.userProfile.getUserProfile().isProfileConfirmed() && this.userProfile.getUserProfile().isProfileUpdated()) {
            showThankYou();
        } else {
            gender = this.userProfile.getUserProfile().getGender();
            // Preselects the stored gender's radio button and mirrors its display text in the
            // summary view.
            mGenderRadioGroup.check(gender.getRadioButtonId());
            mGenderTextView.setText(gender.getDisplayText());

            diabetesType = this.userProfile.getUserProfile().getDiabetesType();
            mDiabetesRadioGroup.check(diabetesType.getRadioButtonId());
            mDiabetesTypeTextView.setText(diabetesType.getDisplayText());

            // If user is female, allow gestational diabetes
            mGestationalRadioButton.setEnabled(gender == Gender.FEMALE);

            updateConfirmEnabled();
        }
    }


    private void toggleDataSection(int id) {
        // Defaults to the up arrow. The tag holds the last drawable set, so the arrow alternates:
        // the first call (tag null) sets down, the next sees down and sets up, and so on.
        int drawable = R.drawable.icon_carrot_up;
        switch (id) {
            case R.id.rl_diabetes_data:
                if (mIvDiabetesArrow.getTag() == null || (int) mIvDiabetesArrow.getTag() != R.drawable.icon_carrot_down) {
                    drawable = R.drawable.icon_carrot_down;
                }
                // The radio group and the summary text each flip visibility, so if exactly one was
                // visible before, exactly one is visible after.
                mDiabetesRadioGroup.setVisibility((mDiabetesRadioGroup.getVisibility() == View.VISIBLE) ? View.GONE : View.VISIBLE);
                mDiabetesTypeTextView.setVisibility((mDiabetesTypeTextView.getVisibility() == View.VISIBLE) ? View.GONE : View.VISIBLE);
                mIvDiabetesArrow.setImageResource(drawable);
                mIvDiabetesArrow.setTag(drawable);
                break;
            case R.id.rl_gender_data:
                if (mIvGenderArrow.getTag() == null || (int) mIvGenderArrow.getTag() != R.drawable.icon_carrot_down) {
                    drawable = R.drawable.icon_carrot_down;
                }
                mGenderRadioGroup.setVisibility((mGenderRadioGroup.getVisibility() == View.VISIBLE) ? View.GONE : View.VISIBLE);
                mGenderTextView.setVisibility((mGenderTextView.getVisibility() == View.VISIBLE) ? View.GONE : View.VISIBLE);
                mIvGenderArrow.setImageResource(drawable);
                mIvGenderArrow.setTag(drawable);
                break;
            default:
        }
    }

    private void showThankYou() {
        // Settings link inside the thank-you text
        int greeColor = ContextCompat.getColor(context, R.color.green_0);
        String linkText = context.getString(R.string.more_general);
        String updateText = context.getString(R.string.home_aboutme_updated_settings, linkText);
        SpannableString spannableString = new SpannableString(updateText);

        // indexOf finds the first occurrence of the link text; -1 means it is absent, and the
        // message is then shown without a link.
        int startIndex = updateText.indexOf(linkText);
        if (startIndex > -1) {
            // The colour span and the click span cover the same range; link text of length 8
            // starting at index 20 covers characters 20 to 27.
            spannableString.setSpan(new ForegroundColorSpan(greeColor), startIndex, startIndex + linkText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    SettingsActivity.start(context);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    // Removes the default underline, so the link is marked only by colour.
                    ds.setUnderlineText(false);
                }
            }, startIndex, startIndex + linkText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        mUpdatedMessageTextView.setText(spannableString);
        // Without LinkMovementMethod the ClickableSpan would not receive taps.
        mUpdatedMessageTextView.setMovementMethod(LinkMovementMethod.getInstance());


        // Hides the form and shows the thank-you view with its close button.
        mBodyLinearLayout.setVisibility(View.GONE);
        mThankYouLayout.setVisibility(View.VISIBLE);
        mCloseButton.setVisibility(View.VISIBLE);
    }



    private void updateConfirmEnabled() {
        if (gender.equals(Gender.NONE) || diabetesType.equals(DiabetesType.NONE)) {
            mConfirmTextView.setEnabled(false);
        } else {
            mConfirmTextView.setEnabled(true);
        }
    }

    /**
     * Sets the injected BooleanPreference to true; which setting it holds depends on what the
     * caller passed.
     */
    private void saveUpdateFlag() {
        syncPreferences.set(true);
    }

    public void setOnCloseListener(OnCloseListener listener) {
        this.closeListener = listener;
    }
}

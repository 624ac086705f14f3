/*
 * Drives a small wizard of pairing instruction screens inside one layout, where each PairingScreen
 * value supplies the header, message, images, option labels and visibility flags that showScreen
 * applies to the same set of bound views. A stack of visited screens is the shared state. Option
 * and next clicks push a new screen, back pops one, and the stack is saved into the instance state
 * and rebuilt from it when the fragment is recreated. Leaving the flow by finishing, skipping,
 * cancelling or backing out of the root screen is reported to the PairingListener when one is set,
 * and that listener also hears the scale changes made by applyScale. Views must be bound in
 * onCreateView and dependencies injected in onActivityCreated before any screen is shown.
 */
package com.fenvevik.reveal.fragments;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.fenvevik.devicesync.enumeration.OneTouchDeviceType;
import com.fenvevik.reveal.R;
import app.analytics.events.AnalyticsTracker;
import com.fenvevik.reveal.model.PairingScreen;
import preferences.StringPreference;
import com.fenvevik.reveal.services.LocalizationService;
import com.fenvevik.reveal.utils.ImageLoader;

import java.util.Stack;

import javax.inject.Inject;

/**
 * Fragment that walks the user through the meter pairing screens
 */
public class ReflectMeterPairingFragment extends BaseFragment {
    private static final String className = ReflectMeterPairingFragment.class.getName();

    /**
     * Argument key for the onboarding flag read in onActivityCreated, which decides whether Skip
     * or Cancel is shown.
     */
    private static final String ONBOARDING_KEY = "onboarding_key";

    /**
     * Instance-state key under which onSaveInstanceState stores the whole screen stack.
     */
    private static final String HISTORY_KEY = "history_key";

    /**
     * These view fields are assigned and cleared by ReflectMeterPairingFragment_ViewBinding, so
     * they must stay package-private, and they are null outside the bound view's lifetime.
     */
    ImageView mNextImageView;

    TextView mSkipTextView;

    TextView mCancelTextView;

    ImageView mScreenOneImage;

    ImageView mScreenTwoImage;

    TextView mHeaderTextView;

    TextView mScreenOneTextView;

    TextView mScreenTwoTextView;

    TextView mMessageTextView;

    ImageView mBackImageView;

    RelativeLayout mRlScreenOne;

    RelativeLayout mRlScreenTwo;

    TextView mOrSeparation;

    Button mBtnNext;

    /**
     * Visited screens, with the displayed screen on top. newInstance seeds LANGUAGE_MAIN_MENU,
     * while an instance the system recreates starts empty and is refilled in onActivityCreated.
     */
    private Stack<PairingScreen> screenHistory = new Stack<>();

    @Inject
    LocalizationService themeService;

    @Inject
    AnalyticsTracker tracker;

    @Inject
    StringPreference deviceInfo;

    private Unbinder unbinder;
    private PairingListener listener;

    /**
     * Read from a resource bool in onActivityCreated, and used to double the Glide image size on
     * the two Bluetooth screens.
     */
    private boolean isTablet;

    /**
     * Last scale passed to applyScale, which is reported to the listener as the old scale on the
     * next change. Both values start at 1.
     */
    private float scaleY = 1f;
    private float scaleX = 1f;

    /**
     * Maps the device type key stored in the injected preference to the enum. Only the first image
     * of a screen depends on it.
     */
    private OneTouchDeviceType getDeviceType() {
        return OneTouchDeviceType.fromJsonKey(deviceInfo.getDeviceTypeKey());
    }

    public static String getClassName() {
        return className;
    }

    /**
     * Returns the current screen. If 'pop' is set to true, the top element will be removed and the
     * next top returned. Otherwise the current top will be peeked and returned.
     *
     * @param pop Whether or not to pop the top element
     * @return The top element of the stack
     */
    private PairingScreen popScreen(boolean pop) {
        // Stack.pop and peek throw on an empty stack, so a call with pop true needs at least two
        // screens: one to discard and one to return.
        if (pop) {
            screenHistory.pop();
            return screenHistory.peek();
        }
        return screenHistory.peek();
    }

    /**
     * Creates a new instance
     *
     * @param onboarding          Whether or not this pairing progress is being shown in the setup screens
     * @return Initialized instance of ReflectMeterPairingFragment
     */
    public static ReflectMeterPairingFragment newInstance(boolean onboarding) {
        // The initial screen goes straight onto this instance's stack rather than into the
        // arguments, so an instance the system rebuilds does not get it from here.
        ReflectMeterPairingFragment fragment = new ReflectMeterPairingFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(ONBOARDING_KEY, onboarding);
        fragment.setArguments(bundle);

        // Add the initial screen
        fragment.screenHistory.push(PairingScreen.LANGUAGE_MAIN_MENU);

        return fragment;
    }

    /**
     * Public entry that lets the host route the system back button into the same stack logic as
     * the on-screen back arrow.
     */
    public void handleBackPress() {
        backClicked();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding here fills the view fields before onActivityCreated touches them, and the
        // Unbinder is kept for onDestroyView.
        View mView = inflater.inflate(R.layout.fragment_frazier_pairing_meter, container, false);
        unbinder = ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Injection must come first, because themeService, tracker and deviceInfo are used below
        // and inside showScreen.
        getAppComponent().inject(this);

        int densityDpi = getActivity().getResources().getDisplayMetrics().densityDpi;
        final int appLogoId = themeService.getAppConfiguration().getLogoResource();
        ImageLoader.loadImage((ImageView) getView().findViewById(R.id.iv_app_logo), appLogoId);

        // Show the back button
        mBackImageView.setVisibility(View.VISIBLE);

        // Check to see which images to use
        isTablet = getResources().getBoolean(R.bool.isTablet);

        // Show cancel if not onboarding
        Bundle bundle = this.getArguments();
        // A missing flag counts as not onboarding, so Cancel is shown.
        boolean onboarding = bundle.getBoolean(ONBOARDING_KEY, false);

        if (onboarding) {
            mSkipTextView.setVisibility(View.VISIBLE);
            mCancelTextView.setVisibility(View.GONE);
        } else {
            mSkipTextView.setVisibility(View.GONE);
            mCancelTextView.setVisibility(View.VISIBLE);
        }

        // Hide the next arrow
        mNextImageView.setVisibility(View.GONE);

        // Restore the history when the system recreated the fragment
        if (screenHistory.isEmpty()) {
            // Stack iterates from bottom to top, so pushing items in iteration order rebuilds the
            // same stack. For example, a saved [LANGUAGE_MAIN_MENU, MAIN_MENU, SETTING] is
            // restored with SETTING on top. With no usable saved stack, the flow restarts at
            // LANGUAGE_MAIN_MENU.
            Object saved = savedInstanceState != null ? savedInstanceState.getSerializable(HISTORY_KEY) : null;
            if (saved instanceof Stack && !((Stack<?>) saved).isEmpty()) {
                for (Object item : (Stack<?>) saved) {
                    screenHistory.push((PairingScreen) item);
                }
            } else {
                screenHistory.push(PairingScreen.LANGUAGE_MAIN_MENU);
            }
        }

        // Show the appropriate screen
        PairingScreen screen = this.popScreen(false);
        // The top screen is already on the stack, so it is shown without being pushed again.
        showScreen(screen, false);
    }

    protected void backClicked() {
        // Only a stack holding just LANGUAGE_MAIN_MENU leaves the flow, and it resets the scale to
        // 1,1 before calling onBack. Otherwise, for example, [LANGUAGE_MAIN_MENU, MAIN_MENU,
        // SETTING] pops SETTING and redisplays MAIN_MENU without pushing it. Without a listener,
        // back on the root screen does nothing.
        if (screenHistory.size() == 1 && screenHistory.peek() == PairingScreen.LANGUAGE_MAIN_MENU) {
            if (listener != null) {
                applyScale(1f, 1f);
                listener.onBack();
            }
        } else {
            showScreen(popScreen(true), false);
        }
    }

    protected void cancelClicked() {
        // Like the other exits, this does nothing without a listener and restores the default 1,1
        // scale before calling it.
        if (listener != null) {
            applyScale(1f, 1f);
            listener.onCancel();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stack and the enum values in it are serializable, so the whole history is stored as one
        // value.
        outState.putSerializable(HISTORY_KEY, screenHistory);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding detaches the click listeners and nulls the view fields, so nothing after this
        // may touch them.
        unbinder.unbind();
    }

    protected void nextClicked() {
        // Next walks from SETTING to BLUETOOTH to TURN_ON_BLUETOOTH, pushing each screen, and from
        // LANGUAGE or TURN_ON_BLUETOOTH it hands off to onNext. Any other screen ignores the
        // click.
        switch (this.popScreen(false)) {
            case SETTING:
                showScreen(PairingScreen.BLUETOOTH, true);
                break;
            case BLUETOOTH:
                showScreen(PairingScreen.TURN_ON_BLUETOOTH, true);
                break;
            case LANGUAGE:
            case TURN_ON_BLUETOOTH:
                if (listener != null) {
                    applyScale(1f, 1f);
                    listener.onNext();
                }
                break;
        }
    }

    protected void onSkipClicked() {
        if (listener != null) {
            applyScale(1f, 1f);
            listener.onSkip();
        }
    }

    protected void screenOneClicked() {
        // From LANGUAGE_MAIN_MENU this opens LANGUAGE, and from MAIN_MENU it opens SETTING. Other
        // screens ignore the click.
        switch (this.popScreen(false)) {
            case LANGUAGE_MAIN_MENU:
                showScreen(PairingScreen.LANGUAGE, true);
                break;
            case MAIN_MENU:
                showScreen(PairingScreen.SETTING, true);
                break;
        }
    }

    protected void screenTwoClicked() {
        // From LANGUAGE_MAIN_MENU this opens MAIN_MENU, and from MAIN_MENU it finishes the flow
        // through onNext.
        switch (this.popScreen(false)) {
            case LANGUAGE_MAIN_MENU:
                showScreen(PairingScreen.MAIN_MENU, true);
                break;
            case MAIN_MENU:
                if (listener != null) {
                    applyScale(1f, 1f);
                    listener.onNext();
                }
        }
    }

    private void showScreen(PairingScreen screen, boolean push) {
        // Silently exit when there is no screen to show
        if (screen == null) {
            return;
        }

        // Add screen to stack
        if (push) {
            // Only forward navigation pushes. Back and the initial display pass false because the
            // screen is already on the stack.
            this.screenHistory.push(screen);
        }

        // Track the tag
        tracker.trackScreen(screen.getTrackingTag());

        // INVISIBLE keeps the button's space in the layout, while the second option and its
        // separator are removed entirely with GONE.
        mBtnNext.setVisibility(screen.isNextButtonVisible() ? View.VISIBLE : View.INVISIBLE);
        mOrSeparation.setVisibility(screen.hasSecondScreen() ? View.VISIBLE : View.GONE);
        mRlScreenTwo.setVisibility(screen.hasSecondScreen() ? View.VISIBLE : View.GONE);

        // Only the first image varies with the paired device type.
        loadScreenImage(mScreenOneImage, screen.getScreenOptions().getFirstImage(getDeviceType()), screen);
        loadScreenImage(mScreenTwoImage, screen.getScreenOptions().getSecondImage(), screen);

        // Set the text elements
        setTextOrHide(mHeaderTextView, screen.getHeader());
        setTextOrHide(mMessageTextView, screen.getMessage());
        setTextOrHide(mScreenOneTextView, screen.getScreenOptions().getFirstName());
        setTextOrHide(mScreenTwoTextView, screen.getScreenOptions().getSecondName());

        // Set the text color
        updateTextColors(screen);

        // Certain images should be scaled differently
        switch (screen) {
            case SETTING:
            case LANGUAGE:
                applyScale(1f, 0.8f);
                break;
            case BLUETOOTH:
            case TURN_ON_BLUETOOTH:
                applyScale(1.3f, 1.3f);
                break;
            case LANGUAGE_MAIN_MENU:
            case MAIN_MENU:
                applyScale(1f, 0.6f);
                break;
            // Other screens keep whatever scale was last applied.
            default:
                break;
        }

        // For MAIN_MENU only, update the end margins
        if (screen == PairingScreen.MAIN_MENU) {
            // Other screens reset both margins to zero, so the MAIN_MENU spacing does not carry
            // over.
            setEndMargin(mOrSeparation, R.dimen.spacing_xsmall);
            setEndMargin(mScreenTwoTextView, R.dimen.spacing_small);
        } else {
            setEndMargin(mOrSeparation, -1);
            setEndMargin(mScreenTwoTextView, -1);
        }
    }

    private void setTextOrHide(TextView mTextView, int textRes) {
        // -1 marks an absent string. INVISIBLE rather than GONE keeps the view's space, so the
        // layout does not shift between screens.
        if (textRes != -1) {
            mTextView.setVisibility(View.VISIBLE);
            mTextView.setText(textRes);
        } else {
            mTextView.setVisibility(View.INVISIBLE);
        }
    }

    private void setEndMargin(TextView mTextView, int dimenRes) {
        ViewGroup.LayoutParams layoutParams = mTextView.getLayoutParams();
        // getDimensionPixelSize already returns pixels, so no further conversion is applied.
        int margins = dimenRes == -1 ? 0 : getResources().getDimensionPixelSize(dimenRes);

        // setMargins overwrites all four sides, so the start, top and bottom margins become zero
        // too. A params type other than LinearLayout or RelativeLayout fails the cast below.
        if (layoutParams instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) layoutParams;
            linearParams.setMargins(0, 0, margins, 0);
        } else {
            RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams) layoutParams;
            relativeParams.setMargins(0, 0, margins, 0);
        }
    }

    private void updateTextColors(PairingScreen screen) {
        // The option labels turn green_0 on MAIN_MENU only, and every other screen resets them to
        // medium_gray.
        switch (screen) {
            case MAIN_MENU:
                mScreenOneTextView.setTextColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color.green_0));
                mScreenTwoTextView.setTextColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color.green_0));
                break;
            default:
                mScreenOneTextView.setTextColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color.medium_gray));
                mScreenTwoTextView.setTextColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color.medium_gray));
                break;
        }
    }

    private void loadScreenImage(ImageView mImageView, int imageRes, PairingScreen screen) {
        // -1 means no image, which leaves whatever the view last showed.
        if (imageRes != -1) {
            // Bluetooth screens load their image through Glide at a fixed size
            float density = getActivity().getResources().getDisplayMetrics().densityDpi;
            // The size is densityDpi times 1.75, in pixels, and it is doubled on tablets: at 480
            // dpi this gives 840, or 1680 on a tablet.
            int size = (int) (density * 1.75);

            if (screen == PairingScreen.TURN_ON_BLUETOOTH) {
                if (isTablet) {
                    size *= 2;
                }

                Glide.with(getActivity())
                        .load(Integer.valueOf(imageRes))
                        .apply(new RequestOptions().override(size, size))
                        .into(mImageView);
            } else if (screen == PairingScreen.BLUETOOTH) {
                if (isTablet) {
                    size *= 2;
                }

                Glide.with(getActivity())
                        .load(Integer.valueOf(imageRes))
                        .apply(new RequestOptions().override(size, size))
                        .into(mImageView);
            } else {
                // Non-Bluetooth screens set the resource directly at its layout size.
                mImageView.setImageResource(imageRes);
            }
        }
    }

    private void applyScale(float x, float y) {
        // The listener gets the old and new scale before the fields change. Without a listener the
        // fields still update, so the next report starts from the correct old value.
        if (listener != null) {
            listener.onScaleChanged(scaleX, scaleY, x, y);
        }

        this.scaleX = x;
        this.scaleY = y;
    }

    public void setListener(PairingListener listener) {
        // Without a listener, exits and scale reports are dropped, while navigation within the
        // flow still works.
        this.listener = listener;
    }

    /**
     * Interface for any listening class
     */
    public interface PairingListener {
        /**
         * Receives the previous and the new X and Y scale from applyScale.
         */
        void onScaleChanged(float scaleOldX, float scaleOldY, float scaleNewX, float scaleNewY);

        void onNext();

        void onSkip();

        void onBack();

        void onCancel();
    }
}

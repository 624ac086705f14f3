/*
 * Shows a bottom sheet with a nine-page ViewPager: an intro page holding a row of Lottie
 * animations, then one page per header text with its own animation. The fragment is the pager's
 * page-change listener. It writes currentPage and pageOffset, and the inner adapter reads them to
 * set animation progress, so scrolling scrubs the animations instead of playing them on a timer.
 * Selecting a page also recolors the indicator dots from colorIds by page. settings picks the
 * premium or standard title and the footer visibility, and analytics logs the screen when the
 * sheet is set up.
 */
package com.fenvevik.reveal.dialogs;

import app.analytics.events.AnalyticsTracker;
import app.analytics.events.SettingsScreen;
import app.databinding.OnboardingPagerBinding;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.fenvevik.reveal.R;
import com.fenvevik.reveal.settings.app.SettingsViewModel;
import com.fenvevik.reveal.utils.AppUtils2;
import com.fenvevik.reveal.views.CustomTextView;

import java.util.HashMap;

public class OnboardingDialog extends BottomSheetDialogFragment implements ViewPager.OnPageChangeListener {

    /**
     * Builds the pages and keeps maps from page position to its view and to its Lottie view; the
     * fields further down hold the intro page's views for updateAnimations.
     */
    private class OnboardingPagerAdapter extends PagerAdapter {
        private SettingsViewModel settings;

        HashMap<Integer, LottieAnimationView> animationViews = new HashMap<>();
        HashMap<Integer, View> pageViews = new HashMap<>();

        public OnboardingPagerAdapter(SettingsViewModel settings) {
            this.settings = settings;
        }

        @Override
        public int getCount() {
            // With eight headers this is 9, which the nine entries of colorIds also match.
            return 1 + headerIds.length; //intro page + one page per header
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        /**
         * Caps each page's animation at a fraction of its length, e.g. page 2 at progress 0.5
         * gives 0.08 and page 8 at 1.0 gives 0.35; any other page number keeps the raw progress.
         */
        private float scaleProgress(float progress, int page) {
            switch (page) {
                case 1: return progress * 0.5f;
                case 2: return progress * 0.16f;
                case 3: return progress * 0.06f;
                case 4: return progress * 0.087f;
                case 5: return progress * 0.085f;
                case 6: return progress * 0.115f;
                case 7: return progress * 0.168f;
                case 8: return progress * 0.35f;
            }

            return progress;
        }

        /**
         * Moves the incoming page's animation to the scaled scroll offset; when that page is 1,
         * the intro page is also animated from the same offset.
         */
        void updateAnimations() {
            final LottieAnimationView current = animationViews.get(currentPage);
            if (current != null) {
                current.setProgress(scaleProgress(pageOffset, currentPage));
            }

            if (currentPage == 1 && pageContainer != null) {
                if(pageOffset > 0 && pageOffset != 1) {
                    // Scale is 1 + 10 × offset, capped at 1.2, so offset 0.01 gives 1.1 and
                    // anything from 0.02 up gives 1.2.
                    illustrationView.setScaleX(pageOffset * 10.0f + 1 > 1.2f? 1.2f : pageOffset * 10.0f + 1);
                    illustrationView.setScaleY(pageOffset * 10.0f + 1 > 1.2f? 1.2f : pageOffset * 10.0f + 1);
                    firstPageView.setVisibility(View.INVISIBLE);
                } else {
                    illustrationView.setScaleX(1.0f);
                    illustrationView.setScaleY(1.0f);
                    firstPageView.setVisibility(View.VISIBLE);

                    if(settings.isPremium()) {
                        footerView.setVisibility(View.GONE);
                    } else {
                        footerView.setVisibility(View.VISIBLE);
                    }
                }

                // Splits ten times the offset into a child index and a fraction: offset 0.25 gives
                // index 2 and fraction 0.5, so child 2 is set to scaleProgress(0.5, 3) = 0.03 and
                // every later child to full progress; earlier children keep their progress.
                int playedAnimations = (int)(pageOffset * 10.0f);
                float currentAnimationProgress = pageOffset * 10.0f - playedAnimations;

                // getChildAt returns null past the last child, so nothing changes when the index
                // runs beyond the row.
                final LottieAnimationView animationToProgress = (LottieAnimationView)pageContainer.getChildAt(playedAnimations);
                if (animationToProgress != null) {
                    animationToProgress.setProgress(scaleProgress(1.0f - currentAnimationProgress, playedAnimations + 1));
                    for(int i = playedAnimations + 1; i < pageContainer.getChildCount(); i++) {
                        ((LottieAnimationView)pageContainer.getChildAt(i)).setProgress(1.0f);
                    }
                }
            }
        }

        /**
         * Settles the page before currentPage at its full scaled progress, e.g. page 3 at 0.06.
         */
        void resetPreviousPage() {
            final LottieAnimationView previous = animationViews.get(currentPage - 1);
            if (previous != null) {
                previous.setProgress(scaleProgress(1.0f, currentPage - 1));
            }
        }

        /**
         * Ignores the animator's value and jumps to the last frame on each update.
         */
        private void playFullAnimation(LottieAnimationView view, ValueAnimator v) {
            view.setProgress(1);
        }

        /**
         * Called once for each intro child when its composition finishes loading; the 500 ms
         * animator only repeats setProgress(1).
         */
        private void bindComposition(final LottieAnimationView image, final LottieComposition composition) {
            image.setComposition(composition);

            final ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
            animator.addUpdateListener((ValueAnimator v) -> playFullAnimation(image, v));
            animator.setDuration(500);
            animator.start();
        }

        LinearLayout pageContainer;
        View firstPageView;
        View illustrationView;
        View footerView;

        @Override
        public Object instantiateItem(final ViewGroup container, final int position) {
            View currentView;

            // Content pages read index position - 1 from the header, body and animation arrays, so
            // position 1 shows the first entries.
            if(position > 0) {
                currentView = LayoutInflater.from(container.getContext()).inflate(2131558552, container, false);
                container.addView(currentView);
                pageViews.put(position, currentView);

                CustomTextView title = currentView.findViewById(R.id.textOne);
                CustomTextView body = currentView.findViewById(R.id.text2);
                LottieAnimationView animationImage = currentView.findViewById(R.id.image2);

                title.setText(headerIds[position - 1]);
                body.setText(bodyTextIds[position - 1]);

                // If the asset fails to load, the page has no entry in animationViews, and
                // updateAnimations and resetPreviousPage skip it.
                try {
                    animationImage.setAnimation("animation/" + animationFiles[position - 1]);
                    animationViews.put(position, animationImage);
                } catch(Exception e) {}
            } else {
                currentView = LayoutInflater.from(container.getContext()).inflate(2131558553, container, false);
                pageContainer = currentView.findViewById(R.id.pageAnimationsContainer);
                firstPageView = currentView.findViewById(R.id.firstPageContainer);
                illustrationView = currentView.findViewById(R.id.illustrationView);
                footerView = currentView.findViewById(R.id.upsellFooter);

                // Each intro child must be a LottieAnimationView, and there must be no more
                // children than animationFiles entries, or the cast or the array index fails.
                // Compositions load asynchronously and are bound when ready.
                for(int i = 0; i < pageContainer.getChildCount(); i++ ) {
                    final LottieAnimationView animationView = (LottieAnimationView) pageContainer.getChildAt(i);

                    LottieCompositionFactory.fromAsset(getContext(), "animation/" + animationFiles[i])
                        .addListener(composition -> bindComposition(animationView, composition));
                }

                container.addView(currentView);
                pageViews.put(position, currentView);
            }

            // Once the last page exists, the full page map is handed to the pager; this needs
            // every page to be instantiated, which the offscreen limit set in setupDialog allows.
            if (position == getCount() - 1) {
                binding.viewPager.setChildViews(pageViews);
            }

            return currentView;
        }
    }

    private AnalyticsTracker analytics;

    /**
     * headerIds, bodyTextIds and animationFiles are indexed together and must stay the same
     * length; colorIds has one more entry because it also covers the intro page.
     */
    private int[] headerIds = {2132017661, 2132017668, 2132017664, 2132017666, 2132017662, 2132017663, 2132017665, 2132017667};
    private int[] bodyTextIds = {2132018786, 2132018796, 2132018792, 2132018794, 2132018789, 2132018791, 2132018793, 2132018795};
    private int[] colorIds = {2131099739, 2131099792, 2131099799, 2131099795, 2131099797, 2131099793, 2131099794, 2131099796, 2131099798};

    private String[] animationFiles = {"ic_settings_etag_carb.json", "ic_settings_etag_stress.json", "ic_settings_etag_illness.json",
            "ic_settings_etag_meds.json", "ic_settings_etag_activity.json", "ic_settings_etag_glucose.json",
            "ic_settings_etag_insulin.json", "ic_settings_etag_mood.json"};

    private OnboardingPagerBinding binding;
    private SettingsViewModel settings;

    /**
     * previousPage is the indicator dot currently tinted; the page callbacks write currentPage and
     * pageOffset, and the adapter reads them.
     */
    private int previousPage = 0;
    private int currentPage = 0;
    private float pageOffset = 0.0f;

    private OnboardingPagerAdapter pagerAdapter;

    public static OnboardingDialog newInstance(AnalyticsTracker tracker, SettingsViewModel settings) {
        OnboardingDialog dialog = new OnboardingDialog();
        dialog.setAnalytics(tracker);
        dialog.setSettings(settings);

        return dialog;
    }

    private void updateTitle() {
        if(settings.isPremium()) {
            binding.textTwo.setText(getString(2132018787));
        } else {
            binding.textTwo.setText(getString(2132018788));
        }
    }

    /**
     * The dot's background must be a LayerDrawable whose center_shape layer is a GradientDrawable;
     * only that layer is recolored, and a missing layer leaves the dot unchanged.
     */
    private void tintIndicator(View indicator, int colorResId) {
        LayerDrawable shapeDrawable = (LayerDrawable)indicator.getBackground();
        final GradientDrawable drawable = (GradientDrawable) shapeDrawable.findDrawableByLayerId(R.id.center_shape);

        int color = ContextCompat.getColor(getContext(), colorResId);

        if (drawable != null) {
            drawable.setColor(color);
        }
    }

    private void setSettings(SettingsViewModel settings) {
        this.settings = settings;
    }

    @SuppressLint("RestrictedApi")
    @Override public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);

        binding = OnboardingPagerBinding.inflate(LayoutInflater.from(getContext()));
        View contentView = binding.getRoot();
        dialog.setContentView(contentView);

        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) ((View) contentView.getParent()).getLayoutParams();
        layoutParams.getBehavior();

        ((View) contentView.getParent()).setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.transparent));

        // The adapter gets the same settings object that updateTitle reads, for its footer check.
        pagerAdapter = new OnboardingPagerAdapter(settings);
        binding.viewPager.setAdapter(pagerAdapter);

        binding.indicator.setViewPager(binding.viewPager);
        binding.viewPager.addOnPageChangeListener(this);
        // A limit of headerIds.length + 1 keeps all nine pages alive, so the adapter's maps stay
        // valid and the last page gets created.
        binding.viewPager.setOffscreenPageLimit(headerIds.length + 1);
        binding.imageOne.setOnClickListener(this::onDoneClicked);

        BottomSheetBehavior behavior = BottomSheetBehavior.from((View) contentView.getParent());
        behavior.setPeekHeight(getResources().getDimensionPixelSize(2131165277));

        // Every dot first gets one shared color, then the first dot gets colorIds[0] to mark the
        // intro page as current.
        for(int i = 0; i < binding.indicator.getChildCount(); i++) {
            tintIndicator(binding.indicator.getChildAt(i), 2131099810);
        }

        if(binding.indicator.getChildCount() > 0) {
            tintIndicator(binding.indicator.getChildAt(0), colorIds[0]);
        }

        updateTitle();

        AppUtils2.adjustImageHeight(binding.textOne, binding.imageTwo);

        analytics.trackAnalyticEvent(SettingsScreen.EventTagsInfoScreen.INSTANCE);
    }

    public void onDoneClicked(View view) {
        dismiss();
    }

    public void setAnalytics(AnalyticsTracker analytics) {
        this.analytics = analytics;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // position is the leftmost visible page, so position + 1 is the page sliding in;
        // positionOffset runs from 0 up to just under 1.
        currentPage = position + 1;
        pageOffset = positionOffset;

        if (pagerAdapter != null) {
            pagerAdapter.updateAnimations();
        }
    }

    @Override
    public void onPageScrollStateChanged(int position) {
        // The argument is the scroll state; 0 is ViewPager.SCROLL_STATE_IDLE, so once scrolling
        // stops, the page before currentPage is set to its full scaled progress.
        if(position == 0) {
            pageOffset = 1.0f;

            if (pagerAdapter != null) {
                pagerAdapter.resetPreviousPage();
            }
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Here currentPage is the selected page itself, not position + 1 as in onPageScrolled.
        currentPage = position;
        pageOffset = 1.0f;

        if (pagerAdapter != null) {
            pagerAdapter.resetPreviousPage();
        }

        // Restores the shared color on the old dot before the new dot gets its page color.
        if(previousPage != -1 && previousPage != position) {
            tintIndicator(binding.indicator.getChildAt(previousPage), 2131099810);
        }

        tintIndicator(binding.indicator.getChildAt(position), colorIds[position]);
        previousPage = position;
    }
}

/*
 * Shows a bottom sheet with nine swipeable pages: a general page, then one page per event tag,
 * each with a title, a description and a Lottie animation. setupDialog inflates the layout, binds
 * the views, installs the pager adapter and the dot indicator, and records a screen view when a
 * tracker was given. The dialog listens to its own pager: scroll callbacks set selectedPage and
 * pageOffset, and the adapter reads those two fields to drive animation progress. Page selection
 * recolours the indicator dots. The adapter fills maps of page views and animation views as pages
 * are built, and hands the page views to the pager once the last page exists.
 */
package com.fenvevik.reveal.dialogs;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.fenvevik.reveal.R;
import app.analytics.events.ScreenPage;
import app.analytics.events.AnalyticsTracker;
import com.fenvevik.reveal.views.CustomTextView;
import com.fenvevik.reveal.views.DynamicHeightViewPager;

import java.util.HashMap;

import me.relex.circleindicator.CircleIndicator;

public class EventTagInfoDialog extends com.google.android.material.bottomsheet.BottomSheetDialogFragment implements
        ViewPager.OnPageChangeListener {

    /**
     * Filled by the view binding during setupDialog, and null before that.
     */
    DynamicHeightViewPager mViewPager;

    CircleIndicator mIndicator;

    private AnalyticsTracker analytics;

    /**
     * Eight entries for the eight tag pages; page n reads index n - 1 because page 0 is the
     * general page.
     */
    private int[] titleResIds = {
            R.string.event_tag_carbs,
            R.string.event_tag_stress,
            R.string.event_tag_illness,
            R.string.event_tag_medication,
            R.string.event_tag_exercise,
            R.string.event_tag_glucose,
            R.string.event_tag_insulin,
            R.string.event_tag_mood
    };

    private int[] descriptionResIds = {
            R.string.settings_event_tags_info_carbs,
            R.string.settings_event_tags_info_stress,
            R.string.settings_event_tags_info_illness,
            R.string.settings_event_tags_info_medication,
            R.string.settings_event_tags_info_exercise,
            R.string.settings_event_tags_info_glucose,
            R.string.settings_event_tags_info_insulin,
            R.string.settings_event_tags_info_mood
    };

    /**
     * Nine entries indexed directly by page position, so page 0 gets the first colour and the tag
     * pages follow in the same order as the titles.
     */
    private int[] colorResIds = {
            R.color.dark_green,
            R.color.event_tag_carbs_color,
            R.color.event_tag_stress_color,
            R.color.event_tag_illness_color,
            R.color.event_tag_medication_color,
            R.color.event_tag_exercise_color,
            R.color.event_tag_glucose_color,
            R.color.event_tag_insulin_color,
            R.color.event_tag_mood_color
    };

    /**
     * Asset names under animation/, indexed like titleResIds; the general page also uses them by
     * child index.
     */
    private String[] animationFiles = {
            "ic_settings_etag_carb.json",
            "ic_settings_etag_stress.json",
            "ic_settings_etag_illness.json",
            "ic_settings_etag_meds.json",
            "ic_settings_etag_activity.json",
            "ic_settings_etag_glucose.json",
            "ic_settings_etag_insulin.json",
            "ic_settings_etag_mood.json"
    };

    /**
     * Page whose indicator dot is currently coloured; onPageSelected greys it before colouring the
     * new one.
     */
    private int currentPage = 0;

    /**
     * Page whose animation the adapter drives: the incoming page (position + 1) while scrolling,
     * and the settled page after selection.
     */
    private int selectedPage = 0;

    /**
     * Scroll fraction from 0 to 1 toward selectedPage, set to 1 once a page is selected or the
     * pager goes idle.
     */
    private float pageOffset = 0f;

    private InfoPagerAdapter pagerAdapter;

    public EventTagInfoDialog() {

    }

    /**
     * Use this factory. analytics should be set before the dialog is built, because setup calls
     * trackScreen on it when it is present.
     */
    public static EventTagInfoDialog newInstance(AnalyticsTracker analyticsTracker) {
        EventTagInfoDialog eventTagInfoDialog = new EventTagInfoDialog();
        eventTagInfoDialog.setAnalytics(analyticsTracker);
        return eventTagInfoDialog;
    }

    public void setAnalytics(AnalyticsTracker analytics) {
        this.analytics = analytics;
    }

    @Override
    @SuppressLint("RestrictedApi")
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        View contentView = View.inflate(getContext(), R.layout.dialog_fragment_event_tag_info, null);
        dialog.setContentView(contentView);
        // The cast requires the content's parent to sit in a CoordinatorLayout; that parent's
        // background is made transparent so only the inflated layout's own background shows.
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) ((View) contentView.getParent()).getLayoutParams();
        layoutParams.getBehavior();
        ((View) contentView.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));
        // Binding must come before the adapter setup because it fills mViewPager and mIndicator.
        ButterKnife.bind(this, contentView);
        pagerAdapter = new InfoPagerAdapter();
        mViewPager.setAdapter(pagerAdapter);
        // The indicator builds its dots from the pager's adapter, so the dot-colouring loops below
        // must run after this call.
        mIndicator.setViewPager(mViewPager);
        mViewPager.addOnPageChangeListener(this);
        // A limit of nine covers all nine pages, so instantiateItem reaches the last page and the
        // page map handed to the pager is complete.
        mViewPager.setOffscreenPageLimit(9);

        BottomSheetBehavior.from((View) contentView.getParent()).setPeekHeight(getResources().getDimensionPixelSize(R.dimen.bottomsheet_peek_height));
        // Every dot starts grey, then the first dot takes page 0's colour because page 0 is shown
        // first.
        for (int i = 0; i < mIndicator.getChildCount(); i++) {
            View dot = mIndicator.getChildAt(i);
            setDotColor(dot, R.color.grey);
        }
        if (mIndicator.getChildCount() > 0) {
            View dot = mIndicator.getChildAt(0);
            setDotColor(dot, colorResIds[0]);
        }

        if (analytics != null) {
            analytics.trackScreen(ScreenPage.SCREEN_EVENT_TAGS_INFORMATION);
        }
    }

    /**
     * Resets the previous page's animation to its end state, then moves the colour from the old
     * dot to the new one. For example, selecting page 3 from page 2 greys dot 2 and colours dot 3
     * with colorResIds[3].
     */
    @Override
    public void onPageSelected(int position) {
        selectedPage = position;
        pageOffset = 1f;
        if (pagerAdapter != null) {
            pagerAdapter.resetPreviousAnimation();
        }
        if (currentPage != -1 && currentPage != position) {
            setDotColor(mIndicator.getChildAt(currentPage), R.color.grey);
        }
        setDotColor(mIndicator.getChildAt(position), colorResIds[position]);
        currentPage = position;
    }

    /**
     * Expects the dot's background to be a LayerDrawable with a layer whose id is shape_id; the
     * cast fails otherwise, and a missing layer leaves the dot unchanged.
     */
    private void setDotColor(View dot, int colorResId) {
        Drawable dotBackground = dot.getBackground();
        GradientDrawable gradientDrawable = (GradientDrawable) ((LayerDrawable) dotBackground)
                .findDrawableByLayerId(R.id.shape_id);
        int bgColor = androidx.core.content.ContextCompat.getColor(getContext(), colorResId);
        if (gradientDrawable != null) {
            gradientDrawable.setColor(bgColor);
        }
    }

    /**
     * position is the page on the left of the scroll, so position + 1 is the page coming in, and
     * its animation follows positionOffset. For example, dragging halfway from page 2 toward page
     * 3 sets selectedPage 3 and pageOffset 0.5.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        selectedPage = position + 1;

        pageOffset = positionOffset;
        if (pagerAdapter != null) {
                pagerAdapter.updateAnimations();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // When scrolling stops, the page is treated as fully reached, and the page before
        // selectedPage is set to its finished progress.
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            pageOffset = 1f;
            if (pagerAdapter != null) {
                pagerAdapter.resetPreviousAnimation();
            }
        }
    }

    /**
     * Bound to the close view; allowing state loss lets the sheet dismiss even after the host has
     * saved its state, where a plain dismiss would throw.
     */
    public void onCloseButtonClicked(View view) {
        dismissAllowingStateLoss();
    }

    /**
     * Builds the nine pages and drives their Lottie animations from the outer dialog's
     * selectedPage and pageOffset.
     */
    private class InfoPagerAdapter extends androidx.viewpager.widget.PagerAdapter {

        /**
         * Views of the general page (page 0), set when that page is built; until then,
         * updateAnimations skips the page-1 handling.
         */
        LinearLayout eventTagContainer;

        View backgroundView;

        View contentView;

        /**
         * Keyed by page position; page 0 never has an entry, and a tag page has none if its
         * animation failed to load.
         */
        HashMap<Integer, LottieAnimationView> animationViews;
        HashMap<Integer, View> itemViews;

        InfoPagerAdapter() {
            this.animationViews = new HashMap<>();
            this.itemViews = new HashMap<>();
        }

        /**
         * Multiplies a progress value by a fixed factor per page, so each page's animation stops
         * at its own fraction of the full run; pages outside 0 to 8 use 1. For example, page 3
         * with raw 1 gives 0.06, and page 1 with raw 0.5 gives 0.25.
         */
        private float scaleByPageWeight(float raw, int page) {
            float factor;
            switch (page) {
                case 0:
                    factor = 1f;
                    break;
                case 1:
                    factor = 0.50f;
                    break;
                case 2:
                    factor = 0.16f;
                    break;
                case 3:
                    factor = 0.06f;
                    break;
                case 4:
                    factor = 0.087f;
                    break;
                case 5:
                    factor = 0.085f;
                    break;
                case 6:
                    factor = 0.115f;
                    break;
                case 7:
                    factor = 0.168f;
                    break;
                case 8:
                    factor = 0.350f;
                    break;
                default:
                    factor = 1f;
            }

            return raw * factor;
        }

        /**
         * Sets the incoming page's animation to pageOffset scaled by that page's weight, then
         * animates the general page's tag strip while scrolling from page 0 to page 1.
         */
        private void updateAnimations() {
            LottieAnimationView animationView = animationViews.get(selectedPage);
            if (animationView != null) {
                animationView.setProgress(scaleByPageWeight(pageOffset, selectedPage));
            }

            if (selectedPage == 1 && eventTagContainer != null) {
                if (pageOffset > 0 && pageOffset != 1f) {
                    // Scale grows by ten times the offset but is capped at 1.2, so offset 0.01
                    // gives 1.1 and any offset from 0.02 up gives 1.2; the background stays hidden
                    // until the offset is exactly 0 or 1.
                    contentView.setScaleX(1 + (10 * pageOffset) < 1.2f ? 1 + (10 * pageOffset) : 1.2f);
                    contentView.setScaleY(1 + (10 * pageOffset) < 1.2f ? 1 + (10 * pageOffset) : 1.2f);
                    backgroundView.setVisibility(View.INVISIBLE);
                } else {
                    contentView.setScaleX(1);
                    contentView.setScaleY(1);
                    backgroundView.setVisibility(View.VISIBLE);
                }
                // The offset is spread over the strip's children in tenths: fullToFill picks the
                // child and opaqueFraction is the remainder. For example, offset 0.35 gives child
                // 3 and 0.5, so child 3 gets 0.5 times page 4's weight, about 0.0435, and children
                // 4 onward are set to 1.
                int fullToFill = (int) (pageOffset * 10);
                float opaqueFraction = (pageOffset * 10) - fullToFill;
                LottieAnimationView animationToOpacity = (LottieAnimationView) eventTagContainer.getChildAt(fullToFill);
                // getChildAt returns null past the last child, so an index beyond the strip leaves
                // the strip untouched.
                if (animationToOpacity != null) {
                    animationToOpacity.setProgress(scaleByPageWeight(1f - opaqueFraction, fullToFill + 1));
                    for (int i = fullToFill + 1; i < eventTagContainer.getChildCount(); i++) {
                        LottieAnimationView fullOpacity = (LottieAnimationView) eventTagContainer.getChildAt(i);
                        fullOpacity.setProgress(1f);
                    }
                }
            }
        }

        /**
         * Puts the page just before selectedPage at its weighted end; for selectedPage 3 this sets
         * page 2 to 0.16. Pages 0 and -1 have no entry, so nothing happens for them.
         */
        void resetPreviousAnimation() {
            LottieAnimationView prevAnimationView = animationViews.get(selectedPage - 1);
            if (prevAnimationView != null) {
                prevAnimationView.setProgress(scaleByPageWeight(1f, selectedPage - 1));
            }
        }

        /**
         * Fixed at nine: the general page plus the eight tag pages.
         */
        @Override
        public int getCount() {
            return 9;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = null;
            // Positions 1 to 8 are tag pages and read the arrays at position - 1; position 0
            // builds the general page instead.
            if (position > 0) {
                view = LayoutInflater.from(container.getContext()).inflate(R.layout.event_tag_info_item, container, false);
                container.addView(view);
                itemViews.put(position, view);

                CustomTextView titleView = view.findViewById(R.id.title);
                CustomTextView descView = view.findViewById(R.id.description);
                LottieAnimationView animationView = view.findViewById(R.id.iv_eventTag_icon);

                titleView.setText(titleResIds[position - 1]);
                descView.setText(descriptionResIds[position - 1]);
                // If an animation fails to load, that page gets no entry in animationViews, so
                // updateAnimations and resetPreviousAnimation leave it alone.
                try {
                    animationView.setAnimation("animation/" + animationFiles[position - 1]);
                    animationViews.put(position, animationView);
                } catch (Exception e) {
                    // Do nothing
                }
            } else {
                view = LayoutInflater.from(container.getContext()).inflate(R.layout.event_tag_info_item_general,
                        container, false);
                eventTagContainer = view.findViewById(R.id.eventTagParent);
                backgroundView = view.findViewById(R.id.iv_background);
                contentView = view.findViewById(R.id.parentView);

                // Each child of the strip must be a LottieAnimationView, and there may be at most
                // eight, matched in order to the animation files.
                for (int i = 0; i < eventTagContainer.getChildCount(); i++) {
                    int index = i;
                    LottieAnimationView animationView = (LottieAnimationView) eventTagContainer.getChildAt(i);
                    // The composition loads asynchronously; once it arrives, a 500 ms animator
                    // runs whose every update pins the progress at 1.
                    com.airbnb.lottie.LottieComposition.Factory.fromAssetFileName(getContext(),
                            "animation/" + animationFiles[index],
                            composition -> {
                                animationView.setComposition(composition);
                                ValueAnimator anim = ValueAnimator.ofFloat(0f, 1f);
                                anim.addUpdateListener(valueAnimator -> {
                                    animationView.setProgress(1f);
                                });
                                anim.setDuration(500);
                                anim.start();
                            }
                    );
                }
                container.addView(view);
                itemViews.put(position, view);
            }
            // Once the last page is built, the pager receives the page map; this relies on the
            // earlier pages already being in itemViews.
            if (position == getCount() - 1) {
                mViewPager.setChildViews(itemViews);
            }
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view from the container only; both maps keep their entries for that
            // position.
            container.removeView((View) object);
        }
    }
}

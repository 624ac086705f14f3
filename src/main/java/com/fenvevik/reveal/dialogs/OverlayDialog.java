package com.fenvevik.reveal.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.fenvevik.reveal.R;
import com.fenvevik.reveal.adapters.OverlayPagerAdapter;
import com.fenvevik.reveal.model.TutorialPage;
import preferences.BooleanPreference;
import com.fenvevik.reveal.services.GlucoseUnitFormatter;

/**
 * Paged tutorial overlay. Its three newInstance forms give plain pages, tooltip pages with a
 * completion preference, or mandatory pages with a close button in place of skip.
 */
public class OverlayDialog extends DialogFragment {
    ViewPager mViewPager;
    TabLayout mPageIndicator;
    TextView mSkip;
    View mButtonClose;
    TextView mToolTipTxt;
    View mButtonLeft;
    View mButtonRight;

    private DismissCallback dismissCallback;

    private BooleanPreference completionListener;
    private TutorialPage[] pages;
    private OverlayPagerAdapter pagerAdapter;
    private GlucoseUnitFormatter tutorialStore;
    private boolean showTooltip;
    private boolean mandatory;

    /**
     * Hides the left arrow on the first page and the right arrow on the last page. It does nothing
     * while mViewPager is still unbound.
     */
    private void updateNavButtons() {
        if (mViewPager != null) {
            mButtonLeft.setVisibility(mViewPager.getCurrentItem() == 0 ? View.GONE : View.VISIBLE);
            mButtonRight.setVisibility(mViewPager.getCurrentItem() == pages.length - 1 ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        // A window feature must be requested before any content is added, so it is done here,
        // before the dialog is returned.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // FILL_PARENT is the same as MATCH_PARENT, so the dialog window fills the screen in
            // both directions.
            int width = ViewGroup.LayoutParams.FILL_PARENT;
            int height = ViewGroup.LayoutParams.FILL_PARENT;
            dialog.getWindow().setLayout(width, height);
            if (!mandatory) {
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
            }
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    /**
     * Shared handler for both arrows, which tells them apart by view id. Any other id is ignored.
     */
    public void submit(View view) {
        if (view.getId() == R.id.button_left) {
            mViewPager.setCurrentItem(mViewPager.getCurrentItem() - 1, true);
        } else if (view.getId() == R.id.button_right) {
            mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1, true);
        }
    }

    /**
     * Displays the given pages without tooltips.
     *
     * @param tutorialStore The tutorial store passed to the pager adapter.
     * @param pages An array of TutorialPages to specify which pages to display.
     * @param dismissCallback Function to be called when the dialog is closed.
     * @return A configured dialog fragment.
     */
    public static OverlayDialog newInstance(GlucoseUnitFormatter tutorialStore, TutorialPage[] pages, DismissCallback dismissCallback) {
        // No tooltips, no completion preference and not mandatory.
        return create(tutorialStore, pages, false, null, false, dismissCallback);
    }

    /**
     * Displays the tooltip pages.
     *
     * @param tutorialStore The tutorial store passed to the pager adapter.
     * @param completionListener The Preference that is set when the user finishes the tooltips.
     * @param dismissCallback Function to be called when the dialog is closed.
     * @return A configured dialog fragment.
     */
    public static OverlayDialog newInstance(GlucoseUnitFormatter tutorialStore, BooleanPreference completionListener, DismissCallback dismissCallback) {
        // Tooltip pages. completionListener is set to true when the user finishes them.
        return create(tutorialStore, TutorialPage.tooltipPages(), true, completionListener, false, dismissCallback);
    }

    /**
     * Displays the overlay with a close button instead of the skip button.
     *
     * @param tutorialStore The tutorial store passed to the pager adapter.
     * @return A configured dialog fragment.
     */
    public static OverlayDialog newInstance(GlucoseUnitFormatter tutorialStore) {
        // Mandatory pages with no dismiss callback, so nothing is notified when this overlay
        // finishes.
        return create(tutorialStore, TutorialPage.mandatoryPages(), true, null, true, null);
    }

    /**
     * Builds the dialog fragment with the given configuration.
     * @param tutorialStore The tutorial store passed to the pager adapter
     * @param pages Pages of the tutorial to display
     * @param showTooltip Show tooltips on the view pager pages.
     * @param completionListener Preference that is set when the tooltips have been finished.
     * @param mandatory Hide the skip button and show a close button instead.
     * @param dismissCallback Callback for when the dialog is dismissed.
     * @return A configured dialog fragment.
     */
    private static OverlayDialog create(GlucoseUnitFormatter tutorialStore, TutorialPage[] pages, boolean showTooltip,
                                        BooleanPreference completionListener, boolean mandatory,
                                        DismissCallback dismissCallback) {
        // All configuration lives in fields rather than an arguments Bundle.
        OverlayDialog dialog = new OverlayDialog();
        dialog.tutorialStore = tutorialStore;
        dialog.pages = pages;
        dialog.showTooltip = showTooltip;
        dialog.completionListener = completionListener;
        dialog.mandatory = mandatory;
        dialog.dismissCallback = dismissCallback;

        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An overlay the system recreates (rotation, process restore) has none of the pages, store,
        // flags and callback create sets, so it closes.
        if (savedInstanceState != null) {
            dismiss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_overlay, container);
        ButterKnife.bind(this, view);

        // The adapter is built here but is only attached to the pager in onViewCreated.
        pagerAdapter = new OverlayPagerAdapter(getContext(), tutorialStore, pages, showTooltip);
        pagerAdapter.setPagerListener(new OverlayPagerAdapter.PagerListener() {
            @Override
            public void onStartOver() {
                mViewPager.setCurrentItem(0);
            }

            @Override
            public void onFinished() {
                // The completion preference is set only in tooltip mode, and only when one was
                // given.
                if (showTooltip) {
                    if (completionListener != null) {
                        completionListener.set(true);
                    }
                }

                if (dismissCallback != null)
                {
                    dismissCallback.onDismiss();
                }

                dismiss();
            }
        });

        // Mandatory mode swaps skip for close. Otherwise, tooltip mode keeps skip's space
        // (INVISIBLE, not GONE) and shows the tooltip text.
        if (mandatory) {
            mSkip.setVisibility(View.GONE);
            mButtonClose.setVisibility(View.VISIBLE);
            mButtonClose.setOnClickListener(v -> dismiss());
        } else {
            if (showTooltip) {
                mSkip.setVisibility(View.INVISIBLE);
                mToolTipTxt.setVisibility(View.VISIBLE);
            }

            mSkip.setOnClickListener(v -> {
                int last = TutorialPage.values().length - 1;
                mViewPager.setCurrentItem(last);
            });
        }

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mViewPager.setAdapter(pagerAdapter);
        // The indicator follows the pager's pages and adapter changes.
        mPageIndicator.setupWithViewPager(mViewPager, true);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int position) {

            }

            @Override
            public void onPageScrolled(int positionOffset, float positionOffsetPixels, int offsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The tooltip text is hidden once the user leaves the first page. Nothing here
                // shows it again on returning.
                if (showTooltip && position > 0) {
                    mToolTipTxt.setVisibility(View.GONE);
                }
                // In plain mode, skip is hidden on the last overview page. The position is counted
                // against TutorialPage.overviewPages().length.
                if (!mandatory && !showTooltip) {
                    mSkip.setVisibility(position == TutorialPage.overviewPages().length - 1 ? View.INVISIBLE : View.VISIBLE);
                }
                updateNavButtons();
            }});

        // Sets the arrows for the starting page, before any page change fires.
        updateNavButtons();
    }

    /**
     *
     * Callback for when the dialog has been closed.
     */
    public interface DismissCallback
    {
        /**
         * Called to indicate that the dialog was dismissed.
         */
        void onDismiss();
    }
}

/*
 * Shows the user's A1c result on a graph and an info bar, and animates the graph from 0 to 100
 * once readings arrive. onStart builds the animator and then a graph entity that the graph view
 * and the info bar share. It loads A1c readings, fills the entity from the first one in the list
 * and starts the animation, then asks for refreshed readings, which replace the list and update
 * the history dialog if it is open. Taps on the graph open an arrow popup whose content depends on
 * what was tapped. Taps on the info bar open dialogs or pairing, and the canShowDialog flag keeps
 * a second one from opening until a callback or onResume clears it.
 */
package com.fenvevik.reveal.fragments;

import com.fenvevik.reveal.services.ReadingRangeManager;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.activities.HelpActivity;
import com.fenvevik.reveal.activities.PairingActivity;
import com.fenvevik.reveal.adapters.TrendsPagerAdapter;
import app.analytics.events.ScreenPage;
import app.analytics.events.AnalyticsTracker;
import com.fenvevik.reveal.dialogs.A1cHistoryDialog;
import com.fenvevik.reveal.dialogs.AddA1CFragmentDialog;
import com.fenvevik.reveal.dialogs.InfoDialog;
import com.fenvevik.reveal.dialogs.NoInitialDataDialog;
import com.fenvevik.reveal.entities.A1cGraphEntity;
import com.fenvevik.reveal.help.HelpTopic;
import com.fenvevik.reveal.models.A1cReading;
import com.fenvevik.reveal.services.A1cRepository;
import com.fenvevik.reveal.services.AveragesRepository;
import com.fenvevik.reveal.services.GlucoseUnitFormatter;
import com.fenvevik.reveal.services.MeasurementService;
import com.fenvevik.reveal.settings.SettingsProvider;
import com.fenvevik.reveal.utils.DateTimeUtils;
import com.fenvevik.reveal.views.A1CGraphView;
import com.fenvevik.reveal.views.A1cInfoBarView;
import com.fenvevik.reveal.views.ArrowPopup;

import java.util.List;

import javax.inject.Inject;

public class A1cGraphViewFragment extends BaseFragment implements TrendsPagerAdapter.AnimationToggleListener {

    @Inject
    AveragesRepository averagesRepository;
    @Inject
    GlucoseUnitFormatter globalSettings;
    @Inject
    ReadingRangeManager rangeService;
    @Inject
    MeasurementService measurementService;
    @Inject
    A1cRepository patientDataService;
    @Inject
    AnalyticsTracker analyticsTracker;

    private Unbinder unbinder;
    private ValueAnimator a1cAnimator;
    private A1cGraphEntity a1cGraphEntity;
    /**
     * Set from the layout by the view binding and set back to null by unbind, so async callbacks
     * must check them before use.
     */
    A1CGraphView mA1CGraphView;
    A1cInfoBarView mA1cInfoBarView;
    private ArrowPopup popupWindow;
    /**
     * Null until the first load finishes. Index 0 is read as the most recent reading, both here
     * and in configurePopup.
     */
    private List<A1cReading> a1cReadings;
    private A1cHistoryDialog historyDialog;
    /**
     * Cleared to false when an info dialog, pairing or the add-A1c dialog opens. Set back to true
     * by either cancel callback and by onResume. onNoDataClick ignores it.
     */
    boolean canShowDialog = true;
    InfoDialog.Callback dialogDismissListener = new InfoDialog.Callback() {
        @Override
        public void onCancel() {
            canShowDialog = true;
        }
    };
    /**
     * When false, onStart skips loading data as well as animating, so the graph keeps whatever
     * entity it already has.
     */
    private boolean animationEnabled = true;

    public static A1cGraphViewFragment newInstance() {
        A1cGraphViewFragment fragment = new A1cGraphViewFragment();
        return fragment;
    }

    private ValueAnimator.AnimatorUpdateListener animatorUpdateListener = new ValueAnimator.AnimatorUpdateListener() {
        public void onAnimationUpdate(ValueAnimator valueAnimator) {
            // The cast holds because the animator is built with ofFloat, so each animated value is
            // a Float between 0 and 100.
            mA1CGraphView.setPercentage((Float) valueAnimator.getAnimatedValue());
        }
    };

    private void setupAnimator() {
        // A new animator is built on every call. onStart and the add-A1c dismiss callback each
        // replace the old one before setupGraphEntity can start it.
        a1cAnimator = ValueAnimator.ofFloat(0f, 100f);

        a1cAnimator.setRepeatCount(0);
        a1cAnimator.setDuration(1500);
        a1cAnimator.addUpdateListener(animatorUpdateListener);
        // At the end the listener removes itself and the update listener, then reverses with zero
        // duration. The animator returns to its start value without updating the graph, so the
        // graph stays at the 100 it last received.
        a1cAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                animation.removeListener(this);
                ((ValueAnimator) animation).removeAllUpdateListeners();
                animation.setDuration(0);
                ((ValueAnimator)animation).reverse();
            }
        });
    }

    private void setupGraphEntity(){
        // Initialize graph entity with basic data
        a1cGraphEntity = new A1cGraphEntity(globalSettings, rangeService);

        mA1CGraphView.setA1cGraphEntity(a1cGraphEntity);
        mA1cInfoBarView.setA1cGraphEntity(a1cGraphEntity);

        patientDataService.getA1cReadings().done(a1cReadings -> {
            this.a1cReadings = a1cReadings;
            // The load can finish after onDestroyView has unbound the views or after the fragment
            // has left its activity. In either case the list is still stored, but nothing is
            // drawn.
            if (mA1cInfoBarView == null || getActivity() == null) {
                return;
            }

            // With an empty list the entity keeps only its basic data and no animation runs, but
            // the info bar is still refreshed and a refresh is still requested.
            if (this.a1cReadings.size() > 0) {
                A1cReading mostRecentReading = this.a1cReadings.get(0);
                a1cGraphEntity.setA1c(mostRecentReading.getValue(), mostRecentReading.getDate());
                a1cGraphEntity.setAverage(mostRecentReading.getAverage());
                // The count comes from the measurement service's measurements, not from the number
                // of A1c readings.
                a1cGraphEntity.setReadingCount(measurementService.getMeasurements().size());
                mA1cInfoBarView.setLastA1cDate(DateTimeUtils
                        .formatDateOrRelative(getActivity(), mostRecentReading.getDate(), "MMM d, yyyy", false));
                // This needs setupAnimator to have run first. If onPause has already removed the
                // update listener, the animation runs without moving the graph.
                a1cAnimator.start();
            }

            mA1cInfoBarView.refresh();
            refreshReadings();
        });
    }

    private void refreshReadings() {
        // The refreshed list replaces the stored one, but the graph entity is not rebuilt here.
        // The list is pushed to the history dialog only while that dialog is showing.
        patientDataService.refreshA1cReadings().done(new org.jdeferred.DoneCallback<List<A1cReading>>() {
            @Override
            public void onDone(List<A1cReading> a1cReadings) {
                A1cGraphViewFragment.this.a1cReadings = a1cReadings;

                if (historyDialog != null && historyDialog.getDialog() != null && historyDialog.getDialog().isShowing()) {
                    historyDialog.updateReadings(A1cGraphViewFragment.this.a1cReadings);
                }
            }
        });
    }

    public void refreshInfoBar() {
        mA1cInfoBarView.refresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind sets the two view fields to null and removes the comparator click listener. A
        // second call would throw.
        unbinder.unbind();
    }

    @Override
    public void onPause() {
        super.onPause();
        // This stops the animator from driving the graph while paused, but it does not cancel the
        // animator.
        a1cAnimator.removeAllListeners();
        a1cAnimator.removeAllUpdateListeners();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reopens dialogs on return. Pairing has no callback of its own, so this is the only thing
        // that clears the flag after it.
        canShowDialog = true;
    }


    @Override
    public void onStart() {
        super.onStart();
        if(animationEnabled) {
            setupAnimator();
            setupGraphEntity();
        }
    }

    /**
     * Runs when the comparator info view is tapped, as wired by the view binding. It opens the A1c
     * comparator help page in the locale from settings.
     */
    public void onClick() {
        if (getActivity() == null) {
            return; // The fragment is no longer attached to an activity
        }

        String url = HelpTopic.USING_A1C_COMPARATOR.getUrl(SettingsProvider.getInstance(getContext()).getLocale());
        Intent helpIntent = HelpActivity.newIntent(getActivity(), url);
        getActivity().startActivity(helpIntent);
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Injection has to come first because analyticsTracker is used at the end of this method.
        getAppComponent().inject(this);

        View view = inflater.inflate(R.layout.fragment_a1c_graph, container, false);
        unbinder = ButterKnife.bind(this, view);

        analyticsTracker.track(ScreenPage.SCREEN_A1C_GRAPH);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mA1cInfoBarView.setBottomBarClickListener(new A1cInfoBarView.BottomBarClickListener() {
            @Override
            public void onInfoClick(int titleResourceId, int infoResourceId, boolean source_content_string) {
                if(canShowDialog) {
                    InfoDialog dialog = InfoDialog.newInstance(dialogDismissListener,titleResourceId, infoResourceId, source_content_string, analyticsTracker, ScreenPage.SCREEN_A1C_MORE_INFORMATION);
                    dialog.show(getActivity().getSupportFragmentManager(), dialog.getTag());
                    canShowDialog = false;
                }
            }

            @Override
            public void onPairingClick() {
                if(canShowDialog) {
                    PairingActivity.start(getActivity(), false);
                    canShowDialog = false;
                }
            }

            @Override
            public void onAddA1cClick() {
                if(canShowDialog) {
                    AddA1CFragmentDialog dialog = AddA1CFragmentDialog.newInstance(addA1cDismissListener, patientDataService, analyticsTracker);
                    dialog.show(getActivity().getSupportFragmentManager(), dialog.getTag());
                    canShowDialog = false;
                }
            }

            @Override
            public void onNoDataClick(int errorTitle, int errorDescription) {
                if (getActivity() == null) {
                    return; // The fragment is no longer attached to an activity
                }

                // Looks for an existing no-data dialog by tag. It reuses one that is not added and
                // returns if one is already added, so the dialog never shows twice.
                NoInitialDataDialog dialog = (NoInitialDataDialog) getActivity().getSupportFragmentManager().findFragmentByTag(NoInitialDataDialog.getDialogTag());
                if (dialog == null) {
                    dialog = NoInitialDataDialog.newInstance(addA1cDismissListener, errorTitle, errorDescription, patientDataService, analyticsTracker, ScreenPage.SCREEN_A1C_NO_DATA);
                } else if (dialog.isAdded()) {
                    return;
                }
                dialog.show(getActivity().getSupportFragmentManager(), NoInitialDataDialog.getDialogTag());
            }
        });

        // The coordinates passed in from the graph become the popup's anchor point.
        mA1CGraphView.setListener(new A1CGraphView.Listener() {
            @Override
            public void onCautionSelected(float x, float y) {
                showPopup(x, y, GraphPopupType.CAUTION);
            }

            @Override
            public void onA1cSelected(float x, float y) {
                showPopup(x, y, GraphPopupType.A1C);
            }

            @Override
            public void onBgSelected(float x, float y) {
                showPopup(x, y, GraphPopupType.BG);
            }
        });
    }

    /**
     * EVENT_TAG has no case in configurePopup and falls through to default, so the popup layout
     * stays as inflated.
     */
    public enum GraphPopupType{
        BG,
        A1C,
        CAUTION,
        EVENT_TAG
    }

    private void showPopup(float x, float y, GraphPopupType popupType){
        // The float coordinates are truncated to ints to make the anchor position.
        int[] loc = new int[] {(int)x, (int)y};

        LayoutInflater layoutInflater = getLayoutInflater();
        View popupView = layoutInflater.inflate(R.layout.dialog_a1c_popup, null);
        configurePopup(popupView, popupType);
        // Set up the popup dialog
        ArrowPopup popupWindow = new ArrowPopup(getContext());
        popupWindow.setContentView(popupView);
        popupWindow.setBubbleColor(getResources().getColor(R.color.off_white_2));
        popupWindow.setAnchorPosition(loc);
        popupWindow.setTouchDismiss(true);
        popupWindow.setOverlayColor(android.graphics.Color.TRANSPARENT);
        popupWindow.show();

        // The field keeps the newest popup so that the history link's click handler can dismiss
        // it. Each call replaces the previous reference.
        this.popupWindow = popupWindow;
    }

    private void configurePopup(View popupView, GraphPopupType popupType) {

        TextView tvCaution = (TextView) popupView.findViewById(R.id.tv_caution_title);
        TextView tvViewA1cHistory = (TextView) popupView.findViewById(R.id.tv_view_a1c_history);
        TextView tvDateTitle = (TextView) popupView.findViewById(R.id.tv_date_title);
        TextView tvDate = (TextView) popupView.findViewById(R.id.tv_date);
        View divider = popupView.findViewById(R.id.view_divider);

        tvViewA1cHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                // historyDialog is kept so that refreshReadings can push new readings into it
                // while it is showing.
                historyDialog = A1cHistoryDialog.newInstance(a1cReadings, rangeService, globalSettings, analyticsTracker);
                historyDialog.show(getParentFragmentManager(), A1cHistoryDialog.TAG);
            }
        });


        // Configure content based on type
        switch(popupType){
            // The A1C and BG cases read a1cReadings.get(0), so they need a loaded, non-empty list.
            case A1C:
                tvCaution.setVisibility(View.GONE);
                tvViewA1cHistory.setVisibility(View.VISIBLE);
                divider.setVisibility(View.VISIBLE);

                tvDateTitle.setText(R.string.a1c_graph_popup_test_date);
                tvDate.setText(DateTimeUtils.formatDateOrRelative(getActivity(), a1cReadings.get(0).getDate(), "MMM d, yyyy", false));
                break;

            case BG:
                tvCaution.setVisibility(View.GONE);
                tvViewA1cHistory.setVisibility(View.GONE);
                divider.setVisibility(View.GONE);

                tvDate.setText( a1cReadings.get(0).getDateRangeText(getActivity()));
                tvDateTitle.setText(R.string.a1c_graph_average_popup_date_range);
                break;

            case CAUTION:
                tvViewA1cHistory.setVisibility(View.GONE);
                divider.setVisibility(View.GONE);
                tvDate.setVisibility(View.GONE);
                tvDateTitle.setVisibility(View.GONE);

                tvCaution.setVisibility(View.VISIBLE);
                // Below range is the default: the threshold is the label of the last scale entry.
                // Above range switches to the above-range text and the label of the first entry.
                int sourceString = R.string.a1c_graph_average_popup_below_range;
                String bgThreshold = a1cGraphEntity.getScaleEntries().get(a1cGraphEntity.getScaleEntryCount() - 1).getLabel();
                String bgTarget = a1cGraphEntity.getTargetText();
                if(a1cGraphEntity.isAboveRange()){
                    sourceString = R.string.a1c_graph_average_popup_above_range;
                    bgThreshold = a1cGraphEntity.getScaleEntries().get(0).getLabel();
                }

                // The format string takes three values in this order: the number 90, the threshold
                // label and the target text.
                tvCaution.setText(String.format(getString(sourceString), 90, bgThreshold, bgTarget));

                break;

            default:
                break;
        }

    }

    /**
     * Dismissing the add-A1c dialog rebuilds the animator and the entity, so the new reading is
     * loaded and animated. Only onCancel clears canShowDialog.
     */
    AddA1CFragmentDialog.DialogCallback addA1cDismissListener = new AddA1CFragmentDialog.DialogCallback() {


        @Override
        public void onCancel() {
            canShowDialog = true;
        }

        @Override
        public void onDismiss() {
            setupAnimator();
            setupGraphEntity();
        }
    };

    @Override
    public void setAnimationEnabled(boolean enabled) {
        // The new value takes effect at the next onStart.
        animationEnabled = enabled;
    }
}

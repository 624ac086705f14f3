/*
 * Drives an A1c comparison graph and its info bar. When the fragment is marked for reload, onStart
 * builds a fresh animator and ChartScale, shares the scale with both views, and loads the latest
 * reading asynchronously. That load fills the scale, starts a 0–100 animation that feeds the
 * graph's percentage, and then subscribes to recent readings for the history dialog. Taps on the
 * graph open an arrow tooltip whose layout depends on GraphPointType, and info-bar actions open
 * dialogs gated by the shared clickable flag. setupAnimator must run before refreshGraph, because
 * the load callback starts whatever animator the field holds.
 */
package com.fenvevik.reveal.fragments;

import app.analytics.events.A1cEvent;
import app.analytics.events.A1cScreen;
import app.analytics.events.AnalyticsTracker;
import app.analytics.events.TrackableEvent;
import app.content.HelpTopicId;
import app.databinding.GraphInfoBinding;
import app.model.ReadingEntry;
import app.ui.adapters.SummaryPagerAdapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.activities.HelpActivity;
import com.fenvevik.reveal.activities.PairingActivity;
import com.fenvevik.reveal.dialogs.AddA1cDialog;
import com.fenvevik.reveal.dialogs.InfoBottomSheet;
import com.fenvevik.reveal.dialogs.NoInitialDataDialog;
import com.fenvevik.reveal.dialogs.SwipeListDialog;
import com.fenvevik.reveal.entities.ChartScale;
import com.fenvevik.reveal.manager.CountryLanguageManager;
import com.fenvevik.reveal.services.GlucoseUnitFormatter;
import com.fenvevik.reveal.services.ReadingStore;
import com.fenvevik.reveal.services.ReadingDataSource;
import com.fenvevik.reveal.services.ReadingRangeManager;
import com.fenvevik.reveal.services.ReadingSummaryService;
import com.fenvevik.reveal.services.RemoteConfigService;
import com.fenvevik.reveal.utils.DateTimeUtils;
import com.fenvevik.reveal.utils.DialogUtils;
import com.fenvevik.reveal.views.A1CGraphView;
import com.fenvevik.reveal.views.A1cInfoBarView;
import com.fenvevik.reveal.views.ArrowPopup;

import java.util.List;

import javax.inject.Inject;

public class A1cSummaryFragment extends BaseFragment implements SummaryPagerAdapter.VisibilityListener {

    /**
     * Defines callback for an action requested from a dialog.
     */
    public interface OnRequestDialogListener {
        void onAction();
    }

    /**
     * Defines callback event when the popup is dismissed
     */
    InfoBottomSheet.CloseListener dialogDismissListener = this::enableClicks;

    /**
     * Gate that lets the info bar open one dialog at a time: opening a dialog sets it false, and
     * only this dismiss listener and AddA1cListener.onSaved set it back to true.
     */
    boolean clickable = true;

    @Inject
    ReadingSummaryService sessionManager;

    @Inject
    GlucoseUnitFormatter formatter;

    @Inject
    ReadingRangeManager preferences;

    @Inject
    ReadingStore readingRepository;

    @Inject
    ReadingDataSource dataProvider;

    @Inject
    AnalyticsTracker analytics;

    @Inject
    RemoteConfigService localeManager;

    /**
     * Replaced on every setupAnimator call, and started by onGraphDataLoaded only when at least
     * one reading arrived.
     */
    private ValueAnimator animator;
    /**
     * Mirrors the pager visibility callback; it starts true so the first onStart loads, and a
     * false value skips the rebuild on the next onStart.
     */
    private boolean shouldReload = true;
    /**
     * Overwritten by both the latest-reading load and the recent-readings subscription; the BG and
     * A1C tooltips read index 0, so it must be non-empty when those are shown.
     */
    private List<ReadingEntry> readings;
    /**
     * Last history dialog opened; onReadingsUpdated pushes fresh items into it only while its
     * window is showing.
     */
    private SwipeListDialog dialog;

    /**
     * Most recent popup; the add and share handlers dismiss it before opening anything else.
     */
    private ArrowPopup tooltip;

    private GraphInfoBinding binding;

    // Defines type of graph datapoints
    public enum GraphPointType {
        /**
         * configureTooltip picks the popup layout by these values; the graph listener maps top
         * label to BG, A1c point to A1C, bottom icon to BGCAUTION and BG point to A1CCAUTION, and
         * EVENT_TAG falls to the default branch, which leaves the layout as inflated.
         */
        BG,
        A1C,
        BGCAUTION,
        A1CCAUTION,
        EVENT_TAG
    }
    /**
     * Built anew by each refreshGraph and handed by reference to the graph view and info bar, so
     * values set in onGraphDataLoaded show in both after invalidate and refreshState.
     */
    private ChartScale graphEntity;

    /**
     * Run when the share confirmation is accepted; it opens the same history list as the add
     * button, passing refreshListener so closing the list rebuilds the graph.
     */
    private A1cSummaryFragment.OnRequestDialogListener dialogCallback = new A1cSummaryFragment.OnRequestDialogListener() {
        @Override
        public void onAction() {
            analytics.trackAnalyticEvent(A1cEvent.ViewA1cHistory.INSTANCE);
            dialog = SwipeListDialog.newInstance(refreshListener, readings, dataProvider, preferences, formatter, analytics, localeManager);
            dialog.show(getChildFragmentManager(), SwipeListDialog.TAG);
        }
    };

    /**
     * Callback called when a value animator is updated.
     */
    private final ValueAnimator.AnimatorUpdateListener animatorUpdateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(final ValueAnimator valueAnimator) {
            // The cast holds because the animator is created with ofFloat; each frame moves the
            // graph's drawn percentage from 0 toward 100.
            binding.graphView.setPercentage((float) valueAnimator.getAnimatedValue());
        }
    };

    /**
     * Shared by AddA1cDialog and NoInitialDataDialog, so both re-enable clicks on save and rebuild
     * the graph on dismiss.
     */
    AddA1cDialog.AddA1cListener dialogListener = new AddA1cDialog.AddA1cListener() {
        @Override
        public void onSaved() {
            clickable = true;
            analytics.trackAnalyticEvent(A1cEvent.CloseAddNewA1c.INSTANCE);
        }

        @Override
        public void onDismiss() {
            // Relaunch the animation and reload the graph.
            setupAnimator();
            // setupAnimator must come first, because onGraphDataLoaded starts the animator field
            // that it replaces.
            refreshGraph();
        }
    };
    /**
     * Closing the history list rebuilds the animator and reloads the graph, so edits made in the
     * list reach the chart.
     */
    SwipeListDialog.SwipeListDismissListener refreshListener = () -> resetGraph();

    /**
     * Queries readings and updates the open history dialog.
     */
    private void subscribeToReadings() {
        // Called after every graph load; results land in onReadingsUpdated, which refreshes the
        // readings field and any open history dialog.
        dataProvider.loadRecentReadings()
                .done(list -> onReadingsUpdated(list));
    }

    private void showTooltip(float x, float y, A1cSummaryFragment.GraphPointType type) {

        // The tap coordinates are truncated to int and used as the popup's anchor point.
        int[] anchorLocation = new int[2];
        anchorLocation[0] = (int) x;
        anchorLocation[1] = (int) y;

        View arrowContent = getLayoutInflater().inflate(R.layout.arrow_popup, null);
        // Content is configured before the popup is built and shown, so it appears with its final
        // buttons and text.
        configureTooltip(arrowContent, type);

        tooltip = new ArrowPopup(getContext())
                .setContentView(arrowContent)
                .setBubbleColor(getContext().getColor(R.color.health_ratio_text_color))
                .setAnchorPosition(anchorLocation)
                .setTouchDismiss(true)
                .setFullWidth(false)
                .show();
    }

    /**
     * Invoked by subscribeToReadings() when data source updates.
     * @param list The new list of readings.
     */
    private void onReadingsUpdated(final List<ReadingEntry> list) {
        readings = list;

        // Only a dialog that exists and whose window is showing gets the new list; otherwise the
        // list is just kept for the next SwipeListDialog.newInstance.
        if (dialog != null) {
            if (dialog.getDialog() != null && dialog.getDialog().isShowing()) {
                dialog.updateItems(readings);
            }
        }
    }

    private void enableClicks() {
        clickable = true;
    }

    private void resetGraph() {
        // Relaunch the animation and reload the graph.
        setupAnimator();
        refreshGraph();
    }

    private void onHelpClicked(View ignored) {
        openHelp();
    }

    private void onGraphDataLoaded(List<ReadingEntry> list) {
        // The load is asynchronous and onDestroyView nulls binding, so a result arriving after the
        // view is gone is dropped here.
        if (binding == null) {
            return;
        }
        // Update graph.
        readings = list;

        // With an empty list the scale keeps its fresh defaults and no animation runs, but the
        // info bar still refreshes and the subscription still starts.
        if (readings.size() > 0) {
            ReadingEntry latest = readings.get(0);

            graphEntity.setValueAndTimestamp(latest.getValue(), latest.getDateTime());
            graphEntity.setMeasurement(latest.getThreshold());
            // The selected index is taken as the number of devices known to the reading store.
            graphEntity.setSelectedIndex(readingRepository.getAllDevices().size());
            binding.infoBar.setLastA1cDate(DateTimeUtils.formatDateOrRelative(getActivity(),
                    latest.getDateTime(), "MMM d, yyyy", false));
            // Plays 0 to 100 over 1500 ms, pushing each value to the graph through
            // animatorUpdateListener.
            animator.start();
        }

        binding.infoBar.refreshState();

        binding.graphView.invalidate();

        subscribeToReadings();
    }

    private void onAddReadingClicked(View v) {
        // Reachable only from a tooltip button, so tooltip has been set by showTooltip.
        tooltip.dismiss();
        analytics.trackAnalyticEvent(A1cEvent.ViewA1cHistory.INSTANCE);
        dialog = SwipeListDialog.newInstance(refreshListener, readings, dataProvider, preferences, formatter, analytics, localeManager);
        dialog.show(getChildFragmentManager(), SwipeListDialog.TAG);
    }

    private void onShareClicked(View v) {
        tooltip.dismiss();

        // Get values
        String a1cFormatted = formatter.formatValueOnly(graphEntity.toRawValue(graphEntity.getValue()));
        // Builds the short share text from the scale value, the formatter's rendering of the raw
        // value, and the unit label.
        String shareString = requireContext().getResources().getString(R.string.a1c_social_share_message,
                String.format(getContext().getString(R.string.a1c_social_share_a1c_value), graphEntity.getValue()),
                a1cFormatted,
                graphEntity.getUnitLabelText());

        // For a high value, the long message is built from the same three arguments and replaces
        // the short one.
        if (graphEntity.isHigh()) {
            shareString = requireContext().getResources().
                    getString(R.string.a1c_share_message_long,
                            String.format(getContext().getString(R.string.a1c_social_share_a1c_value), graphEntity.getValue()),
                            a1cFormatted,
                            graphEntity.getUnitLabelText());
        }

        analytics.trackAnalyticEvent(A1cEvent.DisplayA1cOutsideGraphValue.INSTANCE);

        // Shows the message with dialogCallback, which opens the history list once accepted.
        DialogUtils.showConfirmDialog(getActivity(), shareString, dialogCallback);
    }

    /**
     * Creates a new instance of this fragment.
     */
    public static A1cSummaryFragment newInstance()
    {
        return new A1cSummaryFragment();
    }

    @Override
    public TrackableEvent getTrackingScreen() {
        return A1cScreen.ComparatorScreen.INSTANCE;
    }

    private void openHelp()
    {
        analytics.trackAnalyticEvent(A1cEvent.OpenHelpFileA1cComparator.INSTANCE);
        // The help topic id is resolved for the current language key, so each language opens its
        // own help page.
        String locale = CountryLanguageManager.getInstance(getContext()).getLanguageKey();
        HelpActivity.start(getContext(), HelpTopicId.USING_A1C_COMPARATOR.getTopicIdForLanguage(locale));
    }

    /**
     * Configures the graph animator.
     */
    private void setupAnimator()
    {
        // A single 0-to-100 pass lasting 1500 ms.
        animator = ValueAnimator.ofFloat(0f, 100f);
        animator.setRepeatCount(0);
        animator.setDuration(1500);
        animator.addUpdateListener(animatorUpdateListener);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The end listener removes itself and all update listeners, then reverses with
                // zero duration. This snaps the animator back to its start value without redrawing
                // the graph at 0 and without running this callback again.
                animation.removeListener(this);
                ((ValueAnimator) animation).removeAllUpdateListeners();

                animation.setDuration(0);
                ((ValueAnimator) animation).reverse();
            }
        });
    }

    /**
     * Updates the graph with the latest data.
     */
    private void refreshGraph() {

        // A new scale per load keeps values from an earlier load from carrying over; both views
        // are bound before the async result arrives.
        graphEntity = new ChartScale(formatter, preferences);
        binding.graphView.setA1cGraphEntity(graphEntity);
        binding.infoBar.setA1cGraphEntity(graphEntity);
        dataProvider.loadLatestReadingAsync().done(l -> onGraphDataLoaded(l));

    }

    private void configureTooltip(View view, A1cSummaryFragment.GraphPointType type) {

        TextView scaleToast = (TextView) view.findViewById(R.id.scale_toast);
        TextView addButton = view.findViewById(R.id.add_text_btn); // Add button
        TextView dateText = view.findViewById(R.id.date_text); // Date
        TextView valueLabelText = view.findViewById(R.id.value_label);
        TextView shareButton = view.findViewById(R.id.share_text_btn);
        View splitter = view.findViewById(R.id.splitter);

        // Both buttons are always wired, and only their visibility below decides whether they can
        // be tapped.
        addButton.setOnClickListener(this::onAddReadingClicked);
        shareButton.setOnClickListener(this::onShareClicked);

        switch (type) {
            case BG:
                scaleToast.setVisibility(View.GONE);
                addButton.setVisibility(View.GONE);
                splitter.setVisibility(View.GONE);
                shareButton.setVisibility(View.GONE);

                // Uses the first reading's date-range label, so readings must hold at least one
                // entry.
                valueLabelText.setText(readings.get(0).buildDateRangeLabel(getActivity(), localeManager));
                dateText.setText(R.string.date_string_average_time_range);
                break;
            case A1C:
                scaleToast.setVisibility(View.GONE);
                shareButton.setVisibility(View.GONE);
                addButton.setVisibility(View.VISIBLE);
                splitter.setVisibility(View.VISIBLE);

                dateText.setText(R.string.a1c_value_date_label);
                // Date
                valueLabelText.setText(DateTimeUtils.formatDateOrRelative(getActivity(), readings.get(0).getDateTime(), "MMM d, yyyy", false));
                break;
            case BGCAUTION:
                addButton.setVisibility(View.GONE);
                splitter.setVisibility(View.GONE);
                valueLabelText.setVisibility(View.GONE);
                dateText.setVisibility(View.GONE);
                shareButton.setVisibility(View.GONE);
                scaleToast.setVisibility(View.VISIBLE);

                // Get the max value for the bg graph.
                String bgGraphMaxValue = graphEntity
                        .getPoints()
                        .get(graphEntity.getPointCount() - 1)
                        .getLabel();
                String bgGraphUnitLabel = graphEntity.getUnitLabelText();
                int bgWarningTextId = R.string.a1c_graph_help_tap_message_above_graph;

                if (graphEntity.isAboveScale()) {
                    bgGraphMaxValue = graphEntity
                            .getPoints()
                            .get(0)
                            .getLabel();

                    bgWarningTextId = R.string.a1c_graph_help_tap_message;
                }
                scaleToast.setText(String.format(
                        getString(bgWarningTextId),
                        90,
                        bgGraphMaxValue,
                        bgGraphUnitLabel));
                break;
            case A1CCAUTION:
                addButton.setVisibility(View.GONE);
                splitter.setVisibility(View.GONE);
                valueLabelText.setVisibility(View.GONE);
                dateText.setVisibility(View.GONE);
                scaleToast.setVisibility(View.VISIBLE);
                shareButton.setVisibility(View.VISIBLE);
                // The text varies with isHigh; the share button stays visible either way.
                scaleToast.setText(getString(graphEntity.isHigh() ? R.string.a1c_graph_help_tap_label_red : R.string.a1c_graph_help_tap_label_red_no_recs));
                break;
            default:
                break;
        }
    }

    /**
     * Called when the fragment's visibility state changes.
     * @param visible {@code false} if the fragment's visibility changed to invisible.
     */
    @Override
    public void onVisibilityChanged(boolean visible) {
        // Only records the flag; it takes effect at the next onStart.
        shouldReload = visible;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Injection comes first so the services exist before any listener or lifecycle step uses
        // them.
        getAppComponent().injectA1cSummaryFragment(this);

        binding = GraphInfoBinding.inflate(LayoutInflater.from(getContext()));
        // Tapping the title opens the localized help topic and logs its analytics event.
        binding.titleText.setOnClickListener(this::onHelpClicked);

        return binding.getRoot();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Late async callbacks check for null and stop, instead of touching a destroyed view.
        binding = null;
    }

    @Override
    public void onPause()
    {
        super.onPause();

        // Removing the listeners stops a running animation from updating the graph; onStart builds
        // a new animator when a reload is due.
        animator.removeAllListeners();
        animator.removeAllUpdateListeners();
    }

    @Override
    public void onStart() {
        super.onStart();

        // The order matters: setupAnimator must replace the animator before refreshGraph's load
        // can start it.
        if (shouldReload) {
            setupAnimator();
            refreshGraph();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.infoBar.setBottomBarClickListener(new A1cInfoBarView.OnBottomBarClickListener() {
            @Override
            public void showA1cDialog(int title, int body, boolean enableButton,
                                      A1cScreen screenAnalytic, A1cEvent buttonClickAnalytic) {
                // While a dialog from this bar is open, further taps are ignored until a dismiss
                // or save callback resets the flag.
                if (clickable) {
                    analytics.trackAnalyticEvent(screenAnalytic);

                    if (buttonClickAnalytic != null) {
                        analytics.trackAnalyticEvent(buttonClickAnalytic);
                    }

                    final InfoBottomSheet dialog =
                            InfoBottomSheet.newHtmlInstance(dialogDismissListener, title, body, enableButton);
                    // Shown in the activity's fragment manager rather than the child manager used
                    // for the history list.
                    dialog.show(getActivity().getSupportFragmentManager(), dialog.getTag());
                    clickable = false;
                }
            }

            @Override
            public void onInfoClick() {
                if (clickable) {
                    analytics.trackAnalyticEvent(A1cEvent.AddNewA1cComparator.INSTANCE);
                    final AddA1cDialog dialog = AddA1cDialog.newInstance(dialogListener, dataProvider, analytics);
                    dialog.show(getActivity().getSupportFragmentManager(), dialog.getTag());
                    clickable = false;
                }
            }

            @Override
            public void onNoBgClick() {
                // Opening pairing is not gated by clickable and leaves the flag unchanged.
                PairingActivity.start(getActivity(), false);
            }

            @Override
            public void showMessage(int title, int bodyText) {
                if (getActivity() == null) {
                    // Nothing to show without an attached activity.
                    return;
                }

                if (clickable) {
                    // Any dialog already registered under the tag is reused; if it is already
                    // added, the method returns, so two copies are never shown.
                    NoInitialDataDialog dialog = (NoInitialDataDialog) getActivity().getSupportFragmentManager().findFragmentByTag(NoInitialDataDialog.getDialogTag());

                    if (dialog == null) {
                        // Create the dialog
                        dialog = NoInitialDataDialog.newInstance(dialogListener, title, bodyText, dataProvider, analytics, A1cScreen.NoDataScreen.INSTANCE);
                    } else if (dialog.isAdded()) {
                        return;
                    }

                    dialog.show(getActivity().getSupportFragmentManager(), NoInitialDataDialog.getDialogTag());
                    clickable = false;
                }
            }
        });

        // Each tap area opens the tooltip at the tap point with its own GraphPointType.
        binding.graphView.setListener(new A1CGraphView.OnA1cGraphListener() {
            @Override
            public void onBgTapped(float x, float y) {
                showTooltip(x, y, A1cSummaryFragment.GraphPointType.A1CCAUTION);
            }

            @Override
            public void onA1cTapped(float x, float y) {
                showTooltip(x, y, A1cSummaryFragment.GraphPointType.A1C);
            }

            @Override
            public void onBottomIconTapped(float x, float y) {
                showTooltip(x, y, A1cSummaryFragment.GraphPointType.BGCAUTION);
            }

            @Override
            public void onTopLabelTapped(float x, float y) {
                showTooltip(x, y, A1cSummaryFragment.GraphPointType.BG);
            }
        });
    }

    /**
     * Passes the current state to the info bar for the refresh
     */
    public void refreshInfoBar() {
        // Needs a live view, because binding is null after onDestroyView.
        binding.infoBar.refreshState();
    }

}

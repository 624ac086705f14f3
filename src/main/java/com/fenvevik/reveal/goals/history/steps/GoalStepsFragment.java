/*
 * Hosts the steps goal history list. After injection in onCreate, onCreateView inflates a recycler
 * layout and attaches a GoalStepsAdapter built from the injected repository, passing the fragment
 * itself as the adapter's listener. Header actions come back through onRefresh, onDismiss and
 * showGoalInfoDialog, which forward to the HistoryActions given to newInstance or open an info
 * sheet. The list is redrawn on the first resume only.
 */
package com.fenvevik.reveal.goals.history.steps;

import app.analytics.events.AnalyticsTracker;
import app.analytics.events.GoalsHistoryEvent;
import app.analytics.events.GoalsHistoryScreen;
import app.analytics.events.ScreenPage;
import app.analytics.events.TrackableEvent;
import app.databinding.RecyclerBinding;
import app.goals.history.HistoryActions;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.dialogs.InfoBottomSheet;
import com.fenvevik.reveal.fragments.BaseFragment;
import com.fenvevik.reveal.services.GoalRepository;

import javax.inject.Inject;

public class GoalStepsFragment extends BaseFragment implements GoalStepsListener {
    @Inject
    protected AnalyticsTracker analytics;
    @Inject
    protected GoalRepository userSession;

    private RecyclerBinding binding;
    private HistoryActions listener;
    private GoalStepsAdapter adapter;
    /**
     * Starts true and is cleared after the first onResume; nothing in this class sets it back.
     */
    private boolean refreshOnResume = true;

    /**
     * The listener may be null; onRefresh and onDismiss then do nothing.
     */
    public static GoalStepsFragment newInstance(HistoryActions listener) {
        GoalStepsFragment fragment = new GoalStepsFragment();
        fragment.setListener(listener);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before onCreateView, since setupRecyclerView reads userSession to build the
        // adapter.
        getAppComponent().injectGoalStepsFragment(this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = DataBindingUtil.inflate(inflater, R.layout.recycler, container, false);
        this.setupRecyclerView();
        return binding.getRoot();
    }

    private void setupRecyclerView() {
        // The adapter reads its step data from the repository when it is constructed.
        this.adapter = new GoalStepsAdapter(this.getActivity(), this, userSession);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.getActivity());
        this.binding.recyclerView.setAdapter(this.adapter);
        this.binding.recyclerView.setLayoutManager(linearLayoutManager);
    }

    @Override
    public TrackableEvent getTrackingScreen() {
        return GoalsHistoryScreen.StepsGoalHistoryScreen.INSTANCE;
    }

    public void setListener(HistoryActions listener) {
        this.listener = listener;
    }

    @Override
    public void showGoalInfoDialog() {
        // The event is logged before the sheet is shown.
        this.analytics.trackAnalyticEvent(GoalsHistoryEvent.GoalStepsHistoryInfo.INSTANCE);

        InfoBottomSheet infoBottomSheet = InfoBottomSheet.newInstance(R.string.bs_steps_goal_info, R.string.bs_steps_goal_info_text, this.analytics, ScreenPage.SCREEN_STEPS_GOAL_INFO);
        infoBottomSheet.show(requireActivity().getSupportFragmentManager(), infoBottomSheet.getTag());
    }

    @Override
    public void onRefresh() {
        // With no listener set, the action is dropped.
        if (this.listener != null) {
            this.listener.onConfirm();
        }
    }

    @Override
    public void onDismiss() {
        if (this.listener != null) {
            this.listener.onDismissed();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The adapter check covers a resume that happens without a created view.
        if (this.refreshOnResume) {
            if (this.adapter != null) {
                this.adapter.notifyDataSetChanged();
            }

            this.refreshOnResume = false;
        }

    }
}

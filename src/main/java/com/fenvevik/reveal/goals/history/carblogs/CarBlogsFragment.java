/*
 * Hosts the carbohydrate log history list. Dagger fills the tracker and repository in onCreate,
 * then onCreateView inflates a RecyclerView and attaches a CarBlogsAdapter built on the
 * repository, with this fragment as its CarBlogsView. The fragment forwards onRefresh to the
 * HistoryActions listener's onConfirm and onDismiss to its onDismissed. The adapter is rebound
 * once, on the first resume.
 */
package com.fenvevik.reveal.goals.history.carblogs;

import app.analytics.events.AnalyticsTracker;
import app.analytics.events.GoalsHistoryScreen;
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
import com.fenvevik.reveal.fragments.BaseFragment;
import com.fenvevik.reveal.services.GoalRepository;

import javax.inject.Inject;

public class CarBlogsFragment extends BaseFragment
        implements CarBlogsView {

    private RecyclerBinding binding;
    @Inject protected AnalyticsTracker presenterFactory;
    @Inject protected GoalRepository goalService;
    private CarBlogsAdapter adapter;
    private HistoryActions listener;
    /**
     * True until the first onResume of this instance, so the adapter is told to rebind only then.
     */
    private boolean shouldRefresh = true;

    /**
     * Stores the listener in a field; it is not put into the fragment's arguments.
     */
    public static CarBlogsFragment newInstance(HistoryActions listener) {
        CarBlogsFragment fragment = new CarBlogsFragment();
        fragment.setListener(listener);
        return fragment;
    }

    private void setupRecyclerView() {
        // goalService must already be injected, since the adapter constructor reads carb values
        // and 90-day period data from it.
        adapter = new CarBlogsAdapter(getActivity(), this, goalService);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setLayoutManager(linearLayoutManager);
    }

    @Override
    public TrackableEvent getTrackingScreen() {
        return GoalsHistoryScreen.CarbsGoalHistoryScreen.INSTANCE;
    }

    public void setListener(HistoryActions listener) {
        this.listener = listener;
    }

    @Override
    public void onRefresh() {
        // Events are dropped when no listener has been set.
        if (listener != null) {
            listener.onConfirm();
        }
    }

    @Override
    public void onDismiss() {
        if (listener != null) {
            listener.onDismissed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection happens here, before onCreateView, which lets setupRecyclerView use
        // goalService.
        getAppComponent().injectCarBlogsFragment(this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.recycler, container, false);
        setupRecyclerView();
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (shouldRefresh) {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            // Cleared even when the adapter is null, so later resumes never repeat this rebind.
            shouldRefresh = false;
        }
    }

}

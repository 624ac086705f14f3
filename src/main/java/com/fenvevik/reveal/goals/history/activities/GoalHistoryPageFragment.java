/*
 * Shows one history page as a list backed by GoalHistoryAdapter and relays the adapter's callbacks
 * to the hosting pager. Dependencies are injected in onCreate, before onCreateView builds the
 * adapter with them. onRefresh maps to the pager's onConfirm, and onDismiss maps to onDismissed.
 */
package com.fenvevik.reveal.goals.history.activities;

import app.databinding.RecyclerBinding;

import app.analytics.events.AnalyticsTracker;
import app.analytics.events.GoalsHistoryScreen;
import app.analytics.events.TrackableEvent;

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
import com.fenvevik.reveal.services.RemoteConfigService;

import javax.inject.Inject;

public class GoalHistoryPageFragment extends BaseFragment implements GoalHistoryPageContract {
  @Inject protected AnalyticsTracker goalRepository;
  @Inject protected GoalRepository goalService;
  @Inject protected RemoteConfigService profileService;

  /**
   * Set only through newInstance or setNavigationListener and not saved in arguments; when it is
   * null, the two callbacks do nothing.
   */
  private HistoryActions navigationListener;
  private RecyclerBinding binding;
  private GoalHistoryAdapter adapter;
  /**
   * Makes onResume refresh the adapter on the first resume only.
   */
  private boolean firstLoad = true;

  public static GoalHistoryPageFragment newInstance(HistoryActions navigationListener) {
    GoalHistoryPageFragment fragment = new GoalHistoryPageFragment();
    fragment.setNavigationListener(navigationListener);
    return fragment;
  }

  private void setupRecyclerView() {
    // getActivity() serves as the adapter's context. goalService and profileService must already
    // be injected, which onCreate does before this runs.
    adapter = new GoalHistoryAdapter(getActivity(), this, goalService, profileService);
    LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
    binding.recyclerView.setAdapter(adapter);
    binding.recyclerView.setLayoutManager(layoutManager);
  }

  @Override
  public TrackableEvent getTrackingScreen() {
    return GoalsHistoryScreen.ActivityGoalHistoryScreen.INSTANCE;
  }

  public void setNavigationListener(HistoryActions navigationListener) {
    this.navigationListener = navigationListener;
  }

  @Override
  public void onRefresh() {
    if (navigationListener != null) {
      navigationListener.onConfirm();
    }
  }

  @Override
  public void onDismiss() {
    if (navigationListener != null) {
      navigationListener.onDismissed();
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Injection happens after super.onCreate and before onCreateView, which reads these fields.
    getAppComponent().injectGoalHistoryPageFragment(this);
  }

  @Override
  public View onCreateView(
      @NonNull LayoutInflater inflater,
      ViewGroup container,
      Bundle savedInstanceState
  ) {
    binding = DataBindingUtil.inflate(inflater, R.layout.recycler, container, false);
    setupRecyclerView();
    return binding.getRoot();
  }

  @Override
  public void onResume() {
    super.onResume();
    // Rebinds every row once after the first resume; later resumes leave the list as it is.
    if (firstLoad) {
      if (adapter != null) {
        adapter.notifyDataSetChanged();
      }
      firstLoad = false;
    }
  }
}

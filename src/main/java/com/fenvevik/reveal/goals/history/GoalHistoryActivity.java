/*
 * Hosts a pager with one history page per active goal type and moves between those pages on
 * request. onCreate binds the layout, starts loading goals behind a loading dialog, sets up the
 * toolbar and reads the requested page number from the launching intent. When the load resolves,
 * showGoalHistory builds the pager adapter and selects the page whose goal type matches that
 * number. Pages call back through HistoryActions: onConfirm steps back one page and onDismissed
 * steps forward one, each stopping at the pager's ends.
 */
package com.fenvevik.reveal.goals.history;

import app.databinding.PagerBinding;

import app.content.FieldType;

import app.goals.history.HistoryActions;
import app.goals.history.HistoryPagerAdapter;
import app.goals.history.HistoryPresenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.activities.SyncBaseActivity;

import java.util.List;

public class GoalHistoryActivity extends SyncBaseActivity implements HistoryActions {

  /**
   * Intent extra key shared by createIntent and init.
   */
  private static final String ARG_PAGE_NUMBER = "ARG_PAGE_NUMBER";
  /**
   * Numeric goal type value to open on, converted with FieldType.fromValue; it is 0 when the
   * intent lacks the extra.
   */
  private int pageNumber;

  private PagerBinding binding;
  private HistoryPagerAdapter pagerAdapter;

  private void showGoalHistory(List items) {
    dismissLoginDialog();

    List<FieldType> fieldTypes = settingsStore.getActiveGoalTypes();
    // With no active goal types there is nothing to page through, so the screen closes instead of
    // showing an empty pager.
    if (fieldTypes.isEmpty()) {
      finish();
      return;
    }

    pagerAdapter = new HistoryPagerAdapter(this, fieldTypes, this);
    binding.pager.setAdapter(pagerAdapter);
    // A limit equal to the number of types keeps every page alive while swiping.
    binding.pager.setOffscreenPageLimit(fieldTypes.size());

    int fieldIndex = fieldTypes.indexOf(FieldType.fromValue(pageNumber));
    setCurrentPage(fieldIndex);
  }

  public static Intent createIntent(Context context, int pageNumber) {
    Intent intent = new Intent(context, GoalHistoryActivity.class);
    intent.putExtra(ARG_PAGE_NUMBER, pageNumber);
    return intent;
  }

  /**
   * Load the list of goal types and show the goal history
   */
  private void loadGoalHistory() {
    showLoadingDialog();
    settingsStore.loadGoals().then(this::showGoalHistory);
  }

  private void setupToolbar() {
    setSupportActionBar(binding.toolbar.toolbar);
    ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setDisplayShowTitleEnabled(false);
      actionBar.setDisplayHomeAsUpEnabled(true);
      actionBar.setHomeAsUpIndicator(R.drawable.action_bar_back);
    }
    binding.toolbar.toolbarTitle.setText(R.string.activity_goal_history);
  }

  private void bindLayout() {
    HistoryPresenter presenter = new HistoryPresenter(this);
    binding = DataBindingUtil.setContentView(this, R.layout.pager);
    binding.setModel(presenter);
  }

  private void init() {
    pageNumber = getIntent().getIntExtra(ARG_PAGE_NUMBER, 0);
  }

  public void setCurrentPage(int pageNumber) {
    binding.pager.setCurrentItem(pageNumber);
  }

  @Override
  public void onConfirm() {
    // On the first page there is nothing to go back to, so nothing happens.
    if (binding.pager.getCurrentItem() > 0) {
      setCurrentPage(binding.pager.getCurrentItem() - 1);
    }
  }

  @Override
  public void onDismissed() {
    // Moves forward one page and stays at or below pagerAdapter.getItemCount() - 1.
    if (binding.pager.getCurrentItem() < pagerAdapter.getItemCount() - 1) {
      setCurrentPage(binding.pager.getCurrentItem() + 1);
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    getStartupComponent().injectGoalHistoryActivity(this);
    bindLayout();
    loadGoalHistory();
    setupToolbar();
    init();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // The toolbar back arrow closes the screen, and the item still goes on to the superclass.
    if (item.getItemId() == android.R.id.home) {
      finish();
    }
    return super.onOptionsItemSelected(item);
  }
}

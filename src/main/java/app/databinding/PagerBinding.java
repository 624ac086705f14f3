/*
 * Abstract holder for a layout with an included toolbar binding and a ViewPager2, plus a
 * HistoryPresenter slot that subclasses fill through setModel.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import app.goals.history.HistoryPresenter;

public abstract class PagerBinding extends ViewDataBinding {
  @NonNull
  public final ViewPager2 pager;

  protected HistoryPresenter model;

  /**
   * A nested binding rather than a view, so the toolbar's own views are reached through it.
   */
  @NonNull
  public final ViewToolbarWithTitleBinding toolbar;

  protected PagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewToolbarWithTitleBinding toolbar, ViewPager2 pager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.pager = pager;
  }

  public abstract void setModel(HistoryPresenter model);
}

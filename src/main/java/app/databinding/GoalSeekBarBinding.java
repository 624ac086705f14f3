/*
 * Abstract holder for the goal seek bar layout. Its constructor stores the GoalSeekBar, two layout
 * containers and five labels in public final fields, and subclasses implement setViewModel to
 * attach a SummaryViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.progress.SummaryViewModel;

import com.fenvevik.reveal.views.CustomTextView;
import com.fenvevik.reveal.views.GoalSeekBar;

public abstract class GoalSeekBarBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final GoalSeekBar goalSeekBar;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final CustomTextView maxLabel;

  @NonNull
  public final CustomTextView minLabel;

  @NonNull
  public final CustomTextView titleLabel;

  @NonNull
  public final CustomTextView unitLabel;

  @NonNull
  public final CustomTextView valueLabel;

  /**
   * Null until a subclass's setViewModel stores a model.
   */
  protected SummaryViewModel viewModel;

  /**
   * Parameter order differs from field order, with goalSeekBar first and titleLabel last. Five
   * arguments share the CustomTextView type, so a subclass that swaps them still compiles but
   * fills the wrong labels.
   */
  protected GoalSeekBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GoalSeekBar goalSeekBar, LinearLayout contentLayout, RelativeLayout headerLayout,
      CustomTextView valueLabel, CustomTextView minLabel, CustomTextView maxLabel,
      CustomTextView unitLabel, CustomTextView titleLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.goalSeekBar = goalSeekBar;
    this.contentLayout = contentLayout;
    this.headerLayout = headerLayout;
    this.valueLabel = valueLabel;
    this.minLabel = minLabel;
    this.maxLabel = maxLabel;
    this.unitLabel = unitLabel;
    this.titleLabel = titleLabel;
  }

  public abstract void setViewModel(SummaryViewModel viewModel);
}

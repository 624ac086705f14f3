/*
 * Declares typed references to the views of a goal-step card plus a view-model slot. The
 * constructor forwards the binding component, root and observed-field count to ViewDataBinding and
 * stores each view as given.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.fenvevik.reveal.goals.history.steps.GoalStepItem;
import com.fenvevik.reveal.views.CustomTextView;
import com.fenvevik.reveal.views.GoalSeekBar;

public abstract class GoalStepsBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardView;

  @NonNull
  public final Guideline guidelineOne;

  @NonNull
  public final Guideline guidelineTwo;

  @NonNull
  public final Guideline guidelineThree;

  @NonNull
  public final Guideline guidelineFour;

  @NonNull
  public final GoalSeekBar seekBar;

  @NonNull
  public final CustomTextView labelOne;

  @NonNull
  public final CustomTextView labelTwo;

  /**
   * Not final and set by no code in this class, so it stays null until a subclass assigns it.
   */
  protected GoalStepItem viewModel;

  protected GoalStepsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, Guideline guidelineOne, Guideline guidelineTwo, Guideline guidelineThree,
      Guideline guidelineFour, GoalSeekBar seekBar, CustomTextView labelOne,
      CustomTextView labelTwo) {
    // Views are stored exactly as passed; the NonNull annotations are not checked here, so callers
    // must supply every view.
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.guidelineOne = guidelineOne;
    this.guidelineTwo = guidelineTwo;
    this.guidelineThree = guidelineThree;
    this.guidelineFour = guidelineFour;
    this.seekBar = seekBar;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
  }
}

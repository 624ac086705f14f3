/*
 * Declares, as an abstract ViewDataBinding, the views of one layout: a card, four Guidelines, an
 * image, a LinearLayout, a GoalSeekBar and two text views, plus a goalHistory slot for a
 * GoalHistoryItem. The constructor forwards its first three arguments to ViewDataBinding and
 * stores the rest, leaving goalHistory to subclass code.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.fenvevik.reveal.goals.history.activities.GoalHistoryItem;
import com.fenvevik.reveal.views.CustomTextView;
import com.fenvevik.reveal.views.GoalSeekBar;

public abstract class GoalHistoryItemBinding extends ViewDataBinding {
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
   public final ImageView imageView;
   @NonNull
   public final LinearLayout container;
   @NonNull
   public final GoalSeekBar goalSeekBar;
   @NonNull
   public final CustomTextView titleText;
   @NonNull
   public final CustomTextView subtitleText;
   /**
    * Never assigned in this class, so it stays null until subclass code sets it.
    */
   protected GoalHistoryItem goalHistory;

   /**
    * The four adjacent Guideline parameters share a type, so swapping two at the call site
    * compiles but wires the wrong guide.
    */
   protected GoalHistoryItemBinding(Object bindingComponent, View root, int localFieldCount, CardView cardView, Guideline guidelineOne, Guideline guidelineTwo, Guideline guidelineThree, Guideline guidelineFour, ImageView imageView, LinearLayout container, GoalSeekBar goalSeekBar, CustomTextView titleText, CustomTextView subtitleText) {
      super(bindingComponent, root, localFieldCount);
      this.cardView = cardView;
      this.guidelineOne = guidelineOne;
      this.guidelineTwo = guidelineTwo;
      this.guidelineThree = guidelineThree;
      this.guidelineFour = guidelineFour;
      this.imageView = imageView;
      this.container = container;
      this.goalSeekBar = goalSeekBar;
      this.titleText = titleText;
      this.subtitleText = subtitleText;
   }
}

/*
 * Abstract data-binding base that holds seven views passed in by a subclass constructor: a card, a
 * masked photo, a title, start and end icons, a GoalSeekBar and a value label. It also holds a
 * GoalHistoryItem view model. It stores these references and exposes the view model for reading;
 * all binding logic is left to a subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.fenvevik.reveal.goals.history.activities.GoalHistoryItem;
import com.fenvevik.reveal.views.CustomTextView;
import com.fenvevik.reveal.views.GoalSeekBar;
import com.fenvevik.reveal.views.MaskedImageView;

public abstract class ViewGoalHistoryActivitiesHeaderViewBinding extends ViewDataBinding {

    @NonNull
    public final CardView cardView;

    @NonNull
    public final MaskedImageView photoView;

    @NonNull
    public final CustomTextView titleView;

    @NonNull
    public final ImageView startIcon;

    @NonNull
    public final ImageView endIcon;

    @NonNull
    public final GoalSeekBar seekBar;

    @NonNull
    public final CustomTextView valueView;

    /**
     * Protected so a subclass's binding code can assign and read it; getViewModel returns it
     * unchanged and yields null until it is set.
     */
    protected GoalHistoryItem viewModel;

    protected ViewGoalHistoryActivitiesHeaderViewBinding(Object bindingComponent, View root, int localFieldCount,
                               CardView cardView,
                               MaskedImageView photoView,
                               CustomTextView titleView,
                               ImageView startIcon,
                               ImageView endIcon,
                               GoalSeekBar seekBar,
                               CustomTextView valueView) {
        // localFieldCount is passed unchanged to ViewDataBinding, which uses it for the number of
        // observed local fields.
        super(bindingComponent, root, localFieldCount);
        this.cardView = cardView;
        this.photoView = photoView;
        this.titleView = titleView;
        this.startIcon = startIcon;
        this.endIcon = endIcon;
        this.seekBar = seekBar;
        this.valueView = valueView;
    }

    public GoalHistoryItem getViewModel() {
        return this.viewModel;
    }
}

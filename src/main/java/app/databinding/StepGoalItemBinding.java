/*
 * Declares the views and the step goal variable for a step goal list item. The constructor stores
 * nine views as given and passes the observed field count on to ViewDataBinding. stepGoal is
 * protected, so only subclasses or code in this package can assign it, and getStepGoal exposes it
 * read-only.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class StepGoalItemBinding extends ViewDataBinding {

    // views
    @NonNull
    public final androidx.cardview.widget.CardView cardView;
    @NonNull
    public final com.fenvevik.reveal.views.MaskedImageView photoView;
    @NonNull
    public final com.fenvevik.reveal.views.CustomTextView titleView;
    @NonNull
    public final com.fenvevik.reveal.views.CustomTextView subtitleView;
    @NonNull
    public final android.widget.ImageView iconFirst;
    @NonNull
    public final android.widget.ImageView iconSecond;
    @NonNull
    public final android.widget.ImageView iconThird;
    @NonNull
    public final com.fenvevik.reveal.views.GoalSeekBar progressBar;
    @NonNull
    public final com.fenvevik.reveal.views.CustomTextView valueView;
    // variables
    protected com.fenvevik.reveal.goals.history.steps.GoalStepItem stepGoal;

    /**
     * _localFieldCount tells ViewDataBinding how many observed fields will be registered. The
     * views are stored as given, with no null checks.
     */
    protected StepGoalItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.cardview.widget.CardView cardView
        , com.fenvevik.reveal.views.MaskedImageView photoView
        , com.fenvevik.reveal.views.CustomTextView titleView
        , com.fenvevik.reveal.views.CustomTextView subtitleView
        , android.widget.ImageView iconFirst
        , android.widget.ImageView iconSecond
        , android.widget.ImageView iconThird
        , com.fenvevik.reveal.views.GoalSeekBar progressBar
        , com.fenvevik.reveal.views.CustomTextView valueView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.photoView = photoView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.iconFirst = iconFirst;
        this.iconSecond = iconSecond;
        this.iconThird = iconThird;
        this.progressBar = progressBar;
        this.valueView = valueView;
    }
    @Nullable
    public com.fenvevik.reveal.goals.history.steps.GoalStepItem getStepGoal() {
        return stepGoal;
    }
}

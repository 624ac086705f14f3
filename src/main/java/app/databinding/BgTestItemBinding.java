/*
 * Holds typed references to the views of one card item (a card, a tag flow layout, a masked photo,
 * a title and two icons) and has a slot for a BgTestItem view model. The constructor forwards the
 * binding component, root and observable count to ViewDataBinding, then stores each view.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;

import com.fenvevik.reveal.goals.history.bgtest.BgTestItem;

public abstract class BgTestItemBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final com.fenvevik.reveal.views.MaskedImageView photo;


    @NonNull
    public final com.fenvevik.reveal.views.CustomTextView titleText;


    @NonNull
    public final android.widget.ImageView statusIcon;


    /**
     * Protected so that a concrete binding can store and read the model. Nothing in this class
     * assigns it, so it stays null until a subclass does.
     */
    protected BgTestItem viewModel;

    @NonNull
    public final android.widget.ImageView actionIcon;


    @NonNull
    public final androidx.cardview.widget.CardView cardView;

    @NonNull
    public final com.google.android.flexbox.FlexboxLayout tagLayout;

    protected BgTestItemBinding(Object bindingComponent, View root, int localFieldCount
        , androidx.cardview.widget.CardView cardView
        , com.google.android.flexbox.FlexboxLayout tagLayout
        , com.fenvevik.reveal.views.MaskedImageView photo
        , com.fenvevik.reveal.views.CustomTextView titleText
        , android.widget.ImageView statusIcon
        , android.widget.ImageView actionIcon
        ) {
        super(bindingComponent, root, localFieldCount);

        this.cardView = cardView;

        this.tagLayout = tagLayout;

        this.photo = photo;

        this.titleText = titleText;

        this.statusIcon = statusIcon;

        this.actionIcon = actionIcon;

    }
}

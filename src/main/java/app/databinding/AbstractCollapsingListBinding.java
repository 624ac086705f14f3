/*
 * Exposes the views of a collapsing-toolbar list screen as final fields: app bar, card, collapsing
 * toolbar, coordinator, recycler, title and toolbar. Static factories inflate
 * R.layout.collapsing_list through the data binding framework. A HelpTopic presenter is held in a
 * protected field, which concrete subclasses fill through setPresenter.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.fenvevik.reveal.R;
import com.fenvevik.reveal.views.CustomTextView;

import app.content.HelpTopic;

public abstract class AbstractCollapsingListBinding extends ViewDataBinding {

    // views
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final CardView cardView;
    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;
    @NonNull
    public final CoordinatorLayout coordinator;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final CustomTextView titleText;
    @NonNull
    public final Toolbar toolbar;
    // variables
    protected HelpTopic mPresenter;

    /**
     * Takes views already located by a subclass and keeps them unchanged for the life of the
     * binding.
     */
    protected AbstractCollapsingListBinding(Object _bindingComponent, View _root, int _localFieldCount
            , AppBarLayout appBar
            , CardView cardView
            , CollapsingToolbarLayout collapsingToolbar
            , CoordinatorLayout coordinator
            , RecyclerView recyclerView
            , CustomTextView titleText
            , Toolbar toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.cardView = cardView;
        this.collapsingToolbar = collapsingToolbar;
        this.coordinator = coordinator;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.toolbar = toolbar;
    }

    /**
     * Uses the process-wide default binding component, so callers need not supply one. Root and
     * attachToRoot are passed straight through.
     */
    @NonNull
    public static AbstractCollapsingListBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static AbstractCollapsingListBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // inflateInternal returns the binding registered for this layout, cast to this type. With
        // attachToRoot true, the inflated view is added to root.
        return ViewDataBinding.<AbstractCollapsingListBinding>inflateInternal(inflater, R.layout.collapsing_list, root, attachToRoot, bindingComponent);
    }

    /**
     * Abstract so each concrete layout variant decides how the presenter is applied to its views.
     */
    public abstract void setPresenter(HelpTopic presenter);
}

/*
 * Data-binding base for a search screen: a text field with clear and search icons, a results list,
 * title and subtitle texts and a divider, plus a CitySearchViewModel slot. The constructor stores
 * the views passed in by a concrete subclass. The model arrives only through the abstract
 * setViewModel, which this class leaves to that subclass.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;

import com.fenvevik.reveal.viewmodel.nhiviewmodel.CitySearchViewModel;

public abstract class NhiSearchBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView resultsList;


    @NonNull
    public final com.fenvevik.reveal.views.CustomEditText searchField;


    /**
     * Protected and never set in this class, so it stays null until a subclass assigns it.
     */
    protected CitySearchViewModel viewModel;

    @NonNull
    public final android.widget.ImageView clearButton;


    @NonNull
    public final android.widget.ImageView searchIcon;


    @NonNull
    public final com.fenvevik.reveal.views.CustomTextView titleText;


    @NonNull
    public final com.fenvevik.reveal.views.CustomTextView subtitleText;


    @NonNull
    public final android.view.View divider;

    protected NhiSearchBinding(Object bindingComponent, View root, int localFieldCount
        , com.fenvevik.reveal.views.CustomEditText searchField
        , android.widget.ImageView clearButton
        , android.widget.ImageView searchIcon
        , androidx.recyclerview.widget.RecyclerView resultsList
        , com.fenvevik.reveal.views.CustomTextView titleText
        , com.fenvevik.reveal.views.CustomTextView subtitleText
        , android.view.View divider
        ) {
        super(bindingComponent, root, localFieldCount);

        this.searchField = searchField;

        this.clearButton = clearButton;

        this.searchIcon = searchIcon;

        this.resultsList = resultsList;

        this.titleText = titleText;

        this.subtitleText = subtitleText;

        this.divider = divider;

    }
    public abstract void setViewModel(CitySearchViewModel viewModel);
}

/*
 * Abstract data-binding base that holds a card, an icon, a tag FlexboxLayout and two text views,
 * plus the BgTestItem whose data a concrete binding puts into them.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.fenvevik.reveal.goals.history.bgtest.BgTestItem;
import com.fenvevik.reveal.views.CustomTextView;

public abstract class BgTestBaseBinding extends ViewDataBinding {
    @NonNull
    public final CardView cardView;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final CustomTextView subtitleView;
    @NonNull
    public final FlexboxLayout tagsLayout;
    /**
     * Unlike the final view fields, this is protected and mutable; nothing in this class assigns
     * it, so it stays null until a subclass sets it.
     */
    protected BgTestItem bgTestItem;
    @NonNull
    public final CustomTextView titleView;

    /**
     * The first text view becomes titleView and the second subtitleView, so callers must pass the
     * views in this exact order; obj, view and i go unchanged to ViewDataBinding.
     */
    protected BgTestBaseBinding(Object obj, View view, int i,
            CustomTextView customTextView,
            CustomTextView customTextView2,
            CardView cardView2,
            FlexboxLayout flexboxLayout,
            ImageView imageView) {
        super(obj, view, i);
        this.titleView = customTextView;
        this.subtitleView = customTextView2;
        this.cardView = cardView2;
        this.tagsLayout = flexboxLayout;
        this.iconView = imageView;
    }
}

/*
 * Binds a tree of CauseItem rows to a multi-level RecyclerView. Each row is styled by its type and
 * indented by its level, and it shows an expand button only when it has children. Tapping that
 * button asks the owning MultiLevelRecyclerView to toggle the row, then rotates the arrow to match
 * the row's new state. items is the same list object handed to the superclass, so any change made
 * to it there is what positions index into.
 */
package com.fenvevik.reveal.dialogs.possiblecauses;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.utils.FontCache;
import com.fenvevik.reveal.views.CustomTextView;
import com.fenvevik.reveal.views.multilevelview.MultiLevelAdapter;
import com.fenvevik.reveal.views.multilevelview.MultiLevelRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class PossibleCausesAdapter extends MultiLevelAdapter {

    private List<CauseItem> items = new ArrayList<>();
    private Context context;
    /**
     * The toggle passes this adapter's positions to this view, which only line up when it is the
     * view this adapter is attached to.
     */
    private MultiLevelRecyclerView recyclerView;


    PossibleCausesAdapter(Context context, List<CauseItem> items, MultiLevelRecyclerView recyclerView) {
        super(items);
        this.items = items;
        this.context = context;
        this.recyclerView = recyclerView;
    }

    /**
     * Picks one of two drawable resources depending on whether the row is expanded.
     */
    private void setExpandIcon(ImageView image, boolean isExpanding) {
        image.setImageResource(isExpanding ? 2131230882 : 2131230884);
    }

    /**
     * Hides the detail view first, so a recycled holder that last showed a CONSIDERATION row does
     * not keep it visible; only CONSIDERATION turns it back on. The size comes from a dimension
     * resource already in pixels, hence COMPLEX_UNIT_PX, and color holds a color resource id
     * resolved through ContextCompat. Every case of the three types sets all three values, so the
     * initial zeros are never applied.
     */
    private void applyTextStyle(CauseViewHolder viewHolder, CauseItem.CauseItemType type) {
        int fontStyle = FontCache.MuseoFace.MUSEO_500.getIndex();
        CustomTextView title = viewHolder.title;
        viewHolder.detail.setVisibility(View.GONE);
        float size = 0;
        int color = 0;
        switch (type) {
            case CAUSE:
                size = context.getResources().getDimension(2131166296);
                color = 2131099689;
                fontStyle = FontCache.MuseoFace.MUSEO_500.getIndex();
                break;
            case CONSIDERATION:
                size = context.getResources().getDimension(2131166295);
                color = 2131099688;
                fontStyle = FontCache.MuseoFace.MUSEO_300.getIndex();
                viewHolder.detail.setVisibility(View.VISIBLE);
                break;

            case SUB_TITLE:
                size = context.getResources().getDimension(2131166293);
                color = 2131099689;
                fontStyle = FontCache.MuseoFace.MUSEO_700.getIndex();
                break;
        }
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        title.setTextColor(ContextCompat.getColor(context, color));
        title.setTypeface(fontStyle);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates CauseViewHolder.
        CauseViewHolder viewHolder = (CauseViewHolder) holder;

        CauseItem item = items.get(position);

        applyTextStyle(viewHolder, item.getType());

        viewHolder.title.setText(item.getText());

        // A row whose child list is empty is treated like a leaf, and its button is hidden.
        if (item.hasChildren() && item.getChildren().size() > 0) {
            setExpandIcon(viewHolder.expandIcon, item.isExpanded());
            viewHolder.expandButton.setVisibility(View.VISIBLE);
        } else {
            viewHolder.expandButton.setVisibility(View.GONE);
        }

        float scale = context.getResources().getDisplayMetrics().density;
        // Indent is 20 dp per level, converted to pixels and rounded by adding 0.5 before
        // truncating. At level 2 on a density 3.0 screen this is 2 * 20 * 3 + 0.5 = 120.5, which
        // becomes 120 px.
        int indent = (int) (getLevel(position) * 20 * scale + 0.5f);

        ((ViewGroup.MarginLayoutParams) viewHolder.indentLayout.getLayoutParams()).leftMargin = indent;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent supplies layout params, but attachToRoot is false because RecyclerView
        // attaches the view itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(2131558698, parent, false);

        return new CauseViewHolder(itemView);
    }

    /**
     * A non-static inner class, so the click handler can reach the adapter's recyclerView and
     * items.
     */
    private class CauseViewHolder extends RecyclerView.ViewHolder {

        CustomTextView title;
        ImageView expandIcon;
        LinearLayout expandButton;
        LinearLayout indentLayout;
        CustomTextView detail;

        CauseViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(2131363315);
            detail = itemView.findViewById(R.id.detailTextView);
            expandIcon = itemView.findViewById(R.id.expandImage);
            indentLayout = itemView.findViewById(R.id.indent);
            expandButton = itemView.findViewById(R.id.expandButton);
            expandButton.setOnClickListener(view -> onToggleClick(view));
        }

        /**
         * Toggles first, then reads the expanded state back from the item at this holder's
         * position. The arrow therefore turns to -180 when the row is now expanded and returns to
         * 0 when it is collapsed.
         */
        private void onToggleClick(View view) {
            recyclerView.toggleItem(getAdapterPosition());
            expandIcon.animate().rotation(items.get(getAdapterPosition()).isExpanded() ? -180 : 0).start();
        }

    }

}

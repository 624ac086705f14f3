package app.ui.holders;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Plain view holder over one item view, shared by the sectioned goal and history adapters. Its
 * binding is the data binding of the item view's layout, bound when first asked for.
 */
public class ItemViewHolder extends RecyclerView.ViewHolder {

    public ItemViewHolder(View itemView) {
        super(itemView);
    }

    public <T extends ViewDataBinding> T getBinding() {
        return DataBindingUtil.bind(itemView);
    }
}

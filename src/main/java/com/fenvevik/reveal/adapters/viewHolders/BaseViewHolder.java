package com.fenvevik.reveal.adapters.viewHolders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

/**
 * Base of the list rows here: binds the row's annotated fields to its item view.
 */
public abstract class BaseViewHolder extends RecyclerView.ViewHolder {

    public interface OnCloseListener {
        void onClose(int position);
    }

    public BaseViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}

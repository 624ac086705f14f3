/*
 * Binds a list of store orders to RecyclerView rows. onCreateViewHolder inflates a row and its
 * holder finds the four text views once, and onBindViewHolder copies one order's name, number,
 * date and status into them. The list passed to the constructor is the only data source.
 */
package com.fenvevik.reveal.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.entities.StoreOrderList;

import java.util.List;

/**
 * Lists the user's web store orders, one row each: what was bought, the order number, its date
 * and its state.
 */
public final class StoreOrdersAdapter extends RecyclerView.Adapter<StoreOrdersAdapter.OrderViewHolder> {

    /**
     * Kept by reference, so changes made by the caller show only after the adapter is notified.
     */
    private final List<StoreOrderList.StoreOrder> orders;

    public StoreOrdersAdapter(List<StoreOrderList.StoreOrder> orders) {
        this.orders = orders;
    }

    @Override
    public OrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false lets the row get layout params while leaving
        // it for RecyclerView to attach.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_store_order, parent, false);
        return new OrderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(OrderViewHolder holder, int position) {
        // position runs from 0 to getItemCount() - 1, read straight from the held list.
        StoreOrderList.StoreOrder order = orders.get(position);
        holder.nameText.setText(order.getName());
        holder.orderIdText.setText(order.getOrderId());
        holder.dateText.setText(order.getDate());
        holder.statusText.setText(order.getStatus());
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    /**
     * Looks up the views once per inflated row, so rebinding a recycled row skips findViewById.
     */
    static final class OrderViewHolder extends RecyclerView.ViewHolder {
        final TextView nameText;
        final TextView orderIdText;
        final TextView dateText;
        final TextView statusText;

        OrderViewHolder(View view) {
            super(view);
            nameText = view.findViewById(R.id.order_name);
            orderIdText = view.findViewById(R.id.order_id);
            dateText = view.findViewById(R.id.order_date);
            statusText = view.findViewById(R.id.order_status);
        }
    }
}

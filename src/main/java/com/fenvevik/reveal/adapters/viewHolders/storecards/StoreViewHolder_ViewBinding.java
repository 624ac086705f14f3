/*
 * Finds the store card's close button by id, typed as ImageButton, and stores it in the
 * StoreViewHolder. unbind clears that field and the stored holder, and throws if run twice.
 */
package com.fenvevik.reveal.adapters.viewHolders.storecards;

import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvevik.reveal.R;

public class StoreViewHolder_ViewBinding implements Unbinder {
  private StoreViewHolder target;

  public StoreViewHolder_ViewBinding(StoreViewHolder target, View source) {
    this.target = target;

    target.storeCloseButton = Utils.findRequiredViewAsType(source, R.id.btn_store_close, "field 'storeCloseButton'", ImageButton.class);
  }

  @Override
  public void unbind() {
    StoreViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.storeCloseButton = null;
  }
}

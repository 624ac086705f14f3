/*
 * Binds the pairing background image into a PairingActivity and nulls it again in unbind, which
 * may run only once per binder.
 */
package com.fenvevik.reveal.activities;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvevik.reveal.R;

public class PairingActivity_ViewBinding implements Unbinder {
  private PairingActivity target;

  public PairingActivity_ViewBinding(PairingActivity target, View source) {
    this.target = target;

    target.mPairingBackground = Utils.findRequiredViewAsType(source, R.id.iv_pairing_background, "field 'mPairingBackground'", ImageView.class);
  }

  @Override
  public void unbind() {
    PairingActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } else {
      this.target = null;

      // From here on the activity must not use mPairingBackground unless it is bound again.
      target.mPairingBackground = null;
    }
  }
}

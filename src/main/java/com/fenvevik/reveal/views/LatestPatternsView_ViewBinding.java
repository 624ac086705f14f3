/*
 * Assigns LatestPatternsView's image and toggle button from their layout ids, and unbind nulls
 * both once. A second unbind throws because the stored target is already null.
 */
package com.fenvevik.reveal.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvevik.reveal.R;

public class LatestPatternsView_ViewBinding implements Unbinder {
  private LatestPatternsView target;

  public LatestPatternsView_ViewBinding(LatestPatternsView target, View source) {
    this.target = target;

    // Both lookups are required, so a missing iv_latest_pattern or tb_button stops binding with an
    // exception that names the field.
    target.mLatestPatternImageView = Utils.findRequiredViewAsType(source, R.id.iv_latest_pattern, "field 'mLatestPatternImageView'", ImageView.class);
    target.mToggleButton = Utils.findRequiredViewAsType(source, R.id.tb_button, "field 'mToggleButton'", ToggleButton.class);
  }

  @Override
  public void unbind() {
    LatestPatternsView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLatestPatternImageView = null;
    target.mToggleButton = null;
  }
}

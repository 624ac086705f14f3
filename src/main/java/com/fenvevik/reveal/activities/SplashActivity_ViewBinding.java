/*
 * Binds the TextureView with id vv_splash to SplashActivity's mSplashVideo, throwing at bind time
 * if it is missing or not a TextureView, and clears that field on the single allowed unbind().
 */
package com.fenvevik.reveal.activities;

import android.view.TextureView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvevik.reveal.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    target.mSplashVideo = Utils.findRequiredViewAsType(source, R.id.vv_splash, "field 'mSplashVideo'", TextureView.class);
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSplashVideo = null;
  }
}

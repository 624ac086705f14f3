/*
 * Connects CountryView's two view fields to a root view and clears them again. The constructor
 * assigns mCountryTextView and mCheckedImageView from calls keyed by the ids tv_country and
 * iv_country_selected. a() nulls both fields and throws IllegalStateException if called a second
 * time.
 */
package com.fenvevik.reveal.models;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.fenvevik.reveal.R;

public class CountryView_ViewBinding implements Unbinder {
  private CountryView target;

  public CountryView_ViewBinding(CountryView target, View source) {
    this.target = target;

    target.mCountryTextView = butterknife.c.c.c(source, R.id.tv_country, "field 'mCountryTextView'", TextView.class);
    target.mCheckedImageView = butterknife.c.c.c(source, R.id.iv_country_selected, "field 'mCheckedImageView'", ImageView.class);
  }

  @Override
  public void a() {
    CountryView target = this.target;
    if (target == null) {throw new IllegalStateException("Bindings already cleared.");}
    this.target = null;

    target.mCountryTextView = null;
    target.mCheckedImageView = null;
  }
}

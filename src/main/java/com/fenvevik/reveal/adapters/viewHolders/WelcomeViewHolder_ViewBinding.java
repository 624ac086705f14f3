/*
 * Looks up the subtitle and body text views by id and writes them into a WelcomeViewHolder's
 * fields; unbind clears them and forgets the holder.
 */
package com.fenvevik.reveal.adapters.viewHolders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvevik.reveal.R;

public final class WelcomeViewHolder_ViewBinding implements Unbinder
{
  private WelcomeViewHolder target;

  public WelcomeViewHolder_ViewBinding(WelcomeViewHolder target, View source)
  {
    this.target = target;

    target.mSubtitleTextView = Utils.findRequiredViewAsType(source, R.id.tv_subtitle, "field 'mSubtitleTextView'",
                                   TextView.class);
    target.mBodyTextView = Utils.findRequiredViewAsType(source, R.id.tv_body, "field 'mBodyTextView'", TextView.class);
  }

  @Override
  public void unbind()
  {
    // Copying the target to a local before nulling the field lets this call still clear the
    // holder's views, while any repeated call throws.
    WelcomeViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSubtitleTextView = null;
    target.mBodyTextView = null;
  }
}

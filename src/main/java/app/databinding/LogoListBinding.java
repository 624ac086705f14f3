/*
 * Abstract base for a data-bound layout. It keeps the seven views a subclass constructor passes
 * in, plus a SearchMeterViewModel and a MeterPairingFragment that subclasses store through the two
 * abstract setters. It declares no inflate helpers of its own.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvevik.reveal.views.CustomTextView;
import com.fenvevik.reveal.views.LogoView;
import com.fenvevik.reveal.fragments.MeterPairingFragment;
import viewmodel.SearchMeterViewModel;

public abstract class LogoListBinding extends ViewDataBinding {
  /**
   * Protected so subclasses can read it in their binding pass; nothing in this class sets it.
   */
  protected SearchMeterViewModel mViewModel;

  protected MeterPairingFragment mFragment;

  @NonNull
  public final LogoView logo;

  @NonNull
  public final ImageView leftImage;

  @NonNull
  public final ImageView rightImage;

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final CustomTextView titleText;

  @NonNull
  public final CustomTextView subtitleText;

  @NonNull
  public final CustomTextView footerText;

  protected LogoListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LogoView logo, ImageView leftImage, ImageView rightImage, RecyclerView itemList,
      CustomTextView titleText, CustomTextView subtitleText, CustomTextView footerText) {
    // _localFieldCount is forwarded to ViewDataBinding, which sizes its tracking of observable
    // fields from it.
    super(_bindingComponent, _root, _localFieldCount);
    this.logo = logo;
    this.leftImage = leftImage;
    this.rightImage = rightImage;
    this.itemList = itemList;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.footerText = footerText;
  }

  public abstract void setViewModel(SearchMeterViewModel viewModel);

  public abstract void setFragment(MeterPairingFragment fragment);
}

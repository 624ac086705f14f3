/*
 * Produces a ViewModel from ViewModelModule.provideHcpViewModel: get() fetches an HCPServiceHelper
 * and passes it, with the stored module, to the static provideInstance, which rejects a null
 * result with NullPointerException.
 */
package com.fenvevik.reveal.application.modules;

import androidx.lifecycle.ViewModel;

import com.fenvevik.reveal.services.HCPServiceHelper;

/**
 * Yields the ViewModel that module.provideHcpViewModel builds from the HCPServiceHelper that
 * helperProvider supplies.
 */
public final class HcpActivationViewModelFactory implements dagger.internal.Factory<ViewModel> {
  private final ViewModelModule module;

  private final dagger.internal.Provider<HCPServiceHelper> helperProvider;

  public HcpActivationViewModelFactory(ViewModelModule module,
      dagger.internal.Provider<HCPServiceHelper> helperProvider) {
    this.module = module;
    this.helperProvider = helperProvider;
  }

  public static HcpActivationViewModelFactory create(ViewModelModule module,
      dagger.internal.Provider<HCPServiceHelper> helperProvider) {
    return new HcpActivationViewModelFactory(module, helperProvider);
  }

  /**
   * Returns the general ViewModel type, so a caller that needs members of the concrete class has
   * to cast the result.
   */
  public static ViewModel provideInstance(ViewModelModule module, HCPServiceHelper helper) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideHcpViewModel(helper));
  }

  @Override
  public ViewModel get() {
    return provideInstance(module, helperProvider.get());
  }
}

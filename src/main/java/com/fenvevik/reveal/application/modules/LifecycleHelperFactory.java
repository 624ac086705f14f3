package com.fenvevik.reveal.application.modules;

import androidx.lifecycle.ViewModel;

import com.fenvevik.reveal.services.HCPServiceHelper;

/**
 * Yields the ViewModel that module.provideHcpViewModel builds from the HCPServiceHelper that
 * helperProvider supplies.
 */
public final class LifecycleHelperFactory implements U5.Factory<ViewModel> {
  private final ViewModelModule module;

  private final U5.f_2<HCPServiceHelper> helperProvider;

  public LifecycleHelperFactory(ViewModelModule module,
      U5.f_2<HCPServiceHelper> helperProvider) {
    this.module = module;
    this.helperProvider = helperProvider;
  }

  public static LifecycleHelperFactory create(ViewModelModule module,
      U5.f_2<HCPServiceHelper> helperProvider) {
    return new LifecycleHelperFactory(module, helperProvider);
  }

  public static ViewModel provideInstance(ViewModelModule module, HCPServiceHelper helper) {
    return U5.Preconditions.d(module.provideHcpViewModel(helper));
  }

  @Override
  public ViewModel get() {
    return provideInstance(module, helperProvider.get());
  }
}

package com.fenvevik.reveal.application.modules;

import androidx.lifecycle.ViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Has no providers. Every get() calls provideSimpleViewModel again and rejects a null result with
 * NullPointerException.
 */
public final class ViewModelHFactory implements Factory<ViewModel> {
  private final ViewModelModule module;

  public ViewModelHFactory(ViewModelModule module) {
    this.module = module;
  }

  public static ViewModelHFactory create(ViewModelModule module) {
    return new ViewModelHFactory(module);
  }

  public static ViewModel provideProxy(ViewModelModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideSimpleViewModel());
  }

  @Override
  public ViewModel get() {
    return provideProxy(module);
  }
}

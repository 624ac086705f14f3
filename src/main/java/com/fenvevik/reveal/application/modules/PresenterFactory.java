/*
 * Supplies the ViewModel from ViewModelModule.provideSimpleViewModel. That method takes no
 * arguments, so the factory holds only the module. get() is a direct call through provideProxy,
 * whose null check throws NullPointerException.
 */
package com.fenvevik.reveal.application.modules;

import androidx.lifecycle.ViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresenterFactory implements Factory<ViewModel> {
  private final ViewModelModule module;

  public PresenterFactory(ViewModelModule module) {
    this.module = module;
  }

  public static PresenterFactory create(ViewModelModule module) {
    return new PresenterFactory(module);
  }

  public static ViewModel provideProxy(ViewModelModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideSimpleViewModel());
  }

  @Override
  public ViewModel get() {
    return provideProxy(module);
  }
}

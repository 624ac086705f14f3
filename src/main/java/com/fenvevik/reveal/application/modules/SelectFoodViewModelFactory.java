/*
 * Exposes a SelectFoodViewModel from its provider as the base ViewModel type by passing it, with
 * the held ViewModelModule, to provideSelectFoodViewModel through the static proxyProvide.
 */
package com.fenvevik.reveal.application.modules;

import app.privero.SelectFoodViewModel;

public final class SelectFoodViewModelFactory implements dagger.internal.Factory<androidx.lifecycle.ViewModel> {
  private final ViewModelModule module;

  private final dagger.internal.Provider<SelectFoodViewModel> stepDataProvider;

  public SelectFoodViewModelFactory(ViewModelModule module,
      dagger.internal.Provider<SelectFoodViewModel> stepDataProvider) {
    this.module = module;
    this.stepDataProvider = stepDataProvider;
  }

  @Override
  public androidx.lifecycle.ViewModel get() {
    // Resolves the provider and calls the module on every call, and nothing is kept between calls.
    return proxyProvide(module, stepDataProvider.get());
  }

  public static SelectFoodViewModelFactory create(ViewModelModule module,
      dagger.internal.Provider<SelectFoodViewModel> stepDataProvider) {
    return new SelectFoodViewModelFactory(module, stepDataProvider);
  }

  public static androidx.lifecycle.ViewModel proxyProvide(ViewModelModule instance,
      SelectFoodViewModel stepData) {
    // Throws NullPointerException if the module returns null.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideSelectFoodViewModel(stepData));
  }
}

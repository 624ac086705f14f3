package com.fenvevik.reveal.application.modules;

import app.privero.SelectFoodViewModel;

/**
 * Builds a view model by passing the SelectFoodViewModel from stepDataProvider to
 * ViewModelModule.provideSelectFoodViewModel.
 */
public final class SelectFoodViewModelFactory implements U5.c_2<androidx.lifecycle.b0_2> {
  private final ViewModelModule module;

  private final U5.f_2<SelectFoodViewModel> stepDataProvider;

  public SelectFoodViewModelFactory(ViewModelModule module,
      U5.f_2<SelectFoodViewModel> stepDataProvider) {
    this.module = module;
    this.stepDataProvider = stepDataProvider;
  }

  @Override
  public androidx.lifecycle.b0_2 get() {
    return proxyProvide(module, stepDataProvider.get());
  }

  public static SelectFoodViewModelFactory create(ViewModelModule module,
      U5.f_2<SelectFoodViewModel> stepDataProvider) {
    return new SelectFoodViewModelFactory(module, stepDataProvider);
  }

  /**
   * Static entry point for callers that already hold a SelectFoodViewModel. It uses no factory
   * state.
   */
  public static androidx.lifecycle.b0_2 proxyProvide(ViewModelModule instance,
      SelectFoodViewModel stepData) {
    return U5.e_2.d(instance.provideSelectFoodViewModel(stepData));
  }
}

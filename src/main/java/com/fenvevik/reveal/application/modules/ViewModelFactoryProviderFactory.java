/*
 * Wraps ViewModelModule.provideViewModelFactory, turning a map from ViewModel class to provider
 * into a ViewModelFactory, and throws if the module returns null.
 */
package com.fenvevik.reveal.application.modules;

import java.util.Map;

import javax.inject.Provider;

import androidx.lifecycle.ViewModel;
import viewmodel.ViewModelFactory;

public final class ViewModelFactoryProviderFactory {
  public static ViewModelFactory provideViewModelFactory(ViewModelModule viewModelModule,
      Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelFactories) {
    return dagger.internal.Preconditions.checkNotNull(viewModelModule.provideViewModelFactory(viewModelFactories));
  }
}

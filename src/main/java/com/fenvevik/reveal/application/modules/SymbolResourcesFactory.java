/*
 * Gets SymbolResources from AppModule.provideAppInitializer, feeding it the CountryServiceImpl
 * taken from a provider when get() runs; the factory only stores the module and that provider.
 */
package com.fenvevik.reveal.application.modules;

import com.fenvevik.reveal.services.CountryServiceImpl;
import com.fenvevik.reveal.services.SymbolResources;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class SymbolResourcesFactory implements Factory<SymbolResources> {
  private final AppModule module;

  /**
   * Typed to the concrete CountryServiceImpl class, so the graph must bind that class itself, not
   * only an interface it implements.
   */
  private final Provider<CountryServiceImpl> serviceProvider;

  public SymbolResourcesFactory(AppModule module, Provider<CountryServiceImpl> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public SymbolResources get() {
    return provideService(module, serviceProvider.get());
  }

  public static SymbolResourcesFactory create(
      AppModule module, Provider<CountryServiceImpl> serviceProvider) {
    return new SymbolResourcesFactory(module, serviceProvider);
  }

  public static SymbolResources provideService(
      AppModule instance, CountryServiceImpl service) {
    // A null from provideAppInitializer raises NullPointerException instead of being returned.
    return Preconditions.checkNotNullFromProvides(instance.provideAppInitializer(service));
  }
}

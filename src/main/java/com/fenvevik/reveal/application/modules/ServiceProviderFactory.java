package com.fenvevik.reveal.application.modules;

import android.content.Context;

import com.fenvevik.reveal.services.DateFormatHelper;

import U5.c_2;
import U5.e_2;
import U5.f_2;

/**
 * Factory over AppModule.provideStore. Each get() builds a new DateFormatHelper, because
 * provideStore always calls the constructor and this class keeps no instance.
 */
public final class ServiceProviderFactory implements c_2<DateFormatHelper> {
  private final AppModule module;

  private final f_2<Context> contextProvider;

  public ServiceProviderFactory(
      AppModule module,
      f_2<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public DateFormatHelper get() {
    return proxyProvideStore(module, contextProvider.get());
  }

  public static ServiceProviderFactory create(AppModule module,
      f_2<Context> contextProvider) {
    return new ServiceProviderFactory(module, contextProvider);
  }

  public static DateFormatHelper proxyProvideStore(AppModule instance, Context context) {
    return e_2.d(instance.provideStore(context));
  }
}

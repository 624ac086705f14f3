/*
 * Assigns ExternalOneTouchAppsActivity's ViewModelFactory and SymbolResources fields. The factory
 * goes into the field mViewModelFactory, not into a field named after the parameter.
 */
package com.fenvevik.reveal.activities;

import com.fenvevik.reveal.services.SymbolResources;

import viewmodel.ViewModelFactory;

public final class ExternalOneTouchAppsActivityMembersInjector {
  public static void injectViewModelFactory(ExternalOneTouchAppsActivity instance,
      ViewModelFactory viewModelFactory) {
    instance.mViewModelFactory = viewModelFactory;
  }

  public static void injectSensitiveStrings(ExternalOneTouchAppsActivity instance,
      SymbolResources sensitiveStrings) {
    instance.sensitiveStrings = sensitiveStrings;
  }
}

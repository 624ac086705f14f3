/*
 * Assigns the given ViewModelFactory directly to the mViewModelFactory field of an
 * EnterActivationCodeActivity instance.
 */
package com.fenvevik.reveal.activities;

import viewmodel.ViewModelFactory;

public final class ActivationCodeInjector {
  public static void injectActivationService(EnterActivationCodeActivity instance, ViewModelFactory activationVmFactory) {
    instance.mViewModelFactory = activationVmFactory;
  }
}

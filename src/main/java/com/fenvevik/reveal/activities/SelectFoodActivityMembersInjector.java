/*
 * Stores the given ViewModelFactory in SelectFoodActivity's mViewModelFactory field as passed,
 * null included.
 */
package com.fenvevik.reveal.activities;

import viewmodel.ViewModelFactory;

public final class SelectFoodActivityMembersInjector {
  public static void injectViewModelFactory(SelectFoodActivity instance, ViewModelFactory viewModelFactory) {
    instance.mViewModelFactory = viewModelFactory;
  }
}

package com.fenvevik.reveal.activities;

import dagger.MembersInjector;

import viewmodel.ViewModelFactory;

/**
 * Stores the factory directly in the activity's field; a null argument is stored as is.
 */
public final class SelectFoodActivityMembersInjector implements MembersInjector<SelectFoodActivity> {
  public static void injectViewModelFactory(SelectFoodActivity instance, ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}

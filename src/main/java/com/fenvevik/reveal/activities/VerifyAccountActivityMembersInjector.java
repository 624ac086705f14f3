/*
 * A Dagger members injector for VerifyAccountActivity. injectMembers takes one instance from each
 * provider and writes it straight into the activity's fields: the SymbolResources goes into
 * sensitiveStringInterface and the UpdateUserProfileService into userProfileService. The static
 * helpers perform the same single assignment with instances the caller already has. Because the
 * fields are assigned from this class, they cannot be private.
 */
package com.fenvevik.reveal.activities;

import com.fenvevik.reveal.services.SymbolResources;
import com.fenvevik.reveal.services.UpdateUserProfileService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VerifyAccountActivityMembersInjector implements MembersInjector<VerifyAccountActivity> {
  private final Provider<SymbolResources> primaryServiceProvider;
  private final Provider<UpdateUserProfileService> secondaryServiceProvider;

  public VerifyAccountActivityMembersInjector(Provider<SymbolResources> primaryServiceProvider,
      Provider<UpdateUserProfileService> secondaryServiceProvider) {
    this.primaryServiceProvider = primaryServiceProvider;
    this.secondaryServiceProvider = secondaryServiceProvider;
  }

  @Override
  public void injectMembers(VerifyAccountActivity instance) {
    injectPrimaryService(instance, primaryServiceProvider.get());
    injectSecondaryService(instance, secondaryServiceProvider.get());
  }

  public static void injectPrimaryService(VerifyAccountActivity instance, SymbolResources primaryService) {
    instance.sensitiveStringInterface = primaryService;
  }

  public static void injectSecondaryService(VerifyAccountActivity instance, UpdateUserProfileService secondaryService) {
    instance.userProfileService = secondaryService;
  }
}

/*
 * Sets the pending-reading store, user-type preference and authentication service on a
 * SchedulerService by writing its fields directly, so those fields cannot be private.
 */
package com.fenvevik.reveal.services;

import preferences.StringPreference;


public final class SchedulerService_MembersInjector {
  public static void injectPendingSync(SchedulerService instance, ReadingStore pendingSync) {
    instance.pendingSync = pendingSync;
  }

  public static void injectUserType(SchedulerService instance, StringPreference userType) {
    instance.userType = userType;
  }

  public static void injectAuthService(SchedulerService instance, AuthenticationService authService) {
    instance.authService = authService;
  }
}

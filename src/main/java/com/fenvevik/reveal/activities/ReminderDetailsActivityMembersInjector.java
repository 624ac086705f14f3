/*
 * Sets ReminderDetailsActivity's two fields: the CountryService goes into session, and the
 * DateFormatHelper passed as settings goes into dateFormatHelper.
 */
package com.fenvevik.reveal.activities;

import com.fenvevik.reveal.services.CountryService;
import com.fenvevik.reveal.services.DateFormatHelper;

public final class ReminderDetailsActivityMembersInjector {
  public static void injectSession(ReminderDetailsActivity instance, CountryService session) {
    instance.session = session;
  }

  public static void injectSettings(ReminderDetailsActivity instance, DateFormatHelper settings) {
    instance.dateFormatHelper = settings;
  }
}

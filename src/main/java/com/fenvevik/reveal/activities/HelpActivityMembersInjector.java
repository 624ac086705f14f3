/*
 * Stores the given GlucoseUnitFormatter in HelpActivity's tutorialService field, with no check on
 * the value.
 */
package com.fenvevik.reveal.activities;

import com.fenvevik.reveal.services.GlucoseUnitFormatter;

public final class HelpActivityMembersInjector {
  public static void injectTutorialService(HelpActivity instance,
      GlucoseUnitFormatter tutorialService) {
    instance.tutorialService = tutorialService;
  }
}

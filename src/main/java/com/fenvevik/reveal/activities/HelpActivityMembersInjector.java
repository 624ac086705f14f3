package com.fenvevik.reveal.activities;

import com.fenvevik.reveal.services.GlucoseUnitFormatter;

import dagger.MembersInjector;

/**
 * A single field store; the argument is kept as passed, with no check.
 */
public final class HelpActivityMembersInjector implements MembersInjector<HelpActivity> {
  public static void injectTutorialService(HelpActivity instance,
      GlucoseUnitFormatter tutorialService) {
    instance.tutorialService = tutorialService;
  }
}

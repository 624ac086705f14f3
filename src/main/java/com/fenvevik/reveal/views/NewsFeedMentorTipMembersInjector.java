/*
 * Static helpers that fill the injected fields of a NewsFeedMentorTipView with a BooleanPreference
 * and an EventRepository.
 */
package com.fenvevik.reveal.views;

import preferences.BooleanPreference;

import com.fenvevik.reveal.services.EventRepository;

public final class NewsFeedMentorTipMembersInjector {
  public static void injectMentorTipService(NewsFeedMentorTipView instance,
      BooleanPreference mentorTipService) {
    // The BooleanPreference is stored in the view's settingsManager field.
    instance.settingsManager = mentorTipService;
  }

  public static void injectGlobalSettings(NewsFeedMentorTipView instance,
      EventRepository globalSettings) {
    // The EventRepository goes into the eventService field.
    instance.eventService = globalSettings;
  }
}

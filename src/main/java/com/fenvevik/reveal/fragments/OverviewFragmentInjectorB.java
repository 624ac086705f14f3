package com.fenvevik.reveal.fragments;

import preferences.BooleanPreference;
import preferences.LongPreference;

import chat.pubnub.PubNubService;

import dagger.MembersInjector;

import app.analytics.events.AnalyticsTracker;

/**
 * Writes ChatFragment fields directly. The parameter names match the target fields, not the method
 * names.
 */
public final class OverviewFragmentInjectorB implements MembersInjector<ChatFragment> {
  public static void injectAnalytics(ChatFragment instance, AnalyticsTracker analyticsService) {
    instance.analyticsService = analyticsService;
  }

  public static void injectFlag(ChatFragment instance, BooleanPreference chatRepository) {
    instance.chatRepository = chatRepository;
  }

  public static void injectConfig(ChatFragment instance, LongPreference lastSeenRepository) {
    instance.lastSeenRepository = lastSeenRepository;
  }

  public static void injectDeviceInfo(ChatFragment instance, PubNubService pubNubService) {
    instance.pubNubService = pubNubService;
  }
}

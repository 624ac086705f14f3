/*
 * Fills four fields of a ChatFragment. The constructor keeps one provider per dependency, and
 * injectMembers takes a value from each and passes it to the matching static setter, which writes
 * the fragment field directly. The setters can also be called alone to set one field without an
 * injector instance.
 */
package com.fenvevik.reveal.fragments;

import preferences.BooleanPreference;
import preferences.LongPreference;

import chat.pubnub.PubNubService;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.analytics.events.AnalyticsTracker;

/**
 * Writes ChatFragment fields directly. The parameter names match the target fields, not the method
 * names.
 */
public final class ChatFragmentMembersInjector implements MembersInjector<ChatFragment> {
  /**
   * Each provider is read once per injectMembers call and nothing is cached here, so whether two
   * fragments share an instance depends on the provider.
   */
  private final Provider<AnalyticsTracker> analyticsServiceProvider;
  private final Provider<BooleanPreference> chatRepositoryProvider;
  private final Provider<LongPreference> lastSeenRepositoryProvider;
  private final Provider<PubNubService> pubNubServiceProvider;

  public ChatFragmentMembersInjector(Provider<AnalyticsTracker> analyticsServiceProvider,
      Provider<BooleanPreference> chatRepositoryProvider,
      Provider<LongPreference> lastSeenRepositoryProvider,
      Provider<PubNubService> pubNubServiceProvider) {
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.chatRepositoryProvider = chatRepositoryProvider;
    this.lastSeenRepositoryProvider = lastSeenRepositoryProvider;
    this.pubNubServiceProvider = pubNubServiceProvider;
  }

  @Override
  public void injectMembers(ChatFragment instance) {
    injectAnalytics(instance, analyticsServiceProvider.get());
    injectFlag(instance, chatRepositoryProvider.get());
    // The LongPreference ends up in mLastSeenMessageTime and the PubNubService in mPubNubService
    // through injectDeviceInfo; the setter names don't match the fields they write.
    injectConfig(instance, lastSeenRepositoryProvider.get());
    injectDeviceInfo(instance, pubNubServiceProvider.get());
  }

  public static void injectAnalytics(ChatFragment instance, AnalyticsTracker analyticsService) {
    instance.mAnalyticsService = analyticsService;
  }

  public static void injectFlag(ChatFragment instance, BooleanPreference chatRepository) {
    instance.chatRepository = chatRepository;
  }

  public static void injectConfig(ChatFragment instance, LongPreference lastSeenRepository) {
    instance.mLastSeenMessageTime = lastSeenRepository;
  }

  public static void injectDeviceInfo(ChatFragment instance, PubNubService pubNubService) {
    instance.mPubNubService = pubNubService;
  }
}

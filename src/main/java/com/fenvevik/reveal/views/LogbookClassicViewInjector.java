package com.fenvevik.reveal.views;

import com.fenvevik.reveal.services.ReadingListLoader;

import dagger.MembersInjector;

/**
 * Dagger writes dataService directly, so it must stay package-visible.
 */
public final class LogbookClassicViewInjector implements MembersInjector<LogbookClassicView> {
  public static void injectLogbookService(LogbookClassicView instance,
      ReadingListLoader logbookService) {
    instance.dataService = logbookService;
  }
}

package com.fenvevik.reveal.views;

import com.fenvevik.reveal.services.ReadingListLoader;

/**
 * Stores a ReadingListLoader into a LogbookClassicView's dataService field; holds no state.
 */
public final class LogbookClassicViewInjector {
  public static void injectLogbookService(LogbookClassicView instance,
      ReadingListLoader logbookService) {
    instance.dataService = logbookService;
  }
}

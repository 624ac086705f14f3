/*
 * Assigns ShareActivity's five dependency fields, each setter copying its argument into the field
 * of the same name with no validation. Every parameter type is distinct, so a value fits only the
 * setter written for its type. Call order does not matter.
 */
package com.fenvevik.reveal.activities;

import com.fenvevik.reveal.services.GlucoseUnitFormatter;
import com.fenvevik.reveal.services.LatestReadingService;
import com.fenvevik.reveal.services.ReadingRangeManager;
import com.fenvevik.reveal.services.RemoteConfigService;
import com.fenvevik.reveal.services.SymbolResources;

public final class ShareActivityMembersInjector {
  public static void injectShareReminderProvider(ShareActivity instance,
      LatestReadingService shareReminderProvider) {
    instance.shareReminderProvider = shareReminderProvider;
  }

  public static void injectValueFormatter(ShareActivity instance,
      GlucoseUnitFormatter valueFormatter) {
    // valueFormatter takes a GlucoseUnitFormatter, the same type that HelpActivity keeps as
    // tutorialService.
    instance.valueFormatter = valueFormatter;
  }

  public static void injectSettings(ShareActivity instance,
      RemoteConfigService settings) {
    instance.settings = settings;
  }

  public static void injectStatusResolver(ShareActivity instance,
      ReadingRangeManager statusResolver) {
    // statusResolver holds a ReadingRangeManager. SummaryActivity keeps the same type as
    // readingRangeService.
    instance.statusResolver = statusResolver;
  }

  public static void injectLocalizer(ShareActivity instance, SymbolResources localizer) {
    instance.localizer = localizer;
  }
}

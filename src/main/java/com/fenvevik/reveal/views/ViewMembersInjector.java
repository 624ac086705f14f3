/*
 * Assigns a MentorTipService to the readingService field of a BloodGlucoseEventView from outside
 * that view.
 */
package com.fenvevik.reveal.views;

import com.fenvevik.reveal.services.MentorTipService;

public final class ViewMembersInjector {
	

	public static void injectReadingService(BloodGlucoseEventView instance, MentorTipService readingService) {
		instance.readingService = readingService;
	}
	
	
}

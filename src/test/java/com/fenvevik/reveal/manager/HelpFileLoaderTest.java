/*
 * Checks that the help loader for the en-US locale, built on the Robolectric application context,
 * reads the bundled help assets into a tree of categories and topics.
 */
package com.fenvevik.reveal.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.test.core.app.ApplicationProvider;

import help.HelpCategory;
import help.HelpContent;
import help.HelpTopic;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HelpFileLoaderTest {

    @Test
    public void loadHelp_parsesCategoriesAndTopicsFromAssets() {
        HelpContent help = new HelpFileLoader(ApplicationProvider.getApplicationContext(), "en-US").loadHelp();

        assertEquals(2, help.nodes.size());
        // The casts throw ClassCastException, and so fail the test, if the first node is not a
        // category or its second child is not a topic.
        HelpCategory category = (HelpCategory) help.nodes.get(0);
        HelpTopic pairing = (HelpTopic) category.children.get(1);
        assertEquals("c8216350_en-us", pairing.topicId);
        assertEquals("Bluetooth", pairing.keywords.get(1));
        assertTrue(pairing.contentPath.contains("<p>"));
        assertEquals("App version", help.nodes.get(1).getTitle());
    }
}

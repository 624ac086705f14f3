/*
 * Opens the store settings and clicks the manage-order entry. It then checks that the next
 * activity started is the store purchase screen, with URL_TYPE set to "MANAGE_ORDERS".
 * StorePurchaseActivityTest opens the store with that same extra.
 */
package com.fenvevik.reveal.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.fenvevik.reveal.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Store settings: "manage orders" opens the web store on its orders page. */
@RunWith(RobolectricTestRunner.class)
public class StoreSettingActivityTest {

    @Test
    public void manageOrdersOpensTheStoreOnItsOrdersPage() {
        ScreenSupport.noCustomTabsService();
        StoreSettingActivity screen = Robolectric.buildActivity(StoreSettingActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), StoreSettingActivity.class)).setup().get();

        // performClick calls the entry's click listener directly, without touch events.
        screen.findViewById(R.id.tv_manage_order).performClick();

        // If nothing was started, this is null and the next line fails.
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(StorePurchaseActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("MANAGE_ORDERS", next.getStringExtra("URL_TYPE"));
    }
}

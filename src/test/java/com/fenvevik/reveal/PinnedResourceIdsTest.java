package com.fenvevik.reveal;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;
import androidx.test.core.app.ApplicationProvider;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The numeric resource ids the code writes (res/values/public.xml) resolve to the resources it means. */
@RunWith(RobolectricTestRunner.class)
public class PinnedResourceIdsTest {

    @Test
    public void numericIdsInTheCodeResolveToTheirResources() {
        Resources res = ApplicationProvider.getApplicationContext().getResources();
        // DataBinderMapperImpl: "layout/activity_add_food_0" -> 2131558430, the layout AddFoodActivity inflates
        assertEquals(R.layout.food_detail, 2131558430);
        assertEquals("food_detail", res.getResourceEntryName(2131558430));
        // DataEntryDialog / DismissDialog theme, EditUserDetailsFragment menu
        assertEquals("style", res.getResourceTypeName(2132083023));
        assertEquals("menu", res.getResourceTypeName(2131689475));
    }
}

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
        // the tag the data binding expects on that layout's root
        assertEquals("layout/activity_add_food_0", tagOfRoot(res, 2131558430));
        // DataEntryDialog / DismissDialog theme, EditUserDetailsFragment menu
        assertEquals("style", res.getResourceTypeName(2132083023));
        assertEquals("menu", res.getResourceTypeName(2131689475));
    }

    private static String tagOfRoot(Resources res, int layout) {
        try (android.content.res.XmlResourceParser p = res.getLayout(layout)) {
            while (p.next() != org.xmlpull.v1.XmlPullParser.START_TAG) { }
            return p.getAttributeValue("http://schemas.android.com/apk/res/android", "tag");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}

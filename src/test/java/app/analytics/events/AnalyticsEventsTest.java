/*
 * Checks, under Robolectric, how analytics events become Android Bundles. A screen view carries
 * its category, the actor id and two forms of the screen's name. A plain event carries its name,
 * its category and numbered attribute/value slots, and the unused slots hold empty strings. The
 * user-property formatters sort ages into bands and check birth years against a fixed range.
 */
package app.analytics.events;

import static org.junit.Assert.assertEquals;

import analytics.UserOptions;
import analytics.UserProperty;
import android.os.Bundle;
import java.util.Calendar;
import org.joda.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsEventsTest {

    @Test
    public void screenViewNamesTheScreenAndItsChannel() {
        // The screen object is itself the event. toEvent binds it to the actor id, and the bundle
        // returns that id under "Actor".
        ScreenViewEvent event = LogbookScreen.LogbookDayViewScreen.INSTANCE;
        Bundle bundle = event.toEvent("actor-7").toBundle();

        assertEquals("screen_view", event.getEventName());
        assertEquals("Logbook", bundle.getString("EVENT_CATEGORY"));
        assertEquals("actor-7", bundle.getString("Actor"));
        // screen_name is the class name split into spaced words, and screen_class is the bare
        // simple name.
        assertEquals("Logbook Day View Screen", bundle.getString("screen_name"));
        assertEquals("LogbookDayViewScreen", bundle.getString("screen_class"));
    }

    @Test
    public void eventCarriesItsNameCategoryAndAttributes() {
        BaseEvent on = ConnectionsEvent.EnableFitbitOnEvent.INSTANCE;
        Bundle bundle = on.toEvent("actor-7").toBundle();

        assertEquals("enable_fitbit", on.getEventName());
        assertEquals("Connections", bundle.getString("EVENT_CATEGORY"));
        assertEquals("STATUS", bundle.getString("EVENT_ATTRIB_1"));
        assertEquals("On", bundle.getString("EVENT_ATTRIB_VAL_1"));
        // Unused slots go out empty.
        assertEquals("", bundle.getString("EVENT_ATTRIB_2"));
        // Slot 3's value also comes back as an empty string, so an absent slot reads as empty text
        // rather than null.
        assertEquals("", bundle.getString("EVENT_ATTRIB_VAL_3"));
        // The On and Off variants share the event name and attribute key and differ only in the
        // first attribute value.
        assertEquals("Off", ConnectionsEvent.EnableFitbitOffEvent.INSTANCE.toEvent("a").toBundle()
                .getString("EVENT_ATTRIB_VAL_1"));
    }

    @Test
    public void aSecondAttributeGoesOutInTheSecondSlot() {
        // This event's health data type sits in slot 2 and nothing fills slot 3.
        Bundle bundle = MeterSyncingEvent.SaveHealthDataBloodGlucoseLastReading.INSTANCE.toEvent("a").toBundle();

        assertEquals("HEALTH_DATA_TYPE", bundle.getString("EVENT_ATTRIB_2"));
        assertEquals("BG", bundle.getString("EVENT_ATTRIB_VAL_2"));
        assertEquals("", bundle.getString("EVENT_ATTRIB_3"));
    }

    @Test
    public void userPropertyBandsAndYears() {
        // Bands include both ends: 17 gives MINOR, 18 and 34 give 18-34, 35 gives 35-44 and 65
        // gives 55-65. Anything above 65, or a negative age, gives Unknown.
        assertEquals("MINOR", UserOptions.INSTANCE.getAgeGroupFormatter().invoke(17));
        assertEquals("18-34", UserOptions.INSTANCE.getAgeGroupFormatter().invoke(18));
        assertEquals("18-34", UserOptions.INSTANCE.getAgeGroupFormatter().invoke(34));
        assertEquals("35-44", UserOptions.INSTANCE.getAgeGroupFormatter().invoke(35));
        assertEquals("55-65", UserOptions.INSTANCE.getAgeGroupFormatter().invoke(65));
        assertEquals("Unknown", UserOptions.INSTANCE.getAgeGroupFormatter().invoke(66));
        assertEquals("Unknown", UserOptions.INSTANCE.getAgeGroupFormatter().invoke(-1));

        // Birth years are accepted from 1900 through the current calendar year. 1899 and next year
        // both give NOT_SELECTED.
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        assertEquals("1900", UserOptions.INSTANCE.getYearFormatter().invoke(1900));
        assertEquals("NOT_SELECTED", UserOptions.INSTANCE.getYearFormatter().invoke(1899));
        assertEquals(String.valueOf(thisYear), UserOptions.INSTANCE.getYearFormatter().invoke(thisYear));
        assertEquals("NOT_SELECTED", UserOptions.INSTANCE.getYearFormatter().invoke(thisYear + 1));

        // Age counts whole years: the day before an 18th birthday is still a minor.
        String eighteenToday = LocalDate.now().minusYears(18).toString("yyyy-MM-dd");
        // Both dates come from today's date, so the boundary falls exactly on the day whenever the
        // test runs.
        String eighteenTomorrow = LocalDate.now().minusYears(18).plusDays(1).toString("yyyy-MM-dd");
        assertEquals("18-34", UserProperty.AgeProperty.fromDateOfBirth(eighteenToday, "yyyy-MM-dd").getUserDimenValue());
        assertEquals("MINOR", UserProperty.AgeProperty.fromDateOfBirth(eighteenTomorrow, "yyyy-MM-dd").getUserDimenValue());
        // The date is parsed with the pattern given, and a null date gives Unknown rather than an
        // error.
        assertEquals("Unknown", UserProperty.AgeProperty.fromDateOfBirth(null, "yyyy-MM-dd").getUserDimenValue());
    }
}

package app.alert;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Opening or closing a mentor tip is tracked with the analytics label of its tip type. */
@RunWith(RobolectricTestRunner.class)
public class AlertTypeTest {

    @Test
    public void everyTipTypeHasItsMentorTipLabel() {
        for (AlertType type : AlertType.values()) {
            assertEquals("LABEL_MENTOR_TIP_" + type.name(), type.getMentorTip().name());
        }
    }
}

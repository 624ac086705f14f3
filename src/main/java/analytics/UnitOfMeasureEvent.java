package analytics;

import analytics.constants.ScreenName;
import analytics.constants.ScreenName2;

/** The unit of measure choice shown on the summary. */
public final class UnitOfMeasureEvent {

    private UnitOfMeasureEvent() {
    }

    public static final class SelectionScreen extends AppEvent {
        public static final SelectionScreen INSTANCE = new SelectionScreen();

        private SelectionScreen() {
            super(ScreenName.ONBOARD, "screen_view", ScreenName2.BG_UOM_SELECTION.getLabel());
        }
    }
}

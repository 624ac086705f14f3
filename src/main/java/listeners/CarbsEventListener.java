package listeners;

/** Told when the carbs button of an event header is tapped. */
public interface CarbsEventListener {
    void onCarbsClicked();
}

package listeners;

import app.alert.ActionType;
import app.model.ReadingReminder;

import com.fenvevik.reveal.entities.GlucoseEntry;

/** Told what the user does with the mentor tip shown under a blood glucose event. */
public interface BloodGlucoseMentorTipListener {
    void onTipActionSelected(ActionType actionType, ReadingReminder reminder, GlucoseEntry event);

    void onTipDismissed();
}

/*
 * Settings row whose switch mirrors a stored boolean preference. Each user toggle writes the new
 * value back and reports two analytics events, one for the meters screen and one for meter
 * pairing.
 */
package app.ui.viewholder;

import app.databinding.SwitchRowBinding;

import android.widget.CompoundButton;

import app.analytics.events.AnalyticsTracker;
import app.analytics.events.MeterPairingEvent;
import app.analytics.events.MyMetersEvent;
import preferences.BooleanPreference;

public final class ToggleViewHolder extends BaseDetailViewHolder {

    private final BooleanPreference preference;
    private final AnalyticsTracker tracker;

    public ToggleViewHolder(final SwitchRowBinding binding, BooleanPreference preference, AnalyticsTracker tracker) {
        super(binding.getRoot());
        this.preference = preference;
        this.tracker = tracker;
        // The checked state is set before the listener is attached, so the initial value is not
        // written back or tracked as a user change.
        binding.toggleSwitch.setChecked(preference.get());
        binding.toggleSwitch.setOnCheckedChangeListener(this::onToggled);
    }

    private void onToggled(CompoundButton buttonView, boolean checked) {
        preference.set(checked);
        // Both events get the same on or off choice from checked, so the two event families always
        // agree.
        tracker.trackAnalyticEvent(checked ? MyMetersEvent.MeterBackgroundSyncOnEvent.INSTANCE : MyMetersEvent.MeterBackgroundSyncOffEvent.INSTANCE);
        tracker.trackAnalyticEvent(checked ? MeterPairingEvent.BackgroundSyncOn.INSTANCE : MeterPairingEvent.BackgroundSyncOff.INSTANCE);
    }
}

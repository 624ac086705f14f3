/*
 * Lists the meters held by ReadingStore and reacts to taps on the list: adding a meter opens
 * pairing, removing one opens RemoveMeterActivity, and the reflect warning opens settings.
 * loadMeters fills two parallel lists in the same order: DeviceTimestamp entries for lookups, and
 * DeviceSyncRecord rows handed to PairedMeterListAdapter. Index i therefore names the same meter
 * in both lists. onResume and the remove result both clear the lists, reload them and notify the
 * adapter. Injection in onCreate must come before setupMeterList, since loading reads
 * meterService.
 */
package com.fenvevik.reveal.activities;

import app.databinding.ToolbarRecyclerBinding;

import app.model.DeviceSyncRecord;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResult;
import androidx.core.app.NavUtils;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.analytics.events.AnalyticsAction;
import app.analytics.events.AnalyticsCategory;
import app.analytics.events.MeterPairingEvent;
import app.analytics.events.MyMetersEvent;
import app.analytics.events.MyMetersScreen;
import app.analytics.events.TrackableEvent;
import app.analytics.events.UiLabel;

import analytics.constants.ResponseOption;

import app.ui.adapters.PairedMeterListAdapter;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.activities.meterimprovement.MeterTroubleshootingActivity;
import com.fenvevik.reveal.services.ReadingStore;
import com.fenvevik.reveal.settings.SettingsActivity;
import com.fenvevik.reveal.utils.DeviceTimestamp;
import com.fenvevik.reveal.utils.DialogUtils;
import com.fenvevik.reveal.utils.DividerDecoration;

import preferences.BooleanPreference;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;

public final class DevicesActivity extends BaseActivity {

    /**
     * Kept index-aligned with pairedMeterItems. onMeterRemoveClick uses the adapter position to
     * fetch the device from here, so both lists must be cleared and filled together.
     */
    List<DeviceTimestamp> pairedMeterEntries = new ArrayList<>();
    /**
     * Final, so reloads refill this one instance, the one passed to the adapter in setupMeterList,
     * rather than replacing it.
     */
    private final List<DeviceSyncRecord> pairedMeterItems = new LinkedList<>();

    @Inject
    ReadingStore meterService;
    private PairedMeterListAdapter pairedMetersAdapter;

    private final PairedMeterListAdapter.MeterListener pairedMetersListener = new PairedMeterListAdapter.MeterListener() {

        @Override
        public void onAddMeterClick() {
            // With one or more meters already paired, an alert is shown first and pairing starts
            // only from its positive button; with none, pairing starts at once. The analytics
            // below fire in both cases, even if the alert is dismissed.
            if (getPairedMeterItems().size() > 0) {
                DialogUtils.showAlertWithListeners(DevicesActivity.this, R.string.the_first_meter_is_the_only_one_that_can_be_shared, R.string.exporting_meter_data_to_a_doctor_is_a_good_way_to_compare_results, R.string.ok, -1, new DialogUtils.ButtonCallbacks() {
                    @Override
                    public void onPositive() {
                        startPairing();
                    }
                });
            } else {
                startPairing();
            }
            analyticsTracker.trackEvent(MyMetersEvent.TapOnAddMeterEvent.INSTANCE);
            analyticsTracker.trackEvent(MeterPairingEvent.PairMeterFromMyMeters.INSTANCE);
            UiLabel uiLabel = UiLabel.LABEL_NUMBER_OF_METERS_PAIRED;
            // The label carries the count before any new pairing, e.g. "2" when two meters are
            // listed. setLabelName writes to the shared static UiLabel constant, so it keeps the
            // last value set.
            uiLabel.setLabelName(String.valueOf(getPairedMeterItems().size()));
            analyticsTracker.trackEvent(AnalyticsCategory.CATEGORY_UI_ACTION, AnalyticsAction.ACTION_PAIR_METER, uiLabel);
        }

        @Override
        public void onMeterRemoveClick(int i) {
            // Only emptiness is checked; i is taken to be a valid position in pairedMeterEntries,
            // which holds while that list stays aligned with the adapter's rows.
            if (!pairedMeterEntries.isEmpty()) {
                analyticsTracker.trackEvent(new MyMetersEvent.TapOnRemoveMeter(ResponseOption.labelFor(pairedMeterEntries.get(i).getDevice().getType())));
                // The removal screen's result comes back through removeMeterLauncher to
                // onPairingResult, which reloads the list.
                removeMeterLauncher.launch(RemoveMeterActivity.createIntent(DevicesActivity.this, pairedMeterEntries.get(i).getDevice()));
            }
        }

        @Override
        public void onReflectWarningClick() {
            SettingsActivity.startSettings(DevicesActivity.this);
        }
    };

    private ToolbarRecyclerBinding binding;

    @Inject
    BooleanPreference dataRepository2;

    /**
     * Registered as a field initializer so registration happens before the activity is started, as
     * the Activity Result API requires. Every result, whatever its code, triggers a reload.
     */
    androidx.activity.result.ActivityResultLauncher<Intent> removeMeterLauncher = registerForActivityResult(new androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(),
            result -> onPairingResult(result));

    private void onPairingResult(ActivityResult result) {
        // The adapter is null until setupMeterList runs in onCreate, so this check skips the
        // refresh before then.
        if (pairedMetersAdapter != null) {
            clearMeterLists();
            loadMeters();
            pairedMetersAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public TrackableEvent currentAnalyticsEvent() {
        return MyMetersScreen.MyMetersMainScreen.INSTANCE;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ToolbarRecyclerBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        // Injection must follow inflation here and precede setupMeterList, whose loadMeters call
        // reads meterService.
        getStartupComponent().injectDevicesActivity(this);
        setupToolbar(binding.toolbarInclude.toolbar);
        binding.toolbarInclude.titleText.setText(getString(R.string.my_meters));
        setupMeterList();
        registerBackHandler();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_devices, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_action_help) {
            analyticsTracker.trackEvent(MyMetersEvent.OpenPairingTroubleshootInfoEvent.INSTANCE);
            startActivity(MeterTroubleshootingActivity.createIntent(this));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing first matters: onCreate already loaded the list, and without the clear the
        // first resume would show each meter twice.
        if (pairedMetersAdapter != null) {
            clearMeterLists();
            loadMeters();
            pairedMetersAdapter.notifyDataSetChanged();
        }
    }

    private List<DeviceSyncRecord> getPairedMeterItems() {
        return pairedMeterItems;
    }

    private void clearMeterLists() {
        pairedMeterEntries.clear();
        pairedMeterItems.clear();
    }

    private void registerBackHandler() {
        OnBackPressedCallback onBackPressedCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // Back navigates up to the parent activity instead of only finishing this one.
                NavUtils.navigateUpFromSameTask(DevicesActivity.this);
            }
        };
        getOnBackPressedDispatcher().addCallback(this, onBackPressedCallback);
    }

    private void setupMeterList() {
        // Loaded before the adapter is built so it starts with the current meters.
        loadMeters();
        pairedMetersAdapter = new PairedMeterListAdapter(this, pairedMeterItems, dataRepository2, resourceProvider, analyticsTracker);
        pairedMetersAdapter.setListener(pairedMetersListener);
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(pairedMetersAdapter);
        binding.recyclerView.addItemDecoration(new DividerDecoration(this, R.drawable.divider_3));
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, DevicesActivity.class));
    }

    private void openPairingScreen() {
        PairingActivity.start(this, false);
    }

    /**
     * Appends without clearing, so callers clear both lists first. For each DeviceTimestamp it
     * stores the entry, plus a record of the device's type, serial number, identifier, timestamp
     * and name. Returns pairedMeterItems itself.
     */
    List<DeviceSyncRecord> loadMeters() {
        for (DeviceTimestamp m : meterService.getAllDevices()) {
            pairedMeterEntries.add(m);
            pairedMeterItems.add(new DeviceSyncRecord(m.getDevice().getType(), m.getDevice().getSerialNumber(),m.getDevice().getIdentifier() ,m.getTimestamp(), m.getDevice().getName()));
        }
        return pairedMeterItems;
    }

    private void startPairing() {
        openPairingScreen();
    }
}

/*
 * Holds one provider per field and, on each injection, stores a value from each in the dialog. The
 * static setters can also be called on their own to set a single field.
 */
package com.fenvevik.reveal.dialogs;

import com.fenvevik.reveal.services.GlucoseUnitFormatter;
import com.fenvevik.reveal.services.ReadingRangeManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector for AddBloodSugarDialog. It writes the fields directly, so they must
 * stay visible from this package. Each injectMembers call takes a fresh get() from both providers.
 */
public final class AddBloodSugarDialogMembersInjector implements MembersInjector<AddBloodSugarDialog> {
    /**
     * Supplies the GlucoseUnitFormatter that is stored in the dialog's globalSettingsService
     * field.
     */
    private final Provider<GlucoseUnitFormatter> globalSettingsServiceProvider;
    /**
     * Supplies the ReadingRangeManager that is stored in the dialog's rangeService field.
     */
    private final Provider<ReadingRangeManager> rangeServiceProvider;

    public AddBloodSugarDialogMembersInjector(Provider<GlucoseUnitFormatter> globalSettingsServiceProvider,
                                       Provider<ReadingRangeManager> rangeServiceProvider) {
        this.globalSettingsServiceProvider = globalSettingsServiceProvider;
        this.rangeServiceProvider = rangeServiceProvider;
    }

    @Override
    public void injectMembers(AddBloodSugarDialog instance) {
        // The formatter is set first, then the range manager; neither value is checked for null.
        AddBloodSugarDialogMembersInjector.injectDialogService(instance, globalSettingsServiceProvider.get());
        AddBloodSugarDialogMembersInjector.injectDeviceService(instance, rangeServiceProvider.get());
    }

    /**
     * Sets globalSettingsService and overwrites any value already there.
     */
    public static void injectDialogService(AddBloodSugarDialog instance, GlucoseUnitFormatter globalSettingsService) {
        instance.globalSettingsService = globalSettingsService;
    }

    /**
     * Sets rangeService and overwrites any value already there.
     */
    public static void injectDeviceService(AddBloodSugarDialog instance, ReadingRangeManager rangeService) {
        instance.rangeService = rangeService;
    }
}

/*
 * Turns a device model name into a command chain: a DiscoverServicesCommand wrapping a
 * WriteAccessControlPointCommand that wraps the model's sync sequence, with all of them sharing
 * one measurement listener.
 */
package com.fenvevik.reveal.controller.ble.sync;

import com.fenvevik.reveal.controller.ble.commands.Command;
import com.fenvevik.reveal.controller.ble.commands.CommandExecutor;
import com.fenvevik.reveal.controller.ble.commands.CreateSyncSequenceCommand;
import com.fenvevik.reveal.controller.ble.commands.DiscoverServicesCommand;
import com.fenvevik.reveal.controller.ble.commands.WriteAccessControlPointCommand;
import com.fenvevik.reveal.controller.ble.sync.profiles.SelectPlusFlexProfile;
import com.fenvevik.reveal.controller.ble.sync.profiles.VerioFlexProfile;
import com.fenvevik.reveal.infrastructure.RLog;

/**
 * Creates correct command sequence to the device model.
 */
public class CommandBuilder {
	/**
	 * Each call builds new command objects, so one sync never reuses another sync's chain.
	 */
	public Command buildSequence(String deviceModel, CommandExecutor.GlucoseMeasurementListener listener) {
		RLog.d(SyncCommon.TAG, "[SyncProcess] - Build the correct command sequence for " + deviceModel);
		CreateSyncSequenceCommand sequence = getSequenceByModel(deviceModel, listener);
		return new DiscoverServicesCommand(new WriteAccessControlPointCommand(listener, sequence));
	}

	/**
	 * Compares the model name exactly, case included; any other name, or null, falls through and
	 * returns null, which buildSequence passes into the write command as is.
	 */
	private CreateSyncSequenceCommand getSequenceByModel(String deviceModel, CommandExecutor.GlucoseMeasurementListener listener) {
		CreateSyncSequenceCommand sequence = null;

		if ("Select Plus Flex".equals(deviceModel)) {
			sequence = new SelectPlusFlexProfile().getSequence(listener);
		} else if ("Verio Flex".equals(deviceModel)) {
			sequence = new VerioFlexProfile().getSequence(listener);
		}
		return sequence;
	}
}

/*
 * Mutable record of a paired meter. It holds identity (name, type, model, identifier, serial
 * number), firmware and BLE versions, an active flag, and sync and upload bookkeeping. Fields are
 * set and read through plain accessors. No setter notifies the listeners inherited from
 * ListenerSupport. toString renders the fields one per line.
 */
package com.fenvevik.reveal.entities;

import android.database.Cursor;

public class MeterDevice extends ListenerSupport<Object> {
  private String    name;
  private String    type;
  private String    model;
  private String    identifier;
  /**
   * active is held as an int rather than a boolean, and toString prints the raw number.
   */
  private int       active;
  private String    firmwareVersion;
  private String    bleVersion;
  /**
   * lastSyncTime and lastUploadTime start at 0 and keep that value until a setter writes a time.
   */
  private long      lastSyncTime;
  private long      lastUploadTime = 0;
  /**
   * lastUploadRecordCount, lastUploadTestCounter and uploadCount are separate counters. Nothing in
   * this class keeps them consistent with each other.
   */
  private int       lastUploadRecordCount;
  private int       lastUploadTestCounter = 0;
  private int       uploadCount;
  private String    serialNumber;
  private Cursor    cursor;

  public MeterDevice() {
    lastSyncTime = 0;

  }
  public String getModel() {
		return model;
	}
	public String getName() { return this.name; }
  public String getType() { return this.type; }
  public String getFirmwareVersion() { return this.firmwareVersion; }
	public String getIdentifier() { return this.identifier; }
  public long getLastSyncTime() { return this.lastSyncTime; }

	public long getLastUploadTime() { return this.lastUploadTime; }

	public int getLastUploadRecordCount() { return this.lastUploadRecordCount; }

	public int getLastUploadTestCounter() { return this.lastUploadTestCounter; }

  public int getUploadCount() { return this.uploadCount; }
  public String getSerialNumber() { return this.serialNumber; }
  public void setActive(int active) { this.active = active; }
  public void setBleVersion(String bleVersion) { this.bleVersion = bleVersion; }
  public void setCursor(Cursor cursor) { this.cursor = cursor; }
	public void setModel(String model) { this.model = model; }
	public void setName(String name)   { this.name = name; }
  public void setType(String type)   { this.type = type; }
  public void setFirmwareVersion(String firmwareVersion) { this.firmwareVersion = firmwareVersion; }
	public void setIdentifier(String identifier) 	  { this.identifier = identifier; }
  public void setLastSyncTime(long lastSyncTime) { this.lastSyncTime = lastSyncTime; }
	public void setLastUploadTime(long lastUploadTime) { this.lastUploadTime = lastUploadTime; }
	public void setLastUploadRecordCount(int lastUploadRecordCount) { this.lastUploadRecordCount = lastUploadRecordCount; }
	public void setLastUploadTestCounter(int lastUploadTestCounter) { this.lastUploadTestCounter = lastUploadTestCounter; }
  public void setUploadCount(int uploadCount) { this.uploadCount = uploadCount; }
	public void setSerialNumber(String serialNumber) { this.serialNumber = serialNumber; }
	
  @Override
  public String toString() {
	  // Each line has the form "label: value". StringBuilder.append prints null strings as "null",
	  // and the cursor is left out.
	  StringBuilder builder = new StringBuilder();
	  builder.append("serial number: ").append(serialNumber);
	  builder.append("\n").append("device name: ").append(name);
	  builder.append("\n").append("device type: ").append(type);
	  builder.append("\n").append("device model: ").append(model);
	  builder.append("\n").append("active: ").append(active);
	  builder.append("\n").append("numberOfUploads: ").append(uploadCount);
	  builder.append("\n").append("lastSync: ").append(lastSyncTime);
	  builder.append("\n").append("lastUpload: ").append(lastUploadTime);
	  builder.append("\n").append("lastUploadRecordCount: ").append(lastUploadRecordCount);
	  builder.append("\n").append("lastUploadTestCounter: ").append(lastUploadTestCounter);
	  builder.append("\n").append("identifier: ").append(identifier);
	  builder.append("\n").append("bleVersion: ").append(bleVersion);
	  builder.append("\n").append("firmwareVersion: ").append(firmwareVersion);
	  return builder.toString();
  }
  
	public int getActive() {
		return active;
	}

	public String getBleVersion() {
		return bleVersion;
	}
}

/*
 * Plain data holder for one sync record: eight string fields (key, description, source, target,
 * note, category, label, hash) and a long timestamp. Each field has a getter and a setter, with no
 * validation.
 */
package com.fenvevik.reveal.entities;

public class SyncRecord {


	private String key;
	private String description;
	private String source;
	private String target;
	private String note;
	private String category;
	private String label;
	private String hash;
	/**
	 * timestamp stays 0 and the strings stay null until their setters are called; the no-argument
	 * constructor leaves every field unset.
	 */
	private long timestamp;



	public SyncRecord() {
	}

	public String getSource() {
		return source;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public String getCategory() {
		return category;
	}


	public String getKey() {
		return key;
	}

	public String getDescription() {
		return description;
	}

	public String getTarget() {
		return target;
	}

	public String getNote() {
		return note;
	}

	public String getLabel() {
		return label;
	}

	public String getHash() {
		return hash;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setTarget(String target) {
		this.target = target;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public void setHash(String hash) {
		this.hash = hash;
	}
}

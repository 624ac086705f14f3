/*
 * Pairs one Glucose reading with one UserEvent; each starts null until set.
 */
package com.fenvevik.reveal.entity;

public class OTREvent {
	private Glucose glucose;
	private UserEvent userEvent;
	
	public Glucose getGlucose() {
		return glucose;
	}
	
	public void setGlucose(Glucose glucose) {
		this.glucose = glucose;
	}
	
	public UserEvent getUserEvent() {
		return userEvent;
	}
	
	public void setUserEvent(UserEvent userEvent) {
		this.userEvent = userEvent;
	}
}

/*
 * Mutable holder linking an id to a screen Point and a Pattern; fields stay 0 or null until their
 * setters are called, and getters return the stored references.
 */
package com.fenvevik.reveal.entity;

import android.graphics.Point;

import com.fenvevik.reveal.patterns.Pattern;

public class PatternBubble {
	private int mId;
	private Point mPoint;
	private Pattern mPattern;
	
	public int getId() {
		return mId;
	}
	public void setId(int id) {
		this.mId = id;
	}
	
	public Point getPoint() {
		return mPoint;
	}
	public void setPoint(Point point) {
		this.mPoint = point;
	}
	
	public Pattern getPattern() {
		return mPattern;
	}
	public void setPattern(Pattern pattern) {
		this.mPattern = pattern;
	}
	
}

/*
 * Observable holder of a Cursor and a Pattern list; consume takes only the list reference from
 * another instance, then passes this to notifyObservers.
 */
package com.fenvevik.reveal.entity;

import android.database.Cursor;

import com.fenvevik.reveal.patterns.Pattern;

import java.util.ArrayList;

public class Patterns extends SimpleObservable<Patterns>
{
	public Cursor cursor;
	public ArrayList<Pattern> patterns;

	@Override
	public synchronized Patterns clone()
	{
		// Returns an empty instance; neither field is carried over.
		return new Patterns();
	}

	public synchronized void consume(Patterns vo)
	{
		this.patterns = vo.patterns;
		this.notifyObservers(this);
	}
}

/*
 * Jackson model of a single value with its units; value is an int, units can be set but has no
 * getter, and unknown properties are ignored.
 */
package com.fenvevik.reveal.models.networking;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties( ignoreUnknown = true )

public final class Reading {

	@JsonProperty( "units" )
	String mUnits;

	@JsonProperty( "value" )
	int mValue;

	public int getValue() {

		return mValue;
	}

	public void setUnits( String units ) {

		mUnits = units;
	}

	public void setValue( int value ) {

		mValue = value;
	}
}

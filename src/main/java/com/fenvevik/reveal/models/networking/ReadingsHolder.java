/*
 * Groups the four reading lists, glucose, insulin, carb and activity, into one immutable-reference
 * holder with getters. The public constructor takes the lists as given. The Builder starts each
 * list empty, so any category left unset comes back as an empty list rather than null. The lists
 * are never copied: the holder and its getters return the same list objects that were passed in,
 * so changing one changes what every holder sees.
 */
package com.fenvevik.reveal.models.networking;

import java.util.ArrayList;
import java.util.List;

public final class ReadingsHolder {

	/**
	 * These fields are final, but the lists they point to can still be changed through the
	 * getters.
	 */
	private final List<BGReading> mBGReadings;
	private final List<InsulinReading> mInsulinReadings;
	private final List<CarbReading> mCarbReadings;
	private final List<ActivityReading> mActivityReadings;

	public ReadingsHolder( List<BGReading> bgReadings, List<InsulinReading> insulinReadings,
	                       List<CarbReading> carbReadings, List<ActivityReading> activityReadings ) {

		mBGReadings = bgReadings;
		mInsulinReadings = insulinReadings;
		mCarbReadings = carbReadings;
		mActivityReadings = activityReadings;
	}

	public static Builder builder() {

		return new Builder();
	}

    public List<ActivityReading> getActivityReadings() {

        return mActivityReadings;
    }

    public List<BGReading> getBGReadings() {

        return mBGReadings;
    }

    public List<CarbReading> getCarbReadings() {

        return mCarbReadings;
    }

    public List<InsulinReading> getInsulinReadings() {

        return mInsulinReadings;
    }

    /**
     * A setter given null overrides the empty default, and the getter then returns null.
     */
    public static final class Builder {

		private List<BGReading> mBGReadings = new ArrayList<>();
		private List<InsulinReading> mInsulinReadings = new ArrayList<>();
		private List<CarbReading> mCarbReadings = new ArrayList<>();
		private List<ActivityReading> mActivityReadings = new ArrayList<>();

		public Builder() {

		}

		/**
		 * Builders reused after build share their lists with each holder they produced.
		 */
		public ReadingsHolder build() {

			return new ReadingsHolder( mBGReadings, mInsulinReadings, mCarbReadings, mActivityReadings );
		}

		public Builder setActivityReadings( List<ActivityReading> activityReadings ) {

			mActivityReadings = activityReadings;
			return this;
		}

		public Builder setBGReadings( List<BGReading> bgReadings ) {

			mBGReadings = bgReadings;
			return this;
		}

		public Builder setCarbReadings( List<CarbReading> carbReadings ) {

			mCarbReadings = carbReadings;
			return this;
		}

		public Builder setInsulinReadings( List<InsulinReading> insulinReadings ) {

			mInsulinReadings = insulinReadings;
			return this;
		}

	}

}

/*
 * Wraps a HealthSummary so it can be passed between Android components as a Parcelable.
 * writeToParcel stores the whole object as one Gson JSON string, and CREATOR parses that string
 * back, so the two must stay paired.
 */
package com.taldavo.android.member.entities.healthSummary;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

public class HealthSummaryResponse implements Parcelable
{
	/**
	 * Package-private with no initial value, so it stays null until set or filled from JSON by
	 * Gson.
	 */
	HealthSummary healthSummary;

	public static final Parcelable.Creator<HealthSummaryResponse> CREATOR = new Parcelable.Creator<HealthSummaryResponse>()
	{
		public HealthSummaryResponse createFromParcel(Parcel p)
		{
			return new Gson().fromJson(p.readString(), HealthSummaryResponse.class);
		}

		public HealthSummaryResponse[] newArray(int size)
		{
			return new HealthSummaryResponse[size];
		}
	};

	/**
	 * Health Summary
	 */
	public HealthSummary getHealthSummary()
	{
		return healthSummary;
	}

	/**
	 * Health Summary
	 */
	public void setHealthSummary(HealthSummary healthSummary)
	{
		this.healthSummary = healthSummary;
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags)
	{
		out.writeString(new Gson().toJson(this));
	}

}

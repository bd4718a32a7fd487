package com.taldavo.android.member.entities.member;

import android.os.Parcel;
import android.os.Parcelable;

import com.taldavo.android.member.entities.Identity;
import com.google.gson.Gson;

/**
 * Model object holding information about an Appointment reminder.
 */
public class AppointmentReminder implements Parcelable {

    public static final Parcelable.Creator<AppointmentReminder> CREATOR =
            new Parcelable.Creator<AppointmentReminder>() {
                public AppointmentReminder createFromParcel(final Parcel p) {
                    // Mirrors writeToParcel: one JSON string, mapped back by field name, so
                    // renaming a field changes the key on both sides together.
                    return new Gson().fromJson(p.readString(), AppointmentReminder.class);
                }

                public AppointmentReminder[] newArray(final int size) {
                    return new AppointmentReminder[size];
                }
            };
    private Identity engagementId;
    /**
     * Stays 0 when the JSON has no value for it.
     */
    private long scheduledStartTimestamp;

    /**
     * Returns the ID.
     *
     * @return the identity
     */
    public Identity getEngagementId() {
        return engagementId;
    }

    /**
     * Returns the scheduled start timestamp.
     *
     * @return the timestamp
     */
    public long getScheduledStartTimestamp() {
        return scheduledStartTimestamp;
    }

    /**
     * Sets the ID
     *
     * @param engagementId the ID
     */
    public void setEngagementId(final Identity engagementId) {
        this.engagementId = engagementId;
    }

    /**
     * Sets the Timestamp
     *
     * @param scheduledStartTimestamp the timestamp
     */
    public void setScheduledStartTimestamp(final long scheduledStartTimestamp) {
        this.scheduledStartTimestamp = scheduledStartTimestamp;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel out, final int flags) {
        // Identity is written inside the same JSON string, not through any Parcelable code of its
        // own.
        out.writeString(new Gson().toJson(this));
    }
}

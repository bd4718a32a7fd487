/*
 * Holds the appointment and inbox changes reported for a member. Its Parcelable form is a single
 * JSON string: writeToParcel serializes the whole object, including the reminder list and the
 * inbox object, with Gson, and CREATOR parses it back.
 */
package com.taldavo.android.member.entities.member;

import android.os.Parcel;
import android.os.Parcelable;

import com.taldavo.android.member.entities.secureMessages.UnreadCount;
import com.google.gson.Gson;

import java.util.List;

/**
 * Model object holding updates for the member.
 */
public class MemberUpdates implements Parcelable {

    public static final Parcelable.Creator<MemberUpdates> CREATOR =
            new Parcelable.Creator<MemberUpdates>() {
                public MemberUpdates createFromParcel(final Parcel p) {

                    // Gson fills fields by reflection, so field order in the parcel does not
                    // matter. Fields missing from the JSON keep their Java defaults.
                    return new Gson().fromJson(p.readString(), MemberUpdates.class);
                }

                public MemberUpdates[] newArray(final int size) {
                    return new MemberUpdates[size];
                }
            };
    /**
     * Boxed Integer rather than int, so a count absent from the JSON stays null instead of reading
     * as zero.
     */
    private Integer appointmentCount;
    private List<AppointmentReminder> appointmentReminders;
    private boolean appointmentsModified;
    private long appointmentsTimestamp;
    private UnreadCount inbox;
    private boolean notifyLinkDependent;

    /**
     * Returns the Appointment count.
     *
     * @return the count
     */
    public Integer getAppointmentCount() {
        // May return null; callers unboxing to int must check first.
        return appointmentCount;
    }

    /**
     * Returns the appointment reminders.
     *
     * @return list of reminders
     */
    public List<AppointmentReminder> getAppointmentReminders() {
        // Returns the stored list reference itself, so changes a caller makes to it change this
        // object.
        return appointmentReminders;
    }

    public long getAppointmentsTimestamp() {
        return appointmentsTimestamp;
    }

    /**
     * Secure messages update to the member
     *
     * @return Secure messages update
     */
    public UnreadCount getInbox() {
        return inbox;
    }

    public boolean isAppointmentsModified() {
        return appointmentsModified;
    }

    public boolean isNotifyLinkDependent() {
        return notifyLinkDependent;
    }

    public void setAppointmentCount(final Integer appointmentCount) {
        this.appointmentCount = appointmentCount;
    }

    /**
     * Sets the appointment reminders.
     *
     * @param appointmentReminders the new appointment reminders
     */
    public void setAppointmentReminders(final List<AppointmentReminder> appointmentReminders) {
        // Stores the caller's list without copying; later edits to that list show through here.
        this.appointmentReminders = appointmentReminders;
    }

    public void setAppointmentsModified(final boolean appointmentsModified) {
        this.appointmentsModified = appointmentsModified;
    }

    public void setAppointmentsTimestamp(final long appointmentsTimestamp) {
        this.appointmentsTimestamp = appointmentsTimestamp;
    }

    /**
     * Sets the inbox.
     */
    public void setInbox(final UnreadCount inbox) {
        this.inbox = inbox;
    }

    public void setNotifyLinkDependent(final boolean notifyLinkDependent) {
        this.notifyLinkDependent = notifyLinkDependent;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds only a string and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel out, final int flags) {
        // Every non-transient field is written, so AppointmentReminder and UnreadCount must also
        // be serializable by Gson.
        out.writeString(new Gson().toJson(this));
    }
}

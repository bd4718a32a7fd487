package com.taldavo.android.member.entities.member;

/**
 * The readiness of the member for an appointment, as the server answers it.
 */
public class AppointmentReadiness {

    private boolean techCheckPassed;
    private String engagementId;

    public boolean isTechCheckPassed() {
        return techCheckPassed;
    }

    public String getEngagementId() {
        return engagementId;
    }
}

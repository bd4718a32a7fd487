/*
 * Gson reads the update's answer into this wrapper; getAppointmentReadiness is null when the JSON
 * has no appointmentReadiness key.
 */
package com.taldavo.android.member.entities.wrapper;

import com.taldavo.android.member.entities.member.AppointmentReadiness;

/**
 * The answer of an appointment readiness update.
 */
public class AppointmentReadinessWrapper {

    private AppointmentReadiness appointmentReadiness;

    public AppointmentReadiness getAppointmentReadiness() {
        return appointmentReadiness;
    }
}

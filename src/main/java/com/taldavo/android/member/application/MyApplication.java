package com.taldavo.android.member.application;

import android.app.Application;
import android.preference.PreferenceManager;

import com.taldavo.android.member.entities.MemberAppData;
import com.taldavo.android.member.util.Utils;

/**
 * The member app's application: keeps the device token, device id and enrollment status across
 * starts.
 */
public class MyApplication extends Application {

    private static final String DEVICE_TOKEN = "device_token";
    private static final String DEVICE_ID = "device_id";
    private static final String ENROLLMENT_STATUS = "enrollment_status";

    @Override
    public void onCreate() {
        super.onCreate();
        final String deviceToken = PreferenceManager.getDefaultSharedPreferences(this).getString(DEVICE_TOKEN, null);
        if (deviceToken != null) {
            MemberAppData.getInstance().setDeviceToken(deviceToken);
        }
    }

    /**
     * Stores the device token and makes it the one the app authenticates with.
     */
    public void saveDeviceToken(final String deviceToken) {
        Utils.writeSharedPreferenceString(this, DEVICE_TOKEN, deviceToken);
        MemberAppData.getInstance().setDeviceToken(deviceToken);
    }

    /**
     * Removes the stored device id.
     */
    public void removeDeviceId() {
        Utils.writeSharedPreferenceString(this, DEVICE_ID, null);
    }

    /**
     * Stores the member's enrollment status.
     */
    public void saveEnrollmentStatus(final String enrollmentStatus) {
        Utils.writeSharedPreferenceString(this, ENROLLMENT_STATUS, enrollmentStatus);
    }
}

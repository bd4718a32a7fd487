/*
 * Posts the member's tech-check result for one engagement to the appointment-readiness endpoint
 * and returns the updated readiness to the host activity. newInstance keeps the flag and the
 * engagement id in the arguments. sendRequest builds "/restws/api/member/<encrypted member
 * id>/appointmentReadiness" and sends both values as POST parameters, and handleRestClientResult
 * unwraps the reply. Every reply that is not a 200 with a body is logged and reported through
 * onUpdateAppointmentReadinessError instead of the base error handling. The activity must
 * implement OnUpdateAppointmentReadinessListener.
 */
package com.taldavo.android.member.fragment;

import android.os.Bundle;

import com.taldavo.android.member.entities.MemberAppData;
import com.taldavo.android.member.entities.member.AppointmentReadiness;
import com.taldavo.android.member.entities.wrapper.AppointmentReadinessWrapper;
import com.taldavo.android.member.util.LogUtil;
import com.taldavo.android.member.util.Utils;
import com.google.gson.Gson;

public class UpdateAppointmentReadinessResponderFragment extends RestClientResponderFragment {

    private static final String TECH_CHECK_PASSED = "techCheckPassed";
    private static final String APPOINTMENT_READINESS = "/appointmentReadiness";
    private static final String ENGAGEMENT_ID = "engagementId";

    private static final String UPDATE_APPOINTMENT_READINESS_PATH = "/restws/api/member/";
    public static final String UPDATE_APPOINTMENT_READINESS_RESPONDER_TAG = "UpdateAppointmentReadinessResponder";

    private static final String LOG_TAG =  UpdateAppointmentReadinessResponderFragment.class.getName();



    public interface OnUpdateAppointmentReadinessListener {
        void onUpdateAppointmentReadinessResponse(AppointmentReadiness appointmentReadiness);
        void onUpdateAppointmentReadinessError();
    }

    public static UpdateAppointmentReadinessResponderFragment newInstance(boolean isTechCheckPassed, String engagementId) {
        UpdateAppointmentReadinessResponderFragment f = new UpdateAppointmentReadinessResponderFragment();
        Bundle args = new Bundle();
        args.putBoolean(TECH_CHECK_PASSED, isTechCheckPassed);
        args.putString(ENGAGEMENT_ID, engagementId);
        f.setArguments(args);
        return f;
    }

    /**
     * Casts on each call, so a host without the interface throws ClassCastException here.
     */
    public OnUpdateAppointmentReadinessListener getListener() {
        return (OnUpdateAppointmentReadinessListener) getActivity();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The result is discarded; the cast alone makes a host that lacks the interface fail as
        // soon as it is created.
        getListener();
    }

    @Override
    public void handleRestClientResult(int statusCode, String responseStr) {
        // Any other outcome, such as a 401, a 500 or a 200 without a body, reaches
        // onUpdateAppointmentReadinessError and never the base-class error handler.
        if (statusCode == 200 && responseStr != null) {

            Gson gson = new Gson();
            AppointmentReadinessWrapper appointmentReadinessWrapper = gson.fromJson(responseStr, AppointmentReadinessWrapper.class);
            getListener().onUpdateAppointmentReadinessResponse(appointmentReadinessWrapper.getAppointmentReadiness());

        } else {
            LogUtil.i(LOG_TAG, "HTTP Error on appointment readiness updates" );
            getListener().onUpdateAppointmentReadinessError();
        }
    }

    @Override
    public void sendRequest() {

        MemberAppData memberAppData = MemberAppData.getInstance();
        String baseUrl = Utils.getOnlineCareBaseUrl(getActivity());
        String accountKey = memberAppData.getAccountKey();
        // Without an account key nothing is sent and neither callback fires.
        if (accountKey == null) {
            return;
        }
        String deviceId = memberAppData.getDeviceToken();

        Bundle arguments = getArguments();

        // This requires member info to be loaded, since the encrypted member id is part of the
        // path.
        String path = UPDATE_APPOINTMENT_READINESS_PATH + memberAppData.getMemberInfo().getId().getEncryptedId() + APPOINTMENT_READINESS;

        Bundle bundle = new Bundle();
        // The flag is sent only when stored. newInstance always stores it, so the check matters
        // only for arguments set another way.
        if (arguments != null && arguments.containsKey(TECH_CHECK_PASSED)) {

            bundle.putBoolean(TECH_CHECK_PASSED, arguments.getBoolean(TECH_CHECK_PASSED));
        }
        // This reads the arguments without a null check, so they must have been set.
        bundle.putString(ENGAGEMENT_ID, arguments.getString(ENGAGEMENT_ID));

        requestData(baseUrl, path, POST, accountKey, deviceId, bundle);
    }
}

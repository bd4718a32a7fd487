package com.taldavo.android.member.fragment;

import android.os.Bundle;

import com.taldavo.android.member.R;
import com.taldavo.android.member.entities.MemberAppData;
import com.taldavo.android.member.entities.authenticate.AuthInfo;
import com.taldavo.android.member.restws.RestClientEnrollmentError;
import com.taldavo.android.member.util.Utils;
import com.google.gson.Gson;

/**
 * Changes the account's username and password through the anonymous auth endpoint, then stores the
 * returned account key.
 */
public class UpdateMemberAuthenticationResponderFragment extends RestClientResponderFragment {

    private static final String UPDATE_MEMBER_AUTH_PATH = "/restws/anon/entities/auth/update";

    private static final String USERNAME = "username";
    private static final String PASSWORD = "password";
    private static final String NEW_PASSWORD = "newPassword";
    private static final String LEGAL_RESIDENCY_STATE = "legalResidencyState";
    /**
     * The device token is sent under the "deviceName" key.
     */
    private static final String DEVICE_TOKEN = "deviceName";

    /**
     * A factory method.
     * @param username the encoded new username code for the user's account
     * @param password the encoded password code used for authentication on the current account
     * @param newPassword the encoded password code that will replace the current password for the current username
     * @param legalResidencyState the state in the US that the current user considers their legal residency (optional parameter)
     * @return The newly created instance of {@link UpdateMemberAuthenticationResponderFragment}
     */
    public static UpdateMemberAuthenticationResponderFragment newInstance(String username, String password, String newPassword, String legalResidencyState) {
        UpdateMemberAuthenticationResponderFragment fragment = new UpdateMemberAuthenticationResponderFragment();
        Bundle args = new Bundle();
        args.putString(USERNAME, username);
        args.putString(PASSWORD, password);
        args.putString(NEW_PASSWORD, newPassword);
        // A null residency state is stored as null, so the key is still present in the arguments.
        args.putString(LEGAL_RESIDENCY_STATE, legalResidencyState);
        fragment.setArguments(args);
        return fragment;
    }

    public OnMemberAuthUpdatedListener getListener() {
        return (OnMemberAuthUpdatedListener)getActivity();
    }

    /*
     * (non-Javadoc)
     * @see com.taldavo.android.member.fragment.RestClientResponderFragment#handleRestClientResult(int, java.lang.String)
     */
    @Override
    public void handleRestClientResult(int statusCode, String result) {
        // Both 200 and 201 count as success, but only with a body to parse.
        if((statusCode == 200 || statusCode == 201) && result != null) {
        	MemberAppData data = MemberAppData.getInstance();
        	AuthInfo info = new Gson().fromJson(result, AuthInfo.class);
        	//store the account key on success
            data.setAccountKey(info.getAccountKey());
            getListener().onMemberAuthUpdated();
        }
        else if(result != null) {
            Gson gson = new Gson();
            RestClientEnrollmentError error = gson.fromJson(result, RestClientEnrollmentError.class);
            if (error != null) {
                getListener().onMemberAuthUpdatedError(error);
            }
            else {
            	handleRestClientError(statusCode, result);
            }
        }
        else {
        	handleRestClientError(statusCode, result);
        }
    }

    /*
     * (non-Javadoc)
     * @see com.taldavo.android.member.fragment.RestClientResponderFragment#onActivityCreated(android.os.Bundle)
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //fail fast
        getListener();
    }

    /*
     * (non-Javadoc)
     * @see com.taldavo.android.member.fragment.RestClientResponderFragment#sendRequest()
     */
    @Override
    public void sendRequest() {
        //the "anonymous" credentials
        String username = getString(R.string.online_care_anon_user);
        // Uses the app's bundled anonymous credentials rather than the member's account key,
        // because the endpoint is under /anon.
        String password = getString(R.string.online_care_anon_password);
        
        MemberAppData data = MemberAppData.getInstance();
        Bundle args = getArguments();
        // Written into the fragment's own arguments, so the request posts every factory value plus
        // the token. Repeated sends overwrite the same key.
        args.putString(DEVICE_TOKEN, data.getDeviceToken());
        
        requestData(Utils.getOnlineCareBaseUrl(getActivity()), UPDATE_MEMBER_AUTH_PATH, 
            POST, username, password, args);
    }

    /**
     * The interface the defines callbacks for content handling and error handling.
     */
    public interface OnMemberAuthUpdatedListener {

        /**
         * Callback used to notify the {@link android.app.Activity} that the user authentication
         * update was successful.
         */
        public void onMemberAuthUpdated();

        /**
         * Callback used to notify the {@link android.app.Activity} that an error occurred during
         * the update associated with user authentication.
         * @param error the object containing error information
         */
        public void onMemberAuthUpdatedError(RestClientEnrollmentError error);
    }
}

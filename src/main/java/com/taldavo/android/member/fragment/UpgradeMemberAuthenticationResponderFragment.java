package com.taldavo.android.member.fragment;

import android.os.Bundle;

import com.taldavo.android.member.R;
import com.taldavo.android.member.application.MyApplication;
import com.taldavo.android.member.entities.MemberAppData;
import com.taldavo.android.member.entities.authenticate.AuthInfo;
import com.taldavo.android.member.entities.member.Member;
import com.taldavo.android.member.restws.RestClientEnrollmentError;
import com.taldavo.android.member.util.Utils;
import com.google.gson.Gson;

/**
 * A headless {@link android.app.Fragment} that is used for upgrading a provisional account authentication to a
 * full member account authentication.
 */
public class UpgradeMemberAuthenticationResponderFragment extends RestClientResponderFragment {

    /**
     * Authenticates with the REST service credentials, and sends the member's account id and key
     * as parameters.
     */
    private static final String UPGRADE_MEMBER_AUTH_PATH = "/restws/anon/entities/auth/upgrade";

    private static final String USERNAME = "username";
    private static final String PASSWORD = "password";
    private static final String ACCOUNT_KEY = "accountKey";
    private static final String ACCOUNT_ID = "accountId";
    /**
     * Here "deviceName" carries Utils.getDeviceName(), while the update fragment sends the device
     * token under the same key.
     */
    private static final String DEVICE_NAME = "deviceName";

    /**
     * Creates a Fragment that handles the process of upgrading a provisional account authentication to a
     * full member account.
     * @param username the username that should be used to identify the full member account
     * @param password the password that should be used to identify the full member account
     * @return the newly created instance of {@link UpgradeMemberAuthenticationResponderFragment}
     */
    public static UpgradeMemberAuthenticationResponderFragment newInstance(String username, String password) {
        UpgradeMemberAuthenticationResponderFragment fragment = new UpgradeMemberAuthenticationResponderFragment();
        Bundle args = new Bundle();
        // Stored only as a pair. If either is null, neither is sent and the request carries just
        // account id, key and device name.
        if (username != null && password != null) {
            args.putString(USERNAME, username);
            args.putString(PASSWORD, password);
        }
        fragment.setArguments(args);
        return fragment;
    }

    public OnMemberAuthUpgradedListener getListener() {
        return (OnMemberAuthUpgradedListener)getActivity();
    }

    /*
     * (non-Javadoc)
     * @see com.taldavo.android.member.fragment.RestClientResponderFragment#handleRestClientResult(int, java.lang.String)
     */
    @Override
    public void handleRestClientResult(int statusCode, String result) {
        if((statusCode == 200 || statusCode == 201) && result != null) {
        	MemberAppData data = MemberAppData.getInstance();
        	AuthInfo info = new Gson().fromJson(result, AuthInfo.class);
        	//store the account key on success
        	if (info.getAccountKey() != null ) {
        		data.setAccountKey(info.getAccountKey());
        	}
        	//Set new device token for this app on successful upgrade
        	MyApplication app=(MyApplication)getActivity().getApplication();
        	// The device token is saved as returned, and the stored device id is removed after it.
        	app.saveDeviceToken(info.getDeviceToken());
            //remove the stored device id
            app.removeDeviceId();
            //on successful upgrade the app needs to save enrollment status as well
            app.saveEnrollmentStatus(info.isCompleteEnrollment()?"P":"Y");

            //clear the stored username on successful upgrade
            Utils.writeSharedPreferenceString(getActivity(), "my_username", null);

            getListener().onMemberAuthUpgraded();

        }
        else if(result != null) {
            Gson gson = new Gson();
            //create the Error object
            RestClientEnrollmentError error = gson.fromJson(result, RestClientEnrollmentError.class);
            if (error != null) {
                getListener().onMemberAuthError(error);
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
        //the REST service credentials
        String username = getString(R.string.umbrella_site_restws_user);
        String password = getString(R.string.umbrella_site_restws_password);
        
        MemberAppData data = MemberAppData.getInstance();
        Member member = data.getMemberInfo();
        String accountKey = data.getAccountKey();
        // Without an account key or member nothing is sent, and no callback follows.
        if(accountKey == null || member == null) return;

        //put account id and account key on post arguments
        Bundle args = getArguments();
        String accountUsername = args.getString(USERNAME);
        String accountPassword = args.getString(PASSWORD);
        //only add the username and password if they are not empty
        if (accountUsername != null)
        	args.putString(USERNAME, accountUsername);
        if (accountPassword != null)
        	args.putString(PASSWORD, accountPassword);
        // These keys are written into the fragment's own arguments, which are then posted as the
        // request body.
        args.putString(ACCOUNT_ID, member.getId().getEncryptedId());
        args.putString(ACCOUNT_KEY, data.getAccountKey());
        args.putString(DEVICE_NAME, Utils.getDeviceName());
        

        requestData(Utils.getOnlineCareBaseUrl(getActivity()), UPGRADE_MEMBER_AUTH_PATH, 
            POST, username, password, args);
    }

    /**
     * The interface the defines callbacks for content handling and error handling.
     */
    public interface OnMemberAuthUpgradedListener {

        /**
         * Callback used to notify the {@link android.app.Activity} that the user authentication
         * upgrade was successful.
         */
        public void onMemberAuthUpgraded();

        /**
         * Callback used to notify the {@link android.app.Activity} that an error occurred during
         * the upgrade associated with user authentication.
         * @param error the object containing error information
         */
        public void onMemberAuthError(RestClientEnrollmentError error);
    }
}

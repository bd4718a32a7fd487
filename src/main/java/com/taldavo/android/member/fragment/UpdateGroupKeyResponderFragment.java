/*
 * Applies a group key to the current member and reports the outcome to the host activity.
 * newInstance stores the key in the arguments. sendRequest copies it into mGroupKey and posts it
 * to the update-group-key endpoint. handleRestClientResult later reads that field to record a
 * tracking event and notify the listener. A 400 with a parseable error body is passed to
 * onUpdateGroupKeyError, and other failures go to the base error handler.
 */
package com.taldavo.android.member.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import com.taldavo.android.member.entities.MemberAppData;
import com.taldavo.android.member.restws.RestClientError;
import com.taldavo.android.member.util.Utils;
import com.google.gson.Gson;

public class UpdateGroupKeyResponderFragment extends RestClientResponderFragment {

    private static final String UPDATE_GROUP_KEY_PATH = "/restws/mem/entities/member/updateGroupKey";
    private static final String GROUP_KEY = "groupKey";

    /**
     * Written by sendRequest and read by handleRestClientResult, so it holds the key of the last
     * request sent; it is null before any request.
     */
    private String mGroupKey;

    public interface OnGroupKeyUpdatedListener {
        void onGroupKeyUpdated(String groupKey);
        void onUpdateGroupKeyError(RestClientError restClientError);
    }

    public static UpdateGroupKeyResponderFragment newInstance(String groupKey) {
        UpdateGroupKeyResponderFragment f = new UpdateGroupKeyResponderFragment();
        Bundle args = new Bundle();
        args.putString(GROUP_KEY, groupKey);
        f.setArguments(args);
        return f;
    }

    /**
     * Casts on each call, so a host without OnGroupKeyUpdatedListener throws ClassCastException
     * here.
     */
    public OnGroupKeyUpdatedListener getListener() {
        return (OnGroupKeyUpdatedListener) getActivity();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getListener();
    }

    @Override
    public void handleRestClientResult(int statusCode, String responseStr) {
        // Any 200 counts as success whatever the body, and the tracking event fires only for a
        // non-empty key.
        if (statusCode == 200) {
            if (!TextUtils.isEmpty(mGroupKey)) {
                MemberAppData.getInstance().getEventTrackerCollection().trackServiceKeyAdded(mGroupKey);
            }
            getListener().onGroupKeyUpdated(mGroupKey);
        } else if(statusCode == 400 && responseStr != null) {
            Gson gson = new Gson();
            RestClientError error = gson.fromJson(responseStr, RestClientError.class);
            if (error != null) {
                getListener().onUpdateGroupKeyError(error);
            } else {
                handleRestClientError(statusCode, responseStr);
            }
        } else {
            handleRestClientError(statusCode, responseStr);
        }
    }

    @Override
    public void sendRequest() {
        Bundle arguments = getArguments();

        // The arguments are read without a null check, so they must have been set.
        mGroupKey = arguments.getString(GROUP_KEY);
        MemberAppData memberAppData = MemberAppData.getInstance();
        String accountKey = memberAppData.getAccountKey() ;
        // The request is skipped only when both the account key and the group key are null; if
        // either is present, it is sent.
        if (accountKey == null && mGroupKey == null) {
            return;
        }
        String deviceToken = memberAppData.getDeviceToken();

        Bundle bundle = new Bundle();
        bundle.putString(GROUP_KEY, mGroupKey);

        String baseUrl = Utils.getOnlineCareBaseUrl(getActivity());
        requestData(baseUrl, UPDATE_GROUP_KEY_PATH, POST, accountKey, deviceToken, bundle);
    }
}

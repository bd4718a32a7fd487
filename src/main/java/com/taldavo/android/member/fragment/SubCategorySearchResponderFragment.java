/*
 * Asks the server for one practice subcategory by its encrypted id and reports the parsed result
 * to the hosting activity. newInstance stores the id in the fragment arguments. sendRequest copies
 * it into the GET parameters and calls the inherited requestData, and the reply later arrives in
 * handleRestClientResult. The activity must implement OnSubCategorySearchResult, because each
 * callback casts getActivity to that interface.
 */
package com.taldavo.android.member.fragment;

import android.os.Bundle;

import com.taldavo.android.member.entities.MemberAppData;
import com.taldavo.android.member.entities.filter.PracticeSubCategory;
import com.taldavo.android.member.entities.wrapper.SubCategorySearchWrapper;
import com.taldavo.android.member.util.Utils;
import com.google.gson.Gson;

public class SubCategorySearchResponderFragment extends RestClientResponderFragment {

    /**
     * Appended to MEMBER_PATH, this gives the request path "/restws/api/subCategorySearch".
     */
    private static final String SUB_CATEGORY_SEARCH = "subCategorySearch";
    private static final String ENCRYPTED_SUB_CATEGORY_ID = "encryptedSubcategoryId";

    private static final String MEMBER_PATH = "/restws/api/";

    protected static final String LOG_TAG =  SubCategorySearchResponderFragment.class.getName();

    /**
     * A reply with no subcategory and a 404 with a body both reach the activity as
     * onSubCategorySearchFailure.
     */
    public interface OnSubCategorySearchResult {
        void onSubCategorySearchSuccess(PracticeSubCategory subCategory);

        void onSubCategorySearchFailure();
    }

    public static SubCategorySearchResponderFragment newInstance(String encryptedSubCategoryId) {
        SubCategorySearchResponderFragment f = new SubCategorySearchResponderFragment();
        Bundle args = new Bundle();
        args.putString(ENCRYPTED_SUB_CATEGORY_ID, encryptedSubCategoryId);
        f.setArguments(args);
        return f;
    }

    /**
     * Casts on every call instead of caching, so it always uses the activity attached at that
     * moment; a host without the interface throws ClassCastException.
     */
    public OnSubCategorySearchResult getListener() {
        return (OnSubCategorySearchResult) getActivity();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The result is discarded; the cast alone makes a host that lacks the interface fail at
        // creation instead of when the reply arrives.
        getListener();
    }

    @Override
    public void handleRestClientResult(int statusCode, String responseStr) {
        // A 200 with a body is parsed, a 404 with a body counts as not found, and anything else
        // goes to the base error handling, including a 200 without a body.
        if (statusCode == 200 && responseStr != null) {

            Gson gson = new Gson();
            SubCategorySearchWrapper wrapper = gson.fromJson(responseStr, SubCategorySearchWrapper.class);
            PracticeSubCategory subCategory = wrapper.getWrapped();
            if (subCategory != null) {
                getListener().onSubCategorySearchSuccess(subCategory);
            } else {
                getListener().onSubCategorySearchFailure();
            }
        } else if(statusCode == 404 && responseStr != null) {
           getListener().onSubCategorySearchFailure();
        } else {
            handleRestClientError(statusCode, responseStr);
        }
    }

    @Override
    public void sendRequest() {
        Bundle bundle = new Bundle();
        MemberAppData memberAppData  = MemberAppData.getInstance();

        String baseUrl = Utils.getOnlineCareBaseUrl(getActivity());
        String accountKey = memberAppData.getAccountKey() ;
        String deviceToken =memberAppData.getDeviceToken();
        String encryptedSubCategoryId = null;
        Bundle arguments = getArguments();
        if (arguments != null) {
            encryptedSubCategoryId = arguments.getString(ENCRYPTED_SUB_CATEGORY_ID);
            bundle.putString(ENCRYPTED_SUB_CATEGORY_ID, encryptedSubCategoryId);
        }

        // Without an account key no request is sent, so no callback ever fires.
        if (accountKey == null) {
            return;
        }
        String path = MEMBER_PATH + SUB_CATEGORY_SEARCH;
        requestData(baseUrl, path, GET, accountKey, deviceToken, bundle);
    }

}

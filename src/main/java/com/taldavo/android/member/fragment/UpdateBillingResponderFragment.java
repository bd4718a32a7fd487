/*
 * Sends new billing details for an engagement and returns that engagement, with its updated
 * payment method, to the host activity. newInstance packs the engagement, the chosen card's
 * resource name, the card number, expiry, ZIP, CVV, billing address and cardholder name into the
 * arguments. sendRequest reads them back and posts them to
 * "/restws/mem/entities/engagement/<encrypted engagement id>/updateMemberBilling".
 * handleRestClientResult parses a 200 reply as a PaymentMethod and sets it on the engagement taken
 * from the arguments. A 400 with a parseable error body goes to onUpdatedBillingError with its
 * reason. The activity must implement OnUpdatedBillingListener.
 */
package com.taldavo.android.member.fragment;

import android.os.Bundle;

import com.taldavo.android.member.entities.MemberAppData;
import com.taldavo.android.member.entities.creditcard.PaymentMethod;
import com.taldavo.android.member.entities.creditcard.CreditCard;
import com.taldavo.android.member.entities.vidyoEngagement.EngagementInfo;
import com.taldavo.android.member.restws.RestClientError;
import com.taldavo.android.member.restws.RestClientErrorReason;
import com.taldavo.android.member.util.Utils;
import com.google.gson.Gson;

public class UpdateBillingResponderFragment extends RestClientResponderFragment {

    private static final String ENGAGEMENT_PATH = "/restws/mem/entities/engagement/";
    private static final String UPDATE_MEMBER_BILLING_PATH = "/updateMemberBilling";

    /**
     * Argument key for the parcelled engagement; the engagement stays in the arguments and is
     * never among the POST parameters.
     */
    private static final String ENGAGEMENT_INFO = "engagementInfo";

    /**
     * These keys name both the argument entries and the POST parameters sent to the server, so
     * renaming one changes what the server receives.
     */
    private static final String CVV_CODE = "cvvCode";
    private static final String CREDIT_CARD_RESOURCE = "creditCardResource";
    private static final String CREDIT_CARD_NUMBER = "creditCardNumber";
    private static final String CREDIT_CARD_MONTH = "creditCardMonth";
    private static final String CREDIT_CARD_YEAR = "creditCardYear";
    private static final String CREDIT_CARD_ZIP = "creditCardZip";
    private static final String CREDIT_CARD_NAME = "creditCardName";

    private static final String ADDRESS_1 = "address1";
    private static final String ADDRESS_2 = "address2";
    private static final String CITY = "city";
    private static final String STATE = "state";
    private static final String COUNTRY = "country";

    /**
     * onUpdatedBillingError receives only the reason taken from a 400 error body; other failures
     * go to the base-class error handling.
     */
    public interface OnUpdatedBillingListener {
        void onUpdatedBilling(EngagementInfo engagementInfo);
        void onUpdatedBillingError(RestClientErrorReason errorReason);
    }

    /**
     * selectedCard must be non-null, because only its resource name is kept.
     */
    public static UpdateBillingResponderFragment newInstance(EngagementInfo engagementInfo,
                                                             CreditCard selectedCard,
                                                             String ccNum, int ccMonth, String ccYear, String ccZip,
                                                             String cvvCode, String address1, String address2,
                                                             String city, String state, String country,
                                                             String ccName) {

        UpdateBillingResponderFragment f = new UpdateBillingResponderFragment();
        Bundle args = new Bundle();
        args.putParcelable(ENGAGEMENT_INFO, engagementInfo);
        args.putString(CREDIT_CARD_RESOURCE, selectedCard.getResourceName());
        args.putString(CREDIT_CARD_NUMBER, ccNum);
        // The month is stored as an int exactly as given, without range checks.
        args.putInt(CREDIT_CARD_MONTH, ccMonth);
        // The year arrives as text and is parsed here: "31" is stored as 31, and non-numeric or
        // empty text throws NumberFormatException before the fragment is returned.
        args.putInt(CREDIT_CARD_YEAR, Integer.parseInt(ccYear));
        args.putString(CREDIT_CARD_ZIP, ccZip);
        args.putString(CVV_CODE, cvvCode);
        args.putString(ADDRESS_1, address1);
        args.putString(ADDRESS_2, address2);
        args.putString(CITY, city);
        args.putString(STATE, state);
        args.putString(COUNTRY, country);
        args.putString(CREDIT_CARD_NAME, ccName);
        f.setArguments(args);
        return f;
    }

    /**
     * Casts on each call, so a host without the interface throws ClassCastException here.
     */
    public OnUpdatedBillingListener getListener() {
        return (OnUpdatedBillingListener) getActivity();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The result is discarded; the cast alone makes a host that lacks the interface fail at
        // creation.
        getListener();
    }

    @Override
    public void handleRestClientResult(int statusCode, String responseStr) {
        if (statusCode == 200 && responseStr != null) {
            Gson gson = new Gson();
            PaymentMethod paymentMethod = gson.fromJson(responseStr, PaymentMethod.class);
            // The engagement comes from the arguments, not the reply. The payment method is set on
            // the instance read here, and that instance is what the listener receives.
            EngagementInfo engagementInfo = getArguments().getParcelable(ENGAGEMENT_INFO);
            if (engagementInfo != null) {
                engagementInfo.setPaymentMethod(paymentMethod);
            }
            // Called even when no engagement was stored, in which case the listener receives null.
            getListener().onUpdatedBilling(engagementInfo);
        } else if(statusCode == 400 && responseStr != null) {
            Gson gson = new Gson();
            RestClientError error = gson.fromJson(responseStr, RestClientError.class);
            // A 400 whose body yields no error object, a 400 without a body, or any other status
            // goes to handleRestClientError.
            if (error != null) {
                getListener().onUpdatedBillingError(error.getOlcError());
            } else {
                handleRestClientError(statusCode, responseStr);
            }
        } else {
            handleRestClientError(statusCode, responseStr);
        }

    }

    @Override
    public void sendRequest() {
        MemberAppData memberAppData = MemberAppData.getInstance();
        Bundle arguments = getArguments();

        // getArguments is used without a null check, so the arguments must have been set, normally
        // by newInstance.
        EngagementInfo engagementInfo = arguments.getParcelable(ENGAGEMENT_INFO);

        String cvvCode = arguments.getString(CVV_CODE);
        String creditCardResource = arguments.getString(CREDIT_CARD_RESOURCE);
        String ccNum = arguments.getString(CREDIT_CARD_NUMBER);
        int ccMonth = arguments.getInt(CREDIT_CARD_MONTH);
        int ccYear = arguments.getInt(CREDIT_CARD_YEAR);
        String ccZip = arguments.getString(CREDIT_CARD_ZIP);

        String address1 = arguments.getString(ADDRESS_1);
        String address2 = arguments.getString(ADDRESS_2);
        String city = arguments.getString(CITY);
        String state = arguments.getString(STATE);
        String country = arguments.getString(COUNTRY);
        String ccName = arguments.getString(CREDIT_CARD_NAME);

        String baseUrl = Utils.getOnlineCareBaseUrl(getActivity());
        // With no engagement the id is "", giving the path
        // "/restws/mem/entities/engagement//updateMemberBilling".
        String engagementId = engagementInfo != null ? engagementInfo.getEngagementId().getEncryptedId() : "";
        String path = ENGAGEMENT_PATH + engagementId + UPDATE_MEMBER_BILLING_PATH;
        // No account-key check follows, so the request is sent whether or not a key is present.
        String accountKey = memberAppData.getAccountKey() ;
        String deviceToken =memberAppData.getDeviceToken();

        // Only the card and address fields are copied into the POST parameters; the engagement
        // itself goes only into the path.
        Bundle bundle = new Bundle();

        bundle.putString(CREDIT_CARD_NAME, ccName);
        bundle.putString(CREDIT_CARD_RESOURCE, creditCardResource);
        bundle.putString(CREDIT_CARD_NUMBER, ccNum);
        bundle.putInt(CREDIT_CARD_MONTH, ccMonth);
        bundle.putInt(CREDIT_CARD_YEAR, ccYear);
        bundle.putString(CREDIT_CARD_ZIP, ccZip);
        bundle.putString(CVV_CODE, cvvCode);
        bundle.putString(ADDRESS_1, address1);
        bundle.putString(ADDRESS_2, address2);
        bundle.putString(CITY, city);
        bundle.putString(STATE, state);
        bundle.putString(COUNTRY, country);

        requestData(baseUrl, path, POST, accountKey, deviceToken, bundle);
    }
}

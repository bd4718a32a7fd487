/*
 * Posts a stored CreatePaymentRequest to the signed-in member's payment endpoint and reports the
 * outcome to the hosting activity. newInstance puts the request in the fragment arguments.
 * sendRequest reads it back along with the account key, device token and member id from the
 * MemberAppData singleton. handleRestClientResult turns the status code into a listener callback
 * or generic error handling. The activity must implement OnUpdatedMemberPaymentListener, since
 * every callback casts getActivity() to it.
 */
package com.taldavo.android.member.fragment;

import android.os.Bundle;

import com.taldavo.android.member.entities.MemberAppData;
import com.taldavo.android.member.entities.creditcard.CreatePaymentRequest;
import com.taldavo.android.member.entities.creditcard.PaymentMethod;
import com.taldavo.android.member.entities.wrapper.PaymentMethodWrapper;
import com.taldavo.android.member.restws.RestClientError;
import com.taldavo.android.member.restws.RestClientErrorReason;
import com.taldavo.android.member.util.Utils;
import com.google.gson.Gson;

/**
 * Responder Fragment for updating a member payment method
 */
public class UpdateMemberPaymentResponderFragment extends RestClientResponderFragment {

    public static final String TAG = UpdateMemberPaymentResponderFragment.class.getSimpleName();

    /**
     * The request path is MEMBER_PATH + encrypted member id + PAYMENT, so an id of X gives
     * "/restws/api/member/X/payment".
     */
    private static final String MEMBER_PATH = "/restws/api/member/";
    private static final String PAYMENT = "/payment";

    private static final String PAYMENT_REQUEST = "paymentRequest";

    /**
     * Creates an instance of {@link UpdateMemberPaymentResponderFragment}
     * @param paymentRequest - the {@link CreatePaymentRequest}
     * @return an instance of {@link UpdateMemberPaymentResponderFragment}
     */
    public static UpdateMemberPaymentResponderFragment newInstance(CreatePaymentRequest paymentRequest) {
    	UpdateMemberPaymentResponderFragment fragment = new UpdateMemberPaymentResponderFragment();
        Bundle args = new Bundle();
        args.putParcelable(PAYMENT_REQUEST, paymentRequest);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * A non-implementing activity throws ClassCastException here; a detached fragment gets null
     * and fails only when a callback is invoked.
     */
    public OnUpdatedMemberPaymentListener getListener() {
        return (OnUpdatedMemberPaymentListener)getActivity();
    }

    /*
     * (non-Javadoc)
     * @see com.taldavo.android.member.fragment.RestClientResponderFragment#handleRestClientResult(int, java.lang.String)
     */
    @Override
    public void handleRestClientResult(int statusCode, String resultJSON) {
        // A 200 with a null body does not count as success and falls through to the generic
        // handler at the bottom.
        if(statusCode == 200 && resultJSON != null) {
            // The payment event is tracked before the body is parsed, so it is recorded even if
            // the listener call below fails.
            MemberAppData.getInstance().getEventTrackerCollection().trackPaymentAdded("Credit Card");
            PaymentMethodWrapper wrapper = new Gson().fromJson(resultJSON, PaymentMethodWrapper.class);
            // The listener receives the PaymentMethod unwrapped from the response wrapper, not the
            // wrapper itself.
            getListener().onUpdatedMemberPayment(wrapper.getWrapped());
        }
        else if ((statusCode == 400 || statusCode == 404) && resultJSON != null) {
            //create the Error object
            RestClientError error = new Gson().fromJson(resultJSON, RestClientError.class);
            // Both 400 and 404 bodies are read as RestClientError, and only the reason from
            // getOlcError reaches the listener. A body that yields no error object falls back to
            // generic handling.
            if (error != null) {
                getListener().onUpdatedMemberPaymentError(error.getOlcError());
            }
            else {
            	handleRestClientError(statusCode, resultJSON);
            }
        }
        else {
        	handleRestClientError(statusCode, resultJSON);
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
    	final MemberAppData data = MemberAppData.getInstance();
    	String url = Utils.getOnlineCareBaseUrl(getActivity());
    	String accountKey = data.getAccountKey();
    	// Without an account key no request is made, so no result callback ever reaches the
    	// listener.
    	if(accountKey == null) return;
        String deviceToken = data.getDeviceToken();
        // The member info and its id must be non-null here, or building the path throws.
        StringBuilder postUrlBuilder = new StringBuilder(MEMBER_PATH).append(data.getMemberInfo().getId().getEncryptedId()).append(PAYMENT);
        CreatePaymentRequest paymentRequest = getArguments().getParcelable(PAYMENT_REQUEST);
        // The request object itself is passed with POST_ENTITY instead of a Bundle of fields, and
        // the account key and device token serve as the credentials.
        requestData(url, postUrlBuilder.toString(), POST_ENTITY, accountKey, deviceToken, paymentRequest);
    }

    /**
     * Interface to handle events
     */
    public interface OnUpdatedMemberPaymentListener {

    	public void onUpdatedMemberPayment(PaymentMethod paymentMethod);

    	/**
    	 * Receives only the reason taken from the error body, not the whole RestClientError.
    	 */
    	public void onUpdatedMemberPaymentError(RestClientErrorReason reason);

    }

}

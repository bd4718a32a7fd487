package com.taldavo.android.member.fragment;

import android.os.Bundle;

import com.taldavo.android.member.entities.MemberAppData;
import com.taldavo.android.member.entities.Subscription;
import com.taldavo.android.member.entities.enrollment.HealthPlan;
import com.taldavo.android.member.entities.installations.InstallationConfiguration;
import com.taldavo.android.member.entities.member.Dependent;
import com.taldavo.android.member.entities.member.EligibilityRequest;
import com.taldavo.android.member.restws.RestClientEnrollmentError;
import com.taldavo.android.member.util.LogUtil;
import com.taldavo.android.member.util.Utils;
import com.google.gson.Gson;

/**
 * Headless {@link android.app.Fragment} used to respond to the updating of
 * the {@link HealthPlan} for the {@link Subscription} or
 * {@link Dependent}. 
 */
public class UpdateHealthPlanResponderFragment extends RestClientResponderFragment {
    
    /**
     * Logged with the full class name, unlike the payment fragment, which uses the simple name.
     */
    private static final String TAG = UpdateHealthPlanResponderFragment.class.getName();

    //private logic path
    private static final String DEPENDENT_ENTITY = "/restws/mem/entities/dependent/";
    private static final String UPDATE_HEALTH_PLAN_PATH = "/restws/mem/entities/member/updateHealthPlan";
    //the dependent specific health plan path
    private static final String UPDATE_DEPENDENT_HEALTH_PLAN_PATH = "/updateHealthPlan";


    private static final String SUBSCRIPTION = "subscription";
    private static final String DEPENDENT = "dependent";
    private static final String REQUEST_ID = "eligibilityRequestId";
    private static final String IGNORE_ELIGIBILITY = "ignoreEligibility";
    
    /**
     * Both fields are filled from the arguments only in sendRequest. handleRestClientResult reads
     * them, so they hold values only after a request was sent.
     */
    private Subscription subscription;
    private Dependent dependent;
    
    /**
     * A factory method to create an instance of this fragment.
     * @param subscription the subscription that will be updated
     * @param dependent the dependent that will be updated
     * @return a new instance of {@link UpdateHealthPlanResponderFragment}. 
     */
    public static UpdateHealthPlanResponderFragment newInstance(Subscription subscription,
                                                                Dependent dependent) {
        // This factory stores neither a request id nor the ignore flag, so sendRequest sends
        // neither key. A null dependent means the member's own subscription is updated.
        UpdateHealthPlanResponderFragment fragment = new UpdateHealthPlanResponderFragment();
        Bundle args = new Bundle();
        args.putParcelable(SUBSCRIPTION,subscription);
        args.putParcelable(DEPENDENT,dependent);
        fragment.setArguments(args);
        return fragment;
    }
    
    /**
     * A factory method to create an instance of this fragment that should use a requestId 
     * already obtained from eligibility polling.
     * @param subscription the subscription that will be updated
     * @param dependent the dependent that will be updated
     * @param requestId the eligibilityRequestId obtained from previous polling results
     * @return a new instance of {@link UpdateHealthPlanResponderFragment}.
     */
    public static UpdateHealthPlanResponderFragment newInstance(Subscription subscription,
                                                                Dependent dependent, String requestId) {
        // The request id stored here is forwarded unchanged as "eligibilityRequestId" by
        // sendRequest, so a 202 poll result can be retried with it.
        UpdateHealthPlanResponderFragment fragment = new UpdateHealthPlanResponderFragment();
        Bundle args = new Bundle();
        args.putParcelable(SUBSCRIPTION,subscription);
        args.putParcelable(DEPENDENT,dependent);
        args.putString(REQUEST_ID, requestId);
        fragment.setArguments(args);
        return fragment;
    }
    
    /**
     * The flag is stored even when false, so requests built here always carry "ignoreEligibility"
     * explicitly.
     */
    public static UpdateHealthPlanResponderFragment newInstance(Subscription subscription,
                                                                Dependent dependent,
                                                                boolean ignoreEligibility) {
        Bundle args = new Bundle();
        args.putParcelable(SUBSCRIPTION,subscription);
        args.putParcelable(DEPENDENT,dependent);
        args.putBoolean(IGNORE_ELIGIBILITY,ignoreEligibility);
        UpdateHealthPlanResponderFragment fragment = new UpdateHealthPlanResponderFragment();
        fragment.setArguments(args);
        return fragment;
    }
    
    /**
     * Casts the hosting activity, so an activity without this interface throws ClassCastException.
     * While detached, getActivity() is null and so is the result.
     */
    public OnHealthPlanUpdatedListener getListener() {
        return (OnHealthPlanUpdatedListener)getActivity();
    }
    
    /*
     * (non-Javadoc)
     * @see com.taldavo.android.member.fragment.RestClientResponderFragment#handleRestClientResult(int, java.lang.String)
     */
    @Override
    public void handleRestClientResult(int resultCode, String result) {
        // On 200 the response body is ignored. The listener gets back the same subscription that
        // was sent.
        if(resultCode == 200) {
            MemberAppData data = MemberAppData.getInstance();
            //track that the user has successfully added insurance
            data.getEventTrackerCollection().trackInsuranceAdded();
            //set the subscription on the member object
            //only if this is for a Subscription and not a Dependent
            if(dependent == null) {
                // Only the member's own subscription is cached on the member info. A dependent's
                // subscription is reported to the listener but not stored.
                data.getMemberInfo().setSubscription(subscription);
            }
            getListener().onHealthPlanUpdated(subscription);
        }
        else if(resultCode == 304) {
            // A 304 carries no body to parse, so only the bare callback fires.
            getListener().onHealthPlanNotModified();
        }
        else if (resultCode == 202) {
            Gson gson = new Gson();
            // A 202 body is read as an EligibilityRequest, whose request id the listener can pass
            // to the three-argument factory to retry after polling.
            EligibilityRequest eligRequest = gson.fromJson(result, EligibilityRequest.class);
            getListener().onHealthPlanUpdatedPerformEligibilityCheck(subscription,  eligRequest);
        }
        else if (resultCode == 400) { //bad request
            Gson gson = new Gson();
            RestClientEnrollmentError error = gson.fromJson(result, RestClientEnrollmentError.class);
            // Gson returns null for a null or empty body, so a 400 without content falls back to
            // the generic error handling.
            if (error != null) {
                getListener().onHealthPlanUpdatedError(subscription, error);
            }
            else {
            	handleRestClientError(resultCode, result);
            }
        }
        else {
        	// Every other status, including 201 and other 2xx codes, goes to the generic handler.
        	handleRestClientError(resultCode, result);
        }
    }
    
    /*
     * (non-Javadoc)
     * @see com.taldavo.android.member.fragment.RestClientResponderFragment#onActivityCreated(android.os.Bundle)
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //check implementation
        getListener();
    }
    
    /*
     * (non-Javadoc)
     * @see com.taldavo.android.member.fragment.RestClientResponderFragment#sendRequest()
     */
    @Override
    public void sendRequest() {
        
        Bundle args = getArguments();
        subscription = args.getParcelable(SUBSCRIPTION);
        dependent = args.getParcelable(DEPENDENT);
        
        MemberAppData data = MemberAppData.getInstance();
        InstallationConfiguration installationConfig = data.getInstallationConfiguration();
        String username = data.getAccountKey();
        String password = data.getDeviceToken();
        String path;
        
        if(dependent != null) {
            // With dependent id "abc" the path becomes
            // "/restws/mem/entities/dependent/abc/updateHealthPlan". The member path has no id in
            // it.
            path = DEPENDENT_ENTITY + dependent.getId().getEncryptedId() + UPDATE_DEPENDENT_HEALTH_PLAN_PATH;
        }
        else {
            path = UPDATE_HEALTH_PLAN_PATH;
        }
        
        LogUtil.d(TAG, "Update health plan responder path="+path);
        
        Bundle requestArgs = new Bundle();
        HealthPlan plan = subscription.getHealthPlan();
        //put manual health plan id as empty string if it is being left blank
        requestArgs.putString("healthPlanId", 
        					  plan != null ? subscription.getHealthPlan().getId().getEncryptedId() : "");
        requestArgs.putString("subscriberId", subscription.getSubscriberId());
        requestArgs.putString("subscriberSuffix", subscription.getSuffix());
        // A null primary flag counts as primary. The null check avoids unboxing a null Boolean,
        // and the relationship fields are sent only for an explicit false.
        if (subscription.isPrimarySubscriber() != null &&
                !subscription.isPrimarySubscriber()) {
            // The relationship code goes out as its decimal string, e.g. 2 becomes "2", only when
            // the installation config accepts it. Otherwise an empty string is sent.
            requestArgs.putString("relToPrimSubscriber", 
            		installationConfig.isValidRelationshipCode(subscription.getSubscriberRelationship()) ? 
            		Integer.toString(subscription.getSubscriberRelationship()) : "");
            requestArgs.putString("primSubscriberFirstName", subscription.getSubscriberFirstName());
            requestArgs.putString("primSubscriberLastName", subscription.getSubscriberLastName());
            requestArgs.putString("primSubscriberDob", subscription.getSubscriberDateOfBirth());
        }
        //get request id and add to args if it exists
        if(getArguments().containsKey(REQUEST_ID)) 
            requestArgs.putString(REQUEST_ID, getArguments().getString(REQUEST_ID));
        
        // Tests for the key, not the value, so a stored false is still forwarded.
        if(getArguments().containsKey(IGNORE_ELIGIBILITY)) {
            requestArgs.putBoolean(IGNORE_ELIGIBILITY, getArguments().getBoolean(IGNORE_ELIGIBILITY));
        }
        
        // Authenticates with the account key and device token as username and password.
        requestData(Utils.getOnlineCareBaseUrl(getActivity()), path, 
                    POST, username, password, requestArgs);
    }
    
    /**
     * The interface that defines callbacks for content and error handling.
     */
    public interface OnHealthPlanUpdatedListener {
        
        /**
         * Callback used to pass the update {@link Subscription} object to the {@link android.app.Activity}.
         * @param subscription the updated subscription
         */
        public void onHealthPlanUpdated(Subscription subscription);
        
        /**
         * Callback used to notify the {@link android.app.Activity} that the update {@link HealthPlan} needs to have a 
         * polling event occur.
         * @param subscription the subscription that needs polling
         * @param eligObj the object that contains the need to poll parameters such as requestId
         */
        public void onHealthPlanUpdatedPerformEligibilityCheck(Subscription subscription, EligibilityRequest eligObj);
        
        /**
         * Callback used to notify the {@link android.app.Activity} that the updated plan has not been modified
         */
        public void onHealthPlanNotModified();
        
        /**
         * Callback used to notify the {@link android.app.Activity} that the update of the {@link Subscription} failed.
         * @param subscription the subscription that failed to be updated
         * @param error the object containing error information
         */
        public void onHealthPlanUpdatedError(Subscription subscription, RestClientEnrollmentError error);
    }
    
}

package com.taldavo.android.member.fragment;

import android.os.Bundle;

import com.taldavo.android.member.entities.MemberAppData;
import com.taldavo.android.member.entities.pharmacies.Pharmacy;
import com.taldavo.android.member.entities.pharmacies.ShippingContainer;
import com.taldavo.android.member.restws.RestClientError;
import com.taldavo.android.member.util.Utils;
import com.google.gson.Gson;

/**
 * Headless fragment that is used to perform the work of updating the primary {@link Pharmacy}
 * of the logged in member/user.
 *
 */
public class UpdatePrimaryPharmacyResponderFragment extends RestClientResponderFragment {

    //RESTful API constants
    private static final String PRIMARY_PHARMACY_PATH = "/restws/mem/entities/member/primaryPharmacy";
    /**
     * PHARMACY and SHIPPING_CONTAINER key the fragment arguments. The remaining keys are the
     * request parameter names.
     */
    private static final String PHARMACY = "pharmacy";
    private static final String SHIPPING_CONTAINER = "shippingContainer";
    private static final String ADDRESS1 = "address1";
    private static final String ADDRESS2 = "address2";
    private static final String CITY = "city";
    private static final String STATE = "state";
    private static final String ZIP = "zipCode";
    private static final String PHARMACY_ID = "pharmacyId";
    
    /**
     * Set in sendRequest and returned on success, so the listener gets exactly the container that
     * was sent, or null when none was given.
     */
    private ShippingContainer shippingContainer;

    /**
     * Factory method to create an instance of {@link UpdatePrimaryPharmacyResponderFragment}
     * @param pharmacy the Pharmacy that will be set as the primary pharmacy
     * @param container the shipping address, may be null
     * @return the newly created instance of {@link UpdatePrimaryPharmacyResponderFragment}
     */
    public static UpdatePrimaryPharmacyResponderFragment newInstance(Pharmacy pharmacy, ShippingContainer container) {
        UpdatePrimaryPharmacyResponderFragment fragment = new UpdatePrimaryPharmacyResponderFragment();
        Bundle args = new Bundle();
        args.putParcelable(PHARMACY, pharmacy);
        // A null container is allowed. It is stored as null and the address fields are then left
        // out of the request.
        args.putParcelable(SHIPPING_CONTAINER, container);
        fragment.setArguments(args);
        return fragment;
    }

    public OnPrimaryPharmacyUpdatedListener getListener() {
        return (OnPrimaryPharmacyUpdatedListener)getActivity();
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
     * @see com.taldavo.android.member.fragment.RestClientResponderFragment#handleRestClientResult(int, java.lang.String)
     */
    @Override
    public void handleRestClientResult(int resultCode, String result) {
        //successfully updated
        if(resultCode == 200) {
            //notify listener that it was a successful update
        	Bundle args = getArguments();
        	// The pharmacy comes back from the arguments, not the response. A 200 body is never
        	// parsed.
        	Pharmacy pharmacy = args.getParcelable(PHARMACY);
            getListener().onPrimaryPharmacyUpdated(pharmacy,shippingContainer);
        }
        else if (resultCode == 400) { //bad request
            Gson gson = new Gson();
            //create the Error object
            RestClientError error = gson.fromJson(result, RestClientError.class);
            // A 400 with a null or empty body yields no error object and falls back to generic
            // handling.
            if (error != null) {
                getListener().onPrimaryPharmacyUpdatedError(error);
            }
            else {
            	handleRestClientError(resultCode, result);
            }
        }
        else {
        	handleRestClientError(resultCode, result);
        }
    }

    /*
     * (non-Javadoc)
     * @see com.taldavo.android.member.fragment.RestClientResponderFragment#sendRequest()
     */
    @Override
    public void sendRequest() {
        //get the member info and app data to get the data required to identify the Member
    	MemberAppData data = MemberAppData.getInstance();
    	Bundle args = getArguments();
    	Pharmacy pharmacy = args.getParcelable(PHARMACY);
        String username = data.getAccountKey();
        String password = data.getDeviceToken();

        Bundle requestArgs = new Bundle();
        // The pharmacy must be non-null, since its id is read unconditionally.
        requestArgs.putString(PHARMACY_ID, pharmacy.getPharmacyId());
        ShippingContainer shipping = args.getParcelable(SHIPPING_CONTAINER);
        // Address fields go all together or not at all, depending only on whether a container was
        // given.
        if(shipping != null){
        	//send the shipping address along with the pharmacy
        	requestArgs.putString(ADDRESS1, shipping.getAddress1());
        	
        	requestArgs.putString(ADDRESS2, shipping.getAddress2());
        	requestArgs.putString(CITY, shipping.getCity());
        	requestArgs.putString(STATE, shipping.getState());
        	requestArgs.putString(ZIP, shipping.getZip());
        }
        // Kept even when null, so a later success reports the missing container as null.
        shippingContainer = shipping;

        requestData(Utils.getOnlineCareBaseUrl(getActivity()), PRIMARY_PHARMACY_PATH,
                    POST, username, password, requestArgs);
    }
    
    /**
     * Interface for signaling when this update has occurred.
     */
    public interface OnPrimaryPharmacyUpdatedListener {
        
        /**
         * @param pharmacy - the {@link Pharmacy} object
         * @param container - the {@link ShippingContainer} object
         */
        public void onPrimaryPharmacyUpdated(Pharmacy pharmacy, ShippingContainer container);
        
        /**
         * @param error - the error object.
         */
        public void onPrimaryPharmacyUpdatedError(RestClientError error);
    }
}

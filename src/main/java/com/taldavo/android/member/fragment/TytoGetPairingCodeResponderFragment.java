/*
 * Requests a pairing code for the current member's Tyto live-stream device and hands it to the
 * listener given through setListener. sendRequest posts a JSON body holding the member's encrypted
 * id. handleRestClientResult rebuilds the returned code and server URL into a small JSON string.
 * Other statuses go through the overridden handleRestClientError, which turns a 404 into a null
 * response for the listener. setListener must be called before a reply arrives, since these paths
 * call pairingCodeListener directly.
 */
package com.taldavo.android.member.fragment;

import com.taldavo.android.member.entities.MemberAppData;
import com.taldavo.android.member.entities.tyto.TytoPairingCodeResponse;
import com.taldavo.android.member.util.Utils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

public class TytoGetPairingCodeResponderFragment extends RestClientResponderFragment {

    /**
     * PAIRING_CODE and APPLICATION_SERVER_URL are pieces of a JSON literal: code "ABC" and URL "u"
     * give {"pairingCode":"ABC","applicationServerUrl":"u"}.
     */
    private static final String PAIRING_CODE = "{\"pairingCode\":\"";
    private static final String APPLICATION_SERVER_URL = "\",\"applicationServerUrl\":\"";
    private static final String TYTO_PAIRINGCODE_PATH = "/restws/api/tytoDeviceLiveStreamPairing";

    private static final String ID = "id";

    private PairingCodeListener pairingCodeListener;

    public static TytoGetPairingCodeResponderFragment newInstance() {
        return new TytoGetPairingCodeResponderFragment();
    }

    @Override
    public void sendRequest() {
        MemberAppData memberAppData = MemberAppData.getInstance();
        String baseUrl = Utils.getOnlineCareBaseUrl(getActivity());
        String accountKey = memberAppData.getAccountKey();

        // With no account key the request is skipped and the listener is never called.
        if (accountKey == null) {
            return;
        }
        String deviceId = memberAppData.getDeviceToken();
        // The body becomes {"id": <encrypted member id>}, so member info must already be loaded.
        String memberId = MemberAppData.getInstance().getMemberInfo().getId().getEncryptedId();
        JsonObject obj = new JsonObject();
        obj.addProperty(ID, memberId);
        requestData(baseUrl, TYTO_PAIRINGCODE_PATH, POST_JSON, accountKey, deviceId, obj);
    }

    @Override
    public void handleRestClientResult(int statusCode, String responseStr) {
        if ((statusCode == 200 || statusCode == 201) && responseStr != null) {
            Gson gson = new Gson();
            TytoPairingCodeResponse pairingResponse = gson.fromJson(responseStr, TytoPairingCodeResponse.class);
            // Both the code and the server URL must be present; otherwise the listener gets a null
            // response with the status as text, such as "200".
            if (pairingResponse != null && pairingResponse.getTytoLiveStreamPairingResponse().getPairingCode() != null && pairingResponse.getTytoLiveStreamPairingResponse().getApplicationServerUrl() != null) {
                // Hands the pairing code and server URL on as a small JSON object
                pairingCodeListener.onPairingCodeRecieved(
                        PAIRING_CODE + pairingResponse.getTytoLiveStreamPairingResponse().getPairingCode() + APPLICATION_SERVER_URL +
                                pairingResponse.getTytoLiveStreamPairingResponse().getApplicationServerUrl() + "\"}",
                        String.valueOf(statusCode));
            } else {
                pairingCodeListener.onPairingCodeRecieved(null, String.valueOf(statusCode));
            }
        } else {
            // Passes null instead of the body, so the error handler never sees the server's
            // response text.
            handleRestClientError(statusCode, null);
        }
    }

    @Override
    public void handleRestClientError(int statusCode, String responseStr) {
        // A 404 from either path reaches the listener as a null response with "404", bypassing the
        // base-class error handling.
        if (statusCode == 404) {
            pairingCodeListener.onPairingCodeRecieved(null, String.valueOf(statusCode));
        } else {
            super.handleRestClientError(statusCode, responseStr);
        }
    }

    public void setListener(PairingCodeListener listener) {
        this.pairingCodeListener = listener;
    }

    public interface PairingCodeListener {
        void onPairingCodeRecieved(String response, String errorCode);
    }
}

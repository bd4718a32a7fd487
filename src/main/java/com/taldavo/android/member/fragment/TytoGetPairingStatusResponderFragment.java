/*
 * Fetches the pairing status of the current member's Tyto device and passes the status and online
 * flag to the listener given through setListener. sendRequest issues a GET whose path ends in the
 * member's encrypted id. handleRestClientResult parses the reply. The overridden
 * handleRestClientError reports a 404 as a null status with online false and leaves other failures
 * to the base class. This request asks for no progress dialog.
 */
package com.taldavo.android.member.fragment;

import com.taldavo.android.member.entities.MemberAppData;
import com.taldavo.android.member.entities.tyto.TytoPairingCodeResponse;
import com.taldavo.android.member.util.Utils;
import com.google.gson.Gson;

public class TytoGetPairingStatusResponderFragment extends RestClientResponderFragment {

    private static final String TYTO_PAIRING_STATUS_PATH = "/restws/api/tytoDeviceLiveStreamPairing/";

    private PairingStatusListener pairingStatusListener;

    public static TytoGetPairingStatusResponderFragment newInstance() {
        return new TytoGetPairingStatusResponderFragment();
    }

    @Override
    public void sendRequest() {
        MemberAppData memberAppData = MemberAppData.getInstance();
        String baseUrl = Utils.getOnlineCareBaseUrl(getActivity());
        String accountKey = memberAppData.getAccountKey();
        // This is read before the account-key check, so member info must be loaded even when no
        // request goes out.
        String memberId = MemberAppData.getInstance().getMemberInfo().getId().getEncryptedId();

        if (accountKey == null) {
            return;
        }
        String deviceId = memberAppData.getDeviceToken();
        // A member id of "m1" gives the path "/restws/api/tytoDeviceLiveStreamPairing/m1".
        String path = TYTO_PAIRING_STATUS_PATH + memberId;

        requestData(baseUrl, path, GET, accountKey, deviceId, null);
    }

    @Override
    public void handleRestClientResult(int statusCode, String responseStr) {
        if ((statusCode == 200 || statusCode == 201) && responseStr != null) {
            Gson gson = new Gson();
            TytoPairingCodeResponse pairingResponse = gson.fromJson(responseStr, TytoPairingCodeResponse.class);
            // With a status, both it and the online flag are passed on. Without one, the status is
            // null, and the online flag is still reported if the reply parsed, otherwise false.
            if (pairingResponse != null && pairingResponse.getTytoLiveStreamPairingResponse().getDevicePairingStatus() != null) {
                pairingStatusListener.onPairingStatusReceived(pairingResponse.getTytoLiveStreamPairingResponse().getDevicePairingStatus(),
                        statusCode,
                        pairingResponse.getTytoLiveStreamPairingResponse().isDeviceOnline());
            } else {
                pairingStatusListener.onPairingStatusReceived(null, statusCode,
                        pairingResponse != null && pairingResponse.getTytoLiveStreamPairingResponse().isDeviceOnline());
            }

        } else {
            handleRestClientError(statusCode, null);
        }
    }

    @Override
    public void handleRestClientError(int statusCode, String responseStr) {
        if (statusCode == 404) {
            pairingStatusListener.onPairingStatusReceived(null, statusCode, false);
        } else {
            super.handleRestClientError(statusCode, responseStr);
        }
    }

    public void setListener(PairingStatusListener listener) {
        this.pairingStatusListener = listener;
    }

    @Override
    public boolean showProgressDialog() {
        return false;
    }

    public interface PairingStatusListener {
        void onPairingStatusReceived(String response, int errorCode, boolean onlineStatus);
    }
}

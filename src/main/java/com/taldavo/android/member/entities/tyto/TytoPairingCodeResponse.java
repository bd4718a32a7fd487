package com.taldavo.android.member.entities.tyto;

/**
 * The answer of the device live-stream pairing endpoints.
 */
public class TytoPairingCodeResponse {

    private TytoLiveStreamPairingResponse tytoLiveStreamPairingResponse;

    public TytoLiveStreamPairingResponse getTytoLiveStreamPairingResponse() {
        return tytoLiveStreamPairingResponse;
    }

    /**
     * The pairing of the member's device: its code, the server to stream to and its status.
     */
    public static class TytoLiveStreamPairingResponse {

        private String pairingCode;
        private String applicationServerUrl;
        private String devicePairingStatus;
        private boolean deviceOnline;

        public String getPairingCode() {
            return pairingCode;
        }

        public String getApplicationServerUrl() {
            return applicationServerUrl;
        }

        public String getDevicePairingStatus() {
            return devicePairingStatus;
        }

        public boolean isDeviceOnline() {
            return deviceOnline;
        }
    }
}

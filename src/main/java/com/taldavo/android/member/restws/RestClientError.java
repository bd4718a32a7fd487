package com.taldavo.android.member.restws;

/**
 * The error body that the server answers a rejected request with.
 */
public class RestClientError {

    private RestClientErrorReason olcError;

    public RestClientErrorReason getOlcError() {
        return olcError;
    }
}

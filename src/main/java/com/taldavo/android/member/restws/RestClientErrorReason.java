package com.taldavo.android.member.restws;

/**
 * Why the server rejected a request: its error code and message.
 */
public class RestClientErrorReason {

    private String errorCode;
    private String message;

    public String getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }
}

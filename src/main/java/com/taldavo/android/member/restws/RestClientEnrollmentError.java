package com.taldavo.android.member.restws;

/**
 * The error body that the server answers a rejected enrollment or account request with.
 */
public class RestClientEnrollmentError extends RestClientError {
}

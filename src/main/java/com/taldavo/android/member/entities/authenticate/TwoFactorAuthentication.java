package com.taldavo.android.member.entities.authenticate;

/**
 * The two-factor authentication settings of an account, as the server sends them.
 */
public class TwoFactorAuthentication {
}

package com.taldavo.android.member.entities;

/**
 * The admittance of a member to a provider's waiting room, as the server sends it.
 */
public class Admittance {
}

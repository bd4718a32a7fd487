package com.taldavo.android.member.entities.member;

/**
 * A member whose enrollment is not complete, as the server sends it.
 */
public class UnenrolledMember {
}

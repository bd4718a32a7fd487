package com.taldavo.android.member.entities.secureMessages;

/**
 * The unread counts of the member's secure message inbox, as the server sends them.
 */
public class UnreadCount {
}

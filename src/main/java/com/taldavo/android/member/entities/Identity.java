package com.taldavo.android.member.entities;

/**
 * The identity of a server entity: the id that the server hands out in encrypted form.
 */
public class Identity {

    private String encryptedId;

    /**
     * Gets the encrypted id.
     *
     * @return the encrypted id
     */
    public String getEncryptedId() {
        return encryptedId;
    }
}

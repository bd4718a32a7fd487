package com.taldavo.android.member.entities.installations;

import java.util.List;

/**
 * The configuration of the member's installation (the site the member belongs to), as the server
 * sends it.
 */
public class InstallationConfiguration {

    private List<Integer> relationshipCodes;
    private boolean showMiddleInitialOrNameEnabled;
    private boolean showMiddleName;

    /**
     * Tells whether a subscriber relationship code is one of this installation's.
     *
     * @param code the relationship code, may be null
     * @return true when the code is listed
     */
    public boolean isValidRelationshipCode(final Integer code) {
        return code != null && relationshipCodes != null && relationshipCodes.contains(code);
    }

    /**
     * @return true when a member's middle name or initial is shown at all
     */
    public boolean isShowMiddleInitialOrNameEnabled() {
        return showMiddleInitialOrNameEnabled;
    }

    /**
     * @return true when the middle name, rather than the middle initial, is shown
     */
    public boolean isShowMiddleName() {
        return showMiddleName;
    }
}

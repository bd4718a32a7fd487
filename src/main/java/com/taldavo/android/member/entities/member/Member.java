/*
 * Holds a member's id, names and subscription as Gson reads them from the server. The copy
 * constructor builds a second Member from an existing one, and setSubscription is its one setter.
 */
package com.taldavo.android.member.entities.member;

import com.taldavo.android.member.entities.Identity;
import com.taldavo.android.member.entities.Subscription;

/**
 * Model object holding information about a member.
 */
public class Member {

    private Identity id;
    private String firstName;
    private String middleName;
    private String middleInitial;
    private String lastName;
    /**
     * Protected rather than private, so subclasses and classes of this package can assign it
     * directly.
     */
    protected Subscription subscription;

    public Member() {
        // nothing
    }

    /**
     * Copy constructor.
     *
     * @param original the copied member
     */
    public Member(final Member original) {
        // Copies references, not objects: the copy shares the original's Identity and
        // Subscription. A later setSubscription on one leaves the other unchanged, but a change
        // inside a shared Subscription shows in both.
        this.id = original.id;
        this.firstName = original.firstName;
        this.middleName = original.middleName;
        this.middleInitial = original.middleInitial;
        this.lastName = original.lastName;
        this.subscription = original.subscription;
    }

    public Identity getId() {
        return id;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getMiddleName() {
        return middleName;
    }

    public String getMiddleInitial() {
        return middleInitial;
    }

    public String getLastName() {
        return lastName;
    }

    public Subscription getSubscription() {
        return subscription;
    }

    public void setSubscription(final Subscription subscription) {
        this.subscription = subscription;
    }
}

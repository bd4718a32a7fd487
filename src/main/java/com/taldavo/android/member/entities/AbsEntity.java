package com.taldavo.android.member.entities;

/**
 * Base class of the entities that the server answers with.
 */
public abstract class AbsEntity extends AbsParcelableEntity {
}

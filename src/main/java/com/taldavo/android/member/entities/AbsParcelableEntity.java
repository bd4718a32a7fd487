package com.taldavo.android.member.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.lang.reflect.Array;

/**
 * An entity that travels in a parcel as one Gson JSON string of itself.
 */
public abstract class AbsParcelableEntity implements Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(new Gson().toJson(this));
    }

    /**
     * Reads an entity of the given class back from the one JSON string that writeToParcel wrote.
     *
     * @param <T> the entity type
     */
    public static class AbsParcelableCreator<T> implements Parcelable.Creator<T> {

        private final Class<T> type;

        /**
         * @param type the class of the entities this creator reads
         */
        public AbsParcelableCreator(final Class<T> type) {
            this.type = type;
        }

        @Override
        public T createFromParcel(final Parcel source) {
            return new Gson().fromJson(source.readString(), type);
        }

        @SuppressWarnings("unchecked")
        @Override
        public T[] newArray(final int size) {
            return (T[]) Array.newInstance(type, size);
        }
    }
}

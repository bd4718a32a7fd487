package com.taldavo.android.member.entities.chat;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.util.List;

/**
 * An entity that wraps the chat items in the text consult.  Consists of a list of ChatItem entities.
 */
public class ChatItems implements Parcelable {

    /**
     * Null until set or when the JSON has no chatItems; callers must check before iterating.
     */
    private List<ChatItem> chatItems;

    /**
     * Instantiates a new Chat items.
     */
    public ChatItems() {
        //nothing
    }

    /**
     * Gets chat items.
     *
     * @return the chat items
     */
    public List<ChatItem> getChatItems() {
        return chatItems;
    }

    /**
     * Sets chat items.
     *
     * @param chatItems the chat items
     */
    public void setChatItems(final List<ChatItem> chatItems) {
        this.chatItems = chatItems;
    }

    // parcelable implementation

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The constant CREATOR.
     */
    public static final Creator<ChatItems> CREATOR = new Creator<ChatItems>() {
        public ChatItems createFromParcel(final Parcel source) {
            final String string = source.readString();
            return new Gson().fromJson(string, ChatItems.class);
        }

        public ChatItems[] newArray(final int size) {
            return new ChatItems[size];
        }
    };

    /**
     * The whole list is written as one Gson JSON string; each ChatItem is serialized by Gson here,
     * not through its own writeToParcel.
     */
    @Override
    public void writeToParcel(final Parcel dest, final int dontcare) {
        final String parcelString = new Gson().toJson(this);
        dest.writeString(parcelString);
    }

}

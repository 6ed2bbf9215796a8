/*
 * Base class whose subclasses are parcelled as JSON. writeToParcel stores a Gson serialisation of
 * the object together with its runtime class name. JsonParcelableCreator reads both values back to
 * rebuild the same subclass, and toString produces the same JSON, pretty-printed.
 */
package com.belnoria.fortynines.helpers;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.GsonBuilder;

public class JsonParcelable implements Parcelable {
    public static final Creator<JsonParcelable> CREATOR = new JsonParcelableCreator();

    private String toJsonString() {
        return new com.google.gson.Gson().toJson(this);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return new GsonBuilder()
                .setPrettyPrinting()
                .create()
                .toJson(this);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is part of the format, because the creator reads index 0 as the JSON and index
        // 1 as the class name.
        dest.writeStringArray(new String[] {
                toJsonString(),
                this.getClass().getName()
        });
    }
}

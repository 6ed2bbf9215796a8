/*
 * Rebuilds JsonParcelable objects from the two-string array written by
 * JsonParcelable.writeToParcel, loading the stored class by name and letting Gson fill it from the
 * JSON.
 */
package com.belnoria.fortynines.helpers;

import android.os.Parcel;
import android.os.Parcelable;

final class JsonParcelableCreator implements Parcelable.Creator {
    public JsonParcelable readJsonParcelable(Parcel source) {
        final String[] jsonAndType = new String[2];
        source.readStringArray(jsonAndType);

        Class type;

        try {
            // If the stored class cannot be loaded, the JSON is parsed as a plain JsonParcelable,
            // so Gson ignores any subclass fields instead of failing.
            type = Class.forName(jsonAndType[1]);
        } catch (ClassNotFoundException ex) {
            type = JsonParcelable.class;
        }

        // A loadable class that is not a JsonParcelable makes this cast throw ClassCastException.
        return (JsonParcelable) new com.google.gson.Gson().fromJson(jsonAndType[0], type);
    }

    public JsonParcelable[] newJsonParcelableArray(int size) {
        return new JsonParcelable[size];
    }

    @Override
    public Object createFromParcel(Parcel source) {
        return readJsonParcelable(source);
    }

    @Override
    public Object[] newArray(int size) {
        return newJsonParcelableArray(size);
    }
}

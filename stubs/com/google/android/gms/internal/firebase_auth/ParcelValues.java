// Helper of the firebase-auth stand-ins (firebase-auth is not served; it is a sign-in service, so
// its requests and replies are plain holders): a parcelable list of values, written and read back
// in order.
package com.google.android.gms.internal.firebase_auth;

import android.os.Parcel;
import android.os.Parcelable;

import java.lang.reflect.Array;

public abstract class ParcelValues implements Parcelable {
    protected final Object[] values;

    protected ParcelValues(Object... values) {
        this.values = values;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeArray(values);
    }

    /** Makes a T from the values read back from a parcel. */
    public interface Maker<T> {
        T make(Object[] values);
    }

    protected static <T> Creator<T> creator(final Class<T> type, final Maker<T> maker) {
        return new Creator<T>() {
            @Override
            public T createFromParcel(Parcel in) {
                return maker.make(in.readArray(type.getClassLoader()));
            }

            @SuppressWarnings("unchecked")
            @Override
            public T[] newArray(int size) {
                return (T[]) Array.newInstance(type, size);
            }
        };
    }
}

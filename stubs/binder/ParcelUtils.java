// Stand-in for firebase-auth's parcel helper (not served; the copy in app/auth/api names it here):
// writes and reads parcelables and callback binders through play-services-base's parcel helper.
package binder;

import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.base.zad;

public final class ParcelUtils {
    private ParcelUtils() {
    }

    public static void writeParcelable(Parcel parcel, Parcelable value) {
        zad.zaa(parcel, value);
    }

    public static void writeStrongInterface(Parcel parcel, IInterface value) {
        zad.zaa(parcel, value);
    }

    public static <T extends Parcelable> T readParcelable(Parcel parcel, Parcelable.Creator<T> creator) {
        return zad.zaa(parcel, creator);
    }
}

package app.adid;

import android.os.Parcel;

/**
 * Stand-in for Play services basement's parcel helper (internal.common.zzc, which at 18.3.0 holds
 * no boolean writer): booleans in a binder parcel are written as the int 1 or 0.
 */
final class ParcelHelper {
    private ParcelHelper() {
    }

    static void writeBoolean(Parcel parcel, boolean value) {
        parcel.writeInt(value ? 1 : 0);
    }

    static boolean readBoolean(Parcel parcel) {
        return parcel.readInt() != 0;
    }
}

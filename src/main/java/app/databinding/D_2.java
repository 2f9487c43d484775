/*
 * Rebuilds C_2 objects from a Parcel written by C_2.writeToParcel. createFromParcel reads tagged
 * fields until the end offset taken from the object header and picks each one by its field id. It
 * then hands the collected values, including the raw binder, to the C_2 constructor, which unwraps
 * that binder into a Context.
 */
package app.databinding;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class D_2 implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String name = null;
        IBinder binder = null;
        boolean active = false;
        boolean visible = false;
        boolean locked = false;
        boolean shared = false;
        // Each field carries its own header, so fields may arrive in any order, and a repeated id
        // simply overwrites the earlier value.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    name = SafeParcelReader.createString(parcel, header);
                    break;
                case 2:
                    active = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 3:
                    visible = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 4:
                    binder = SafeParcelReader.readIBinder(parcel, header);
                    break;
                case 5:
                    locked = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 6:
                    shared = SafeParcelReader.readBoolean(parcel, header);
                    break;
                default:
                    // Unknown ids are skipped by their recorded size, so a parcel with extra
                    // fields still parses. Missing fields keep the defaults set above, null or
                    // false.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new C_2(name, active, visible, binder, locked, shared);
    }

    @Override
    public final Object[] newArray(int size) {
        return new C_2[size];
    }
}

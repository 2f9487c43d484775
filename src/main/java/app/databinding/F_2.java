/*
 * Rebuilds E_2 objects from a Parcel. It walks the tagged fields inside the object header, keeps
 * each one by its id and skips unknown ones. It then passes the values to the E_2 constructor.
 */
package app.databinding;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class F_2 implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        boolean enabled = false;
        String label = null;
        // Absent fields default to false, null and 0, and zero codes still go through the
        // constructor's M_2.a and r_2.a conversion.
        int typeCode = 0;
        int modeCode = 0;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    enabled = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 2:
                    label = SafeParcelReader.createString(parcel, header);
                    break;
                case 3:
                    typeCode = SafeParcelReader.readInt(parcel, header);
                    break;
                case 4:
                    modeCode = SafeParcelReader.readInt(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Throws if reading did not stop exactly at the end offset, so a malformed field size is
        // reported rather than leaving the parcel mispositioned.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new E_2(enabled, label, typeCode, modeCode);
    }

    @Override
    public final Object[] newArray(int size) {
        return new E_2[size];
    }
}

package app.databinding;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class F_2 implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.u(parcel);
        boolean enabled = false;
        String label = null;
        int typeCode = 0;
        int modeCode = 0;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.n(parcel);
            switch (SafeParcelReader.i(header)) {
                case 1:
                    enabled = SafeParcelReader.j(parcel, header);
                    break;
                case 2:
                    label = SafeParcelReader.d(parcel, header);
                    break;
                case 3:
                    typeCode = SafeParcelReader.p(parcel, header);
                    break;
                case 4:
                    modeCode = SafeParcelReader.p(parcel, header);
                    break;
                default:
                    SafeParcelReader.t(parcel, header);
                    break;
            }
        }
        SafeParcelReader.h(parcel, end);
        return new E_2(enabled, label, typeCode, modeCode);
    }

    @Override
    public final Object[] newArray(int size) {
        return new E_2[size];
    }
}

/*
 * A safe-parcelable record of a flag, a label and two int codes, rebuilt by F_2. The constructor
 * passes each code through M_2.a or r_2.a and subtracts one before storing it. The k and m getters
 * pass the stored value through r_2.a and M_2.a again.
 */
package app.databinding;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class E_2 extends AbstractSafeParcelable {
    public static final Parcelable.Creator<E_2> CREATOR = new F_2();
    private final String g;
    private final boolean b;
    private final int o;
    private final int p;

    E_2(boolean enabled, String label, int typeCode, int modeCode) {
        this.b = enabled;
        this.g = label;
        this.o = M_2.a(typeCode) - 1;
        this.p = r_2.a(modeCode) - 1;
    }

    public final String a() {
        return this.g;
    }

    public final boolean h() {
        return this.b;
    }

    public final int k() {
        return r_2.a(this.p);
    }

    public final int m() {
        return M_2.a(this.o);
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int headerStart = SafeParcelWriter.beginObjectHeader(dest);
        // Fields 3 and 4 carry the stored o and p, not the raw codes given to the constructor, and
        // F_2 passes what it reads straight back into that constructor.
        SafeParcelWriter.writeBoolean(dest, 1, b);
        SafeParcelWriter.writeString(dest, 2, g, false);
        SafeParcelWriter.writeInt(dest, 3, o);
        SafeParcelWriter.writeInt(dest, 4, p);
        SafeParcelWriter.finishObjectHeader(dest, headerStart);
    }

}

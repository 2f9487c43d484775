/*
 * A safe-parcelable record of a name, four flags and a Context, written to a Parcel for its
 * CREATOR, D_2, to rebuild. The Context travels as a binder. writeToParcel wraps it with
 * ObjectWrapper, and the constructor, which D_2 calls, unwraps the binder it reads back. The field
 * ids 1 to 6 written here must match the ids D_2 switches on.
 */
package app.databinding;

import android.content.Context;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;

public final class C_2 extends AbstractSafeParcelable {
    public static final Parcelable.Creator<C_2> CREATOR = new D_2();
    private final String b;
    private final boolean g;
    private final boolean o;
    private final Context p;
    private final boolean q;
    private final boolean r;

    C_2(String name, boolean active, boolean visible, IBinder binder, boolean locked, boolean shared) {
        this.b = name;
        this.g = active;
        this.o = visible;
        this.p = (Context) ObjectWrapper.unwrap(IObjectWrapper.Stub.asInterface(binder));
        this.q = locked;
        this.r = shared;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        String name = this.b;
        // The returned start position is needed by finishObjectHeader, which writes the object's
        // total size so that readers can find where it ends.
        int headerStart = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeString(dest, 1, name, false);
        SafeParcelWriter.writeBoolean(dest, 2, g);
        SafeParcelWriter.writeBoolean(dest, 3, o);
        SafeParcelWriter.writeIBinder(dest, 4, (IBinder) ObjectWrapper.wrap(p), false);
        SafeParcelWriter.writeBoolean(dest, 5, q);
        SafeParcelWriter.writeBoolean(dest, 6, r);
        SafeParcelWriter.finishObjectHeader(dest, headerStart);
    }
}

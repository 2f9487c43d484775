package app.databinding;

import android.content.Context;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

public final class C_2 extends g3.a_2 {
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
        this.p = (Context) m3.b_2.i(m3.a_2.a_3.h(binder));
        this.q = locked;
        this.r = shared;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        String name = this.b;
        int headerStart = g3.b_2.a(dest);
        g3.b_2.n(dest, 1, name, false);
        g3.b_2.c(dest, 2, g);
        g3.b_2.c(dest, 3, o);
        g3.b_2.h(dest, 4, (IBinder) m3.b_2.c0(p), false);
        g3.b_2.c(dest, 5, q);
        g3.b_2.c(dest, 6, r);
        g3.b_2.b(dest, headerStart);
    }
}

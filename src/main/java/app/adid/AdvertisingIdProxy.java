package app.adid;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Each call sends a token-prefixed request and reads the reply. The reply must be read before it
 * is recycled.
 */
public final class AdvertisingIdProxy extends AbstractProxy implements AdvertisingIdService {
    AdvertisingIdProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
    }

    @Override
    public final String getAdvertisingId() throws RemoteException {
        // The reply is recycled right after its string is read. The returned string stays valid
        // afterwards.
        Parcel transactAndRead = transactAndRead(1, createParcelWithToken());
        String readString = transactAndRead.readString();
        transactAndRead.recycle();
        return readString;
    }

    @Override
    public final boolean isAdTrackingLimited(boolean z) throws RemoteException {
        Parcel createParcelWithToken = createParcelWithToken();
        // The request always carries true as its boolean argument.
        ParcelHelper.writeBoolean(createParcelWithToken, true);
        Parcel transactAndRead = transactAndRead(2, createParcelWithToken);
        boolean b = ParcelHelper.readBoolean(transactAndRead);
        transactAndRead.recycle();
        return b;
    }
}

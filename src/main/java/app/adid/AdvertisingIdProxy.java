/*
 * Typed proxy for the advertising-id Binder service: each call stamps a request with the interface
 * token, runs one transaction, and reads a single value from the reply before recycling it.
 */
package app.adid;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class AdvertisingIdProxy extends AbstractProxy implements AdvertisingIdService {
    AdvertisingIdProxy(IBinder binder) {
        super(binder, "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
    }

    @Override
    public final String getAdvertisingId() throws RemoteException {
        // Transaction 1 sends only the token, and the reply carries the id string.
        Parcel reply = transactAndRead(1, createParcelWithToken());
        String advertisingId = reply.readString();
        reply.recycle();
        return advertisingId;
    }

    @Override
    public final boolean isAdTrackingLimited(boolean z) throws RemoteException {
        Parcel request = createParcelWithToken();
        ParcelHelper.writeBoolean(request, true);
        Parcel reply = transactAndRead(2, request);
        boolean limited = ParcelHelper.readBoolean(reply);
        reply.recycle();
        return limited;
    }
}

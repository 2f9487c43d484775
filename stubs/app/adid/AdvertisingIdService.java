package app.adid;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Stand-in for play-services-ads-identifier's IAdvertisingIdService (internal there, under other
 * method names): the advertising-id service of Play services, as AdvertisingIdProxy calls it across
 * a binder.
 */
public interface AdvertisingIdService extends IInterface {
    String getAdvertisingId() throws RemoteException;

    boolean isAdTrackingLimited(boolean z) throws RemoteException;
}

package app.update;

import android.os.BadParcelableException;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcel helpers of the update service's calls: a nullable parcelable is preceded by 1 or 0.
 */
final class ParcelUtils {
   private ParcelUtils() {
   }

   static Parcelable readParcelable(Parcel parcel, Parcelable.Creator creator) {
      return parcel.readInt() == 0 ? null : (Parcelable) creator.createFromParcel(parcel);
   }

   static void writeBundle(Parcel parcel, Bundle bundle) {
      if (bundle == null) {
         parcel.writeInt(0);
      } else {
         parcel.writeInt(1);
         bundle.writeToParcel(parcel, 0);
      }
   }

   static void enforceNoDataAvail(Parcel parcel) {
      int left = parcel.dataAvail();
      if (left > 0) {
         throw new BadParcelableException("Parcel data not fully consumed, unread size: " + left);
      }
   }
}

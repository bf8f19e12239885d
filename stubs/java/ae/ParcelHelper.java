// Stand-in for Play services' internal parcel helper (obfuscated in the AARs): a nullable
// Parcelable is written as a presence flag followed by its contents.
package ae;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelHelper {
    public static int state;

    private ParcelHelper() {
    }

    public static void writeParcelable(Parcel parcel, Parcelable value) {
        if (value == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            value.writeToParcel(parcel, 0);
        }
    }
}

// Stand-in for Play Core's internal parcel codec (obfuscated in the play core AAR): a Bundle travels
// as a presence flag followed by its contents.
package playcore.protocol;

import android.os.Bundle;
import android.os.Parcel;

public final class ReceiverChecker {
    private ReceiverChecker() {
    }

    public static Object readBundle(Parcel parcel) {
        if (parcel.readInt() == 0) {
            return null;
        }
        return Bundle.CREATOR.createFromParcel(parcel);
    }

    public static void writeBundle(Parcel parcel, Bundle bundle) {
        if (bundle == null) {
            parcel.writeInt(0);
            return;
        }
        parcel.writeInt(1);
        bundle.writeToParcel(parcel, 0);
    }
}

/*
 * Rebuilds a point-set object from a safe parcel. It reads tagged fields until the object's end
 * offset. Field 2 is a PointF array and field 3 an int. A field that is absent stays null or 0,
 * and unknown fields are skipped.
 */
package face.parcel;

import android.graphics.PointF;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.vision.face.internal.client.zza;

public final class FaceCreator implements Parcelable.Creator {
	@Override
	public final Object createFromParcel(Parcel parcel) {
		int end = SafeParcelReader.validateObjectHeader(parcel);
		PointF[] pointFArr = null;
		int i = 0;
		while (parcel.dataPosition() < end) {
			int readInt = parcel.readInt();
			// The low 16 bits of the header word give the field id. The whole word is passed on,
			// so the reader can find the field's length.
			int fieldId = (char) readInt;
			if (fieldId != 2) {
				if (fieldId != 3) {
					SafeParcelReader.skipUnknownField(parcel, readInt);
				} else {
					i = SafeParcelReader.readInt(parcel, readInt);
				}
			} else {
				pointFArr = SafeParcelReader.createTypedArray(parcel, readInt, PointF.CREATOR);
			}
		}
		// Throws if reading did not stop exactly at the object's end.
		SafeParcelReader.ensureAtEnd(parcel, end);
		return new zza(pointFArr, i);
	}
	
	@Override
	public final Object[] newArray(int i) {
		return new zza[i];
	}
}

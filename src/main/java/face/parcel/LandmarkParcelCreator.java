/*
 * Rebuilds a landmark from a safe parcel. It reads tagged fields until the end offset given by the
 * object header. Fields 1 and 4 are ints and fields 2 and 3 are floats. Any field that is absent
 * keeps its zero default, and unknown ids are skipped by their encoded length.
 */
package face.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.vision.face.internal.client.LandmarkParcel;

public final class LandmarkParcelCreator implements Parcelable.Creator {
	@Override
	public final Object createFromParcel(Parcel parcel) {
		int end = SafeParcelReader.validateObjectHeader(parcel);
		float f = 0.0f;
		int i = 0;
		int i2 = 0;
		float f2 = 0.0f;
		while (parcel.dataPosition() < end) {
			int readInt = parcel.readInt();
			// Only the low 16 bits name the field, so the id still matches when the high bits
			// carry a length.
			int fieldId = (char) readInt;
			if (fieldId != 1) {
				if (fieldId != 2) {
					if (fieldId != 3) {
						if (fieldId != 4) {
							SafeParcelReader.skipUnknownField(parcel, readInt);
						} else {
							i2 = SafeParcelReader.readInt(parcel, readInt);
						}
					} else {
						f2 = SafeParcelReader.readFloat(parcel, readInt);
					}
				} else {
					f = SafeParcelReader.readFloat(parcel, readInt);
				}
			} else {
				i = SafeParcelReader.readInt(parcel, readInt);
			}
		}
		SafeParcelReader.ensureAtEnd(parcel, end);
		// The values are passed in field-id order: field 1, field 2, field 3, field 4.
		return new LandmarkParcel(i, f, f2, i2);
	}
	
	@Override
	public final Object[] newArray(int i) {
		return new LandmarkParcel[i];
	}
}

package face.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.vision.face.internal.client.FaceParcel;
import com.google.android.gms.vision.face.internal.client.LandmarkParcel;
import com.google.android.gms.vision.face.internal.client.zza;

public final class FaceParcelCreator implements Parcelable.Creator {
	@Override
	public final Object createFromParcel(Parcel parcel) {
		int end = SafeParcelReader.validateObjectHeader(parcel);
		LandmarkParcel[] landmarkParcelArr = null;
		zza[] pointSets = null;
		int i = 0;
		int i2 = 0;
		float f = Float.MAX_VALUE;
		float f2 = Float.MAX_VALUE;
		float f3 = Float.MAX_VALUE;
		float f4 = 0.0f;
		float f5 = 0.0f;
		float f6 = 0.0f;
		float f7 = 0.0f;
		float f8 = 0.0f;
		float f9 = 0.0f;
		float f10 = 0.0f;
		float f11 = -1.0f;
		while (parcel.dataPosition() < end) {
			int readInt = parcel.readInt();
			switch ((char) readInt) {
				case 1 :
					i = SafeParcelReader.readInt(parcel, readInt);
					break;
				case 2 :
					i2 = SafeParcelReader.readInt(parcel, readInt);
					break;
				case 3:
					f4 = SafeParcelReader.readFloat(parcel, readInt);
					break;
				case 4:
					f5 = SafeParcelReader.readFloat(parcel, readInt);
					break;
				case 5 :
					f6 = SafeParcelReader.readFloat(parcel, readInt);
					break;
				case 6 :
					f7 = SafeParcelReader.readFloat(parcel, readInt);
					break;
				case 7 :
					f = SafeParcelReader.readFloat(parcel, readInt);
					break;
				case '\b' :
					f2 = SafeParcelReader.readFloat(parcel, readInt);
					break;
				case '\t' :
					landmarkParcelArr = SafeParcelReader.createTypedArray(parcel, readInt, LandmarkParcel.CREATOR);
					break;
				case '\n' :
					f8 = SafeParcelReader.readFloat(parcel, readInt);
					break;
				case '\u000b' :
					f9 = SafeParcelReader.readFloat(parcel, readInt);
					break;
				case '\f' :
					f10 = SafeParcelReader.readFloat(parcel, readInt);
					break;
				case '\r' :
					pointSets = SafeParcelReader.createTypedArray(parcel, readInt, zza.CREATOR);
					break;
				case 14 :
					f3 = SafeParcelReader.readFloat(parcel, readInt);
					break;
				case 15 :
					f11 = SafeParcelReader.readFloat(parcel, readInt);
					break;
				default :
					SafeParcelReader.skipUnknownField(parcel, readInt);
					break;
			}
		}
		SafeParcelReader.ensureAtEnd(parcel, end);
		return new FaceParcel(i, i2, f4, f5, f6, f7, f, f2, f3, landmarkParcelArr, f8, f9, f10, pointSets, f11);
	}
	
	@Override
	public final Object[] newArray(int i) {
		return new FaceParcel[i];
	}
}

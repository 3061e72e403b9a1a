package e.i.a.a;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.theartofdev.edmodo.cropper.CropImageView;

/** Stand-in for Android-Image-Cropper's ActivityResult (obfuscated as e.i.a.a.d_2): the crop result as an Intent extra. */
public class d_2 extends CropImageView.b implements Parcelable {
    public static final Creator<d_2> CREATOR = new Creator<d_2>() {
        @Override
        public d_2 createFromParcel(Parcel in) {
            d_2 result = new d_2();
            result.b = in.readParcelable(Uri.class.getClassLoader());
            result.c = (Exception) in.readSerializable();
            return result;
        }

        @Override
        public d_2[] newArray(int size) {
            return new d_2[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(b, flags);
        dest.writeSerializable(c);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}

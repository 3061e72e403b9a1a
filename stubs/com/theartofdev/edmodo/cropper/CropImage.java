package com.theartofdev.edmodo.cropper;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/** Stand-in for Android-Image-Cropper's CropImage: its ActivityResult, the crop result as an Intent extra. */
public final class CropImage {

    public static final class ActivityResult extends CropImageView.CropResult implements Parcelable {
        public static final Creator<ActivityResult> CREATOR = new Creator<ActivityResult>() {
            @Override
            public ActivityResult createFromParcel(Parcel in) {
                ActivityResult result = new ActivityResult();
                result.uri = in.readParcelable(Uri.class.getClassLoader());
                result.error = (Exception) in.readSerializable();
                return result;
            }

            @Override
            public ActivityResult[] newArray(int size) {
                return new ActivityResult[size];
            }
        };

        /**
         * Only the Uri and error are parceled; the library's result also carries the original Uri,
         * crop points, rectangles, rotation and sample size.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(uri, flags);
            dest.writeSerializable(error);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }
}

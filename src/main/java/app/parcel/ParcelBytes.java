/*
 * Rebuilds a SafeParcelable from a byte array by loading the bytes into a pooled Parcel and
 * running the given Creator over it. getFromIntent reads the bytes from an Intent extra first and
 * returns null when that extra is absent.
 */
package app.parcel;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

public final class ParcelBytes{
    private ParcelBytes(){

    }

    @NonNull
    public static <T extends SafeParcelable> T parseFromBytes(@NonNull final byte[] bytes, @NonNull
    final Parcelable.Creator<T> creator){
        Preconditions.checkNotNull(creator);
        final Parcel parcel = Parcel.obtain();
        parcel.unmarshall(bytes, 0, bytes.length);
        // unmarshall leaves the position at the end of the data, so it is rewound to 0 so the
        // Creator reads from the start.
        parcel.setDataPosition(0);
        final T createFromParcel = creator.createFromParcel(parcel);
        parcel.recycle();
        return createFromParcel;
    }

    public static <T extends SafeParcelable> T getFromIntent(@NonNull final Intent intent, @NonNull
    final String name, @NonNull final Parcelable.Creator<T> creator){
        final byte[] byteArrayExtra = intent.getByteArrayExtra(name);
        if(byteArrayExtra == null){
            return null;
        }
        return parseFromBytes(byteArrayExtra, creator);
    }
}

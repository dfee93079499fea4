/*
 * Parcelable creator that ignores the parcel's contents and returns a TokenStore from its
 * no-argument constructor; newArray allocates a TokenStore array of the requested size.
 */
package spay.payment;

import android.os.Parcel;
import android.os.Parcelable;

public final class TokenStoreCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new TokenStore();
    }

    @Override
    public final Object[] newArray(int size) {
        return new TokenStore[size];
    }
}

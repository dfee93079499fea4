// Stand-in for the SberPay SDK test bank sign-in result, which no registry serves.
package spay.sdk.domain.model

import android.os.Parcel
import android.os.Parcelable

data class FakeBankAuthData(val state: String?, val nonce: String?, val authCode: String?) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(state)
        dest.writeString(nonce)
        dest.writeString(authCode)
    }

    companion object CREATOR : Parcelable.Creator<FakeBankAuthData> {
        override fun createFromParcel(source: Parcel): FakeBankAuthData =
            FakeBankAuthData(source.readString(), source.readString(), source.readString())

        override fun newArray(size: Int): Array<FakeBankAuthData?> = arrayOfNulls(size)
    }
}

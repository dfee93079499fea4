package com.torletor.platform.profile.authorized

import android.os.Parcel
import android.os.Parcelable
import com.torletor.platform.profile.analytics.ProfileAnalyticsSource

data class AuthorizedParcelable(
    val source: ProfileAnalyticsSource
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(source.name)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<AuthorizedParcelable> = Creator()
    }

    class Creator : Parcelable.Creator<AuthorizedParcelable> {

        override fun createFromParcel(parcel: Parcel): AuthorizedParcelable =
            AuthorizedParcelable(ProfileAnalyticsSource.valueOf(parcel.readString()!!))

        override fun newArray(size: Int): Array<AuthorizedParcelable?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Lets the registration arguments travel in a fragment Bundle by writing the source enum as its
 * constant name and reading that name back with valueOf, so the parcel holds a single string.
 */
package com.torletor.platform.profile.loyaltyregistration

import android.os.Parcel
import android.os.Parcelable

import com.torletor.platform.profile.analytics.LoyaltyRegistrationOpenSource

internal data class LoyaltyRegistrationArgumentsParcelable(
    val source: LoyaltyRegistrationOpenSource,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int
    ) {
        // Renaming an enum constant makes parcels that hold the old name fail to restore.
        parcel.writeString(source.name)
    }

    companion object CREATOR : Parcelable.Creator<LoyaltyRegistrationArgumentsParcelable> {
        override fun createFromParcel(parcel: Parcel): LoyaltyRegistrationArgumentsParcelable {
            // valueOf throws if the stored name matches no constant, and !! throws if the string
            // is null.
            return LoyaltyRegistrationArgumentsParcelable(
                source = LoyaltyRegistrationOpenSource.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<LoyaltyRegistrationArgumentsParcelable?> {
            return arrayOfNulls(size)
        }
    }
}

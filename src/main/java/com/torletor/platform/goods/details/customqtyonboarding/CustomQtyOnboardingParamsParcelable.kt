/*
 * Carries the onboarding position, size and two texts through fragment arguments as a hand-written
 * Parcelable. toParams converts it to the domain CustomQtyOnboardingParams.
 */
package com.torletor.platform.goods.details.customqtyonboarding

import android.os.Parcel
import android.os.Parcelable
import com.torletor.platform.goods.entity.listing.CustomQtyOnboardingParams

internal data class CustomQtyOnboardingParamsParcelable(
    val x: Float,
    val y: Float,
    val width: Int,
    val height: Int,
    val topText: String,
    val bottomText: String,
) : Parcelable {

    /**
     * The write order here must match the read order in createFromParcel exactly. Swapping two
     * writes of the same type would silently swap their values.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeFloat(x)
        writeFloat(y)
        writeInt(width)
        writeInt(height)
        writeString(topText)
        writeString(bottomText)
    }

    override fun describeContents(): Int = 0

    fun toParams(): CustomQtyOnboardingParams =
        CustomQtyOnboardingParams(x, y, width, height, topText, bottomText)

    companion object CREATOR : Parcelable.Creator<CustomQtyOnboardingParamsParcelable> {

        // Reads fields back in write order. Both strings must have been written non-null,
        // otherwise the non-null assertion throws.
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            CustomQtyOnboardingParamsParcelable(
                x = readFloat(),
                y = readFloat(),
                width = readInt(),
                height = readInt(),
                topText = readString()!!,
                bottomText = readString()!!,
            )
        }

        // Array factory required by Parcelable.Creator.
        override fun newArray(size: Int): Array<CustomQtyOnboardingParamsParcelable?> {
            return arrayOfNulls(size)
        }
    }
}

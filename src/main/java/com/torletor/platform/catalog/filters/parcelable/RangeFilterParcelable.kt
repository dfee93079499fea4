/*
 * Serializes a numeric range filter, holding its key, type, name, full bounds and the selected
 * bounds, to and from a Parcel. writeToParcel and CREATOR use the same fixed field order, three
 * strings followed by four floats, and nothing checks that the selected values lie within min and
 * max.
 */
package com.torletor.platform.catalog.filters.parcelable

import android.os.Parcel
import android.os.Parcelable
import com.torletor.platform.goods.entity.filters.FilterType

data class RangeFilterParcelable(
    val key: String,
    val type: FilterType,
    val name: String,
    val min: Float,
    val max: Float,
    val selectedMin: Float,
    val selectedMax: Float
) : FilterParcelable() {

    /**
     * The order key, type, name, min, max, selectedMin, selectedMax is the format that
     * createFromParcel reads.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        parcel.writeString(type.name)
        parcel.writeString(name)
        parcel.writeFloat(min)
        parcel.writeFloat(max)
        parcel.writeFloat(selectedMin)
        parcel.writeFloat(selectedMax)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<RangeFilterParcelable> {
        /**
         * The type is restored with FilterType.valueOf, which throws if the stored name has no
         * matching constant.
         */
        override fun createFromParcel(parcel: Parcel) = RangeFilterParcelable(
            key = parcel.readString()!!,
            type = FilterType.valueOf(parcel.readString()!!),
            name = parcel.readString()!!,
            min = parcel.readFloat(),
            max = parcel.readFloat(),
            selectedMin = parcel.readFloat(),
            selectedMax = parcel.readFloat()
        )

        override fun newArray(size: Int): Array<RangeFilterParcelable?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Flattens a checkbox filter into a Parcel as key, name, type and selection state.
 * createFromParcel must read these fields in exactly the order writeToParcel writes them.
 */
package com.torletor.platform.catalog.filters.parcelable

import android.os.Parcel
import android.os.Parcelable
import com.torletor.platform.goods.entity.filters.FilterType

internal data class CheckboxFilterParcelable(
    val key: String,
    val name: String,
    val type: FilterType,
    val selected: Boolean
) : FilterParcelable() {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        parcel.writeString(name)
        // The enum is stored by its constant name and rebuilt with valueOf, so a name that no
        // longer exists throws IllegalArgumentException.
        parcel.writeString(type.name)
        // Parcel has no boolean write here, so true becomes 1 and false becomes 0. On reading, any
        // nonzero value counts as true.
        parcel.writeInt(if (selected) 1 else 0)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CheckboxFilterParcelable> {
            override fun createFromParcel(parcel: Parcel) =
                CheckboxFilterParcelable(
                    key = parcel.readString()!!,
                    name = parcel.readString()!!,
                    type = FilterType.valueOf(parcel.readString()!!),
                    selected = parcel.readInt() != 0,
                )

            override fun newArray(size: Int) = arrayOfNulls<CheckboxFilterParcelable>(size)
        }
    }
}

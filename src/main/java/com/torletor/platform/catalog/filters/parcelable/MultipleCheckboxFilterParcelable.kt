/*
 * Serializes a checkbox-style filter (a key, a filter type, a display name and a list of options)
 * to and from a Parcel. Each option carries an id, a label, a total and a selected flag, and has
 * its own nested CREATOR. The filter writes its options inline after a count, and the outer
 * CREATOR reads that count and then rebuilds each option in turn by calling the nested CREATOR
 * directly.
 */
package com.torletor.platform.catalog.filters.parcelable

import android.os.Parcel
import android.os.Parcelable
import com.torletor.platform.goods.entity.filters.FilterType

data class MultipleCheckboxFilterParcelable(
    val key: String,
    val type: FilterType,
    val name: String,
    val values: ArrayList<MultipleCheckboxValueParcelable>
) : FilterParcelable() {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        // The type is stored by enum name and restored with valueOf, so it fails if the constant
        // is missing.
        parcel.writeString(type.name)
        parcel.writeString(name)
        parcel.writeInt(values.size)
        values.forEach {
            // Options are written without class names, so the reader must know their type; it uses
            // MultipleCheckboxValueParcelable.createFromParcel.
            it.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents() = 0

    data class MultipleCheckboxValueParcelable(
        val id: Int,
        val value: String,
        val total: Int,
        val selected: Boolean
    ) : Parcelable {
        /**
         * Field order id, value, total, selected must match the named-argument order in
         * createFromParcel below.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(id)
            parcel.writeString(value)
            parcel.writeInt(total)
            // The Boolean is stored as 1 or 0, and any non-zero int reads back as true.
            parcel.writeInt(if (selected) 1 else 0)
        }

        override fun describeContents() = 0

        companion object CREATOR : Parcelable.Creator<MultipleCheckboxValueParcelable> {
            override fun createFromParcel(parcel: Parcel) = MultipleCheckboxValueParcelable(
                id = parcel.readInt(),
                value = parcel.readString()!!,
                total = parcel.readInt(),
                selected = parcel.readInt() != 0
            )

            override fun newArray(size: Int): Array<MultipleCheckboxValueParcelable?> {
                return arrayOfNulls(size)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<MultipleCheckboxFilterParcelable> {
        /**
         * Reads key, type and name in write order, then the option count and exactly that many
         * options.
         */
        override fun createFromParcel(parcel: Parcel) =
            MultipleCheckboxFilterParcelable(
                key = parcel.readString()!!,
                type = FilterType.valueOf(parcel.readString()!!),
                name = parcel.readString()!!,
                values = parcel.readInt().let { count ->
                    ArrayList<MultipleCheckboxValueParcelable>(count).apply {
                        repeat(count) {
                            add(
                                MultipleCheckboxValueParcelable.createFromParcel(parcel)
                            )
                        }
                    }
                }
            )

        override fun newArray(size: Int): Array<MultipleCheckboxFilterParcelable?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Parcelable twin of the combo details arguments, letting them travel in a fragment's argument
 * Bundle; fields are written and read back in one fixed order.
 */
package com.torletor.platform.combo.combodetails.android

import android.os.Parcel
import android.os.Parcelable
import com.torletor.platform.combo.analytics.ComboDetailsSource

data class ComboDetailsArgumentsParcelable(
    val comboId: Long,
    val source: ComboDetailsSource?,
    val widgetId: String?,
    val widgetName: String?
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(comboId)
        // A 0/1 flag comes before the optional enum name so the reader knows whether a string
        // follows; a null source writes only the flag.
        parcel.writeInt(if (source == null) 0 else 1)
        source?.let { parcel.writeString(it.name) }
        parcel.writeString(widgetId)
        parcel.writeString(widgetName)
    }

    companion object CREATOR : Parcelable.Creator<ComboDetailsArgumentsParcelable> {
        /**
         * Reads must follow writeToParcel's order exactly or every later field would shift; an
         * unknown enum name makes valueOf throw.
         */
        override fun createFromParcel(parcel: Parcel): ComboDetailsArgumentsParcelable {
            return ComboDetailsArgumentsParcelable(
                comboId = parcel.readLong(),
                source = if (parcel.readInt() == 0) null else ComboDetailsSource.valueOf(parcel.readString()!!),
                widgetId = parcel.readString(),
                widgetName = parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<ComboDetailsArgumentsParcelable?> = arrayOfNulls(size)
    }
}

/*
 * Parcelable carrier for the pop-up navigation screen arguments: a goods id, an optional item name
 * and a list of row/rack locations. writeToParcel and CREATOR.createFromParcel must keep the same
 * field order, because the parcel has no field tags.
 */
package com.torletor.platform.goods.shopnavigation

import android.os.Parcel
import android.os.Parcelable

data class ShowPopUpNavigationArgumentsParcelable(
    val goodsId: String,
    val itemName: String?,
    val navigationList: ArrayList<ShopNavigationParcelable>
) : Parcelable {

    // The list goes first: its size, then each item without a presence marker
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Used as the loop index; for two locations it writes the count 2, then items 0 and 1.
        var size = 0
        parcel.writeInt(navigationList.size)
        while (size < navigationList.size) {
            navigationList[size].writeToParcel(parcel, flags)
            size++
        }
        parcel.writeString(goodsId)
        parcel.writeString(itemName)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun hashCode(): Int {
        var result = navigationList.hashCode()
        result = 31 * result + goodsId.hashCode()
        result = 31 * result + (itemName?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ShowPopUpNavigationArgumentsParcelable(navigationList=$navigationList, goodsId=$goodsId, itemName=$itemName)"
    }

    companion object CREATOR : Parcelable.Creator<ShowPopUpNavigationArgumentsParcelable> {
        override fun createFromParcel(parcel: Parcel): ShowPopUpNavigationArgumentsParcelable {
            // Reads the count first, then that many items through ShopNavigationParcelable's
            // creator, mirroring the writer; changing the order here or in writeToParcel misreads
            // every field that follows.
            val size = parcel.readInt()
            val navigationList = ArrayList<ShopNavigationParcelable>(size)
            for (i in 0 until size) {
                navigationList.add(ShopNavigationParcelable.CREATOR.createFromParcel(parcel))
            }
            // goodsId must come back non-null, while itemName may be null as written.
            val goodsId = parcel.readString()!!
            val itemName = parcel.readString()
            return ShowPopUpNavigationArgumentsParcelable(goodsId, itemName, navigationList)
        }

        override fun newArray(size: Int): Array<ShowPopUpNavigationArgumentsParcelable?> {
            return arrayOfNulls(size)
        }
    }
}

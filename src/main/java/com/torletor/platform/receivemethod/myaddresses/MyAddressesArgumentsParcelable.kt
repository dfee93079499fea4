/*
 * Carries the my-addresses screen arguments through a Parcel. writeToParcel writes source, flag,
 * tab and back key in a fixed order, and the Creator reads them back in that same order,
 * rebuilding the enums from their names. Equality, hash and text form all cover the same four
 * fields.
 */
package com.torletor.platform.receivemethod.myaddresses

import android.os.Parcel
import android.os.Parcelable
import com.torletor.platform.receivemethod.myadresses.MyAddressesPreselectedTab
import com.torletor.platform.receivemethod.myadresses.MyAddressesShownSource

class MyAddressesArgumentsParcelable(
    val preselectedTab: MyAddressesPreselectedTab,
    val source: MyAddressesShownSource,
    val backNavigationScreenKey: String,
    val isActionTypeEnabled: Boolean,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The write order (source, flag, tab, key) must match the read order in createFromParcel.
        // The constructor's parameter order is different and plays no part here.
        parcel.writeString(source.name)
        // The Boolean is written as an Int, 1 for true and 0 for false. Reading treats any nonzero
        // value as true.
        parcel.writeInt(if (isActionTypeEnabled) 1 else 0)
        parcel.writeString(preselectedTab.name)
        parcel.writeString(backNavigationScreenKey)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MyAddressesArgumentsParcelable) return false

        if (source != other.source) return false
        if (isActionTypeEnabled != other.isActionTypeEnabled) return false
        if (preselectedTab != other.preselectedTab) return false
        if (backNavigationScreenKey != other.backNavigationScreenKey) return false

        return true
    }

    override fun hashCode(): Int {
        var result = source.hashCode()
        result = 31 * result + isActionTypeEnabled.hashCode()
        result = 31 * result + preselectedTab.hashCode()
        result = 31 * result + backNavigationScreenKey.hashCode()
        return result
    }

    override fun toString(): String {
        return "MyAddressesArgumentsParcelable(source=$source, isActionTypeEnabled=$isActionTypeEnabled, preselectedTab=$preselectedTab, backNavigationScreenKey=$backNavigationScreenKey)"
    }

    class Creator : Parcelable.Creator<MyAddressesArgumentsParcelable> {
        override fun createFromParcel(parcel: Parcel): MyAddressesArgumentsParcelable {
            // valueOf throws IllegalArgumentException for a name with no matching constant. A null
            // string fails the !! with a NullPointerException.
            val source = MyAddressesShownSource.valueOf(parcel.readString()!!)
            val isActionTypeEnabled = parcel.readInt() != 0
            val preselectedTab = MyAddressesPreselectedTab.valueOf(parcel.readString()!!)
            val backNavigationScreenKey = parcel.readString()!!
            // Arguments follow the constructor order, not the order in which they were read from
            // the parcel.
            return MyAddressesArgumentsParcelable(preselectedTab, source, backNavigationScreenKey, isActionTypeEnabled)
        }

        override fun newArray(size: Int): Array<MyAddressesArgumentsParcelable?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MyAddressesArgumentsParcelable> = Creator()
    }

}

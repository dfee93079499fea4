/*
 * Moves a clickable badge's deeplink, modal, item id, badge name and source through a Parcel by
 * hand. writeToParcel and Creator.createFromParcel must handle the fields in the same order, and
 * the enum source travels as its name.
 */
package com.torletor.platform.goods.clickablebadge

import android.os.Parcel
import android.os.Parcelable
import com.torletor.platform.goods.analytics.BadgeModalSource
import com.torletor.platform.goods.android.parcelable.GoodsBadgeModalParcelable

internal data class ClickableBadgeArgumentsParcelable(
    val deeplink: String?,
    val modal: GoodsBadgeModalParcelable,
    val itemId: String,
    val badgeName: String,
    val source: BadgeModalSource,
) : Parcelable {

    class Creator : Parcelable.Creator<ClickableBadgeArgumentsParcelable> {
        override fun createFromParcel(source: Parcel): ClickableBadgeArgumentsParcelable {
            val deeplink = source.readString()
            // Reads follow the write order: deeplink, modal, itemId, badgeName, then source.
            val modal = source.readParcelable<GoodsBadgeModalParcelable>(ClickableBadgeArgumentsParcelable::class.java.classLoader)

            // Only deeplink may be null; a null modal, itemId or badgeName throws through !!, and
            // an unknown source name makes valueOf throw.
            return ClickableBadgeArgumentsParcelable(
                deeplink = deeplink,
                modal = modal!!,
                itemId = source.readString()!!,
                badgeName = source.readString()!!,
                source = BadgeModalSource.valueOf(source.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<ClickableBadgeArgumentsParcelable?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(deeplink)
        dest.writeParcelable(modal, flags)
        dest.writeString(itemId)
        dest.writeString(badgeName)
        dest.writeString(source.name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ClickableBadgeArgumentsParcelable> = Creator()
    }
}

/*
 * Parcelable form of the action detail arguments, written and read by hand. writeToParcel and
 * createFromParcel must handle the fields in the same order: four strings first. Then bannerPlace,
 * pageVisitSource and bannerNumber each get an int marker, followed by the value only when it is
 * present. Enums are sent by name and rebuilt with valueOf, so a name the enum does not have makes
 * reading throw.
 */
package com.torletor.platform.goods_action.legacy

import android.os.Parcel
import android.os.Parcelable
import com.torletor.platform.cart.entity.analytics.BannerPlace
import com.torletor.platform.cart.entity.analytics.PageVisitSource

data class ActionDetailArgumentsParcelable(
    val title: String,
    val actionId: String,
    val bannerId: String?,
    val bannerName: String?,
    val bannerPlace: BannerPlace?,
    val pageVisitSource: PageVisitSource?,
    val bannerNumber: Int?,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun toString(): String {
        return "ActionDetailArgumentsParcelable(title=$title, actionId=$actionId, bannerId=$bannerId, bannerName=$bannerName, bannerPlace=$bannerPlace, pageVisitSource=$pageVisitSource, bannerNumber=$bannerNumber)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(actionId)
        parcel.writeString(bannerId)
        parcel.writeString(bannerName)
        // Writes 1 and then the constant's name when the value is set, or only 0 when it is null.
        // A null value takes a single int, and the reader then skips the matching readString.
        bannerPlace?.let { parcel.writeInt(1); parcel.writeString(it.name) } ?: parcel.writeInt(0)
        pageVisitSource?.let { parcel.writeInt(1); parcel.writeString(it.name) } ?: parcel.writeInt(0)
        bannerNumber?.let { parcel.writeInt(1); parcel.writeInt(it) } ?: parcel.writeInt(0)
    }

    companion object CREATOR : Parcelable.Creator<ActionDetailArgumentsParcelable> {
        override fun createFromParcel(parcel: Parcel): ActionDetailArgumentsParcelable {
            // Reads in write order; each marker int is read before deciding whether to read a
            // value. The !! on title and actionId throws if either string comes back null.
            return ActionDetailArgumentsParcelable(
                title = parcel.readString()!!,
                actionId = parcel.readString()!!,
                bannerId = parcel.readString(),
                bannerName = parcel.readString(),
                bannerPlace = if (parcel.readInt() == 0) null else BannerPlace.valueOf(parcel.readString()!!),
                pageVisitSource = if (parcel.readInt() == 0) null else PageVisitSource.valueOf(parcel.readString()!!),
                bannerNumber = if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        /**
         * Part of the Parcelable.Creator contract; returns an array of the requested size with
         * every slot null.
         */
        override fun newArray(size: Int): Array<ActionDetailArgumentsParcelable?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Wraps the action details arguments as a Parcelable so they can travel in a Bundle; writeToParcel
 * and createFromParcel must handle the fields in the same order, and both enums travel as their
 * names.
 */
package com.torletor.platform.goods_action.goods_action_details.android

import android.os.Parcel
import android.os.Parcelable
import com.torletor.platform.cart.entity.analytics.PageVisitSource
import com.torletor.platform.goods_action.analytics.GoodsActionPlace

data class ActionDetailsArgumentsParcelable(
    val actionId: Int,
    val pageVisitSource: PageVisitSource,
    val place: GoodsActionPlace,
    val widgetId: String?,
    val widgetName: String?,
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(actionId)
        // Enums are stored by name and read back with valueOf, which throws for a name the enum
        // class does not have.
        dest.writeString(pageVisitSource.name)
        dest.writeString(place.name)
        dest.writeString(widgetId)
        dest.writeString(widgetName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ActionDetailsArgumentsParcelable> {
        override fun createFromParcel(parcel: Parcel): ActionDetailsArgumentsParcelable {
            return ActionDetailsArgumentsParcelable(
                actionId = parcel.readInt(),
                pageVisitSource = PageVisitSource.valueOf(parcel.readString()!!),
                place = GoodsActionPlace.valueOf(parcel.readString()!!),
                widgetId = parcel.readString(),
                widgetName = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ActionDetailsArgumentsParcelable?> {
            return arrayOfNulls(size)
        }
    }
}

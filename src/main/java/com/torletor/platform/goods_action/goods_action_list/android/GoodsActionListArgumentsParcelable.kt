/*
 * Carries the list screen's source and place through a Bundle by writing each enum's name as a
 * string and restoring it with valueOf when read back.
 */
package com.torletor.platform.goods_action.goods_action_list.android

import android.os.Parcel
import android.os.Parcelable
import com.torletor.platform.cart.entity.analytics.PageVisitSource
import com.torletor.platform.goods_action.analytics.GoodsActionPlace

data class GoodsActionListArgumentsParcelable(
    val source: PageVisitSource,
    val place: GoodsActionPlace
) : Parcelable {
    /**
     * Внутренняя реализация [Parcelable.Creator] для [GoodsActionListArgumentsParcelable].
     *
     * Определяет методы для создания одного экземпляра [GoodsActionListArgumentsParcelable] из [Parcel]
     * и для создания массива [GoodsActionListArgumentsParcelable] фиксированного размера.
     */
    class Creator : Parcelable.Creator<GoodsActionListArgumentsParcelable> {
        /**
         * Reads the two strings in the order writeToParcel wrote them. A missing string fails the
         * non-null assertion, and a name with no matching constant makes valueOf throw.
         */
        override fun createFromParcel(parcelable: Parcel): GoodsActionListArgumentsParcelable {
            return GoodsActionListArgumentsParcelable(
                source = PageVisitSource.valueOf(parcelable.readString()!!),
                place = GoodsActionPlace.valueOf(parcelable.readString()!!)
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<GoodsActionListArgumentsParcelable?>(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(source.name)
        parcel.writeString(place.name)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<GoodsActionListArgumentsParcelable> = Creator()
    }
}

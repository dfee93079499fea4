/*
 * Parcelable copy of MyChoiceArguments that holds the goods as LocalGoodsParcelable, so Parcelize
 * can write the whole set to a Parcel.
 */
package com.torletor.platform.mychoice

import android.os.Parcelable
import com.torletor.platform.cart.android.dto.LocalGoodsParcelable
import com.torletor.platform.mychoice.analytics.MyChoiceSource
import kotlinx.parcelize.Parcelize

@Parcelize
data class MyChoiceArgumentsParcelable(
    val preselectedTab: TabName,
    val source: MyChoiceSource,
    val previousLocalGoods: Map<String, LocalGoodsParcelable>
) : Parcelable

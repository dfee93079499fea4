/*
 * Holds everything the all-goods stamps screen draws, built in one step from StampsAllGoodsState.
 * ImmutableList keeps the goods list from changing after mapping.
 */
package com.lansatec.cardnumberone.stamps.allgoods.view

import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.goods.android.StampsBottomSheetViewState
import com.torletor.uikit.components.productpreview.VerticalProductPreviewData
import kotlinx.collections.immutable.ImmutableList

data class StampsAllGoodsViewState(
    val title: String,
    val goods: ImmutableList<VerticalProductPreviewData>,
    val isAdult: Boolean,
    val deliveryType: DeliveryType,
    val stampsBottomSheetViewState: StampsBottomSheetViewState
)

/*
 * Holds an immutable snapshot of the all-goods stamps screen: its title, stamp count, goods list,
 * lifecycle, authorization and age flags, delivery type, and the content and visibility of the
 * stamps bottom sheet. Because it is a data class, it is compared by value and changed by copy.
 */
package com.lansatec.cardnumberone.stamps.allgoods.mvi

import com.lansatec.cardnumberone.stamps.StampsBottomSheetVisibilityState
import com.lansatec.cardnumberone.stamps.details.mvi.GoodsItemsState
import com.lansatec.cardnumberone.stamps.details.mvi.MissionParamsState
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.goods.StampsBottomSheetState
import com.torletor.platform.view.state.LifecycleState

data class StampsAllGoodsState(
    val title: String,
    val stampsCount: Int,
    val goodsState: GoodsItemsState,
    val lifecycleState: LifecycleState,
    val isAuthorized: Boolean,
    val isAdult: Boolean,
    val deliveryType: DeliveryType,
    val stampsBottomSheetState: StampsBottomSheetState,
    val stampsBottomSheetVisibilityState: StampsBottomSheetVisibilityState,
    val missionParamsState: MissionParamsState
)

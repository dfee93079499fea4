/*
 * Holds the immutable state of the available discounts screen in its MVI flow.
 */
package com.torletor.platform.available.discounts.mvi

import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.entity.availablediscountsinfo.DiscountsInfo
import com.torletor.platform.entity.toggles.NewPromoOverrideData

/**
 * Being a data class, it gets value equality and copy, so each change yields a new instance.
 */
data class AvailableDiscountsInfoState(
    val discountsInfo: DiscountsInfo,
    val newPromoOverrideData: NewPromoOverrideData?,
    val enabledOffer: Boolean,
    val isShowOffer: Boolean,
    val hideOffer: Boolean,
    val isCart: Boolean,
    val isShopCondition: Boolean,
    val deliveryType: DeliveryType
)

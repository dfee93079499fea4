/*
 * Holds one immutable snapshot of available-discounts state: two nullable data fields, a nullable
 * list, a source value and six boolean flags.
 */
package com.torletor.platform.available.discounts.promocode.mvi

import com.torletor.platform.entity.analytics.ShowAvailableDiscountsSource
import com.torletor.platform.entity.toggles.NewPromoOverrideData
import com.torletor.platform.entity.user.UserOrderStatisticsData

/**
 * All ten properties are read-only with no defaults, so every constructor call passes each value,
 * and any change needs a new instance, such as one made with copy.
 */
data class AvailableDiscountsState(
    val userOrderStatisticsData: UserOrderStatisticsData?,
    val source: ShowAvailableDiscountsSource,
    val isActivatePromocodeLoading: Boolean,
    val isDiscountPromocodeApplied: Boolean,
    val newPromoOverrideData: List<NewPromoOverrideData>?,
    val expNewPromoNetwork: Boolean,
    val newPromoNetwork: NewPromoOverrideData?,
    val isAuthorized: Boolean,
    val isShowNewOffer: Boolean,
    val isActivatePromoButton: Boolean
)

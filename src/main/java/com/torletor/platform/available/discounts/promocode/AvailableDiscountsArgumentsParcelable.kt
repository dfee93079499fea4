/*
 * Flattens the screen's arguments into a @Parcelize class so they fit in a Bundle; the fragment
 * later rebuilds UserOrderStatisticsData from the two order counts.
 */
package com.torletor.platform.available.discounts.promocode

import android.os.Parcelable
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.entity.analytics.ShowAvailableDiscountsSource
import kotlinx.parcelize.Parcelize

@Parcelize
data class AvailableDiscountsArgumentsParcelable(
    val purchasedDeliveryOrdersCount: Int,
    val purchasedPickupOrdersCount: Int,
    val deliveryType: DeliveryType,
    val source: ShowAvailableDiscountsSource
) : Parcelable

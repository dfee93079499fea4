/*
 * Extracts only the delivery count from the purchased section of the order statistics.
 */
package com.torletor.kmp.profile.data

import com.gateway.api.v1.UserOrderStatistics

internal class DeliveryStatisticsMapper : Mapper<Int, UserOrderStatistics> {
    override fun map(input: UserOrderStatistics): Int = input.purchased.delivery
}

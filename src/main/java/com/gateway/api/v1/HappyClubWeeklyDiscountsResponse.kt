/*
 * Serializable response splitting weekly discounts into available and chosen lists.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class HappyClubWeeklyDiscountsResponse(
	val available: List<HappyClubWeeklyAvailableDiscount>,
	val chosen: List<HappyClubWeeklyChosenDiscount>
)

/*
 * Serializable record of one chosen weekly discount, with dates and image kept as plain strings.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class HappyClubWeeklyChosenDiscount(
	val isUsed: Boolean,
	val offerID: String,
	val contentGuid: String,
	val title: String,
	val subtitle: String,
	val selectingStartDate: String,
	val selectingEndDate: String,
	val image: String
)

/*
 * Holds cart notice amounts read from snake_case JSON keys, each a nullable String decoded by
 * WireDecimalSerializer.
 */
package com.torletor.kmp.cart.service.legacy

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No field has a default, so under default Json settings every key must be present, even when its
 * value is null.
 */
@Serializable
data class CartNoticeDataDto(
    @SerialName("min_cost")
    @Serializable(with = WireDecimalSerializer::class)
    val minCost: String?,
    @SerialName("necessary")
    @Serializable(with = WireDecimalSerializer::class)
    val necessary: String?,
    @SerialName("foodbox_min")
    @Serializable(with = WireDecimalSerializer::class)
    val foodboxMin: String?,
)

/*
 * Decodes the order-edit limits reply: the current item count and order weight beside their
 * maxima, plus a build start time.
 */
package com.torletor.platform.cart.android.dto.edit.order

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each field is a nullable string, so numeric values arrive as text.
 */
@Serializable
data class OrderUpdateGetLimitResponseDto(
    @SerialName("maxItemCount")
    val maxItemCount: String?,
    @SerialName("itemCount")
    val itemCount: String?,
    @SerialName("maxOrderWeight")
    val maxOrderWeight: String?,
    @SerialName("orderWeight")
    val orderWeight: String?,
    @SerialName("startBuildTime")
    val startBuildTime: String?
)

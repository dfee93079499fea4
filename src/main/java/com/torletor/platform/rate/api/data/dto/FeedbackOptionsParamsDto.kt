/*
 * Serializable request parameters that carry only the order id.
 */
package com.torletor.platform.rate.api.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class FeedbackOptionsParamsDto(
    val orderId: String
)

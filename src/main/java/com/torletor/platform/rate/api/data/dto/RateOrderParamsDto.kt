/*
 * Serializable payload for rating one order; nothing here checks the rating's range or empty
 * strings.
 */
package com.torletor.platform.rate.api.data.dto

import kotlinx.serialization.Serializable

@Serializable
internal data class RateOrderParamsDto(
    val comment: String,
    val rating: Int,
    val orderId: String,
    val selectedItems: Map<String, String>
)

/*
 * Holds three Boolean flags and an optional list of notice items, each read from a capitalized
 * JSON key.
 */
package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A missing CartNoticeList decodes as null, but a missing flag makes decoding fail.
 */
@Serializable
data class CartNotices (
    @SerialName("AllowStart")
    val allowStart: Boolean,
    @SerialName("AllowCheck")
    val allowCheck: Boolean,
    @SerialName("AllowOrder")
    val allowOrder: Boolean,
    @SerialName("CartNoticeList")
    val cartNoticeList: List<CartNoticesItem>? = null
)

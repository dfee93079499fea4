/*
 * Models a cart's permission flags and optional notice list, which kotlinx.serialization reads
 * from JSON.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A missing CartNoticeList decodes as null, but the three Allow flags have no defaults and must be
 * present.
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

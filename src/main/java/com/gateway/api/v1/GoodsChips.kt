/*
 * Serializable record of three required strings; price and percent stay plain text.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class GoodsChips(
    val price: String,
    val chips: String,
    val percent: String,
)

/*
 * Holds item count and order weight next to their maximums, plus start build time.
 */
package com.torletor.platform.cart.entity.order

data class OrderUpdateGetLimit(
    val maxItemCount: Int,
    val itemCount: Int,
    val maxOrderWeight: String?,
    val orderWeight: String?,
    val startBuildTime: String?,
)

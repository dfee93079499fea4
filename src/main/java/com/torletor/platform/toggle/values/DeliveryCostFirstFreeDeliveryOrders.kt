/*
 * Three integers decoded with kotlinx.serialization; each property name is its serialized key.
 */
package com.torletor.platform.toggle.values

import kotlinx.serialization.Serializable

@Serializable
data class DeliveryCostFirstFreeDeliveryOrders(
    val lo: Int,
    val utk: Int,
    val mntk: Int
)

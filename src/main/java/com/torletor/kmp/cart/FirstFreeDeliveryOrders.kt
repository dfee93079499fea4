/*
 * Holds three integer values as a kotlinx.serialization Serializable data class.
 */
package com.torletor.kmp.cart

import kotlinx.serialization.Serializable

@Serializable
data class FirstFreeDeliveryOrders(
    val lo: Int,
    val utk: Int,
    val mntk: Int,
)

/*
 * Wraps a nullable list of B2c entries, so absent and empty stay distinct.
 */
package com.torletor.kmp.receivemethod.data

data class DeliveryPrice(
    val b2c: List<B2c>?,
)

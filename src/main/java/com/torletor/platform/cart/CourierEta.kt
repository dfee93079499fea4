/*
 * Holds a courier delivery window as a from and to count of seconds.
 */
package com.torletor.platform.cart

data class CourierEta(
    val deliveryFromSeconds: Int,
    val deliveryToSeconds: Int
)

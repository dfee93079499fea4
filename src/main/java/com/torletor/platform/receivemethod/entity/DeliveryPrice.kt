/*
 * Wraps a nullable list of B2c entries, each with price and stage.
 */
package com.torletor.platform.receivemethod.entity

data class DeliveryPrice(
    val b2c: List<B2c>?
)

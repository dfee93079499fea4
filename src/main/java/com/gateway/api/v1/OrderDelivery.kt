/*
 * Serializable pair of integers whose JSON keys match the property names, since no SerialName
 * overrides them.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class OrderDelivery (
        val deliveryFrom: Int,
        val deliveryTo: Int
)

/*
 * Holds delivery details as an immutable value: a required price, interval type, weight and two
 * flags. The price list, next-price amounts, door flags and assembly price may be null.
 */
package com.torletor.kmp.cart.domain

import com.torletor.kmp.money.Money

data class Delivery(
    val deliveryPrices: List<DeliveryPricesItem>?,
    val price: Money,
    val nextPrice: Money?,
    val basketTotalForNextPrice: Money?,
    val intervalType: String,
    val dontCallDoor: Boolean?,
    val leaveOrderAtDoor: Boolean?,
    val deliveryPremature: Boolean,
    val passRequired: Boolean,
    val assemblyPrice: Money?,
    val maxWeight: Double,
)

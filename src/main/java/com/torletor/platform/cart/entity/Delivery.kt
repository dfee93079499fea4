/*
 * Holds delivery pricing and options for a cart; only price, intervalType, deliveryPremature,
 * passRequired and maxWeight are non-null.
 */
package com.torletor.platform.cart.entity

import java.math.BigDecimal

/**
 * nextPrice and basketTotalForNextPrice are separately nullable, so a reader must handle either
 * one being absent.
 */
data class Delivery(val deliveryPrices: List<DeliveryPricesItem>?,
                    val price: BigDecimal,
                    val nextPrice: BigDecimal?,
                    val basketTotalForNextPrice: BigDecimal?,
                    val intervalType: String,
                    val dontCallDoor: Boolean?,
                    val leaveOrderAtDoor: Boolean?,
                    val deliveryPremature: Boolean,
                    val passRequired: Boolean,
                    val assemblyPrice: BigDecimal?,
                    val maxWeight: BigDecimal)

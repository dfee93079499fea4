/*
 * Reply to OrderPickupTake, carrying only a success flag.
 */
package com.torletor.platform.cart.android.dto

import kotlinx.serialization.Serializable

@Serializable
data class OrderPickupTakeResponseDto(val success: Boolean)

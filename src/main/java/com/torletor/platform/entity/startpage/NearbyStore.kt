/*
 * Immutable nearby-store record of location, opening times, pickup flag, distance and selection
 * state, with data-class equality, hashing and text over all twelve fields.
 */
package com.torletor.platform.entity.startpage

import com.torletor.platform.receivemethod.entity.MarketType

data class NearbyStore(
    val id: Int,
    val aliasId: Int,
    val name: String,
    val address: String,
    val city: String,
    val timeZone: String,
    val marketType: MarketType,
    val pickupEnabled: Boolean,
    val distance: Int,
    val isSelected: Boolean,
    val openAt: String,
    val closeAt: String
)

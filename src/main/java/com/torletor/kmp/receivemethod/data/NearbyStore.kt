/*
 * Holds one nearby store's identity, address, time zone, opening hours and pickup flag as an
 * immutable value.
 */
package com.torletor.kmp.receivemethod.data

/**
 * Every field is non-null, and the opening times stay raw strings.
 */
data class NearbyStore(
    val id: Int,
    val aliasId: Int,
    val name: String,
    val address: String,
    val city: String,
    val timeZone: String,
    val marketType: String,
    val pickupEnabled: Boolean,
    val distance: Int,
    val openAt: String,
    val closeAt: String,
)

package com.torletor.kmp.startpage.mapper

import com.gateway.api.v1.Hub
import com.torletor.kmp.receivemethod.data.NearbyStore

/**
 * Maps a gateway `Hub` to a `NearbyStore`.
 *
 * The shop type is trimmed. Known codes are returned upper-cased, an empty shop type falls back to
 * "HM" and any other value is passed through as trimmed.
 */
fun Hub.toNearbyStore(): NearbyStore {
    val raw = shopType.trim()
    val canonical = raw.uppercase()
    // Trimmed input lets blank fall back to "HM". Case is normalised only for known codes: " mm "
    // gives "MM", while an unknown " Xy " stays "Xy" as received.
    val safeShopType = when (canonical) {
        "" -> "HM"
        "MM", "SM", "HM", "FA", "EC", "ZO", "AL" -> canonical
        else -> raw
    }
    return NearbyStore(
        id = id,
        aliasId = aliasId,
        name = name,
        address = address,
        city = city,
        timeZone = timezone,
        marketType = safeShopType,
        pickupEnabled = pickupEnable,
        distance = distance,
        openAt = storeWorkingHours.open,
        closeAt = storeWorkingHours.close,
    )
}

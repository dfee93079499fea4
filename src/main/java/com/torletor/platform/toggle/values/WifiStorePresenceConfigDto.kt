package com.torletor.platform.toggle.values

import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so any of them may be absent from input.
 */
@Serializable
data class WifiStorePresenceConfigDto(
    val targetSsid: String? = null,
    /** Несколько SSID магазина. Приоритетнее [targetSsid]. */
    val targetSsids: List<String>? = null,
    val title: String? = null,
    val body: String? = null,
    val deeplink: String? = null,
    val imageUrl: String? = null,
)

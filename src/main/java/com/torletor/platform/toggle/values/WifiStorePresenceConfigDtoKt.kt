/*
 * Maps the serialized config to the domain notification config, trimming each string and turning
 * blank ones into null. SSIDs come from the list when it holds any non-blank entry, otherwise from
 * the single field, otherwise an empty list.
 */
package com.torletor.platform.toggle.values

import com.torletor.platform.entity.toggles.WifiStorePresenceNotificationConfig

fun WifiStorePresenceConfigDto.toDomain(): WifiStorePresenceNotificationConfig {
    val ssids = (targetSsids.orEmpty())
        .map { it.trim() }
        .filter { it.isNotEmpty() }
    val legacyTargetSsid = targetSsid?.trim()?.takeIf { it.isNotEmpty() }
    // The list takes priority; the single legacy SSID is only a fallback.
    val resolvedSsids = when {
        // Removes duplicates and keeps the order in which each SSID first appears: [" a", "a",
        // "b"] becomes [a, b].
        ssids.isNotEmpty() -> ssids.toSet().toList()
        legacyTargetSsid != null -> listOf(legacyTargetSsid)
        else -> emptyList()
    }
    return WifiStorePresenceNotificationConfig(
        title?.trim()?.takeIf { it.isNotEmpty() },
        body?.trim()?.takeIf { it.isNotEmpty() },
        deeplink?.trim()?.takeIf { it.isNotEmpty() },
        imageUrl?.trim()?.takeIf { it.isNotEmpty() },
        resolvedSsids,
    )
}

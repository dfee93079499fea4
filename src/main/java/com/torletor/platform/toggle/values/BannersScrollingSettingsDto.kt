/*
 * Holds banner auto-scrolling settings, read from capitalized JSON keys mapped by SerialName.
 */
package com.torletor.platform.toggle.values

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BannersScrollingSettingsDto(
    @SerialName("IsAutoScrollingEnabled") val isAutoScrollingEnabled: Boolean = false,
    @SerialName("AutoScrollingRate") val autoScrollingRate: Long = 0L,
)

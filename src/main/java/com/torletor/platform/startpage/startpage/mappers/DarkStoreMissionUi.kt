/*
 * Returns a copy of a delivery mission item with a local title, subtitle and icon, marked as dark
 * store. The remote icon URL, the time and every colour override are cleared, so only the local
 * values are shown.
 */
package com.torletor.platform.startpage.startpage.mappers

import com.torletor.platform.startpage.startpage.MissionsViewState

internal fun MissionsViewState.Success.MissionItemViewState.Delivery.withDarkStoreLocalUi(
    title: String,
    description: String,
    icon: Int,
): MissionsViewState.Success.MissionItemViewState.Delivery {
    return copy(
        title = title,
        subtitle = description,
        iconId = icon,
        iconUrl = null,
        time = null,
        backgroundColorHex = null,
        textColorHex = null,
        timeBubbleColorHex = null,
        timeTextColorHex = null,
        priceColorHex = null,
        isDarkStore = true,
    )
}

package com.torletor.platform.startpage.startpage.mappers

import com.torletor.platform.startpage.startpage.MissionsViewState

/**
 * Sets the dark-store texts and clears the timer, icon and colour overrides, so none from the
 * source item carry over.
 */
internal fun MissionsViewState.Success.MissionItemViewState.Delivery.withDarkStoreLocalUi(
    title: String,
    subtitle: String,
    paidServicesCount: Int,
): MissionsViewState.Success.MissionItemViewState.Delivery {
    return copy(
        title = title,
        paidServicesCount = paidServicesCount,
        subtitle = subtitle,
        timeRemaining = null,
        icon = null,
        activeBackgroundColor = null,
        titleColor = null,
        activeContentColor = null,
    )
}

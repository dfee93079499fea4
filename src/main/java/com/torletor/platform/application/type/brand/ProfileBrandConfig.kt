/*
 * Immutable value type grouping the boolean switches and layout choices for the profile screen.
 */
package com.torletor.platform.application.type.brand

/**
 * Only usesRedesignedRatingStars and datePickerTheme have defaults, so every call site must pass
 * all other fields, including loyaltySectionLayout.
 */
data class ProfileBrandConfig(
    val supportsClNewTabBar: Boolean,
    val supportsProfileStories: Boolean,
    val supportsLentaPay: Boolean,
    val supportsNewbieBanner: Boolean,
    val supportsOmniOrdersHistoryTitle: Boolean,
    val supportsPartnerOffers: Boolean,
    val supportsPaperReceiptsSettings: Boolean,
    val supportsPaperCouponsSettings: Boolean,
    val supportsVacancies: Boolean,
    val supportsPreferences: Boolean,
    val supportsGames: Boolean,
    val usesRedesignedRatingStars: Boolean = false,
    val datePickerTheme: ProfileDatePickerTheme = ProfileDatePickerTheme.DEFAULT,
    val loyaltySectionLayout: ProfileLoyaltySectionLayout,
)

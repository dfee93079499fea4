@file:JvmName("ProfileBrandConfigKt")

package com.torletor.platform.application.type.brand

import com.torletor.platform.application.type.ApplicationType

fun ApplicationType.resolveProfileBrandConfig(): ProfileBrandConfig {
    val fullProfile = ordinal <= ApplicationType.RETAIL_REVIZOR.ordinal
    return ProfileBrandConfig(
        supportsClNewTabBar = fullProfile,
        supportsProfileStories = true,
        supportsLentaPay = fullProfile,
        supportsNewbieBanner = fullProfile,
        supportsOmniOrdersHistoryTitle = fullProfile,
        supportsPartnerOffers = fullProfile,
        supportsPaperReceiptsSettings = fullProfile,
        supportsPaperCouponsSettings = fullProfile,
        supportsVacancies = fullProfile,
        supportsPreferences = fullProfile,
        supportsGames = fullProfile || this == ApplicationType.ULYBKA_RADUGI,
        datePickerTheme = when (this) {
            ApplicationType.LENTA -> ProfileDatePickerTheme.LENTA
            ApplicationType.MONETKA -> ProfileDatePickerTheme.MONETKA
            ApplicationType.UTKONOS -> ProfileDatePickerTheme.UTKONOS
            else -> ProfileDatePickerTheme.DEFAULT
        },
        loyaltySectionLayout = when {
            fullProfile -> ProfileLoyaltySectionLayout.DEFAULT
            this == ApplicationType.ULYBKA_RADUGI -> ProfileLoyaltySectionLayout.ULYBKA_RADUGI
            else -> ProfileLoyaltySectionLayout.HIDDEN
        },
    )
}

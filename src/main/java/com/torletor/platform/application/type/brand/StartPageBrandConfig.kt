package com.torletor.platform.application.type.brand

import com.torletor.platform.application.type.ApplicationType

data class StartPageBrandConfig(
    val supportsStartPage: Boolean,
    val showStaticHeaderInAchievements: Boolean,
    val stripBrandNameFromMissionLabels: Boolean,
)

internal fun resolveStartPageBrandConfig(brand: ApplicationType): StartPageBrandConfig {
    /**
     * This when has no else branch, so adding an ApplicationType value fails to compile until it
     * is given a config here.
     */
    return when (brand) {
        // LENTA is the only brand that strips its name from mission labels.
        ApplicationType.LENTA -> StartPageBrandConfig(
            supportsStartPage = true,
            showStaticHeaderInAchievements = true,
            stripBrandNameFromMissionLabels = true,
        )
        ApplicationType.MAGNIT,
        ApplicationType.APTEKA,
        ApplicationType.SELL_MAGNIT,
        -> StartPageBrandConfig(
            supportsStartPage = true,
            showStaticHeaderInAchievements = true,
            stripBrandNameFromMissionLabels = false,
        )
        // These brands get every start-page flag off, including the achievements header.
        ApplicationType.SPAR,
        ApplicationType.VAPE_LAB,
        ApplicationType.BRATISHKA,
        ApplicationType.HANDZAP,
        -> StartPageBrandConfig(
            supportsStartPage = false,
            showStaticHeaderInAchievements = false,
            stripBrandNameFromMissionLabels = false,
        )
    }
}

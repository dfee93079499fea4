/*
 * Maps each ApplicationType to a fixed set of three start-page flags. The when has no else branch,
 * so adding a new ApplicationType constant stops compilation until it is placed in one of the
 * groups.
 */
package com.torletor.platform.application.type.brand

import com.torletor.platform.application.type.ApplicationType

data class StartPageBrandConfig(
    val supportsStartPage: Boolean,
    val showStaticHeaderInAchievements: Boolean,
    val stripBrandNameFromMissionLabels: Boolean,
)

/**
 * Each call builds a new instance, but data class equality makes results for the same type compare
 * equal.
 */
internal fun resolveStartPageBrandConfig(applicationType: ApplicationType): StartPageBrandConfig {
    return when (applicationType) {
        // LENTA is the only type that sets stripBrandNameFromMissionLabels to true.
        ApplicationType.LENTA -> StartPageBrandConfig(
            supportsStartPage = true,
            showStaticHeaderInAchievements = true,
            stripBrandNameFromMissionLabels = true,
        )
        // These brands have the start page and the static achievements header but keep brand names
        // in mission labels.
        ApplicationType.RETAIL,
        ApplicationType.RETAIL_REVIZOR,
        ApplicationType.UTKONOS,
        -> StartPageBrandConfig(
            supportsStartPage = true,
            showStaticHeaderInAchievements = true,
            stripBrandNameFromMissionLabels = false,
        )
        // For these four brands every flag is false, so the start page is not supported at all.
        ApplicationType.MONETKA,
        ApplicationType.OBI,
        ApplicationType.REMI,
        ApplicationType.ULYBKA_RADUGI,
        -> StartPageBrandConfig(
            supportsStartPage = false,
            showStaticHeaderInAchievements = false,
            stripBrandNameFromMissionLabels = false,
        )
    }
}

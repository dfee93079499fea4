package com.torletor.kmp.profile

import com.torletor.kmp.toggle.SharedFeatureModule
import com.torletor.kmp.toggle.definition.ToggleDefinition

object ProfileToggleModule : SharedFeatureModule {

    override val toggles: List<ToggleDefinition<*>> = listOf(
        ProfileToggles.newbieBanner,
        ProfileToggles.showOnboardingPoints,
        ProfileToggles.profileFavoriteCategoriesWidget,
        ProfileToggles.maxIdValidation,
        ProfileToggles.profileSettingsEmail,
        ProfileToggles.legalLinksOverride,
        ProfileToggles.legalInformationUrl,
        ProfileToggles.omniReferralProgramType,
        ProfileToggles.profilePreference,
    )
}

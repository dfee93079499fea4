package com.torletor.kmp.profile

import com.torletor.kmp.toggle.definition.BoolToggle
import com.torletor.kmp.toggle.definition.StringToggle

object ProfileToggles {
    val newbieBanner = BoolToggle(key = "profile_newbie_banner", default = false, description = null)
    val showOnboardingPoints = BoolToggle(key = "profile_show_onboarding_points", default = false, description = null)
    val profileFavoriteCategoriesWidget =
        BoolToggle(key = "profile_favorite_categories_widget", default = false, description = null)
    val maxIdValidation = BoolToggle(key = "profile_max_id_validation", default = false, description = null)
    val profileSettingsEmail = BoolToggle(key = "profile_settings_email", default = false, description = null)
    val legalLinksOverride = BoolToggle(key = "profile_legal_links_override", default = false, description = null)
    val legalInformationUrl = StringToggle(key = "profile_legal_information_url", details = null)
    val omniReferralProgramType = BoolToggle(key = "profile_omni_referral_program", default = false, description = null)
    val profilePreference = BoolToggle(key = "profile_preference", default = false, description = null)
}

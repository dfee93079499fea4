package com.torletor.kmp.profile

import com.torletor.kmp.toggle.definition.BoolToggle
import com.torletor.kmp.toggle.definition.StringToggle

object ProfileToggles {
    val newbieBanner = BoolToggle(key = "profile_newbie_banner", fallback = false, details = null)
    val showOnboardingPoints = BoolToggle(key = "profile_show_onboarding_points", fallback = false, details = null)
    val profileFavoriteCategoriesWidget =
        BoolToggle(key = "profile_favorite_categories_widget", fallback = false, details = null)
    val maxIdValidation = BoolToggle(key = "profile_max_id_validation", fallback = false, details = null)
    val profileSettingsEmail = BoolToggle(key = "profile_settings_email", fallback = false, details = null)
    val legalLinksOverride = BoolToggle(key = "profile_legal_links_override", fallback = false, details = null)
    val legalInformationUrl = StringToggle(key = "profile_legal_information_url", details = null)
    val omniReferralProgramType = BoolToggle(key = "profile_omni_referral_program", fallback = false, details = null)
    val profilePreference = BoolToggle(key = "profile_preference", fallback = false, details = null)
}

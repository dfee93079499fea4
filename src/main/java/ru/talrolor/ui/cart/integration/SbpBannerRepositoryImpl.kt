/*
 * Passes the SBP banner shown state through to PreferencesApi: one method reads the stored flag,
 * the other asks preferences to mark the banner as shown.
 */
package ru.talrolor.ui.cart.integration

import com.torletor.platform.cart.datasrouce.SbpBannerRepository
import com.torletor.platform.preferences.PreferencesApi

/**
 * Repository for SBP banner shown state management
 */
class SbpBannerRepositoryImpl(
    private val prefs: PreferencesApi
) : SbpBannerRepository {

    override fun isSbpBannerShow(): Boolean = prefs.isSbpBannerShow

    override fun setSbpBannerShown() = prefs.setSbpBannerShown()
}

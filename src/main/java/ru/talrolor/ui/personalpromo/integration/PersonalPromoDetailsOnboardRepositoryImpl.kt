/*
 * Stores whether the personal-promo details onboarding was shown by reading and setting a
 * preferences flag. The setter takes no argument, so this class can only mark the onboarding as
 * shown, never clear it.
 */
package ru.talrolor.ui.personalpromo.integration

import com.lansatec.personalpromo.repository.PersonalPromoDetailsOnboardRepository
import com.torletor.platform.preferences.PreferencesApi

class PersonalPromoDetailsOnboardRepositoryImpl(
    private val prefs: PreferencesApi,
) : PersonalPromoDetailsOnboardRepository {

    override suspend fun isOnboardShown(): Boolean {
        return prefs.isOnBoardingPersonalPromoDetailsShow
    }

    override suspend fun updateOnboardShown() {
        prefs.setOnBoardingPersonalPromoDetailsShow()
    }
}

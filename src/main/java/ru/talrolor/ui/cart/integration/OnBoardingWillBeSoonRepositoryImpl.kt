/*
 * Both methods forward to PreferencesApi and keep no state here: isNeedToShowOnBoarding returns
 * the stored flag as is, and onBoardingShown writes it.
 */
package ru.talrolor.ui.cart.integration

import com.torletor.platform.cart.OnBoardingWillBeSoonRepository
import com.torletor.platform.preferences.PreferencesApi

class OnBoardingWillBeSoonRepositoryImpl(
    private val prefs: PreferencesApi
) : OnBoardingWillBeSoonRepository {
    override fun isNeedToShowOnBoarding(): Boolean {
        return prefs.getIsShownOnBoardingWillBeSoon()
    }

    override fun onBoardingShown() {
        prefs.setShownOnBoardingWillBeSoon()
    }
}

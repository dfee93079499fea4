/*
 * Forwards to PreferencesApi with no state of its own; the check returns the stored QR-code flag
 * as is, and onBoardingShown writes it.
 */
package ru.talrolor.ui.cart.integration

import com.torletor.platform.cart.OnBoardingQrCodeRepository
import com.torletor.platform.preferences.PreferencesApi

internal class OnboardingQrCodeRepositoryImpl(
    private val prefs: PreferencesApi
) : OnBoardingQrCodeRepository {

    override fun isNeedToShowOnBoarding(): Boolean {
        return prefs.getIsOnBoardingQrCodeShow()
    }

    override fun onBoardingShown() {
        prefs.setOnBoardingQrCodeShow()
    }
}

/*
 * Forwards to PreferencesApi and keeps no state here: isNeedToShowOnboard returns
 * isOnboardEditCartShow unchanged, and showOnboarding calls its setter.
 */
package ru.talrolor.ui.cart.integration

import com.torletor.platform.cart.OnboardEditCartRepository
import com.torletor.platform.preferences.PreferencesApi

internal class OnboardEditCartRepositoryImpl(
    private val prefs: PreferencesApi
) : OnboardEditCartRepository {

    override fun isNeedToShowOnboard(): Boolean {
        return prefs.isOnboardEditCartShow
    }

    override fun showOnboarding() {
        prefs.setOnboardEditCartShow()
    }
}

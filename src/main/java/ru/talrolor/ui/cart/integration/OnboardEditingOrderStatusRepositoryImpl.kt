/*
 * Forwards both calls to PreferencesApi and holds no state: the check returns the stored
 * editing-order-state flag unchanged, and showOnboarding writes it.
 */
package ru.talrolor.ui.cart.integration

import com.torletor.platform.cart.OnboardEditingOrderStatusRepository
import com.torletor.platform.preferences.PreferencesApi

internal class OnboardEditingOrderStatusRepositoryImpl(
    private val prefs: PreferencesApi
) : OnboardEditingOrderStatusRepository {

    override fun isNeedToShowOnboard(): Boolean {
        return prefs.isOnBoardingEditingOrderStateShow
    }

    override fun showOnboarding() {
        prefs.setOnBoardingEditingOrderStateShow()
    }
}

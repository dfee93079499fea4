/*
 * isNeedToShowOnboard is a getter, so every read goes back to PreferencesApi and reflects a
 * showOnboarding call at once.
 */
package ru.talrolor.ui.cart.integration

import com.torletor.platform.cart.OnboardEditPaymentRepository
import com.torletor.platform.preferences.PreferencesApi

class OnboardEditPaymentRepositoryImpl(
    private val prefs: PreferencesApi
) : OnboardEditPaymentRepository {

    override val isNeedToShowOnboard: Boolean
        get() = prefs.isOnBoardEditPaymentShow

    override fun showOnboarding() {
        prefs.setOnBoardEditPaymentShow()
    }

}

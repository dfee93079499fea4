/*
 * Tracks in SharedPreferences whether the order-status editing onboarding should appear. The flag
 * reads true until showOnboarding writes false, which stays saved.
 */
package ru.talrolor.ui.orderstatus.integration

import android.content.SharedPreferences
import androidx.core.content.edit
import com.torletor.platform.cart.OnboardEditingOrderStatusRepository

class OnboardEditingOrderStatusRepositoryRedesignImpl(private val prefs: SharedPreferences) : OnboardEditingOrderStatusRepository {
    override fun isNeedToShowOnboard(): Boolean {
        // An absent key yields true, so the onboarding keeps showing until showOnboarding has run
        // once.
        return prefs.getBoolean(KEY_ON_ONBOARDING_EDITING_ORDER_STATUS, true)
    }

    override fun showOnboarding() {
        prefs.edit {
            putBoolean(KEY_ON_ONBOARDING_EDITING_ORDER_STATUS, false)
        }
    }

    private companion object {
        const val KEY_ON_ONBOARDING_EDITING_ORDER_STATUS = "editing_need_show"
    }
}

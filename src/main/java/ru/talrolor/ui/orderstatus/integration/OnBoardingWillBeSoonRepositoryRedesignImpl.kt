/*
 * Stores in SharedPreferences whether the will-be-soon onboarding still needs showing. The flag
 * reads true until onBoardingShown writes false, and that value stays saved.
 */
package ru.talrolor.ui.orderstatus.integration

import android.content.SharedPreferences
import androidx.core.content.edit
import com.torletor.platform.cart.OnBoardingWillBeSoonRepository

class OnBoardingWillBeSoonRepositoryRedesignImpl(private val prefs: SharedPreferences) : OnBoardingWillBeSoonRepository {
    override fun isNeedToShowOnBoarding(): Boolean {
        // A missing key defaults to true, so the onboarding shows until the first write.
        return prefs.getBoolean(KEY_ON_ONBOARDING_WILL_BE_SOON_SHOWN, true)
    }

    override fun onBoardingShown() {
        prefs.edit {
            putBoolean(KEY_ON_ONBOARDING_WILL_BE_SOON_SHOWN, false)
        }
    }

    private companion object {
        const val KEY_ON_ONBOARDING_WILL_BE_SOON_SHOWN = "will_be_soon_need_show"
    }
}

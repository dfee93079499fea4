/*
 * Keeps a SharedPreferences flag that decides whether the order-status QR code onboarding appears.
 * It starts true, and onBoardingShown saves it as false.
 */
package ru.talrolor.ui.orderstatus.integration

import android.content.SharedPreferences
import androidx.core.content.edit
import com.torletor.platform.cart.OnBoardingQrCodeRepository

class OnboardingQrCodeRepositoryRedesignImpl(private val prefs: SharedPreferences) : OnBoardingQrCodeRepository {
    override fun isNeedToShowOnBoarding(): Boolean {
        return prefs.getBoolean(KEY_ON_ONBOARDING_ORDER_STATUS_QR_CODE_SHOWN, true)
    }

    override fun onBoardingShown() {
        // The core-ktx edit helper applies by default, so the write finishes in the background
        // after the method returns.
        prefs.edit {
            putBoolean(KEY_ON_ONBOARDING_ORDER_STATUS_QR_CODE_SHOWN, false)
        }
    }

    private companion object {
        const val KEY_ON_ONBOARDING_ORDER_STATUS_QR_CODE_SHOWN = "qr_need_show"
    }
}

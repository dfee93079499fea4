/*
 * Tracks whether the QR code onboarding still needs showing.
 */
package com.torletor.platform.cart

interface OnBoardingQrCodeRepository {
    fun isNeedToShowOnBoarding(): Boolean

    fun onBoardingShown()
}

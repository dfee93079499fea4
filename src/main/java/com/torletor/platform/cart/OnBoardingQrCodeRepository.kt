package com.torletor.platform.cart

interface OnBoardingQrCodeRepository {
    val isNeedToShowOnBoarding: Boolean

    /**
     * Called once shown, so isNeedToShowOnBoarding can turn false.
     */
    fun onBoardingShown()
}

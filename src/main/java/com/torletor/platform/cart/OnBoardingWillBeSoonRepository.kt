package com.torletor.platform.cart

interface OnBoardingWillBeSoonRepository {
    val isNeedToShowOnBoarding: Boolean

    /**
     * Called once shown, so isNeedToShowOnBoarding can turn false.
     */
    fun onBoardingShown()
}

/*
 * Tracks whether the will-be-soon onboarding still needs showing.
 */
package com.torletor.platform.cart

interface OnBoardingWillBeSoonRepository {
    fun isNeedToShowOnBoarding(): Boolean

    fun onBoardingShown()
}

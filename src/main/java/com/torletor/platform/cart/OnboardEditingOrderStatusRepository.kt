/*
 * Tracks whether the order status editing onboarding still needs showing.
 */
package com.torletor.platform.cart

interface OnboardEditingOrderStatusRepository {
    fun isNeedToShowOnboard(): Boolean

    fun showOnboarding()
}

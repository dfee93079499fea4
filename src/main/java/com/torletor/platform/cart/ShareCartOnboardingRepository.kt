/*
 * Synchronous contract with one action, showOnboarding, and one Boolean query, isShowOnboard.
 */
package com.torletor.platform.cart

interface ShareCartOnboardingRepository {
    fun showOnboarding()
    fun isShowOnboard(): Boolean
}

/*
 * Contract for a boolean flow saying whether the cart onboarding should show, with a suspending
 * setter.
 */
package com.torletor.tabbar_onboard_state

import kotlinx.coroutines.flow.StateFlow

interface TabBarOnboardRepository {

    val needToShowOnboardCart: StateFlow<Boolean>

    suspend fun setOnboardCart(needToShow: Boolean)
}

/*
 * Holds one in-memory flag saying whether the cart tab bar onboarding should show; setOnboardCart
 * writes it and callers observe it through a read-only StateFlow that starts as false.
 */
package ru.talrolor.ui.cart.integration

import com.torletor.tabbar_onboard_state.TabBarOnboardRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Repository for tab bar onboarding cart state management
 */
class TabBarOnboardRepositoryImpl : TabBarOnboardRepository {

    private val _needToShowOnboardCart = MutableStateFlow(false)
    override val needToShowOnboardCart: StateFlow<Boolean> = _needToShowOnboardCart.asStateFlow()

    override suspend fun setOnboardCart(show: Boolean) {
        _needToShowOnboardCart.value = show
    }
}

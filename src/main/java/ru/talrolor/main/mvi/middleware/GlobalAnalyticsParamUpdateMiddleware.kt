/*
 * Refreshes analytics user data each time the cart-changed signal fires. The actions and state
 * flows are ignored, and the returned flow emits nothing.
 */
package ru.talrolor.main.mvi.middleware

import com.torletor.platform.cart.CartChangedRepository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flatMapLatest

import ru.talrolor.config.analytics.AnalyticsUserDataUpdater

class GlobalAnalyticsParamUpdateMiddleware(
    private val analyticsUserDataUpdater: AnalyticsUserDataUpdater,
    private val cartChangedRepository: CartChangedRepository
) : (Flow<Any?>, Flow<Any?>) -> Flow<Nothing> {

    override fun invoke(actions: Flow<Any?>, state: Flow<Any?>): Flow<Nothing> {
        return cartChangedRepository.cartChangedSignal
            .flatMapLatest {
                analyticsUserDataUpdater.updateUserData()
                // Returning an empty flow keeps the output empty.
                emptyFlow()
            }
    }
}

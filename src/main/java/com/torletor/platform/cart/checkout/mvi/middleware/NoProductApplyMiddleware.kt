/*
 * Turns each no-product apply effect into a cart reload. It reads the latest checkout state, finds
 * the chosen action option, passes it to the local cart repository and the checkout state
 * repository, reports the replacement method to analytics, and then emits LoadCart with the
 * NO_PRODUCT source. Because of flatMapLatest, a newer apply effect cancels any handling that is
 * still unfinished.
 */
package com.torletor.platform.cart.checkout.mvi.middleware

import com.torletor.platform.cart.NoProductLocalCartRepository
import com.torletor.platform.cart.analytics.CartAnalytics
import com.torletor.platform.cart.analytics.CartAnalyticsSource
import com.torletor.platform.cart.repository.CheckoutStateRepository
import com.torletor.platform.cart.checkout.mvi.CheckoutEffect
import com.torletor.platform.cart.checkout.mvi.CheckoutState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf

class NoProductApplyMiddleware(
    private val noProductLocalCartRepository: NoProductLocalCartRepository,
    private val checkoutStateRepository: CheckoutStateRepository,
    private val cartAnalytics: CartAnalytics,
) : Middleware {
    override fun invoke(actions: Flow<CheckoutEffect>, states: Flow<CheckoutState>): Flow<CheckoutEffect> {
        return actions
            .filterIsInstance<CheckoutEffect.NoProduct.Apply>()
            .flatMapLatest { action ->
                val state = states.first()
                // Choosing the same id again emits nothing, so no storage, analytics or reload
                // happens.
                if (action.oldActionId == action.newActionId) return@flatMapLatest emptyFlow()
                // An id that is not among the state's options gives null.
                val actionOption = state.noProductActions.find { it.id == action.newActionId }
                actionOption?.let(noProductLocalCartRepository::setNoProductAction)

                // An id with no key, including a null id, is reported as an empty string.
                cartAnalytics.submitReplacementMethod(
                    CartAnalyticsSource.CHECKOUT,
                    action.newActionId?.toStatisticsKey() ?: "",
                    null
                )

                // Unlike the local repository call, this assignment still runs when the option is
                // null, which clears the stored action.
                checkoutStateRepository.noProductAction = actionOption
                flowOf(CheckoutEffect.LoadCart(CheckoutEffect.LoadCartSource.NO_PRODUCT))
            }
    }
}

// Maps a no-product action id to its analytics key.
private fun Int?.toStatisticsKey(): String? = when (this) {
    1 -> "phone"
    2 -> "similar"
    3 -> "delete"
    else -> null
}

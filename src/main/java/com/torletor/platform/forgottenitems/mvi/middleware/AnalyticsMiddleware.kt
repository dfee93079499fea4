/*
 * Turns analytics effects from the feature's effect stream into calls on ForgottenItemsAnalytics.
 * Each call is paired with the feature state read when that effect is handled. Effects that are
 * not analytics are dropped by the type filter. Each analytics subtype maps to one tracking
 * method, and every call carries the cart id from the state. The tracking runs as a side effect in
 * onEach, and the flow then goes through emptyFlatMap before it is returned.
 */
package com.torletor.platform.forgottenitems.mvi.middleware

import com.lansatec.core.coroutine.extensions.emptyFlatMap
import com.torletor.platform.forgottenitems.ForgottenItemsAnalytics
import com.torletor.platform.forgottenitems.ForgottenItemsButtonType
import com.torletor.platform.forgottenitems.mvi.ForgottenItemsEffect
import com.torletor.platform.forgottenitems.mvi.ForgottenItemsState
import com.torletor.platform.mvi.Middleware
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onEach

internal class AnalyticsMiddleware(
    private val analytics: ForgottenItemsAnalytics
) : Middleware<ForgottenItemsEffect, ForgottenItemsState> {

    /**
     * The state is fetched anew for each effect by calling states.first() inside onEach, not once
     * when the flow is built, and handling that effect waits until states yields a value.
     */
    override fun invoke(
        effects: Flow<ForgottenItemsEffect>,
        states: Flow<ForgottenItemsState>
    ): Flow<ForgottenItemsEffect> =
        effects
            .filterIsInstance<ForgottenItemsEffect.Analytics>()
            .onEach { analyticsEffect ->
                val currentState = states.first()
                when (analyticsEffect) {
                    ForgottenItemsEffect.Analytics.ViewScreen -> {
                        // A view event is sent only when the state holds a recommendation id; with
                        // a null id the effect is consumed and nothing is tracked.
                        currentState.recommendationId?.let {
                            analytics.viewForgottenItems(
                                sapCartId = currentState.cartId,
                                recommendationId = it
                            )
                        }
                    }

                    ForgottenItemsEffect.Analytics.PressCheckoutButton -> {
                        // The redesigned UI always reports CHECKOUT. On the older UI the button
                        // counts as CHECKOUT only once something was added from the selection, so
                        // isRedesignUi false with hasAddedFromSelection false reports SKIP.
                        val buttonType = if (currentState.uiConfig.isRedesignUi || currentState.hasAddedFromSelection) {
                            ForgottenItemsButtonType.CHECKOUT
                        } else {
                            ForgottenItemsButtonType.SKIP
                        }
                        analytics.forgottenItemsPressed(
                            sapCartId = currentState.cartId,
                            buttonType = buttonType
                        )
                    }

                    ForgottenItemsEffect.Analytics.CloseScreen -> {
                        analytics.forgottenItemsClosed(
                            sapCartId = currentState.cartId
                        )
                    }

                    is ForgottenItemsEffect.Analytics.ErrorForgottenItems -> {
                        // The error details come from the effect itself; only the cart id is taken
                        // from the state.
                        analytics.errorForgottenItems(
                            sapCartId = currentState.cartId,
                            errorMessage = analyticsEffect.errorMessage,
                            errorDescription = analyticsEffect.errorDescription,
                            errorType = analyticsEffect.errorType,
                        )
                    }

                    is ForgottenItemsEffect.Analytics.ErrorCart -> {
                        analytics.errorCart(
                            sapCartId = currentState.cartId,
                            errorMessage = analyticsEffect.errorMessage,
                            errorDescription = analyticsEffect.errorDescription,
                        )
                    }
                }
            }
            .emptyFlatMap()
}

/*
 * Turns receive-method analytics effects into calls on CartAnalytics and feeds no effects back.
 * Each ReceiveMethod effect is paired with the first value taken from the states flow. Only when
 * that state's expCartSwitchReceivingMethod flag is set is the matching analytics method called.
 * Popup events take the cart id and user id from CartCache and the delivery type from the state.
 */
package com.torletor.platform.cart.finish.mvi.middleware

import com.torletor.platform.cart.CartCache
import com.torletor.platform.cart.analytics.CartAnalytics
import com.torletor.platform.cart.finish.mvi.CartFinishEffect
import com.torletor.platform.cart.finish.mvi.CartFinishState
import java.util.Locale
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest

/**
 * Middleware для отправки аналитики смены способа получения.
 */
class CartReceiveMethodAnalyticsMiddleware(
    private val cartAnalytics: CartAnalytics,
    private val cartCache: CartCache
) : (Flow<CartFinishEffect>, Flow<CartFinishState>) -> Flow<CartFinishEffect> {

    /**
     * flatMapLatest cancels any earlier effect still waiting on states.first() once a newer effect
     * arrives, so a quick burst of effects may report only the last one.
     */
    override fun invoke(actions: Flow<CartFinishEffect>, states: Flow<CartFinishState>): Flow<CartFinishEffect> = actions
        .filterIsInstance<CartFinishEffect.Analytics.ReceiveMethod>()
        .flatMapLatest { effect ->
            with(states.first()) {
                // When the flag is false, the effect is dropped and nothing is sent.
                if (expCartSwitchReceivingMethod) {
                    when (effect) {
                        is CartFinishEffect.Analytics.ReceiveMethod.MissionTabPressed -> {
                            // The tab event sends the effect's own deliveryType and enabled flag.
                            // Its source is "cart", lowercased with Locale.ROOT so the device
                            // locale cannot change it.
                            cartAnalytics.onMissionTabsClick(
                                effect.deliveryType,
                                "CART".lowercase(Locale.ROOT),
                                effect.enabled
                            )
                        }
                        is CartFinishEffect.Analytics.ReceiveMethod.MissionUnavailablePopupShown -> {
                            // getCart() is read separately for the id and the user id, and either
                            // may be null. The delivery type comes from the current state, not
                            // from the effect.
                            cartAnalytics.popupReceivingUnavailableShown(
                                cartCache.getCart()?.id,
                                cartCache.getCart()?.userId?.toString(),
                                deliveryType.name
                            )
                        }
                        is CartFinishEffect.Analytics.ReceiveMethod.MissionUnavailableSkipPressed -> {
                            cartAnalytics.popupReceivingUnavailableSkipPressed(
                                cartCache.getCart()?.id,
                                cartCache.getCart()?.userId?.toString(),
                                deliveryType.name
                            )
                        }
                        is CartFinishEffect.Analytics.ReceiveMethod.MissionUnavailableChangePressed -> {
                            cartAnalytics.popupReceivingUnavailableChangePressed(
                                cartCache.getCart()?.id,
                                cartCache.getCart()?.userId?.toString(),
                                deliveryType.name
                            )
                        }
                    }
                }
            }
            // Always returns an empty flow, so this middleware only has side effects.
            emptyFlow<CartFinishEffect>()
        }
}

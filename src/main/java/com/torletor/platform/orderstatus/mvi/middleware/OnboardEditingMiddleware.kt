/*
 * Turns onboarding-editing effects of the order status screen into analytics events and, on Done,
 * a repository call. Only OrderStatusEffect.OnboardEditing effects get through. Each one reads one
 * state snapshot and the cached delivery mode, then reports the event that matches its step. The
 * returned flow never emits any effect, so the middleware works only through side effects.
 */
package com.torletor.platform.orderstatus.mvi.middleware

import com.torletor.platform.mvi.Middleware
import com.torletor.platform.cart.CartCache
import com.torletor.platform.cart.OnboardEditingOrderStatusRepository
import com.torletor.platform.cart.analytics.CartAnalytics
import com.torletor.platform.orderstatus.mvi.OrderStatusEffect
import com.torletor.platform.orderstatus.mvi.OrderStatusState
import com.torletor.platform.orderstatus.mvi.toAnalyticsOrderType
import com.torletor.platform.receivemethod.entity.name
import com.torletor.platform.services.api.addresses.AddressesService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

/**
 * Keeps no state of its own; all data comes from the injected cart cache, the addresses service
 * and the states flow.
 */
internal class OnboardEditingMiddleware(
    private val onboardEditingOrderStatusRepository: OnboardEditingOrderStatusRepository,
    private val analytics: CartAnalytics,
    private val cartCache: CartCache,
    private val addressesService: AddressesService
) : Middleware<OrderStatusEffect, OrderStatusState> {
    override fun invoke(
        effects: Flow<OrderStatusEffect>,
        states: Flow<OrderStatusState>
    ): Flow<OrderStatusEffect> {
        // flatMapLatest cancels the handling of an earlier effect when a newer one arrives, so a
        // quick Next then Done can lose the Next event while it still waits on states.first().
        return effects
            .filterIsInstance<OrderStatusEffect.OnboardEditing>()
            .flatMapLatest { effect ->
                flow {
                    // first() suspends until the states flow emits, then takes only that value;
                    // orderId and typeOrder come from this snapshot, not from a later state.
                    val state = states.first()
                    // When no delivery mode is cached, null is passed to name, and the event still
                    // fires with whatever name returns for null.
                    val receiveType = name(addressesService.cachedDeliveryModeData?.type)
                    when (effect) {
                        // Back returns to the first step, so it reports the same step-1 event as
                        // Show.
                        OrderStatusEffect.OnboardEditing.Back -> {
                            // When the cache holds no cart, the safe call gives null and
                            // toString() turns it into the text "null" for userId and cartId.
                            analytics.onboardingEditingStatusOrderStep1Shown(
                                userId = cartCache.getCart()?.userId.toString(),
                                cartId = cartCache.getCart()?.id.toString(),
                                orderId = state.orderId,
                                receiveType = receiveType,
                                orderType = state.typeOrder.toAnalyticsOrderType()
                            )
                        }
                        OrderStatusEffect.OnboardEditing.Done -> {
                            // Runs before the finish event, so if this call throws, the analytics
                            // call is skipped.
                            onboardEditingOrderStatusRepository.showOnboarding()
                            analytics.onboardingEditingStatusOrderFinishPressed(
                                userId = cartCache.getCart()?.userId.toString(),
                                cartId = cartCache.getCart()?.id.toString(),
                                orderId = state.orderId,
                                receiveType = receiveType,
                                orderType = state.typeOrder.toAnalyticsOrderType()
                            )
                        }
                        // Next moves to the second step and reports the step-2 event.
                        OrderStatusEffect.OnboardEditing.Next -> {
                            analytics.onboardingEditingStatusOrderStep2Shown(
                                userId = cartCache.getCart()?.userId.toString(),
                                cartId = cartCache.getCart()?.id.toString(),
                                orderId = state.orderId,
                                receiveType = receiveType,
                                orderType = state.typeOrder.toAnalyticsOrderType()
                            )
                        }
                        // Show reports step 1 when the onboarding is first displayed.
                        OrderStatusEffect.OnboardEditing.Show -> {
                            analytics.onboardingEditingStatusOrderStep1Shown(
                                userId = cartCache.getCart()?.userId.toString(),
                                cartId = cartCache.getCart()?.id.toString(),
                                orderId = state.orderId,
                                receiveType = receiveType,
                                orderType = state.typeOrder.toAnalyticsOrderType()
                            )
                        }
                    }
                }
            }
    }
}

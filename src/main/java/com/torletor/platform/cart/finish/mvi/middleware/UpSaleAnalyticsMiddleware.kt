/*
 * Turns up-sale analytics effects into analytics events and never emits effects back. For each
 * UpSaleAnalytics effect, it takes the first value the states flow gives. From that value's cart
 * it builds delivery price params, along with the current delivery type, the count of animated
 * goods and the new-user flag. It then reports the effect as pressed or shown. flatMapLatest
 * cancels the work for an earlier effect if a newer one arrives before it finishes.
 */
package com.torletor.platform.cart.finish.mvi.middleware

import com.torletor.platform.cart.analytics.CartAnalytics
import com.torletor.platform.cart.analytics.createDeliveryPriceInfoAnalyticsParams
import com.torletor.platform.cart.finish.mvi.CartFinishEffect
import com.torletor.platform.cart.finish.mvi.CartFinishState
import com.torletor.platform.cart.repository.CurrentDeliveryIntervalTypeRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest

/**
 * Used as a function of the effect and state streams that returns the effects it adds.
 */
class UpSaleAnalyticsMiddleware(
    private val cartAnalytics: CartAnalytics,
    private val currentDeliveryIntervalTypeRepository: CurrentDeliveryIntervalTypeRepository,
) : (Flow<CartFinishEffect>, Flow<CartFinishState>) -> Flow<CartFinishEffect> {

    @Suppress("NestedBlockDepth")
    override fun invoke(
        effects: Flow<CartFinishEffect>,
        states: Flow<CartFinishState>,
    ): Flow<CartFinishEffect> {
        return effects
            .filterIsInstance<CartFinishEffect.UpSaleAnalytics>()
            .flatMapLatest { upSaleAnalytics ->
                val state = states.first()
                val cartState = state.cartState
                val cart = cartState.cart
                // Without a cart no params can be built, so the effect is dropped without any
                // event.
                if (cart != null) {
                    val deliveryType = currentDeliveryIntervalTypeRepository.getCurrentDeliveryType()
                    val isNewUser = state.isNewUser
                    val deliveryPriceInfoAnalyticsParams = createDeliveryPriceInfoAnalyticsParams(
                        cart,
                        deliveryType,
                        cartState.goodsWithAnimation.size,
                        isNewUser
                    )
                    // Pressed is matched as a single object and Shown by its type, and both get
                    // the same params.
                    when (upSaleAnalytics) {
                        CartFinishEffect.UpSaleAnalytics.Pressed -> {
                            cartAnalytics.infoUpSalePressed(deliveryPriceInfoAnalyticsParams)
                        }
                        is CartFinishEffect.UpSaleAnalytics.Shown -> {
                            cartAnalytics.upSaleShown(deliveryPriceInfoAnalyticsParams)
                        }
                    }
                }
                // Analytics only: nothing is emitted downstream
                emptyFlow<CartFinishEffect>()
            }
    }
}

/*
 * Sends cart analytics events for the delivery price info bottom sheet. The middleware keeps only
 * Analytics effects from the effect stream. For each one it takes a state and builds event
 * parameters from that state's cart cache and new-user flag, plus the current delivery type from
 * the repository. It then calls CartAnalytics with the fixed source it was given at construction.
 */
package com.torletor.platform.cart.deliverypriceinfo.mvi.middleware

import com.lansatec.core.coroutine.extensions.emptyFlatMap
import com.torletor.platform.cart.analytics.CartAnalytics
import com.torletor.platform.cart.analytics.DeliveryPriceInfoSource
import com.torletor.platform.cart.analytics.createDeliveryPriceInfoAnalyticsParams
import com.torletor.platform.cart.deliverypriceinfo.mvi.DeliveryPriceInfoBottomSheetEffect
import com.torletor.platform.cart.deliverypriceinfo.mvi.DeliveryPriceInfoBottomSheetEffect.Analytics
import com.torletor.platform.cart.deliverypriceinfo.mvi.DeliveryPriceInfoBottomSheetState
import com.torletor.platform.cart.repository.CurrentDeliveryIntervalTypeRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onEach

internal class AnalyticsMiddleware(
    private val cartAnalytics: CartAnalytics,
    private val source: DeliveryPriceInfoSource,
    private val currentDeliveryIntervalTypeRepository: CurrentDeliveryIntervalTypeRepository
) : (Flow<DeliveryPriceInfoBottomSheetEffect>, Flow<DeliveryPriceInfoBottomSheetState>) -> Flow<DeliveryPriceInfoBottomSheetEffect> {
    // Reports analytics effects; emits nothing downstream
    override operator fun invoke(
        actions: Flow<DeliveryPriceInfoBottomSheetEffect>,
        states: Flow<DeliveryPriceInfoBottomSheetState>
    ): Flow<DeliveryPriceInfoBottomSheetEffect> = actions.filterIsInstance<Analytics>()
        .onEach { action ->
            val state = states.first()
            // states.first() suspends until the state flow yields a value, and only that one value
            // is read for each action. If the cache holds no cart, the action is dropped and no
            // event is sent. A missing goods list counts as a cart size of 0.
            state.cartCache.getCart()?.let { cart ->
                val analyticsParams = createDeliveryPriceInfoAnalyticsParams(
                    cart = cart,
                    type = currentDeliveryIntervalTypeRepository.getCurrentDeliveryType(),
                    cartSize = state.cartCache.getGoods()?.size ?: 0,
                    newUserFlag = state.isNewUser
                )
                // Close maps to the skip event and InfoShown to the shown event, and both receive
                // the same parameters and source.
                when (action) {
                    Analytics.Close -> cartAnalytics.infoUpSaleSkipPressed(
                        parameters = analyticsParams,
                        source = source
                    )
                    Analytics.InfoShown -> cartAnalytics.infoUpSaleShown(
                        parameters = analyticsParams,
                        source = source
                    )
                }
            }
        }.emptyFlatMap()
}

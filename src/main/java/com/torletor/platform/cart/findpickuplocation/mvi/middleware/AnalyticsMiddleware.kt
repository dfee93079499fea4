/*
 * Sends the pickup-location screen's analytics events. Only Analytics effects are taken from the
 * effect stream. For each one, the current state is read once and a CartAnalytics event is built
 * from it and the screen arguments.
 */
package com.torletor.platform.cart.findpickuplocation.mvi.middleware

import com.lansatec.core.coroutine.extensions.emptyFlatMap
import com.torletor.platform.cart.analytics.CartAnalytics
import com.torletor.platform.cart.analytics.InfoPlaceCncType
import com.torletor.platform.cart.findpickuplocation.FindPickupLocationArguments
import com.torletor.platform.cart.findpickuplocation.mvi.FindPickupLocationEffect
import com.torletor.platform.cart.findpickuplocation.mvi.FindPickupLocationState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onEach

/**
 * The order id and analytics source come from the fixed arguments, never from state.
 */
internal class AnalyticsMiddleware(
    private val analytics: CartAnalytics,
    private val arguments: FindPickupLocationArguments
) : (Flow<Any>, Flow<FindPickupLocationState>) -> Flow<Any> {

    /**
     * states.first() runs once per effect, so each event reflects the state at the moment its
     * effect is handled.
     */
    override fun invoke(
        effects: Flow<Any>,
        states: Flow<FindPickupLocationState>
    ): Flow<Any> = effects
        .filterIsInstance<FindPickupLocationEffect.Analytics>()
        .onEach { effect ->
            val state = states.first()

            when (effect) {
                FindPickupLocationEffect.Analytics.PlaceCncShown -> {
                    val orderId = arguments.orderId
                    val analyticsSource = arguments.analyticsSource
                    analytics.placeCncShown(
                        orderId = orderId,
                        analyticsSource = analyticsSource,
                        infoPlaceCncType = when {
                            // An error on either request outranks any text: info "Gate 3" together
                            // with a store error still reports ERROR. With no errors, null or ""
                            // reports NO_INFO, and any other text reports SHOWN.
                            state.pickupPlaceInfoRequestError != null ||
                                state.storeRequestError != null -> InfoPlaceCncType.ERROR
                            state.pickupPlaceInfo.isNullOrEmpty() -> InfoPlaceCncType.NO_INFO
                            else -> InfoPlaceCncType.SHOWN
                        }
                    )
                }
            }
        }
        .emptyFlatMap()
}

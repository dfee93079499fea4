/*
 * Turns the edit-address checkout screen's analytics effects into calls on two analytics trackers,
 * and produces no effects of its own. The middleware gets the effect stream and the state stream.
 * It keeps only Analytics effects and reads one state value for each. It then reports an event
 * built from that state, the cart cache and the current delivery type. Only the newest effect is
 * handled: if another arrives while the previous one is still waiting for state, the earlier work
 * is cancelled.
 */
package com.torletor.platform.cart.editaddresscheckout.mvi.middleware

import com.torletor.platform.cart.CartCache
import com.torletor.platform.cart.analytics.CartAnalytics
import com.torletor.platform.cart.analytics.CartAnalyticsSource
import com.torletor.platform.cart.editaddresscheckout.mvi.EditAddressCheckoutEffect
import com.torletor.platform.cart.editaddresscheckout.mvi.EditAddressCheckoutState
import com.torletor.platform.receivemethod.analytics.ReceiveMethodAnalytics
import com.torletor.platform.services.api.addresses.AddressesService
import com.torletor.platform.services.api.addresses.currentDeliveryType
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

/**
 * Implements the middleware shape as a function from the effect and state flows to an effect flow,
 * so it can be combined with other middlewares working on the same streams.
 */
internal class AnalyticsMiddleware(
    private val analytics: ReceiveMethodAnalytics,
    private val cartAnalytics: CartAnalytics,
    private val cartCache: CartCache,
    private val addressesService: AddressesService
) : (Flow<EditAddressCheckoutEffect>, Flow<EditAddressCheckoutState>) -> Flow<EditAddressCheckoutEffect> {

    /**
     * The opt-in is required because transformLatest is marked experimental in kotlinx.coroutines.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    override fun invoke(
        effects: Flow<EditAddressCheckoutEffect>,
        states: Flow<EditAddressCheckoutState>
    ): Flow<EditAddressCheckoutEffect> {
        // Non-analytics effects are dropped here rather than passed through, and the returned flow
        // carries nothing downstream because the inner flow below never calls emit.
        return effects.filterIsInstance<EditAddressCheckoutEffect.Analytics>()
            .transformLatest {
                emitAll(
                    flow {
                        // Suspends until the state flow yields a value, then stops collecting;
                        // every state field used below comes from this single snapshot, not from
                        // later updates.
                        val cameraState = states.first()
                        // In every cart branch, cartId falls back to "" when the cache has no
                        // cart, while personalCartId becomes the text "null" because Kotlin's
                        // toString on a null receiver returns that; orderId also falls back to "".
                        when (it) {
                            EditAddressCheckoutEffect.Analytics.AddressDetailsShown -> {
                                // This effect goes to the receive-method tracker with the state's
                                // own source, unlike the other branches, which use cartAnalytics.
                                analytics.addressDetailsShown(cameraState.source)
                            }

                            is EditAddressCheckoutEffect.Analytics.WithoutDoorbellShown -> {
                                // isEnabled is true only when both flags hold, e.g.
                                // withoutADoorbellEnabled = true with expWithoutADoorbell = false
                                // reports false; isChecked is the initial value held in state, not
                                // a value the user has toggled.
                                cartAnalytics.withoutDoorbellShown(
                                    source = CartAnalyticsSource.EDITING_ADDRESS,
                                    deliveryType = addressesService.currentDeliveryType().name,
                                    cartId = cartCache.getCart()?.id ?: "",
                                    personalCartId = cartCache.getCart()?.userId.toString(),
                                    orderId = cameraState.orderId ?: "",
                                    isEnabled = cameraState.withoutADoorbellEnabled &&
                                        cameraState.expWithoutADoorbell,
                                    isChecked = cameraState.initialWithoutADoorbellValue,
                                )
                            }

                            is EditAddressCheckoutEffect.Analytics.WithoutDoorbellPressed -> {
                                // Pressed events take isChecked from the effect's newValue, while
                                // the matching Shown events report the initial value from state.
                                cartAnalytics.withoutDoorbellPressed(
                                    source = CartAnalyticsSource.EDITING_ADDRESS,
                                    deliveryType = addressesService.currentDeliveryType().name,
                                    cartId = cartCache.getCart()?.id ?: "",
                                    personalCartId = cartCache.getCart()?.userId.toString(),
                                    orderId = cameraState.orderId ?: "",
                                    isChecked = it.newValue,
                                )
                            }

                            is EditAddressCheckoutEffect.Analytics.LeaveAtDoorShown -> {
                                // Every leave-at-door flag here, including the disabled reason and
                                // whether the feature is new, comes from leaveOrderAtDoorState in
                                // the snapshot.
                                cartAnalytics.leaveAtDoorShown(
                                    source = CartAnalyticsSource.EDITING_ADDRESS,
                                    deliveryType = addressesService.currentDeliveryType().name,
                                    cartId = cartCache.getCart()?.id ?: "",
                                    personalCartId = cartCache.getCart()?.userId.toString(),
                                    orderId = cameraState.orderId ?: "",
                                    isEnabled = cameraState.leaveOrderAtDoorState.isEnabled,
                                    disabledReason = cameraState.leaveOrderAtDoorState.disabledReason,
                                    isChecked = cameraState.leaveOrderAtDoorState.initialValue,
                                    featureNew = cameraState.leaveOrderAtDoorState.isFeatureNew
                                )
                            }

                            is EditAddressCheckoutEffect.Analytics.LeaveAtDoorPressed -> {
                                // The toggled value comes from the effect; the state snapshot
                                // supplies only the order id.
                                cartAnalytics.leaveAtDoorPressed(
                                    source = CartAnalyticsSource.EDITING_ADDRESS,
                                    deliveryType = addressesService.currentDeliveryType().name,
                                    cartId = cartCache.getCart()?.id ?: "",
                                    personalCartId = cartCache.getCart()?.userId.toString(),
                                    orderId = cameraState.orderId ?: "",
                                    isChecked = it.newValue
                                )
                            }

                            is EditAddressCheckoutEffect.Analytics.InfoLeaveAtDoorPressed -> {
                                cartAnalytics.infoLeaveAtDoorPressed(
                                    source = CartAnalyticsSource.EDITING_ADDRESS,
                                    deliveryType = addressesService.currentDeliveryType().name,
                                    cartId = cartCache.getCart()?.id ?: "",
                                    personalCartId = cartCache.getCart()?.userId.toString(),
                                    orderId = cameraState.orderId ?: ""
                                )
                            }

                            is EditAddressCheckoutEffect.Analytics.InfoLeaveAtDoor -> {
                                // This call and infoLeaveAtDoorClosed pass no source argument,
                                // unlike the other cartAnalytics calls that send EDITING_ADDRESS.
                                cartAnalytics.infoLeaveAtDoor(
                                    deliveryType = addressesService.currentDeliveryType().name,
                                    cartId = cartCache.getCart()?.id ?: "",
                                    personalCartId = cartCache.getCart()?.userId.toString(),
                                    orderId = cameraState.orderId ?: "",
                                )
                            }

                            is EditAddressCheckoutEffect.Analytics.InfoLeaveAtDoorClosed -> {
                                cartAnalytics.infoLeaveAtDoorClosed(
                                    deliveryType = addressesService.currentDeliveryType().name,
                                    cartId = cartCache.getCart()?.id ?: "",
                                    personalCartId = cartCache.getCart()?.userId.toString(),
                                    orderId = cameraState.orderId ?: "",
                                )
                            }
                        }
                    }
                )
            }
    }
}

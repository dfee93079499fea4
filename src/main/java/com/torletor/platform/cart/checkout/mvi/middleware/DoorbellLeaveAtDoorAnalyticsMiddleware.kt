/*
 * Reports checkout analytics effects about the "without doorbell" and "leave at door" options to
 * CartAnalytics. Effects are narrowed to CheckoutEffect.Analytics. Each one is handled inside
 * flatMapLatest, which first drops events for options the brand config turns off. It then reads
 * one CheckoutState snapshot, the current delivery type and the cached cart's user id, and calls
 * the matching tracker. The returned Flow<Unit> never emits; the work happens only while a
 * collector runs it.
 */
package com.torletor.platform.cart.checkout.mvi.middleware

import com.torletor.platform.application.type.runtime.BrandConfigProvider
import com.torletor.platform.cart.CartCache
import com.torletor.platform.cart.analytics.CartAnalytics
import com.torletor.platform.cart.analytics.toCheckoutStepSource
import com.torletor.platform.cart.checkout.mvi.CheckoutEffect
import com.torletor.platform.cart.checkout.mvi.CheckoutState
import com.torletor.platform.services.api.addresses.AddressesService
import com.torletor.platform.services.api.addresses.currentDeliveryType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest

/**
 * Implements the middleware function type: it receives the effect and state streams and returns a
 * flow that is collected only for its side effects.
 */
internal class DoorbellLeaveAtDoorAnalyticsMiddleware(
    private val cartAnalytics: CartAnalytics,
    private val addressesService: AddressesService,
    private val cartCache: CartCache,
    private val brandConfigProvider: BrandConfigProvider
) : (Flow<CheckoutEffect>, Flow<CheckoutState>) -> Flow<Unit> {
    override fun invoke(
        effects: Flow<CheckoutEffect>,
        state: Flow<CheckoutState>
    ): Flow<Unit> {
        // Because flatMapLatest cancels the previous block when a new effect arrives, an event
        // still suspended in state.first() is dropped if another analytics effect follows before
        // the state emits.
        return effects
            .filterIsInstance<CheckoutEffect.Analytics>()
            .flatMapLatest { effect ->
                // Events for options the brand does not support are not reported
                if (effect.isInvalidDoorbell() && !brandConfigProvider.cart().supportsDontCallDoorOption ||
                    effect.isInvalidLeaveAtDoor() && !brandConfigProvider.cart().supportsLeaveOrderAtDoorOption
                ) return@flatMapLatest emptyFlow()

                // Takes a single snapshot and suspends until the state flow emits; later state
                // changes do not affect this event.
                val currentState = state.first()

                // The delivery type is read when the effect is handled, not when it was created.
                val deliveryTypeName = addressesService.currentDeliveryType().name
                // cartId may be null, so each call below passes orderId.orEmpty() and sends an
                // empty id instead.
                val orderId = currentState.cartId
                val source = currentState.currentStep
                // If there is no cached cart or its userId is null, Kotlin's nullable toString()
                // yields the text "null". Only the doorbell info events send this value.
                val userId = cartCache.getCart()?.userId.toString()

                with(cartAnalytics) {
                    // The else branch covers Analytics subtypes outside both option groups; they
                    // pass the brand check but trigger no tracker call.
                    when (effect) {
                        is CheckoutEffect.Analytics.WithoutDoorbellShown -> {
                            // isEnabled comes from the effect, while isChecked comes from the
                            // state's initial doorbell value.
                            withoutDoorbellShown(
                                source = source.toCheckoutStepSource(),
                                deliveryType = deliveryTypeName,
                                orderId = orderId.orEmpty(),
                                isEnabled = effect.withoutDoorbellEnabled,
                                isChecked = currentState.initialWithoutADoorbellValue,
                            )
                        }
                        is CheckoutEffect.Analytics.WithoutDoorbellPressed -> {
                            // The checked flag is the effect's newValue, not anything read from
                            // the state snapshot.
                            withoutDoorbellPressed(
                                source = source.toCheckoutStepSource(),
                                deliveryType = deliveryTypeName,
                                orderId = orderId.orEmpty(),
                                isChecked = effect.newValue
                            )
                        }
                        is CheckoutEffect.Analytics.InfoWithoutDoorbellPressed -> {
                            // This is the only doorbell event that sends both a step source and
                            // the user login.
                            infoWithoutDoorbellPressed(
                                source = source.toCheckoutStepSource(),
                                deliveryChoice = deliveryTypeName,
                                userLogin = userId,
                                orderId = orderId.orEmpty(),
                            )
                        }
                        is CheckoutEffect.Analytics.InfoWithoutDoorbell -> {
                            // These info events carry no step source; they report delivery type,
                            // user and order only.
                            infoWithoutDoorbell(
                                deliveryChoice = deliveryTypeName,
                                userLogin = userId,
                                orderId = orderId.orEmpty(),
                            )
                        }
                        is CheckoutEffect.Analytics.InfoWithoutDoorbellClosed -> {
                            infoWithoutDoorbellClosed(
                                deliveryChoice = deliveryTypeName,
                                userLogin = userId,
                                orderId = orderId.orEmpty(),
                            )
                        }
                        is CheckoutEffect.Analytics.LeaveAtDoorShown -> {
                            // All option details for this event come from leaveOrderAtDoorState in
                            // the snapshot, including the disabled reason and the "new feature"
                            // flag.
                            leaveAtDoorShown(
                                source = source.toCheckoutStepSource(),
                                deliveryType = deliveryTypeName,
                                orderId = orderId.orEmpty(),
                                isEnabled = currentState.leaveOrderAtDoorState.isEnabled,
                                disabledReason = currentState.leaveOrderAtDoorState.disabledReason,
                                isChecked = currentState.leaveOrderAtDoorState.initialValue,
                                featureNew = currentState.leaveOrderAtDoorState.isFeatureNew,
                            )
                        }
                        is CheckoutEffect.Analytics.LeaveAtDoorPressed -> {
                            // As with the doorbell toggle, the reported checked value is the
                            // effect's newValue.
                            leaveAtDoorPressed(
                                source = source.toCheckoutStepSource(),
                                deliveryType = deliveryTypeName,
                                orderId = orderId.orEmpty(),
                                isChecked = effect.newValue
                            )
                        }
                        is CheckoutEffect.Analytics.InfoLeaveAtDoorPressed -> {
                            infoLeaveAtDoorPressed(
                                source = source.toCheckoutStepSource(),
                                deliveryType = deliveryTypeName,
                                orderId = orderId.orEmpty(),
                            )
                        }
                        is CheckoutEffect.Analytics.InfoLeaveAtDoor -> {
                            // These leave-at-door info events send no source and no user login.
                            infoLeaveAtDoor(
                                deliveryType = deliveryTypeName,
                                orderId = orderId.orEmpty(),
                            )
                        }
                        is CheckoutEffect.Analytics.InfoLeaveAtDoorClosed -> {
                            infoLeaveAtDoorClosed(
                                deliveryType = deliveryTypeName,
                                orderId = orderId.orEmpty(),
                            )
                        }
                        else -> {}
                    }
                }
                // Returning an empty flow lets the inner flow finish at once, so the middleware's
                // output never emits a value.
                emptyFlow()
            }
    }

    /**
     * Returns true for exactly the five doorbell effect subtypes and is used only to gate them on
     * supportsDontCallDoorOption.
     */
    private fun CheckoutEffect.Analytics.isInvalidDoorbell(): Boolean =
        this is CheckoutEffect.Analytics.WithoutDoorbellShown ||
            this is CheckoutEffect.Analytics.WithoutDoorbellPressed ||
            this is CheckoutEffect.Analytics.InfoWithoutDoorbellPressed ||
            this is CheckoutEffect.Analytics.InfoWithoutDoorbell ||
            this is CheckoutEffect.Analytics.InfoWithoutDoorbellClosed

    /**
     * Returns true for exactly the five leave-at-door effect subtypes and is used only to gate
     * them on supportsLeaveOrderAtDoorOption.
     */
    private fun CheckoutEffect.Analytics.isInvalidLeaveAtDoor(): Boolean =
        this is CheckoutEffect.Analytics.LeaveAtDoorShown ||
            this is CheckoutEffect.Analytics.LeaveAtDoorPressed ||
            this is CheckoutEffect.Analytics.InfoLeaveAtDoorPressed ||
            this is CheckoutEffect.Analytics.InfoLeaveAtDoor ||
            this is CheckoutEffect.Analytics.InfoLeaveAtDoorClosed
}

/*
 * Reports checkout email-receipt analytics. Each EmailReceipt effect is paired with the latest
 * checkout state snapshot and mapped to one or two CartAnalytics calls. Those calls carry the step
 * source, delivery type, customer id and order number. Because flatMapLatest is used, a new effect
 * cancels the handling of an earlier one that is still waiting for state. No reporting happens
 * while the email-collect experiment is disabled in that snapshot.
 */
package com.torletor.platform.cart.checkout.mvi.middleware

import com.lansatec.core.error.errors.ApiErrorNew
import com.torletor.platform.cart.CartCache
import com.torletor.platform.cart.analytics.CartAnalytics
import com.torletor.platform.cart.analytics.toCheckoutStepSource
import com.torletor.platform.cart.checkout.mvi.CheckoutEffect
import com.torletor.platform.cart.checkout.mvi.CheckoutState
import com.torletor.platform.helpers.android.EmailValidation
import com.torletor.platform.services.api.addresses.AddressesService
import com.torletor.platform.services.api.addresses.currentDeliveryType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest

class CheckoutEmailReceiptAnalyticsMiddleware(
    private val cartCache: CartCache,
    private val cartAnalytics: CartAnalytics,
    private val addressesService: AddressesService
) : (Flow<CheckoutEffect>, Flow<CheckoutState>) -> Flow<Any?> {

    // Only reports analytics; nothing is emitted downstream.
    override fun invoke(
        effects: Flow<CheckoutEffect>,
        states: Flow<CheckoutState>
    ): Flow<Any?> = effects
        .filterIsInstance<CheckoutEffect.EmailReceipt>()
        .flatMapLatest { effect ->
            val state = states.first()
            val emailState = state.emailReceiptState
            // The flag is read from the state taken for this effect, so a change to it applies
            // only to later effects.
            if (!emailState.expCheckoutEmailCollect.isEnabled()) return@flatMapLatest emptyFlow()

            val source = state.currentStep.toCheckoutStepSource()
            val deliveryType = addressesService.currentDeliveryType().name
            // A missing cart id is reported as an empty order number.
            val orderNumber = state.cartId.orEmpty()
            // Calling toString on a nullable value sends the text "null" when the cart or its
            // userId is absent, not an empty string.
            val customerId = cartCache.getCart()?.userId.toString()

            // Effect types without a branch fall to else and report nothing.
            when (effect) {
                CheckoutEffect.EmailReceipt.BlockShown -> cartAnalytics.addEmailBlockShownV2(
                    source = source,
                    deliveryType = deliveryType,
                    customerId = customerId,
                    orderNumber = orderNumber
                )
                CheckoutEffect.EmailReceipt.BlockPressed -> cartAnalytics.addEmailBlockPressedV2(
                    source = source,
                    deliveryType = deliveryType,
                    customerId = customerId,
                    orderNumber = orderNumber
                )
                CheckoutEffect.EmailReceipt.BottomSheetShown -> cartAnalytics.viewAddEmailV2(
                    source = source,
                    deliveryType = deliveryType,
                    customerId = customerId,
                    orderNumber = orderNumber
                )
                CheckoutEffect.EmailReceipt.ConfirmPressed -> {
                    cartAnalytics.addEmailSavePressedV2(
                        source = source,
                        deliveryType = deliveryType,
                        customerId = customerId,
                        orderNumber = orderNumber
                    )
                    // The save-press event is always sent first. A client validation error follows
                    // only when the trimmed bottom-sheet email fails isConfirmEnabled.
                    if (!EmailValidation.isConfirmEnabled(emailState.bottomSheetEmail.trim())) {
                        cartAnalytics.saveEmailErrorV2(
                            deliveryType = deliveryType,
                            customerId = customerId,
                            orderNumber = orderNumber,
                            source = source,
                            whatHappen = WHAT_HAPPEN_CLIENT,
                            reason = REASON_VALIDATION
                        )
                    }
                }
                is CheckoutEffect.EmailReceipt.SaveSuccess -> cartAnalytics.saveEmailSuccessV2(
                    source = source,
                    deliveryType = deliveryType,
                    customerId = customerId,
                    orderNumber = orderNumber
                )
                is CheckoutEffect.EmailReceipt.SaveError -> {
                    // Only an ApiErrorNew supplies the reason. Any other error type, or a null
                    // message, yields an empty reason.
                    val reason = (effect.error as? ApiErrorNew)?.message.orEmpty()
                    cartAnalytics.saveEmailErrorV2(
                        deliveryType = deliveryType,
                        customerId = customerId,
                        orderNumber = orderNumber,
                        source = source,
                        whatHappen = WHAT_HAPPEN_BACKEND,
                        reason = reason
                    )
                }
                else -> Unit
            }
            // Every branch ends here, so each effect's inner flow completes at once without
            // emitting.
            emptyFlow()
        }

    /**
     * whatHappen labels separate client-side validation failures from backend save failures.
     * REASON_VALIDATION is the fixed reason text sent with client failures.
     */
    private companion object {
        const val WHAT_HAPPEN_CLIENT = "client"
        const val WHAT_HAPPEN_BACKEND = "backend"
        const val REASON_VALIDATION = "Неверный формат адреса"
    }
}

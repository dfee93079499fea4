/*
 * Adapts the shared cart-loading middleware to the edit-address checkout screen by answering its
 * hooks for Checkout.LoadCart effects. Most hooks return fixed values: each LoadCart needs
 * loading, no interval jump is reported and cart modification is not skipped. Delivery address,
 * interval, cart id and payment type are read from or written to the shared
 * CheckoutStateRepository. After a load, getResultEffects stores the interval and payment type
 * there and emits MakeCheckout, while failures become a Checkout.Error effect.
 */
package com.torletor.platform.cart.editaddresscheckout.mvi.middleware

import com.lansatec.core.log.ErrorOwningTeam
import com.lansatec.core.log.LentaLogger
import com.torletor.kmp.receivemethod.data.UserAddress
import com.torletor.platform.cart.analytics.CartAnalyticsSource
import com.torletor.platform.cart.android.CartCheckoutRepository
import com.torletor.platform.cart.common.mvi.middleware.LoadCartMiddleware
import com.torletor.platform.cart.editaddresscheckout.EditAddressCheckoutArguments
import com.torletor.platform.cart.editaddresscheckout.mvi.EditAddressCheckoutEffect
import com.torletor.platform.cart.editaddresscheckout.mvi.EditAddressCheckoutState
import com.torletor.platform.cart.entity.Cart
import com.torletor.platform.cart.entity.CartNotices
import com.torletor.platform.cart.entity.DeliveryInterval
import com.torletor.platform.cart.entity.payment.NEW_CARD_BINDINGS
import com.torletor.platform.cart.entity.payment.NEW_SBER_PAY_BINDINGS
import com.torletor.platform.cart.entity.payment.NEW_SBP_BINDINGS
import com.torletor.platform.cart.entity.payment.NEW_YANDEX_PAY_BINDINGS
import com.torletor.platform.cart.entity.payment.PaymentType
import com.torletor.platform.cart.repository.CheckoutStateRepository
import com.torletor.platform.useraddress.data.UserStore
import kotlinx.coroutines.flow.filterIsInstance

/**
 * The lambda given to the base adapter narrows the action flow to Checkout.LoadCart effects, so
 * the hooks below only ever see that effect type.
 */
internal class LoadCartMiddlewareAdapter(
    private val logger: LentaLogger,
    private val arguments: EditAddressCheckoutArguments,
    private val checkoutStateRepository: CheckoutStateRepository
) :
    LoadCartMiddleware.Adapter<
            EditAddressCheckoutEffect,
            EditAddressCheckoutState,
            EditAddressCheckoutEffect.Checkout.LoadCart,
            >(
        { action ->
            action.filterIsInstance<EditAddressCheckoutEffect.Checkout.LoadCart>()
        }
    ) {

    // No analytics source is given for this screen.
    override fun getCurrentStepSource(state: EditAddressCheckoutState) : CartAnalyticsSource? {
        return null
    }

    override fun logError(state: EditAddressCheckoutState, message: String, e: Throwable) {
        logger.logError(e, owningTeam = ErrorOwningTeam.CH)
    }

    // Every LoadCart effect is reported as needing a load, whatever the state.
    override suspend fun needLoad(cart: EditAddressCheckoutEffect.Checkout.LoadCart) = true

    // The loaded id is kept in the shared repository so other readers of cartId see it.
    override fun updateCartId(id: String) {
        checkoutStateRepository.cartId = id
    }

    override fun isIntervalJumped(
        state: EditAddressCheckoutState,
        cart: EditAddressCheckoutEffect.Checkout.LoadCart,
    ) = false

    override fun skipCartModify(
        state: EditAddressCheckoutState,
        cartAction: EditAddressCheckoutEffect.Checkout.LoadCart,
    ): Boolean {
        return false
    }

    // No effect is built for the loaded intervals; the chosen interval is stored in
    // getResultEffects instead.
    override suspend fun getSaveDeliveryIntervalsEffect(deliveryIntervals: ArrayList<DeliveryInterval>): EditAddressCheckoutEffect? {
        return null
    }

    // The answer follows whatever noProductAction the repository holds when asked.
    override suspend fun getNoProductAction(state: EditAddressCheckoutState) =
        checkoutStateRepository.noProductAction

    // Each failure maps to exactly one Checkout.Error effect that carries the throwable.
    override fun getErrorEffect(cart: EditAddressCheckoutEffect.Checkout.LoadCart, error: Throwable): List<EditAddressCheckoutEffect> {
        return listOf(EditAddressCheckoutEffect.Checkout.Error(error))
    }

    override fun validateCartNotice(
        notices: CartNotices,
        cart: EditAddressCheckoutEffect.Checkout.LoadCart,
    ): EditAddressCheckoutEffect? = null

    override suspend fun getResultEffects(
        cart: EditAddressCheckoutEffect.Checkout.LoadCart,
        cartState: Cart,
        interval: DeliveryInterval,
        paymentType: CartCheckoutRepository.PaymentTypeResult,
        state: EditAddressCheckoutState,
        isFirstStep: Boolean,
        currentProviderID: String,
        newProviderID: String,
    ): List<EditAddressCheckoutEffect> {
        // The interval is saved first, then the payment type. The default payment type from the
        // result wins; otherwise a new binding payment is built from state.paymentTypeId. For
        // example, an id matching none of the three listed values falls through to
        // NEW_CARD_BINDINGS.
        checkoutStateRepository.run {
            setNewCurrentDeliveryInterval(interval)
            // Without a default payment type, a new binding is chosen by the state's payment type id
            val newPaymentType = paymentType.defaultPaymentType ?: PaymentType.createBindingPayment(
                when (state.paymentTypeId) {
                    "802" -> {
                        NEW_SBER_PAY_BINDINGS
                    }

                    "910" -> {
                        NEW_SBP_BINDINGS
                    }

                    "980" -> {
                        NEW_YANDEX_PAY_BINDINGS
                    }

                    else -> {
                        NEW_CARD_BINDINGS
                    }
                }
            )
            // this. is required because inside run the parameter paymentType shadows the
            // repository property of the same name.
            this.paymentType = newPaymentType
        }

        // MakeCheckout is the only result effect and comes after the repository writes above.
        return listOf(EditAddressCheckoutEffect.Checkout.MakeCheckout)
    }

    // Position 0 is reported regardless of state.
    override suspend fun getSelectedDeliveryIntervalPosition(state: EditAddressCheckoutState): Int {
        return 0
    }

    override fun submitShippingTimeAnalytics(
        effect: EditAddressCheckoutEffect,
        state: EditAddressCheckoutState,
        cartData: Cart,
        selectedDate: DeliveryInterval,
        postponeCount: Int,
        isSubButtonPressed: Boolean?,
    ) {
    }

    // No pickup store is supplied on this screen; only a delivery address is.
    override suspend fun getPickupStore(state: EditAddressCheckoutState): UserStore? = null

    override suspend fun getDeliveryAddress(state: EditAddressCheckoutState): UserAddress? {
        // An address already held by the repository takes priority over the screen argument, and
        // null results when both are absent.
        return checkoutStateRepository.deliveryAddress ?: arguments.selectedAddress
    }

    override suspend fun getDeliveryInterval(state: EditAddressCheckoutState): DeliveryInterval? {
        // The interval is read through the nested baseCheckoutStateRepository, not from a field of
        // checkoutStateRepository itself.
        return checkoutStateRepository.baseCheckoutStateRepository.deliveryInterval
    }
}

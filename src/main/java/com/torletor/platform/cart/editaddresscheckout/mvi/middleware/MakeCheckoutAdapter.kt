/*
 * Fits the shared checkout-placing middleware to the edit-address checkout screen by implementing
 * the hooks of MakeCheckoutMiddleware.Adapter. The payment type is read from
 * CheckoutStateRepository rather than from screen state. Once an order finishes, that repository
 * and CheckoutEntryHandoffRepository are cleared. Failures are logged as snack-bar errors for the
 * CH team, and an order-add failure is also sent to purchase-error analytics. The hooks for
 * delivery intervals, loading, doorbell and leave-at-door settings return the Nothing effect,
 * while the card, SBP and payment hooks map directly onto this screen's navigation and side
 * effects.
 */
package com.torletor.platform.cart.editaddresscheckout.mvi.middleware

import com.lansatec.core.error.errors.BaseNetworkError
import com.lansatec.core.log.ErrorOwningTeam
import com.lansatec.core.log.ErrorType
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.application.type.runtime.BrandConfigProvider
import com.torletor.platform.cart.analytics.CartAnalytics
import com.torletor.platform.cart.analytics.CartAnalyticsSource
import com.torletor.platform.cart.common.mvi.middleware.MakeCheckoutMiddleware
import com.torletor.platform.cart.editaddresscheckout.mvi.EditAddressCheckoutEffect
import com.torletor.platform.cart.editaddresscheckout.mvi.EditAddressCheckoutState
import com.torletor.platform.cart.entity.order.CheckoutDeliveryIntervalType
import com.torletor.platform.cart.entity.payment.PaymentType
import com.torletor.platform.cart.entity.payment.getPaymentMethodAnalytics
import com.torletor.platform.cart.finish.mvi.middleware.edit.order.getMessage
import com.torletor.platform.cart.paymentmethod.PaymentBindingTaldavel
import com.torletor.platform.cart.repository.CheckoutEntryHandoffRepository
import com.torletor.platform.cart.repository.CheckoutStateRepository
import kotlinx.coroutines.flow.filterIsInstance
import java.math.BigDecimal

/**
 * The effect filter passes only MakeCheckout effects from the screen's effect stream to the
 * middleware, and drops every other effect from its input.
 */
@Suppress("TooManyFunctions")
class MakeCheckoutAdapter(
    private val logger: LentaLogger,
    private val checkoutStateRepository: CheckoutStateRepository,
    private val checkoutEntryHandoffRepository: CheckoutEntryHandoffRepository,
    private val cartAnalytics: CartAnalytics,
    private val brandConfigProvider: BrandConfigProvider
) : MakeCheckoutMiddleware.Adapter<EditAddressCheckoutEffect, EditAddressCheckoutState, EditAddressCheckoutEffect.Checkout.MakeCheckout, EditAddressCheckoutEffect.Checkout.SideEffect>(
    effectFilter = { existingFlow ->
        existingFlow.filterIsInstance<EditAddressCheckoutEffect.Checkout.MakeCheckout>()
    }
) {

    // No delivery interval is supplied for any state, and the state, typed Any? here, is not
    // inspected.
    override fun getDeliveryInterval(state: Any?): Any? = null

    // The state argument is ignored because the payment type comes from the repository, so it is
    // whatever was last stored there, or null if nothing was.
    override fun getPaymentType(state: EditAddressCheckoutState): PaymentType? {
        return checkoutStateRepository.paymentType
    }

    override fun getFinishCheckoutEffect(
        orderPrice: BigDecimal,
        orderDate: String,
        orderNumber: String?
    ): EditAddressCheckoutEffect {
        // The order is placed, so the stored delivery choice and entry handoff are cleared
        checkoutStateRepository.baseCheckoutStateRepository.deliveryInterval = null
        checkoutStateRepository.baseCheckoutStateRepository.deliveryIntervalType = CheckoutDeliveryIntervalType.AUTO
        checkoutEntryHandoffRepository.handoff = null

        // The argument order differs from this method's parameters, with the date before the
        // price, and a null orderNumber is passed on as is.
        return EditAddressCheckoutEffect.Navigation.ToOrder(orderDate, orderPrice, orderNumber)
    }

    // Only the throwable is logged, and the order number, date, total and state are accepted but
    // left out of the log entry.
    override fun oldLogError(
        error: Throwable,
        orderNumber: String?,
        orderDate: String?,
        orderTotal: String?,
        state: Any?
    ) {
        logger.logError(
            throwable = error,
            type = ErrorType.SNACK_BAR_ERROR,
            owningTeam = ErrorOwningTeam.CH,
        )
    }

    // Same as oldLogError but for a network error, and the order details and state are again left
    // out.
    override fun logError(
        error: BaseNetworkError,
        orderNumber: String?,
        orderDate: String?,
        orderTotal: String?,
        state: Any?
    ) {
        logger.logError(
            responseError = error,
            responseType = ErrorType.SNACK_BAR_ERROR,
            owningTeam = ErrorOwningTeam.CH,
        )
    }

    override fun loadDeliveryInterval(): EditAddressCheckoutEffect {
        return EditAddressCheckoutEffect.Nothing
    }

    override fun sendOrderAddErrorAnalytics(
        networkError: BaseNetworkError,
        state: EditAddressCheckoutState,
        error: Throwable,
        paymentMethodParam: String?,
        orderId: String?,
        orderTotal: String?
    ) {
        // The payment method goes through getPaymentType, so it reflects the repository rather
        // than the state, and a null payment type or id gives a null analytics value.
        val paymentMethod = getPaymentType(state)?.paymentTypeId?.getPaymentMethodAnalytics()
        // The network error's message is preferred, and the message derived from error is used
        // only when that one is null.
        val errorMessage = networkError.getMessage() ?: error.getMessage()
        cartAnalytics.errorPurchase(paymentMethod, errorMessage)
        // Only networkError is logged here, not error.
        logger.logError(
            responseError = networkError,
            responseType = ErrorType.SNACK_BAR_ERROR,
            owningTeam = ErrorOwningTeam.CH,
        )
    }

    override fun orderAddSuccess(): EditAddressCheckoutEffect {
        return EditAddressCheckoutEffect.Nothing
    }

    override fun getShowLoadingEffect(): EditAddressCheckoutEffect {
        return EditAddressCheckoutEffect.Nothing
    }

    // True only when all three conditions hold: the brand supports the option, the screen has it
    // enabled, and the order is not a pickup. For example, a pickup order with both flags on gives
    // false.
    override fun getCanAcceptEarly(state: EditAddressCheckoutState): Boolean {
        return brandConfigProvider.cart().supportsCanAcceptEarlyOption &&
            state.canAcceptEarlyEnabled &&
            !state.isPickup
    }

    // This screen provides no analytics step source, so the result is always null.
    override fun getCurrentStepSource(state: EditAddressCheckoutState): CartAnalyticsSource? {
        return null
    }

    override fun resetDoorbellSettings(): EditAddressCheckoutEffect {
        return EditAddressCheckoutEffect.Nothing
    }

    override fun showIntervalJumped(): EditAddressCheckoutEffect {
        return EditAddressCheckoutEffect.Nothing
    }

    // The state is not used, and the three URLs are passed to the card web view in the same order.
    override fun getNewCardWebViewEffect(
        url: String,
        successUrl: String,
        errorUrl: String,
        state: EditAddressCheckoutState
    ): EditAddressCheckoutEffect {
        return EditAddressCheckoutEffect.Navigation.ToNewCardWithWebView(url, successUrl, errorUrl)
    }

    override fun newYandexPayEffect(
        url: String,
        orderNumber: String,
        paymentAmount: String,
        currencyCode: String
    ): EditAddressCheckoutEffect.Checkout.SideEffect {
        return EditAddressCheckoutEffect.Checkout.SideEffect.OpenYandexPay(url, orderNumber, paymentAmount, currencyCode)
    }

    override fun newTaldaVelEffect(
        token: String,
        deviceToken: String
    ): EditAddressCheckoutEffect.Checkout.SideEffect {
        return EditAddressCheckoutEffect.Checkout.SideEffect.OpenSberbank(token)
    }

    override fun newSPaySDKEffect(binding: PaymentBindingTaldavel): EditAddressCheckoutEffect.Checkout.SideEffect {
        return EditAddressCheckoutEffect.Checkout.SideEffect.OpenSPaySDK(binding)
    }

    // SBP is handled as a navigation effect rather than as a checkout side effect.
    override fun newSbpEffect(url: String): EditAddressCheckoutEffect {
        return EditAddressCheckoutEffect.Navigation.ToNewSbp(url)
    }

    override fun resetLeaveOrderAtDoorSettings(): EditAddressCheckoutEffect {
        return EditAddressCheckoutEffect.Nothing
    }

    // Network errors and plain throwables map to separate effects, BaseError and Error, which
    // keeps them as distinct effect types.
    override fun getErrorEffect(baseError: BaseNetworkError): EditAddressCheckoutEffect {
        return EditAddressCheckoutEffect.Checkout.BaseError(baseError)
    }

    override fun getErrorEffect(error: Throwable): EditAddressCheckoutEffect {
        return EditAddressCheckoutEffect.Checkout.Error(error)
    }

}

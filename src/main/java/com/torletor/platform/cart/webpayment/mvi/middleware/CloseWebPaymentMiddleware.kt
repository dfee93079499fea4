/*
 * Ends a web card-binding or payment page by mapping page starts, load errors and back clicks to a
 * finish decision and then routing by the new-card flow. Page starts on the success or fail URL
 * log analytics and finish. Other page starts are ignored. Each back click logs a cancellation.
 * Finishing branches either report the outcome to the add-card result source through checkEffect
 * and navigate back, or clear the cart and open order status. The returned flow emits nothing, so
 * these side effects run only while a caller collects it.
 */
package com.torletor.platform.cart.webpayment.mvi.middleware

import com.torletor.platform.cart.CartCache
import com.torletor.platform.cart.CartCommand
import com.torletor.platform.cart.CartPaymentGlobalSnackbar
import com.torletor.platform.cart.analytics.CartAnalytics
import com.torletor.platform.cart.analytics.PaymentBindingErrorSource
import com.torletor.platform.cart.analytics.PaymentBindingErrorType
import com.torletor.platform.cart.analytics.PaymentMethodAnalyticsSource
import com.torletor.platform.cart.analytics.PaymentTypeAnalytic
import com.torletor.platform.cart.android.AddCardResultDataSource
import com.torletor.platform.cart.android.interval.DeliveryIntervalTextFormatter
import com.torletor.platform.cart.android.interval.IntervalFormatInputFactory
import com.torletor.platform.cart.android.payment.middleware.CardAdditionSource
import com.torletor.platform.cart.common.mvi.middleware.ClearCartAndOpenOrderStatusCase
import com.torletor.platform.cart.common.mvi.middleware.FinalizeOrderPaymentCase
import com.torletor.platform.cart.newcard.NewCardArguments.NewCardFlow
import com.torletor.platform.cart.newcard.NewCardArguments.NewCardFlow.CHECKOUT_INTERVAL
import com.torletor.platform.cart.newcard.NewCardArguments.NewCardFlow.LENTA_PAY_BIND
import com.torletor.platform.cart.newcard.NewCardArguments.NewCardFlow.LENTA_PAY_CHECKOUT
import com.torletor.platform.cart.newcard.NewCardArguments.NewCardFlow.LENTA_PAY_PAYMENT_METHODS
import com.torletor.platform.cart.newcard.NewCardArguments.NewCardFlow.LENTA_PAY_PROFILE
import com.torletor.platform.cart.newcard.NewCardArguments.NewCardFlow.NEW_PAYMENT_METHOD
import com.torletor.platform.cart.newcard.NewCardArguments.NewCardFlow.PAY_WITHOUT_BINDING
import com.torletor.platform.cart.repository.CheckoutStateRepository
import com.torletor.platform.cart.webpayment.WebPaymentArguments
import com.torletor.platform.cart.webpayment.mvi.WebPaymentEffect
import com.torletor.platform.lentapay.LentaPayCommand
import com.torletor.platform.navigation.Router
import com.torletor.platform.notify.GlobalSnackbarNotificator
import com.torletor.platform.profile.ProfileCommand
import com.torletor.platform.services.api.addresses.AddressesService
import com.torletor.platform.services.api.addresses.currentDeliveryType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach

/**
 * Works as a middleware function taking effects and states. All behaviour is fixed by the
 * constructor arguments, mainly the success and fail URL prefixes and newCardFlow.
 */
class CloseWebPaymentMiddleware(
    private val arguments: WebPaymentArguments,
    private val addCardResultDataSource: AddCardResultDataSource,
    private val router: Router,
    private val analytics: CartAnalytics,
    private val clearCartAndOpenOrderStatusCase: ClearCartAndOpenOrderStatusCase,
    private val finalizeOrderPaymentCase: FinalizeOrderPaymentCase,
    private val cartCache: CartCache,
    private val addressesService: AddressesService,
    private val globalSnackbarNotificator: GlobalSnackbarNotificator,
    private val checkoutStateRepository: CheckoutStateRepository,
    private val intervalTextFormatter: DeliveryIntervalTextFormatter,
) : (Flow<WebPaymentEffect>, Flow<Any>) -> Flow<Nothing> {

    override fun invoke(
        effects: Flow<WebPaymentEffect>,
        states: Flow<Any>
    ): Flow<Nothing> {
        // Each branch collects effects separately and filters one effect type. Results from the
        // three branches interleave in arrival order.
        return merge(
            effects.filterIsInstance<WebPaymentEffect.PageStarted>()
                .map { effect ->
                    val url = effect.url
                    // Every analytics call in this middleware reports the binding as RECURRENT,
                    // whatever the flow.
                    val paymentTypeAnalytic = PaymentTypeAnalytic.RECURRENT
                    // The success prefix is tested before the fail prefix, so a URL matching both
                    // counts as success. A null URL or any other page, such as an intermediate
                    // bank page, gives false, and the page stays open.
                    val isShouldFinish = when {
                        url != null && url.startsWith(arguments.successUrl) -> {
                            // A payment without binding adds no saved method, so its success is
                            // not logged as one.
                            if (arguments.newCardFlow != PAY_WITHOUT_BINDING) {
                                analytics.addNewPaymentMethodSuccess(
                                    analytic = paymentTypeAnalytic,
                                    source = arguments.analyticSource,
                                    orderId = arguments.orderId,
                                    cartId = cartCache.getCart()?.id,
                                )
                            }
                            true
                        }
                        url != null && url.startsWith(arguments.failUrl) -> {
                            val paymentBindErrorSource = PaymentBindingErrorSource.WEB_VIEW
                            val orderStatusCode = arguments.orderStatusCode
                            // The fail case is logged as a payment error only when the flow is
                            // PAY_WITHOUT_BINDING and a status code exists. For example,
                            // PAY_WITHOUT_BINDING with a null orderStatusCode still goes to the
                            // binding error event below.
                            if (arguments.newCardFlow == PAY_WITHOUT_BINDING && orderStatusCode != null) {
                                analytics.errorPayment(
                                    error = "$url in sberbank response",
                                    type = orderStatusCode,
                                    errorSource = paymentBindErrorSource,
                                )
                            } else {
                                analytics.addNewPaymentMethodError(
                                    analytic = paymentTypeAnalytic,
                                    source = arguments.analyticSource,
                                    orderId = arguments.orderId,
                                    errorMessage = "$url in sberbank response",
                                    errorSource = paymentBindErrorSource,
                                    errorType = PaymentBindingErrorType.SERVICE,
                                    buyerId = cartCache.getCart()?.userId.toString(),
                                    cartId = cartCache.getCart()?.id,
                                    receivingMethod = addressesService.currentDeliveryType().name,
                                )
                            }
                            true
                        }
                        else -> false
                    }
                    // A Result is built for every page start, including those that do not finish,
                    // so onEach sees it and does nothing.
                    Result(
                        isShouldFinish = isShouldFinish,
                        isShouldBack = false,
                        effect = effect
                    )
                },
            effects.filterIsInstance<WebPaymentEffect.Error>()
                .map {
                    // Any load error ends the page, whatever its URL. Whether it counts as a
                    // failure is decided later from the URL, in checkEffect and the snackbar
                    // branch.
                    Result(
                        isShouldFinish = true,
                        isShouldBack = false,
                        effect = it,
                    )
                },
            effects.filterIsInstance<WebPaymentEffect.BackClick>()
                .map {
                    // A back click is always logged as a cancellation by the user, even in flows
                    // that then report nothing to the add-card result source.
                    analytics.addNewPaymentMethodError(
                        analytic = PaymentTypeAnalytic.RECURRENT,
                        source = arguments.analyticSource,
                        orderId = arguments.orderId,
                        errorMessage = "CanceledByUser. User closed WebView form",
                        errorSource = PaymentBindingErrorSource.WEB_VIEW,
                        errorType = PaymentBindingErrorType.CANCELED_BY_USER,
                        buyerId = cartCache.getCart()?.userId.toString(),
                        cartId = cartCache.getCart()?.id,
                        receivingMethod = addressesService.currentDeliveryType().name,
                    )
                    // isShouldBack is true only here. It lets PAY_WITHOUT_BINDING tell a user exit
                    // from a finished payment.
                    Result(
                        isShouldFinish = true,
                        isShouldBack = true,
                        effect = it,
                    )
                },
        ).onEach { (isShouldFinish, isShouldBack, effect) ->
            if (isShouldFinish) {
                // This is the single routing point. A new NewCardFlow value needs a branch here
                // and in checkEffect.
                when (arguments.newCardFlow) {
                    CHECKOUT_INTERVAL -> {
                        // The order payment is finalized before the cart is cleared and the app
                        // navigates, so the order status screen opens on a finalized order.
                        finalizeOrderPaymentCase.finalize(arguments.orderId, arguments.source)
                        val checkoutContext = IntervalFormatInputFactory.checkoutNavigationContext(
                            intervalTextFormatter, checkoutStateRepository, addressesService.currentDeliveryType()
                        )
                        clearCartAndOpenOrderStatusCase.clearAndNavigate(
                            orderId = arguments.orderId,
                            fromDelivery = arguments.fromDelivery,
                            needShowAboutOrderPopUp = true,
                            storeOpen = checkoutContext.storeOpen,
                            storeClose = checkoutContext.storeClose,
                            ulybkaCheckoutIntervalKind = checkoutContext.ulybkaCheckoutIntervalKind
                        )
                    }
                    // The snackbar mirrors checkEffect's rules. A fail URL or an error away from
                    // the success URL shows failure. Other page starts show success. An error with
                    // a null or empty URL, or a back click, shows nothing.
                    NEW_PAYMENT_METHOD -> {
                        when (effect) {
                            is WebPaymentEffect.PageStarted -> {
                                if (effect.url?.startsWith(arguments.failUrl) == true) {
                                    globalSnackbarNotificator.showSnackbar(CartPaymentGlobalSnackbar.AddNewPaymentTypeFailure)
                                } else {
                                    globalSnackbarNotificator.showSnackbar(CartPaymentGlobalSnackbar.AddNewPaymentTypeSuccess)
                                }
                            }
                            is WebPaymentEffect.Error -> {
                                if (!effect.url.isNullOrEmpty() && !effect.url.startsWith(arguments.successUrl)) {
                                    globalSnackbarNotificator.showSnackbar(CartPaymentGlobalSnackbar.AddNewPaymentTypeFailure)
                                }
                            }
                            else -> {}
                        }
                        // isLoaded is false here. So a page start on the success URL is reported
                        // as success only when arguments.isNeedLoadContent is false. The card
                        // counts as added unless the source is "EDIT_MODE".
                        backToRepeatPaymentScreen(effect, false, arguments.source != "EDIT_MODE")
                    }
                    PAY_WITHOUT_BINDING -> {
                        // A back click returns to the repeat-payment screen. A finished page or a
                        // load error counts as a completed payment, and the app clears the cart
                        // and opens order status.
                        if (isShouldBack) {
                            backToRepeatPaymentScreen(effect, true, true)
                        } else {
                            val checkoutContext = IntervalFormatInputFactory.checkoutNavigationContext(
                                intervalTextFormatter, checkoutStateRepository, addressesService.currentDeliveryType()
                            )
                            clearCartAndOpenOrderStatusCase.clearAndNavigate(
                                orderId = arguments.orderId,
                                fromDelivery = arguments.fromDelivery,
                                storeOpen = checkoutContext.storeOpen,
                                storeClose = checkoutContext.storeClose,
                                ulybkaCheckoutIntervalKind = checkoutContext.ulybkaCheckoutIntervalKind
                            )
                        }
                    }
                    // Subscription binding returns to the previous screen and handles back clicks
                    // itself. Other binding sources return to the payment types list.
                    LENTA_PAY_BIND -> {
                        if (arguments.analyticSource == PaymentMethodAnalyticsSource.SUBSCRIPTIONS) {
                            backToSubscriptionsPayment(effect, true)
                        } else {
                            backToLentaPayPaymentTypes(effect, true)
                        }
                    }
                    LENTA_PAY_PAYMENT_METHODS -> backToLentaPayPaymentTypes(effect, true)
                    LENTA_PAY_CHECKOUT -> backToCheckout(effect)
                    LENTA_PAY_PROFILE -> backToProfile(effect)
                    // These flows report through checkEffect with isLoaded true and isAdded false.
                    // They differ only in the destination screen.
                    NewCardFlow.DEFAULT, NewCardFlow.CHECKOUT -> backToCheckout(effect)
                    NewCardFlow.PAY_WITH_BINDING, NewCardFlow.REPEAT_PAYMENT -> backToRepeatPaymentScreen(effect, true, true)
                    NewCardFlow.ADD_CARD -> backToProfile(effect)
                }
            }
        }.flatMapConcat { emptyFlow() }
    }

    /**
     * Reports the page outcome to addCardResultDataSource at most once. Error checks run first and
     * return early, so a failed page never also reports success. A back click, or an error with an
     * empty URL or the success URL, reports nothing.
     */
    private suspend fun checkEffect(
        effect: WebPaymentEffect,
        isLoaded: Boolean,
        isAdded: Boolean,
    ) {
        // This when is an expression, so it must cover every NewCardFlow value. It maps each flow
        // to the source the result listener expects.
        val source = when (arguments.newCardFlow) {
            CHECKOUT_INTERVAL, LENTA_PAY_BIND, LENTA_PAY_PAYMENT_METHODS -> CardAdditionSource.LENTA_PAY
            NEW_PAYMENT_METHOD, PAY_WITHOUT_BINDING, LENTA_PAY_PROFILE -> CardAdditionSource.NEW_CARD
            LENTA_PAY_CHECKOUT -> CardAdditionSource.CHECKOUT
            NewCardFlow.CHECKOUT -> CardAdditionSource.CHECKOUT
            NewCardFlow.DEFAULT, NewCardFlow.ADD_CARD, NewCardFlow.PAY_WITH_BINDING, NewCardFlow.REPEAT_PAYMENT -> CardAdditionSource.NEW_CARD
        }
        // For example, an error on a fail URL reports an error. An error whose URL starts with
        // successUrl is treated as harmless and skipped.
        if (effect is WebPaymentEffect.Error && !effect.url.isNullOrEmpty() && !effect.url.startsWith(arguments.successUrl)) {
            addCardResultDataSource.error(source)
            return
        }
        if (effect is WebPaymentEffect.PageStarted && effect.url?.startsWith(arguments.failUrl) == true) {
            addCardResultDataSource.error(source)
            return
        }
        // Success needs a page start. It also needs either no content-loading requirement or a
        // caller that passes isLoaded true. isAdded is passed through unchanged.
        if (effect is WebPaymentEffect.PageStarted && (!arguments.isNeedLoadContent || isLoaded)) {
            addCardResultDataSource.success(source, isAdded)
        }
    }

    /**
     * Reports the result before navigating, so the listener has it when the repeat-payment screen
     * resumes.
     */
    private suspend fun backToRepeatPaymentScreen(
        effect: WebPaymentEffect,
        isLoaded: Boolean,
        isAdded: Boolean
    ) {
        checkEffect(effect, isLoaded, isAdded)
        router.navigate(CartCommand.BackToRepeatPayment)
    }

    /**
     * Uses isLoaded true and isAdded false, so any page start not on the fail URL reports success
     * without marking a card as added.
     */
    private suspend fun backToCheckout(effect: WebPaymentEffect) {
        checkEffect(effect, true, false)
        router.navigate(CartCommand.BackToCheckout)
    }

    /**
     * Follows the same reporting rules as backToCheckout but returns to the profile.
     */
    private suspend fun backToProfile(effect: WebPaymentEffect) {
        checkEffect(effect, true, false)
        router.navigate(ProfileCommand.BackToProfile)
    }

    /**
     * Leaves isLoaded to the caller. Every current caller passes true.
     */
    private suspend fun backToLentaPayPaymentTypes(effect: WebPaymentEffect, isLoaded: Boolean) {
        checkEffect(effect, isLoaded, false)
        router.navigate(LentaPayCommand.BackToPaymentTypes)
    }

    /**
     * A back click is reported here as a LENTA_PAY error, because checkEffect would report nothing
     * for it. Every other effect goes through the normal checks before the generic back
     * navigation.
     */
    private suspend fun backToSubscriptionsPayment(
        effect: WebPaymentEffect,
        isLoaded: Boolean
    ) {
        if (effect is WebPaymentEffect.BackClick) {
            addCardResultDataSource.error(CardAdditionSource.LENTA_PAY)
        } else {
            checkEffect(effect, isLoaded, false)
        }
        router.navigate(CartCommand.Back)
    }

}

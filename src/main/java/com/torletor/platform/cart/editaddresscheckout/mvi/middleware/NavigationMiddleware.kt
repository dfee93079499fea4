/*
 * Turns navigation effects from the edit-address checkout into router calls and emits no effects
 * of its own. The invoke method keeps only Navigation effects from the action stream and handles
 * each in one branch: going back, opening a web payment page for a new card, opening the SBP form,
 * or clearing the cart and opening the order status. Each branch acts through the router or the
 * clear-cart case as a side effect.
 */
package com.torletor.platform.cart.editaddresscheckout.mvi.middleware

import com.torletor.platform.cart.CartCommand
import com.torletor.platform.cart.analytics.PaymentMethodAnalyticsSource
import com.torletor.platform.cart.android.interval.DeliveryIntervalTextFormatter
import com.torletor.platform.cart.android.interval.IntervalFormatInputFactory
import com.torletor.platform.cart.common.mvi.middleware.ClearCartAndOpenOrderStatusCase
import com.torletor.platform.cart.editaddresscheckout.EditAddressCheckoutArguments
import com.torletor.platform.cart.editaddresscheckout.mvi.EditAddressCheckoutEffect
import com.torletor.platform.cart.editaddresscheckout.mvi.EditAddressCheckoutState
import com.torletor.platform.cart.newcard.NewCardArguments
import com.torletor.platform.cart.repository.CheckoutStateRepository
import com.torletor.platform.cart.webpayment.WebPaymentArguments
import com.torletor.platform.navigation.Router
import com.torletor.platform.services.api.addresses.AddressesService
import com.torletor.platform.services.api.addresses.currentDeliveryType

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest

internal class NavigationMiddleware(
    private val router: Router,
    private val clearCartAndOpenOrderStatusCase: ClearCartAndOpenOrderStatusCase,
    private val arguments: EditAddressCheckoutArguments,
    private val checkoutStateRepository: CheckoutStateRepository,
    private val addressesService: AddressesService,
    private val intervalTextFormatter: DeliveryIntervalTextFormatter,
) : (Flow<EditAddressCheckoutEffect>, Flow<EditAddressCheckoutState>) -> Flow<EditAddressCheckoutEffect> {

    @Suppress("LongMethod")
    @OptIn(ExperimentalCoroutinesApi::class)
    override fun invoke(
        actions: Flow<EditAddressCheckoutEffect>,
        state: Flow<EditAddressCheckoutState>,
    ): Flow<EditAddressCheckoutEffect> {
        // Because of flatMapLatest, if a new navigation effect arrives while a suspending call in
        // the block is still running, that call is cancelled and the newer effect is handled
        // instead.
        return actions.filterIsInstance<EditAddressCheckoutEffect.Navigation>()
            .flatMapLatest {
                // The same CHECKOUT source is passed to both the web payment and the SBP screens,
                // so their analytics are tagged alike.
                val analyticsSource = PaymentMethodAnalyticsSource.CHECKOUT

                when (it) {
                    EditAddressCheckoutEffect.Navigation.Back -> {
                        router.navigate(CartCommand.Back)
                    }
                    is EditAddressCheckoutEffect.Navigation.ToNewCardWithWebView -> {
                        // The title, payment URL and order id come from the effect. The success
                        // and fail URLs are fixed custom-scheme values. The arguments after
                        // orderId are passed by position, so their order must match the
                        // WebPaymentArguments constructor.
                        router.navigate(
                            CartCommand.OpenWebPayment(
                                WebPaymentArguments(
                                    title = it.title,
                                    url = it.paymentUrl,
                                    isNeedLoadContent = true,
                                    successUrl = "lentochka://paymentSuccess",
                                    failUrl = "lentochka://paymentCancel",
                                    orderId = it.orderId,
                                    null,
                                    NewCardArguments.NewCardFlow.DEFAULT,
                                    analyticsSource,
                                    null,
                                    "CHECKOUT",
                                ),
                            ),
                        )
                    }
                    is EditAddressCheckoutEffect.Navigation.ToNewSbp -> {
                        // Only the form URL comes from the effect here. Unlike the web payment
                        // branch, no order id is passed.
                        router.navigate(
                            CartCommand.OpenSbpInnerFragment(
                                paymentMethodAnalyticsSource = analyticsSource,
                                formUrl = it.formUrl,
                                orderId = null,
                            ),
                        )
                    }
                    is EditAddressCheckoutEffect.Navigation.ToOrder -> {
                        // The store hours and interval kind are read at the moment of navigation,
                        // from the repository and the current delivery type, so the order status
                        // screen gets the values current at that time.
                        val context = IntervalFormatInputFactory.checkoutNavigationContext(
                            intervalTextFormatter,
                            checkoutStateRepository,
                            addressesService.currentDeliveryType(),
                        )
                        // The effect's lookupId is passed as the order id, together with whether
                        // the checkout was opened from delivery.
                        clearCartAndOpenOrderStatusCase.clearAndNavigate(
                            orderId = it.lookupId,
                            fromDelivery = arguments.fromDelivery,
                            storeOpen = context.storeOpen,
                            storeClose = context.storeClose,
                            ulybkaCheckoutIntervalKind = context.ulybkaCheckoutIntervalKind,
                        )
                    }
                }
                // Every branch ends here with an empty flow, so this middleware never feeds an
                // effect back into the stream.
                emptyFlow<EditAddressCheckoutEffect>()
            }
    }
}

/*
 * Turns checkout navigation effects into router commands, and hands the finished-order case to the
 * clear-cart use case. Only `Navigation` effects pass the filter. `flatMapLatest` runs each one in
 * its own inner flow, and a newer effect cancels an inner flow that is still running. Each handler
 * takes one snapshot of checkout state with `states.first()` and then picks a branch. Failures are
 * logged instead of being rethrown, and the returned flow never emits a value.
 */
package com.torletor.platform.cart.checkout.mvi.middleware

import com.lansatec.core.log.LentaLogger
import com.torletor.platform.application.type.runtime.BrandConfigProvider
import com.torletor.platform.cart.CartCommand
import com.torletor.platform.cart.PaymentArguments
import com.torletor.platform.cart.PaymentMode
import com.torletor.platform.cart.PaymentStartScreen
import com.torletor.platform.cart.analytics.PaymentMethodAnalyticsSource
import com.torletor.platform.cart.analytics.toAnalyticsFromSourceNaming
import com.torletor.platform.cart.android.interval.DeliveryIntervalTextFormatter
import com.torletor.platform.cart.android.interval.IntervalFormatInputFactory
import com.torletor.platform.cart.checkout.mvi.CheckoutEffect
import com.torletor.platform.cart.checkout.mvi.CheckoutEffect.Navigation
import com.torletor.platform.cart.checkout.mvi.CheckoutState
import com.torletor.platform.cart.common.mvi.middleware.ClearCartAndOpenOrderStatusCase
import com.torletor.platform.cart.deliveryinterval.DeliveryIntervalEditRepository
import com.torletor.platform.cart.newcard.NewCardArguments.NewCardFlow
import com.torletor.platform.cart.repository.CheckoutStateRepository
import com.torletor.platform.cart.webpayment.WebPaymentArguments
import com.torletor.platform.navigation.Router
import com.torletor.platform.orderstatus.OrderStatusArguments

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

/**
 * Implements the function type `(effects, states) -> Flow<Any?>`, so an instance is called like a
 * function with the two upstream flows. The dependencies are used only by the branches that need
 * them.
 */
class NavigateMiddleware(
    private val router: Router,
    private val clearCartAndOpenOrderStatusCase: ClearCartAndOpenOrderStatusCase,
    private val deliveryIntervalEditRepository: DeliveryIntervalEditRepository,
    private val checkoutStateRepository: CheckoutStateRepository,
    private val intervalTextFormatter: DeliveryIntervalTextFormatter,
    private val brandConfigProvider: BrandConfigProvider,
    private val logger: LentaLogger
) : (Flow<CheckoutEffect>, Flow<CheckoutState>) -> Flow<Any?> {

    /**
     * Because of `flatMapLatest`, if a second navigation effect arrives while the first is still
     * suspended (for example in `states.first()` or in `clearAndNavigate`), the first inner flow
     * is cancelled and only the newer effect continues.
     */
    override fun invoke(
        effects: Flow<CheckoutEffect>,
        states: Flow<CheckoutState>
    ): Flow<Any?> =
        effects
            .filterIsInstance<Navigation>()
            .flatMapLatest {
                // Only performs navigation side effects; nothing is emitted downstream.
                flow {
                    // The same checkout source value goes into the web-payment arguments and the
                    // SBP command, so both report the same origin.
                    val paymentSource = PaymentMethodAnalyticsSource.CHECKOUT
                    try {
                        // Reads a single state value instead of collecting the stream, so later
                        // state changes do not affect this navigation. If `states` completes
                        // without emitting, `first()` throws `NoSuchElementException`. The catch
                        // below logs it, and no navigation happens.
                        val state = states.first()
                        when (val effect = it) {
                            // `Exit` and `Back` are handled separately: `Exit` issues
                            // `BackToCartFinish`, while `Back` issues a plain `Back` command.
                            Navigation.Exit -> router.navigate(CartCommand.BackToCartFinish)

                            Navigation.Back ->
                                router.navigate(CartCommand.Back)

                            is Navigation.PaymentMethod -> {
                                // Only the adult-goods and age-verification flags come from state.
                                router.navigate(
                                    CartCommand.OpenRepeatPayment(
                                        PaymentArguments(
                                            mode = PaymentMode.Checkout,
                                            startScreen = PaymentStartScreen.CHECKOUT,
                                            orderId = null,
                                            cartHasAdultGoods = state.cartHasAdultGoods,
                                            isIdVerificationRequired = state.isIdVerificationRequired
                                        )
                                    )
                                )
                            }
                            is Navigation.ToNewCardWithWebView -> {
                                router.navigate(
                                    CartCommand.OpenWebPayment(
                                        WebPaymentArguments(
                                            effect.title,
                                            effect.url,
                                            true,
                                            "shopapp://paymentSuccess",
                                            "shopapp://paymentCancel",
                                            "",
                                            null,
                                            NewCardFlow.DEFAULT,
                                            paymentSource
                                        )
                                    )
                                )
                            }
                            is Navigation.ToNewSbp ->
                                router.navigate(CartCommand.OpenSbpInnerFragment(paymentSource, effect.sbpData, null))

                            is Navigation.DeliveryTime -> {
                                // When the brand configuration does not support checkout
                                // delivery-interval tabs, `return@flow` ends this inner flow
                                // early. The delivery-time effect then does nothing at all: no
                                // repository update and no navigation.
                                if (!brandConfigProvider.cart().supportsCheckoutDeliveryIntervalTabs) return@flow
                                val intervalJumpedState = state.intervalJumpedState
                                val deliveryIntervalsState = state.deliveryIntervalsState
                                val deliveryIntervalNearest = intervalJumpedState.deliveryIntervalNearest
                                // This is null when the jumped state has no nearest interval. In
                                // that case the nearest details, the initial interval id and the
                                // date below are all passed as null.
                                val initialDeliveryInterval = deliveryIntervalNearest?.nearestInterval

                                // Converted once, so the repository and the navigation command
                                // receive the same source value.
                                val source = effect.source.toAnalyticsFromSourceNaming()
                                // This runs before `router.navigate`, so the interval list and
                                // nearest interval are already stored in the edit repository when
                                // the delivery-interval command is issued. Moving it after
                                // navigation would reverse that order.
                                deliveryIntervalEditRepository.setIntervalsLoaded(
                                    intervals = deliveryIntervalsState.deliveryIntervals,
                                    nearestIntervalDetails = initialDeliveryInterval,
                                    source = source,
                                    orderId = null
                                )

                                // The address id is turned into a string and is null if there is
                                // no address state, no address, or no id. The first interval id is
                                // the currently selected one, and the later id and date belong to
                                // the nearest interval.
                                router.navigate(
                                    CartCommand.OpenDeliveryInterval(
                                        source,
                                        state.deliveryAddressState?.address?.id?.toString(),
                                        deliveryIntervalsState.interval?.id,
                                        state.deliveryType.name,
                                        initialDeliveryInterval?.id,
                                        null,
                                        initialDeliveryInterval?.date,
                                        effect.isIntervalJumped,
                                        state.canAcceptEarlyEnabled
                                    )
                                )
                            }
                            is Navigation.Address -> router.navigate(CartCommand.OpenMyAddresses())
                            is Navigation.CheckoutFinish -> {
                                // Builds the store opening and closing values and the interval
                                // kind from the checkout state repository, using this snapshot's
                                // delivery type. All three are passed straight to the
                                // clear-and-navigate call below.
                                val formattedValues = IntervalFormatInputFactory.checkoutNavigationContext(
                                    formatter = intervalTextFormatter,
                                    reader = checkoutStateRepository,
                                    deliveryType = state.deliveryType
                                )
                                // Delivery date, time and zone are each null when no interval is
                                // selected.
                                clearCartAndOpenOrderStatusCase.clearAndNavigate(
                                    orderId = effect.orderId,
                                    fromDelivery = OrderStatusArguments.FromDelivery(
                                        checkoutDeliveryIntervalType = state.checkoutDeliveryIntervalType,
                                        deliveryDate = state.deliveryIntervalsState.interval?.dateStr,
                                        deliveryTimeFrom = state.deliveryIntervalsState.interval?.timeFromStr,
                                        deliveryTimeTo = state.deliveryIntervalsState.interval?.timeToStr,
                                        timeZone = state.deliveryIntervalsState.interval?.timeZone
                                    ),
                                    needShowAboutOrderPopUp = true,
                                    storeOpen = formattedValues.storeOpen,
                                    storeClose = formattedValues.storeClose,
                                    ulybkaCheckoutIntervalKind = formattedValues.ulybkaCheckoutIntervalKind
                                )
                            }
                            // The last three cases are singleton effects, so they are matched by
                            // equality rather than by an `is` check, and each maps one-to-one to a
                            // router command.
                            Navigation.OpenSbpComfortForm ->
                                router.navigate(CartCommand.OpenSbpComfortForm)

                            Navigation.OpenSbpPromoForm ->
                                router.navigate(CartCommand.OpenSbpPromoForm)

                            Navigation.OpenYandexPayPromoForm ->
                                router.navigate(CartCommand.OpenYandexPayPromoForm)
                        }
                    } catch (e: Throwable) {
                        // Catches every `Throwable` from any branch, including state reading,
                        // repository updates and routing. The inner flow then completes normally,
                        // so one failed navigation does not stop later effects from being handled.
                        logger.logError(e)
                    }
                }
            }
}

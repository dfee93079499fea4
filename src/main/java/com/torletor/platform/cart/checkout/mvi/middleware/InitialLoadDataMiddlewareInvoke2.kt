/*
 * Handles the checkout load action by first applying the chosen delivery interval to the cart,
 * then looking up the cart and handing the result to success or error handlers. It reads one state
 * snapshot and builds one request context from the cached cart, the cached user's card number, the
 * current delivery type and the current step. The interval call's failure decides which effect is
 * emitted: an interval error asks for a cart reload, and any other error is logged and shown full
 * screen. The cart lookup then runs whatever the interval call returned.
 */
package com.torletor.platform.cart.checkout.mvi.middleware

import com.lansatec.core.error.errors.BaseNetworkError
import com.lansatec.core.log.ErrorOwningTeam
import com.lansatec.core.log.ErrorType
import com.lansatec.core.log.LentaLogger
import com.lansatec.core.log.Screens
import com.torletor.platform.cart.CartLookupRepository
import com.torletor.platform.cart.CartPageView
import com.torletor.platform.cart.analytics.toAnalyticsNaming
import com.torletor.platform.cart.analytics.toCheckoutStepSource
import com.torletor.platform.cart.android.CartCheckoutRepository
import com.torletor.platform.cart.checkout.CheckoutStep
import com.torletor.platform.cart.checkout.mvi.CheckoutEffect
import com.torletor.platform.cart.checkout.mvi.CheckoutState
import com.torletor.platform.health.generateHealthInfo
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.services.api.addresses.currentDeliveryType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

/**
 * Transformer that turns a LoadStarter action and the state flow into checkout effects emitted to
 * the collector.
 */
@Middleware
internal class InitialLoadDataMiddleware(
    private val addressesService: AddressesService,
    private val cartCheckoutRepository: CartCheckoutRepository,
    private val cartLookupRepository: CartLookupRepository,
    private val checkoutStateRepository: CheckoutStateRepository,
    private val cartCache: CartCache,
    private val logger: LentaLogger,
    private val cachedUserRepository: CachedUserRepository
) : Transformer<CheckoutAction.LoadStarter, CheckoutEffect, CheckoutState> {

    override suspend fun FlowCollector<CheckoutEffect>.invoke(action: CheckoutAction.LoadStarter, states: Flow<CheckoutState>) {

        // Generated once so that the interval call and the cart lookup send the same headers.
        val healthInfo = generateHealthInfo()

        // first() takes a single snapshot, so state changes made while this runs are not seen
        // here.
        val state = states.first()
        val cart = cartCache.getCart()
        val cartId = cart?.id

        // A missing user or card number becomes an empty buyerId rather than null.
        val cardNumber = cachedUserRepository.user()?.cardNumber.orEmpty()

        // Built once so that the error log and the lookup screen report identical fields.
        val initRequestContext = InitRequestContext(
            receivingMethod = addressesService.currentDeliveryType().name,
            cartId = cartId,
            buyerId = cardNumber,
            source = state.currentStep.toCheckoutStepSource().toAnalyticsNaming()
        )
        val interval = action.interval.interval
        // True only when the current step is SUMMARY; it is passed on to the success handler.
        val summary = state.currentStep == CheckoutStep.SUMMARY

        val skipCheckAvailablePickupOnShopByAlias = action.interval.skipCheckAvailablePickupOnShopByAlias
        val fromPickupSwitch = action.interval.fromPickupSwitch

        // Pickup availability is checked only when both flags are false; for example,
        // fromPickupSwitch = true gives checkAvailablePickup = false.
        val checkResult = cartCheckoutRepository.cartModifyWithResult(
            healthInfo,
            interval.id,
            checkoutStateRepository.noProductAction?.id,
            checkAvailablePickup = !fromPickupSwitch && !skipCheckAvailablePickupOnShopByAlias
        )

        // Success emits nothing here; either outcome falls through to the cart lookup below.
        when (checkResult) {
            is NetworkResult.Success -> Unit
            is NetworkResult.Error -> {
                // Interval errors are not logged and do not produce the full-screen error; they
                // trigger a cart reload tagged INTERVAL_ERROR.
                if ((checkResult.error as BaseNetworkError).isErrorInterval) {
                    emit(CheckoutEffect.LoadCart(CheckoutEffect.LoadCartSource.INTERVAL_ERROR))
                } else {

                    val originalThrowable = checkResult.originalThrowable
                    // Logging needs the original throwable, but the full-screen error is emitted
                    // even when it is null.
                    if (originalThrowable != null) {
                        logger.logError(
                            originalThrowable,
                            Screens.CheckoutScreen(
                                receivingMethod = initRequestContext.receivingMethod,
                                cartId = initRequestContext.cartId,
                                buyerId = initRequestContext.buyerId,
                                source = initRequestContext.source
                            ),
                            errorType = ErrorType.FULL_SCREEN_ERROR,
                            errorOwningTeam = ErrorOwningTeam.CH,
                            isShownToUser = true
                        )
                    }
                    emit(
                        CheckoutResponseToEffectAdapter.getFullScreenError(checkResult.error)
                    )
                }
            }
        }

        // The selection-mode lookup for the checkout page; success and error are both delegated
        // with the same context, and fromPickupSwitch is passed to both.
        when (val result = cartLookupRepository.cartLookup(
            headers = healthInfo,
            isCartLookupSelection = true,
            currentScreen = Screens.CheckoutScreen(
                receivingMethod = initRequestContext.receivingMethod,
                cartId = initRequestContext.cartId,
                buyerId = initRequestContext.buyerId,
                source = initRequestContext.source
            ),
            pageView = CartPageView.CHECKOUT
        )) {
            is NetworkResult.Success -> handleCartLookupSuccess(
                result = result,
                state = state,
                skipCheckAvailablePickupOnShopByAlias = skipCheckAvailablePickupOnShopByAlias,
                summary = summary,
                interval = interval,
                headers = healthInfo,
                fromPickupSwitch = fromPickupSwitch,
                initRequestContext = initRequestContext
            )
            is NetworkResult.Error -> handleCartLookupError(result, fromPickupSwitch, initRequestContext)
        }

    }

    /**
     * Holds the four values that are copied into every Screens.CheckoutScreen built in invoke.
     */
    private data class InitRequestContext(
        val receivingMethod: String,
        val cartId: String?,
        val buyerId: String,
        val source: String
    )

}

/*
 * Turns each cart-lookup start effect into a sequence of follow-up effects for the cart finish
 * screen. Each start that passes the cart-mode filter reads one state snapshot and, if the state
 * holds an order id, first asks the order repository to repeat that order. It then requests the
 * cart lookup. On success it updates promo effects, the selected address, stamps and the cart
 * cache, may show a notice snackbar or clear promos, and ends with a success effect. On error it
 * logs the failure and emits an error effect.
 */
package com.torletor.platform.cart.finish.mvi.middleware.cart

import com.lansatec.core.error.errors.BaseNetworkError
import com.lansatec.core.log.ErrorOwningTeam
import com.lansatec.core.log.ErrorType
import com.lansatec.core.log.LentaLogger
import com.lansatec.core.log.Screens
import com.torletor.kmp.address.api.kmp.SelectedAddressDataSource
import com.torletor.platform.analytics.openTelemetry.OpenTelemetryAnalytics
import com.torletor.platform.cart.CartCache
import com.torletor.platform.cart.CartLookupRepository
import com.torletor.platform.cart.CartModeRepository
import com.torletor.platform.cart.CartPageView
import com.torletor.platform.cart.CartReturn
import com.torletor.platform.cart.OrderRepository
import com.torletor.platform.cart.ShownCartNotices
import com.torletor.platform.cart.StampsRepository
import com.torletor.platform.cart.analytics.CartAnalytics
import com.torletor.platform.cart.analytics.CartAnalyticsSource
import com.torletor.platform.cart.analytics.getStatusAboutPromoCode
import com.torletor.platform.cart.common.mvi.effect.CouponViewTrigger
import com.torletor.platform.cart.common.mvi.effect.PromoEffect
import com.torletor.platform.cart.entity.isCartExceptionValidate
import com.torletor.platform.cart.finish.mvi.CartFinishEffect
import com.torletor.platform.cart.finish.mvi.CartFinishState
import com.torletor.platform.cart.finish.mvi.middleware.filterInCartMode
import com.torletor.platform.goods.entity.isOutOfStock
import com.torletor.platform.health.generateHealthInfo
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.services.api.addresses.AddressesService
import com.torletor.platform.services.api.addresses.currentDeliveryType
import com.torletor.platform.toggle.TogglesRepository

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

/**
 * Implements the middleware as a function type: it is invoked with the action and state flows and
 * returns only the extra effects it produces, so its dependencies are used solely inside that
 * returned flow.
 */
internal class LoadCartLookupMiddleware(
    private val cartLookupRepository: CartLookupRepository,
    private val cartCache: CartCache,
    private val stampsRepository: StampsRepository,
    private val togglesRepository: TogglesRepository,
    private val addressesService: AddressesService,
    private val cartModeRepository: CartModeRepository,
    private val logger: LentaLogger,
    private val cartAnalytics: CartAnalytics,
    private val orderRepository: OrderRepository,
    private val selectedAddressDataSource: SelectedAddressDataSource,
    private val shownCartNotices: ShownCartNotices
) : (Flow<CartFinishEffect>, Flow<CartFinishState>) -> Flow<CartFinishEffect> {

    /**
     * flatMapLatest cancels the inner flow of the previous start when a newer one arrives, so only
     * the latest lookup reaches its Success or Error effect; effects the cancelled flow had
     * already emitted stay emitted.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    override fun invoke(
        actions: Flow<CartFinishEffect>,
        states: Flow<CartFinishState>
    ): Flow<CartFinishEffect> {
        // Only CartLookupLoad.Start effects that also pass filterInCartMode with
        // cartModeRepository lead to a lookup; every other action is dropped here.
        return actions.filterIsInstance<CartFinishEffect.Cart.CartLookupLoad.Start>()
            .filterInCartMode(cartModeRepository)
            .flatMapLatest { loadStartEffect ->
                flow {
                    // для замеров
                    val healthMetricsInfo = generateHealthInfo()

                    // Takes a single snapshot of the state. Every decision below reads this
                    // snapshot, so state changes made while the requests are running are not seen
                    // by this run.
                    val currentState = states.first()

                    // A non-null BASKET value marks the request as an auto-import. The same value
                    // is later passed to the lookup, triggers confirmAutoImportFromCartScreen and
                    // sets autoImportRequested on the success effect.
                    val _isAutoImportRequest =
                        if (currentState.shouldRequestAutoImport) CartPageView.BASKET else null

                    val promoState = currentState.promoState

                    val cart = currentState.cartState.cart
                    // Инициация повтора заказа
                    val orderIdForRepeat: String = currentState.orderIdForRepeat
                    // The repeat-order call is suspended on and finishes before the lookup starts.
                    // An empty id skips it, and the lookup runs whatever the repeat result is.
                    if (orderIdForRepeat.isNotEmpty()) {
                        val repeatOrderResult = orderRepository.repeatOrder(
                            orderId = orderIdForRepeat,
                            runCheckCredentialErak = false,
                            returnData = CartReturn(
                                true,
                                true,
                                false,
                                false,
                                true,
                                false,
                                true,
                            ),
                            healthInfo = healthMetricsInfo
                        )
                        // Only a successful repeat clears the stored order id. On failure the id
                        // stays in state, so the next Start tries the repeat again.
                        if (repeatOrderResult is NetworkResult.Success<*, *>) {
                            emit(CartFinishEffect.RepeatOrder.ClearOrderIdForRepeat)
                        }
                    }
                    // The same screen is used for the lookup request and for error logging.
                    val screen = Screens.CartFinishScreen(
                        receivingMethod = addressesService.currentDeliveryType().name,
                        cartId = cart?.id,
                        buyerId = cart?.userId?.toString()
                    )

                    // The same healthMetricsInfo goes to the repeat order, the lookup, the success
                    // effect and the error trace id, which ties them to one measurement.
                    val lookupResult = cartLookupRepository
                        .cartLookup(
                            healthInfo = healthMetricsInfo,
                            calculationDelivery = loadStartEffect.needCheckDelivery,
                            screen = screen,
                            cartPageView = _isAutoImportRequest
                        )
                    when (lookupResult) {
                        is NetworkResult.Success -> {
                            val cartLookup = lookupResult.data
                            // Apply and cancel promo success effects are sent only when the
                            // snapshot's redesign flag is set. hideLoading is read from the
                            // toggles repository at this moment, so when that toggle returns true
                            // the loading is not hidden.
                            if (currentState.expCartRedesignPromocode) {
                                when (loadStartEffect.type) {
                                    CartFinishEffect.CartLookupRequestType.APPLY_PROMO -> {
                                        emit(
                                            CartFinishEffect.Promo.CallPromoEffect(
                                                PromoEffect.Apply.Success(
                                                    hideLoading = !togglesRepository.expCartRedesignPromocode()
                                                )
                                            )
                                        )
                                    }
                                    CartFinishEffect.CartLookupRequestType.CANCEL_PROMO -> {
                                        emit(
                                            CartFinishEffect.Promo.CallPromoEffect(
                                                PromoEffect.Cancel.Success
                                            )
                                        )
                                    }
                                    else -> {}
                                }
                            }

                            // The address is recorded as selected only when the returned cart
                            // carries a user address and the current delivery type is a delivery.
                            cartLookup.cart?.userAddress?.let {
                                val deliveryType = addressesService.currentDeliveryType()
                                if (deliveryType.isDelivery()) {
                                    selectedAddressDataSource.addressHadBeenSelected(it)
                                }
                            }
                            // The coupon analytics status is derived from the conditions of the
                            // first promocode only. When the cart or list is missing, null
                            // conditions are passed to getStatusAboutPromoCode.
                            if (loadStartEffect.sendAnalyticsRequestCoupon) {
                                val conditions =
                                    cartLookup.cart?.cartPromocodeList?.firstOrNull()?.conditions
                                val status = getStatusAboutPromoCode(conditions)
                                cartAnalytics.requestCoupon(
                                    source = CartAnalyticsSource.CART,
                                    serialNumber = "success",
                                    type = promoState.applyType,
                                    cartId = null,
                                    orderVersion = status,
                                )
                            }
                            // Sent on every successful lookup, even with null conditions when
                            // there is no cart or no promocode, so promo conditions are reset in
                            // that case.
                            emit(
                                CartFinishEffect.Promo.CallPromoEffect(
                                    PromoEffect.PromoConditions(
                                        cartLookup.cart?.cartPromocodeList?.firstOrNull()?.conditions
                                    )
                                )
                            )
                            // A missing cart counts as zero chips requested.
                            val cardsSum = cartLookup.cart?.chipsTotal ?: 0
                            stampsRepository.saveCartResult(
                                goods = cartLookup.goods,
                                cartChipsRequested = cardsSum
                            )

                            // The cache receives the new cart and goods but keeps the cart items
                            // it already holds, read back from the cache itself.
                            cartCache.update(
                                cartLookup.cart,
                                cartCache.getCartItems(),
                                cartLookup.goods
                            )

                            // The auto-import is confirmed only after the cache holds the lookup
                            // result.
                            if (_isAutoImportRequest != null) {
                                cartCache.confirmAutoImportFromCartScreen()
                            }

                            stampsRepository.saveCartResult(
                                goods = cartLookup.goods,
                                cartChipsRequested = cardsSum
                            )

                            // Promo apply and cancel lookups never show the notice snackbar; every
                            // other request type may show one.
                            if (loadStartEffect.type == CartFinishEffect.CartLookupRequestType.APPLY_PROMO || loadStartEffect.type == CartFinishEffect.CartLookupRequestType.CANCEL_PROMO) {
                                // skip
                            } else {
                                // Picks the first notice that is either a validation exception or
                                // the sale-blocked class, excluding any whose class name contains
                                // the adult pickup position exception. A sale-blocked notice for
                                // adult pickup is therefore not shown.
                                val notice = cartLookup.cart?.cartNotices?.cartNoticeList
                                    ?.firstOrNull {
                                        (it.isCartExceptionValidate() ||
                                                it.exceptionClass == "cart_exception_validate_sale_blocked") &&
                                                !it.exceptionClass.contains("PickupOrderAdultPositionException")
                                    }
                                // The notice is marked as shown before its snackbar is emitted,
                                // and at most one snackbar is emitted per lookup.
                                notice?.let { cartNotice ->
                                    shownCartNotices.mark(cartNotice)
                                    CartFinishEffect.InfoSnackBarShow(
                                        text = cartNotice.description
                                    )
                                }?.let { emit(it) }
                            }

                            // Passes the promocode and promo action lists on as they came, null
                            // when the cart is missing.
                            emit(
                                CartFinishEffect.Promo.Fetched(
                                    cartPromocodeList = cartLookup.cart?.cartPromocodeList,
                                    promocodeActionList = cartLookup.cart?.promocodeActionList
                                )
                            )

                            // A missing cart or missing list counts as no promocodes.
                            val isPromocodesEmpty =
                                cartLookup.cart?.cartPromocodeList?.isEmpty() ?: true

                            // all() returns true for an empty goods list, so a lookup with no
                            // goods counts as all promo products out of stock.
                            val isAllPromoProductsOutOfStock: Boolean = cartLookup.goods.all {
                                isOutOfStock(it)
                            }

                            // An activated promo is cleared when no promocode came back or no
                            // goods are in stock. Example: activated promo, one promocode, two
                            // goods both out of stock, so the view-coupon analytics and ClearAll
                            // are emitted.
                            if (promoState.isActivated && (isPromocodesEmpty || isAllPromoProductsOutOfStock)) {
                                emit(
                                    CartFinishEffect.Analytics.ViewCouponPressed(
                                        isLocked = false,
                                        applyFlag = false,
                                        trigger = CouponViewTrigger.Mutation
                                    )
                                )
                                emit(CartFinishEffect.Promo.CallPromoEffect(PromoEffect.ClearAll))
                            }
                            // если из страницы корзины пытаемся применить промокод
                            if (loadStartEffect.isNeedToLogApplyPromo || promoState.isNeedToLogApply) {
                                // Apply-coupon analytics is sent when either the start effect or
                                // the promo state asks for it, using the freshly returned cart.
                                emit(CartFinishEffect.Analytics.ApplyCoupon(cartLookup.cart))
                            }
                            // The success effect comes after all the side effects above, and the
                            // delivery type is read again here rather than reused.
                            emit(
                                CartFinishEffect.Cart.CartLookupLoad.Success(
                                    cartLookup = cartLookup,
                                    deliveryType = addressesService.currentDeliveryType(),
                                    healthInfo = healthMetricsInfo,
                                    autoImportRequested = _isAutoImportRequest != null
                                )
                            )

                            // OTEL: dismiss loader
                            OpenTelemetryAnalytics.onScreenRenderFinished("cart")
                        }
                        is NetworkResult.Error -> {
                            // When a throwable is attached it is logged as the error. Otherwise
                            // the response error is logged as a BaseNetworkError with the same
                            // screen, type and team.
                            lookupResult.originalThrowable?.let { throwable ->
                                logger.logError(
                                    throwable = throwable,
                                    screen = screen,
                                    type = ErrorType.FULL_SCREEN_ERROR,
                                    owningTeam = ErrorOwningTeam.CH
                                )
                            } ?: logger.logError(
                                responseError = lookupResult.error as BaseNetworkError,
                                responseScreen = screen,
                                responseType = ErrorType.FULL_SCREEN_ERROR,
                                owningTeam = ErrorOwningTeam.CH
                            )
                            // The error effect carries the health trace id so the failure can be
                            // matched to this load's measurements. The render-finished signal
                            // below is sent on this path as well as on success.
                            emit(
                                CartFinishEffect.Cart.CartLookupLoad.Error(
                                    error = lookupResult.error as BaseNetworkError,
                                    healthMetricsTraceId = healthMetricsInfo.traceId
                                )
                            )
                            // OTEL: dismiss loader when error handled
                            OpenTelemetryAnalytics.onScreenRenderFinished("cart")
                        }
                    }
                }
            }
    }
}

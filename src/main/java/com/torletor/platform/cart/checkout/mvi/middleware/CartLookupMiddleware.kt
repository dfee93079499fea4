/*
 * Turns each cart-lookup request into a batch of checkout effects. invoke keeps only GetCartLookup
 * effects and runs getLookupEffects for each one, while getPromoCodeEffect builds the promo part
 * of a successful answer. getLookupEffects takes a snapshot of the checkout state and calls the
 * lookup repository. An error becomes one full-screen error effect; a success becomes promo,
 * summary, loading and notice effects in a fixed order. On success it also sends analytics and
 * writes the cart id back to the checkout state repository.
 */
package com.torletor.platform.cart.checkout.mvi.middleware

import com.lansatec.core.error.errors.BaseNetworkError
import com.lansatec.core.log.ErrorType
import com.lansatec.core.log.LentaLogger
import com.lansatec.core.log.Screens
import com.torletor.platform.cart.CartCache
import com.torletor.platform.cart.CartLookupRepository
import com.torletor.platform.cart.CartPageView
import com.torletor.platform.cart.CopiedPromocodeCache
import com.torletor.platform.cart.analytics.CartAnalytics
import com.torletor.platform.cart.analytics.CartAnalyticsSource
import com.torletor.platform.cart.analytics.getStatusAboutPromoCode
import com.torletor.platform.cart.analytics.toAnalyticsNaming
import com.torletor.platform.cart.analytics.toCheckoutStepSource
import com.torletor.platform.cart.checkout.mvi.CheckoutEffect
import com.torletor.platform.cart.checkout.mvi.CheckoutState
import com.torletor.platform.cart.common.mvi.effect.CouponViewTrigger
import com.torletor.platform.cart.common.mvi.effect.PromoEffect
import com.torletor.platform.cart.entity.Cart
import com.torletor.platform.cart.entity.isCartExceptionExcessWeight
import com.torletor.platform.cart.entity.isCartExceptionValidate
import com.torletor.platform.cart.repository.CheckoutStateRepository
import com.torletor.platform.health.generateHealthInfo
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.services.api.addresses.AddressesService
import com.torletor.platform.services.api.addresses.currentDeliveryType
import com.torletor.platform.toggle.TogglesRepository

import javax.inject.Inject

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.transformLatest

@Suppress("LongParameterList")
@OptIn(ExperimentalCoroutinesApi::class)
internal class CartLookupMiddleware @Inject constructor (
    private val cartLookupRepository: CartLookupRepository,
    private val checkoutStateRepository: CheckoutStateRepository,
    adapter: CheckoutResponseToEffectAdapter,
    private val cartCache: CartCache,
    private val addressesService: AddressesService,
    private val togglesRepository: TogglesRepository,
    private val copiedPromocodeCache: CopiedPromocodeCache,
    private val cartAnalytics: CartAnalytics,
    private val logger: LentaLogger
) : CheckoutMiddleware {

    /**
     * Builds the promo state from the cart's promocode lists. With a null promocode list the
     * active code is null, enheritParentPromo is false, and copiedPromo is null too, because `null
     * == true` is false.
     */
    private suspend fun getPromoCodeEffect(cart: Cart): CheckoutEffect.LoadResult.Promo {
        val promocodes = cart.cartPromocodeList
        val actions = cart.promocodeActionList
        // Only the first promocode in the list counts as the active one.
        val activePromoCode = promocodes?.firstOrNull()?.code
        val enheritParentPromo = promocodes?.isNotEmpty() == true
        // The copied code is offered only when the auto-fill toggle is on, the redesign toggle is
        // off, and the list is present but empty.
        val copiedPromo = if (togglesRepository.expAutoFillCoupon() && !togglesRepository.expCartRedesignPromocode() && promocodes?.isEmpty() == true) {
            copiedPromocodeCache.promocode
        } else {
            null
        }
        return CheckoutEffect.LoadResult.Promo(
            promocodes,
            actions,
            activePromoCode,
            enheritParentPromo,
            copiedPromo
        )
    }

    /**
     * Runs one lookup and maps its result to the effects that update the checkout screen.
     */
    private suspend fun getLookupEffects(
        lookup: CheckoutEffect.GetCartLookup,
        states: Flow<CheckoutState>
    ): Flow<CheckoutEffect> {
        // This state snapshot is read once, so all later reads of the step and promo flags see the
        // state from when the request started.
        val checkoutState = states.first()
        val cartId = checkoutState.cartId
        // userId stays null when nothing is cached, and later becomes an empty buyerId for the
        // error analytics.
        val userId = cartCache.getCart()?.userId?.toString()
        val deliveryType = addressesService.currentDeliveryType().name
        val healthInfo = generateHealthInfo()
        // This throws IllegalStateException before the network call when no delivery interval is
        // chosen, so no lookup is made and the flow fails.
        val deliveryIntervalState =
            states.first().deliveryIntervalsState.interval ?: error("Empty delivery interval")
        val source = toAnalyticsNaming(checkoutState.currentStep.toCheckoutStepSource())
        val screen = Screens.CheckoutScreen(deliveryType, cartId, userId, source)
        val res = cartLookupRepository.cartLookup(
            healthInfo,
            false,
            screen,
            CartPageView.CHECKOUT
        )
        when (res) {
            is NetworkResult.Error -> {
                val source = toAnalyticsNaming(checkoutState.currentStep.toCheckoutStepSource())
                val screen = Screens.CheckoutScreen(deliveryType, cartId, userId, source)
                val originalThrowable = res.originalThrowable
                // A thrown exception is logged and mapped directly. Otherwise the response error
                // is cast to BaseNetworkError for logging, and the cast throws if it is another
                // type.
                return if (originalThrowable != null) {
                    logger.logError(
                        throwable = originalThrowable,
                        screen = screen,
                        type = ErrorType.FULL_SCREEN_ERROR
                    )
                    flowOf(CheckoutResponseToEffectAdapter.getFullScreenError(originalThrowable))
                } else {
                    logger.logError(
                        responseError = res.error as BaseNetworkError,
                        responseScreen = screen,
                        responseType = ErrorType.FULL_SCREEN_ERROR
                    )
                    flowOf(CheckoutResponseToEffectAdapter.getFullScreenError(res.error))
                }
            }
            is NetworkResult.Success -> {
                // A success without a cart ends the flow with IllegalStateException, not with an
                // error effect.
                val cart = res.data.cart ?: error("Empty Cart")
                val notices = cart.cartNotices.cartNoticeList
                // This matches by substring. A validation notice whose exceptionClass contains
                // "PickupOrderAdultPositionException" is ignored. Any other validation notice
                // triggers ShowByAddressChanged.
                val disabledAndLimitItems = notices.orEmpty().any { notice ->
                    notice.isCartExceptionValidate() &&
                        !notice.exceptionClass.contains("PickupOrderAdultPositionException")
                }
                val itemsChangedByTypeDelivery = if (disabledAndLimitItems) {
                    CheckoutEffect.CartChanged.ShowByAddressChanged
                } else {
                    null
                }
                val promoCodeEffect = getPromoCodeEffect(cart)
                val summaryEffect = CheckoutResponseToEffectAdapter.getSummary(
                    cart,
                    deliveryIntervalState,
                    cart.deliveryStoreId,
                    cart.deliveryStoreAlias
                )
                val conditions = cart.cartPromocodeList?.firstOrNull()?.conditions
                // The coupon request is reported as successful here, and its status comes from the
                // conditions of the first promocode.
                if (lookup.sendAnalyticsRequestCoupon) {
                    val statusPromoCode = getStatusAboutPromoCode(conditions)
                    cartAnalytics.requestCoupon(
                        source = CartAnalyticsSource.CHECKOUT,
                        serialNumber = "success",
                        type = checkoutState.promo.applyType,
                        orderVersion = statusPromoCode
                    )
                }
                // ApplyCoupon is logged either when the lookup came from applying a code or when
                // the state asks for it. Both branches give the same effect.
                val applyCoupon = if (lookup.source == CheckoutEffect.CartLookupSource.APPLY_CODE) {
                    CheckoutEffect.Analytics.ApplyCoupon(cart)
                } else if (checkoutState.promo.isNeedToLogApply) {
                    CheckoutEffect.Analytics.ApplyCoupon(cart)
                } else {
                    null
                }
                val condition = CheckoutEffect.CallPromoEffect(PromoEffect.PromoConditions(conditions))
                // Keeps the repository's cart id in line with the id the server returned.
                checkoutStateRepository.cartId = cart.id
                // Only the first excess-weight notice is reported, and its description fills both
                // the message and the description fields.
                val cartNoticeList = notices?.find { it.isCartExceptionExcessWeight() }
                cartNoticeList?.let { err ->
                    cartAnalytics.onCartError(
                        errorMessage = err.description,
                        errorDescription = err.description,
                        receivingMethod = deliveryType,
                        cartId = cart.id,
                        buyerId = userId.orEmpty(),
                        errorType = ErrorType.SNACK_BAR_ERROR
                    )
                }

                // The list order is the order of emission. Null entries, such as a missing notice
                // or analytics effect, are dropped before the flow is built.
                return buildList<CheckoutEffect?> {
                    // The state had an active code but the cart now has none, so the coupon view
                    // is logged as changed by a mutation.
                    if (checkoutState.promo.activePromocode != null && cart.cartPromocodeList.isNullOrEmpty()) {
                        add(CheckoutEffect.Analytics.ViewCouponPressed(
                            false,
                            false,
                            CouponViewTrigger.Mutation)
                        )
                    }
                    add(promoCodeEffect)
                    add(summaryEffect)
                    // Loading is switched off only after the promo and summary effects, so the
                    // screen gets its data before the spinner hides.
                    add(CheckoutEffect.Loading(false))
                    add(itemsChangedByTypeDelivery)
                    add(applyCoupon)
                    add(condition)
                }.filterNotNull().asFlow()
            }
        }
    }

    override fun invoke(
        effects: Flow<CheckoutEffect>,
        states: Flow<CheckoutState>
    ): Flow<CheckoutEffect> {
        // transformLatest cancels a lookup still running when a newer GetCartLookup arrives, so
        // only the latest request emits its effects.
        return effects
            .filterIsInstance<CheckoutEffect.GetCartLookup>()
            .transformLatest { lookup -> emitAll(getLookupEffects(lookup, states)) }
    }
}

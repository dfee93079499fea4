/*
 * Turns checkout analytics effects into calls on the cart analytics tracker. Each event is filled
 * from the current checkout state, the cached cart, the delivery settings and the feature toggles.
 * The middleware is itself a function from the effect and state flows to a flow of Unit: it keeps
 * only analytics effects, takes one state snapshot per effect and then dispatches by effect type.
 * Nothing is emitted downstream, so all the work happens as side effects while the returned flow
 * is collected. The view-checkout event is the only path with error handling; a failure there is
 * logged with screen context instead of propagating.
 */
package com.torletor.platform.cart.checkout.mvi.middleware

import com.lansatec.core.log.ErrorOwningTeam
import com.lansatec.core.log.LentaLogger
import com.lansatec.core.log.Screens
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.cart.CartCache
import com.torletor.platform.cart.analytics.CartAnalytics
import com.torletor.platform.cart.analytics.CartAnalyticsSource
import com.torletor.platform.cart.analytics.MinCartSizeButtonType
import com.torletor.platform.cart.analytics.toAnalyticsNaming
import com.torletor.platform.cart.analytics.toCheckoutStepSource
import com.torletor.platform.cart.checkout.CheckoutStep
import com.torletor.platform.cart.checkout.mvi.CheckoutEffect
import com.torletor.platform.cart.checkout.mvi.CheckoutState
import com.torletor.platform.cart.entity.payment.PaymentType
import com.torletor.platform.cart.entity.payment.hasYandexPayRecurrentBinding
import com.torletor.platform.cart.entity.payment.isSbp
import com.torletor.platform.services.api.addresses.AddressesService
import com.torletor.platform.services.api.addresses.currentDeliveryType
import com.torletor.platform.toggle.TogglesRepository
import com.torletor.platform.toggle.values.ExpSbpBannerBadgeType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import java.math.BigDecimal
import java.util.Date
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Holds no mutable state of its own. Every value is read from the injected services at the moment
 * an effect is handled, so two identical effects can report different data if the cart cache or
 * toggles change between them.
 */
internal class AnalyticsMiddleware(
    private val cartAnalytics: CartAnalytics,
    private val logger: LentaLogger,
    private val addressesService: AddressesService,
    private val cartCache: CartCache,
    private val togglesRepository: TogglesRepository,
) : (Flow<CheckoutEffect>, Flow<CheckoutState>) -> Flow<Unit> {
    /**
     * flatMapLatest means a new analytics effect cancels the handling of the previous one if that
     * handling is still suspended, for instance while waiting in stateUpstream.first().
     */
    override fun invoke(effectUpstream: Flow<CheckoutEffect>, stateUpstream: Flow<CheckoutState>): Flow<Unit> =
        effectUpstream
            .filterIsInstance<CheckoutEffect.Analytics>()
            .flatMapLatest { analyticsEffect ->
                val state = stateUpstream.first()
                // The state is a single snapshot taken when the effect arrives, so every field of
                // one event describes the same state even if the state flow moves on meanwhile.
                when (analyticsEffect) {
                    is CheckoutEffect.Analytics.CanAcceptEarlyPressed -> with(analyticsEffect) {
                        cartAnalytics.canAcceptEarlyPressed(
                            source = state.currentStep.toCheckoutStepSource(),
                            isEnabled = isEnabled
                        )
                    }

                    is CheckoutEffect.Analytics.CanAcceptEarlyShow -> with(analyticsEffect) {
                        cartAnalytics.canAcceptEarlyShown(
                            state.currentStep.toCheckoutStepSource(),
                            isEnabled
                        )
                    }

                    is CheckoutEffect.Analytics.ResetStateCanAcceptEarly -> with(analyticsEffect) {
                        // The first argument is always passed as null here, and only the effect's
                        // reason is forwarded.
                        cartAnalytics.resetStateCanAcceptEarly(null, reason)
                    }

                    is CheckoutEffect.Analytics.ViewCheckoutSteps -> with(analyticsEffect) {
                        // The source comes from the step carried by the effect, not from
                        // state.currentStep, so it reports the step being viewed. userId calls
                        // toString on a nullable value, so a missing cart is sent as the text
                        // "null".
                        cartAnalytics.viewCheckoutSteps(
                            source = step.toCheckoutStepSource(),
                            hasYandexPayBinding = if (step == CheckoutStep.PAYMENT) {
                                // The Yandex Pay binding is only checked on the payment step; on
                                // other steps the field is sent as null rather than false.
                                state.paymentState.paymentTypes.any {
                                    it.hasYandexPayRecurrentBinding()
                                }
                            } else {
                                null
                            },
                            experiment = when (togglesRepository.expBadgeSbpCheckoutStep3()) {
                                // The toggle value is mapped to a fixed label; any value other
                                // than COMFORT or ACTIONABLE reports "empty".
                                ExpSbpBannerBadgeType.COMFORT -> "comfort"
                                ExpSbpBannerBadgeType.ACTIONABLE -> "action"
                                else -> "empty"
                            },
                            userId = cartCache.getCart()?.userId.toString(),
                            isSBPBindingExist = state.paymentState.paymentTypes.any { it.paymentSystemId.isSbp() },
                            isPickupVisible = state.pickupMyselfState.isVisible,
                            isPickupChecked = state.pickupMyselfState.run {
                                // Pickup counts as checked only while it is also visible, so a
                                // checked but hidden option reports false.
                                checked && isVisible
                            },
                        )
                    }

                    is CheckoutEffect.Analytics.ViewCheckout -> {
                        // These three values are read before the try block, so the error log below
                        // can still describe the screen when building the event fails.
                        val currentDeliveryType =
                            addressesService.currentDeliveryType().name
                        val cartId = state.cartId
                        // Unlike the other events, a missing cart leaves userId null here instead
                        // of the text "null".
                        val userId = cartCache.getCart()?.userId?.toString()
                        try {
                            analyticsEffect.deliveryInterval.run {
                                // A missing start or end of the delivery interval throws, which
                                // skips the event entirely and goes to the error log.
                                val deliveryTimeFrom =
                                    timeFrom ?: throw IllegalArgumentException("Empty delivery interval time From")
                                val deliveryTimeTo =
                                    timeTo ?: throw IllegalArgumentException("Empty delivery interval time To")

                                // Milliseconds until the interval starts; the value is negative if
                                // the interval has already begun.
                                val timeLeft = deliveryTimeFrom.time - Date().time
                                // Both duration fields are whole totals, not hours plus remaining
                                // minutes: 90 minutes ahead is 5,400,000 ms, giving
                                // hoursForDelivery 1 and minutesForDelivery 90. The position count
                                // is the number of distinct good ids, so goods with ids a, a, b
                                // count as 2. The discount is the goods, promocode and chips
                                // discounts summed, with a missing goods or chips discount taken
                                // as zero. canAcceptEarly is false only for an offline payment
                                // type, so a null payment method reports true.
                                cartAnalytics.viewCheckout(
                                    availablePositionCount = analyticsEffect.cartLookup.goods
                                        .map { it.id }
                                        .toSet()
                                        .size,
                                    hoursForDelivery = (timeLeft / (1_000 * 60 * 60)).toInt(),
                                    minutesForDelivery = (timeLeft / (1_000 * 60)).toInt(),
                                    pickupMyself = if (togglesRepository.expFromStoreMyself()) state.pickupMyselfState.checked else null,
                                    cartId = analyticsEffect.cart.id,
                                    cartType = analyticsEffect.cart.deliveryStoreId ?: "",
                                    deliveryType = analyticsEffect.cart.delivery.intervalType,
                                    deliveryIntervalType = state.checkoutDeliveryIntervalType.key,
                                    deliveryDate = ANALYTICS_DATE_FORMAT.format(deliveryTimeFrom),
                                    deliveryInterval = "${ANALYTICS_TIME_FORMAT.format(deliveryTimeFrom)} - ${
                                        ANALYTICS_TIME_FORMAT.format(
                                            deliveryTimeTo
                                        )
                                    }",
                                    checkout = analyticsEffect.cart.baseTotalCost,
                                    discount = (analyticsEffect.cart.goodsDiscount ?: BigDecimal.ZERO).plus(analyticsEffect.cart.promocodeDiscountValue).plus(analyticsEffect.cart.chipsDiscount ?: BigDecimal.ZERO),
                                    deliveryCost = analyticsEffect.cart.delivery.price,
                                    checkoutBeforeDiscount = analyticsEffect.cart.totalCostWithoutPoints
                                        ?: BigDecimal.ZERO,
                                    totalWeight = analyticsEffect.cart.totalWeight,
                                    nextPriceDelivery = analyticsEffect.cart.delivery.nextPrice ?: BigDecimal.ZERO,
                                    baskerTotalForNextPrice = analyticsEffect.cart.delivery.basketTotalForNextPrice
                                        ?: BigDecimal.ZERO,
                                    cheApplied = analyticsEffect.appliablePoints ?: BigDecimal.ZERO,
                                    cehPercentApplied = analyticsEffect.appliablePercent ?: BigDecimal.ZERO,
                                    assemblyPrice = analyticsEffect.cart.delivery.assemblyPrice,
                                    canAcceptEarly = (state.paymentMethod?.paymentType is PaymentType.Offline).not(),
                                )
                            }
                        } catch (throwable: Throwable) {
                            // Any throwable from the block, including one from the analytics call
                            // itself, is caught and logged against the checkout screen with the
                            // current step as source, so the middleware flow keeps running.
                            logger.logError(
                                throwable = throwable,
                                screen = Screens.CheckoutScreen(
                                    receivingMethod = currentDeliveryType,
                                    cartId = cartId,
                                    buyerId = userId,
                                    source = toAnalyticsNaming(state.currentStep.toCheckoutStepSource())
                                ),
                                owningTeam = ErrorOwningTeam.SE,
                            )
                        }
                    }

                    // The pickup and minimum-cart events below source their fields the same way.
                    // They use the cached delivery mode, falling back to the delivery type when
                    // none is cached, and the store title and market alias from the cached cart.
                    // The cart id is empty when the state has none.
                    CheckoutEffect.Analytics.PickupMyselfPressed -> {
                        // turnOnOff reports the checked flag from the state snapshot, without the
                        // visibility check used in the steps event.
                        cartAnalytics.pickupMyselfPressed(
                            deliverySelection = (addressesService.cachedDeliveryModeDataFlow.value?.type
                                ?: DeliveryType.delivery).name,
                            cartType = cartCache.getCart()?.deliveryStoreTitle,
                            marketAlias = cartCache.getCart()?.deliveryStore?.market?.alias,
                            turnOnOff = state.pickupMyselfState.checked,
                            userId = cartCache.getCart()?.userId.toString(),
                            cartId = state.cartId.orEmpty(),
                        )
                    }

                    CheckoutEffect.Analytics.PopupLowerMinCartSizeShown -> {
                        // The checkout step is fixed to step 2 here, whatever state.currentStep
                        // is.
                        cartAnalytics.popupLowerMinCartSizeShown(
                            deliverySelection = (addressesService.cachedDeliveryModeDataFlow.value?.type
                                ?: DeliveryType.delivery).name,
                            cartType = cartCache.getCart()?.deliveryStoreTitle,
                            marketAlias = cartCache.getCart()?.deliveryStore?.market?.alias,
                            userId = cartCache.getCart()?.userId.toString(),
                            cartId = state.cartId.orEmpty(),
                            checkoutStep = toAnalyticsNaming(CartAnalyticsSource.CHECKOUT_STEP_2)
                        )
                    }

                    is CheckoutEffect.Analytics.PopupLowerMinCartSizePressed -> {
                        // The button label comes from a when used as an expression, so it must
                        // cover every button type; a new type needs its own label here.
                        cartAnalytics.popupLowerMinCartSizePressed(
                            deliverySelection = (addressesService.cachedDeliveryModeDataFlow.value?.type
                                ?: DeliveryType.delivery).name,
                            cartType = cartCache.getCart()?.deliveryStoreTitle,
                            marketAlias = cartCache.getCart()?.deliveryStore?.market?.alias,
                            userId = cartCache.getCart()?.userId.toString(),
                            cartId = state.cartId.orEmpty(),
                            checkoutStep = toAnalyticsNaming(CartAnalyticsSource.CHECKOUT_STEP_2),
                            button = when (analyticsEffect.buttonType) {
                                MinCartSizeButtonType.TO_CART -> "to_cart"
                                MinCartSizeButtonType.TO_DELIVERY -> "to_delivery"
                            }
                        )
                    }

                    else -> Unit
                }
                // Returning an empty flow means the inner flow completes at once and the
                // middleware never emits a value.
                emptyFlow()
            }
}

@JvmField
val ANALYTICS_DATE_FORMAT = SimpleDateFormat("dd.MM.yy", Locale.getDefault())

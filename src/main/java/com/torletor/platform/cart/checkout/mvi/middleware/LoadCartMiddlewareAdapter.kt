/*
 * Adapts the shared cart-loading middleware to checkout. It supplies the address, store, interval
 * and no-product action from CheckoutState, and turns a loaded cart, its payment types and its
 * interval into an ordered list of checkout effects. The source carried by each LoadCart effect
 * drives most choices: which effects to emit, whether to refresh points, whether to send
 * shipping-time analytics and how to treat errors. Several hooks also write shared stores as they
 * run: the cart id, interval and payment type in CheckoutStateRepository, the default payment type
 * in PaymentTypesDataSource, and the cart in CartCache.
 */
package com.torletor.platform.cart.checkout.mvi.middleware

import com.torletor.platform.cart.checkout.mvi.CheckoutEffect
import com.lansatec.core.error.errors.BaseError
import com.lansatec.core.error.errors.ServerException
import com.lansatec.core.log.ErrorOwningTeam
import com.lansatec.core.log.ErrorType
import com.lansatec.core.log.LentaLogger
import com.lansatec.core.log.Screens
import com.torletor.platform.cart.CartCache
import com.torletor.platform.cart.CopiedPromocodeCache
import com.torletor.platform.cart.NoProductLocalCartRepository
import com.torletor.platform.cart.analytics.CartAnalytics
import com.torletor.platform.cart.analytics.CartAnalyticsSource
import com.torletor.platform.cart.analytics.toAnalyticsNaming
import com.torletor.platform.cart.analytics.toCheckoutStepSource
import com.torletor.platform.cart.android.CartCheckoutRepository
import com.torletor.platform.cart.android.PaymentTypesDataSource
import com.torletor.platform.cart.android.isTmsIntervalSearchCode3
import com.torletor.platform.cart.checkout.CheckoutArguments
import com.torletor.platform.cart.checkout.CheckoutStep
import com.torletor.platform.cart.checkout.noIntervalsBottomSheetEffects
import com.torletor.platform.cart.checkout.mvi.CheckoutEffect.LoadCartSource
import com.torletor.platform.cart.checkout.mvi.CheckoutState
import com.torletor.platform.cart.checkout.mvi.hasBlockingBottomSheet
import com.torletor.platform.cart.common.mvi.effect.CouponViewTrigger
import com.torletor.platform.cart.common.mvi.middleware.LoadCartMiddleware
import com.torletor.platform.cart.entity.Cart
import com.torletor.platform.cart.entity.CartNotices
import com.torletor.platform.cart.entity.DeliveryInterval
import com.torletor.platform.cart.entity.isCartExceptionCostStoremin
import com.torletor.platform.cart.entity.payment.OFFLINE_BINDING
import com.torletor.platform.cart.entity.payment.PaymentType
import com.torletor.platform.cart.repository.CheckoutStateRepository
import com.torletor.platform.services.api.addresses.AddressesService
import com.torletor.platform.services.api.addresses.currentDeliveryType
import com.torletor.platform.toggle.TogglesRepository
import kotlinx.coroutines.flow.filterIsInstance

/**
 * The constructor lambda narrows the incoming effect stream to LoadCart effects, so every
 * LoadCart-typed hook below sees only those.
 */
class LoadCartMiddlewareAdapter(
    private val noProductLocalCartRepository: NoProductLocalCartRepository,
    private val checkoutStateRepository: CheckoutStateRepository,
    private val paymentTypesDataSource: PaymentTypesDataSource,
    private val togglesRepository: TogglesRepository,
    private val addressesService: AddressesService,
    private val cartAnalytics: CartAnalytics,
    private val logger: LentaLogger,
    private val adapter: CheckoutResponseToEffectAdapter,
    private val cartCache: CartCache,
    private val copiedPromocodeCache: CopiedPromocodeCache,
    private val arguments: CheckoutArguments,
    private val refreshAppliablePointsCase: RefreshAppliablePointsCase,
) : LoadCartMiddleware.Adapter<CheckoutEffect, CheckoutState, CheckoutEffect.LoadCart>(
    { it.filterIsInstance<CheckoutEffect.LoadCart>() }
) {

    // The value held in state wins, and the repository is consulted only when the state holds
    // null.
    override suspend fun getNoProductAction(state: CheckoutState) =
        state.noProductAction ?: noProductLocalCartRepository.noProductAction()

    // This is true only for a DELIVERY_INTERVAL_JUMPED load not yet flagged as jumped.
    // skipCartModify needs the flag set, so for that source the two checks never both hold.
    override fun isIntervalJumped(state: CheckoutState, loadCart: CheckoutEffect.LoadCart) =
        loadCart.source == LoadCartSource.DELIVERY_INTERVAL_JUMPED && !loadCart.isIntervalJumped

    override fun skipCartModify(state: CheckoutState, loadCart: CheckoutEffect.LoadCart): Boolean =
        loadCart.source in listOf(
            LoadCartSource.CHECKOUT_TRY,
            LoadCartSource.DELIVERY_INTERVAL_JUMPED,
        ) && loadCart.isIntervalJumped

    override suspend fun getDeliveryInterval(state: CheckoutState) = state.deliveryIntervalsState.interval

    override suspend fun getDeliveryAddress(state: CheckoutState) = state.deliveryAddressState?.address

    override suspend fun getPickupStore(state: CheckoutState) = state.pickupStoreState?.store

    override fun getCurrentStepSource(state: CheckoutState) = state.currentStep.toCheckoutStepSource()

    // Returns a 1-based position in the nearest-interval list, so a selected interval at index 2
    // gives 3. When no entry matches the selected id, the result is 5.
    override suspend fun getSelectedDeliveryIntervalPosition(state: CheckoutState): Int {
        val selectInterval = state.deliveryIntervalsState.interval
        return with(state.deliveryIntervalsState.nearestDeliveryInterval) {
            indexOfFirst { it.id == selectInterval?.id }.let { index ->
                if (index != -1) index + 1 else 5
            }
        }
    }

    override fun submitShippingTimeAnalytics(
        effect: CheckoutEffect,
        state: CheckoutState,
        cart: Cart,
        interval: DeliveryInterval,
        selectedIntervalNumber: Int,
        recalculate: Boolean?,
    ) {
        val timeFrom = interval.timeFrom
        val timeTo = interval.timeTo
        // A non-LoadCart effect yields a null source, which is not in the list, so analytics go
        // out only for interval-change loads whose interval has both a start and an end time.
        if ((effect as? CheckoutEffect.LoadCart)?.source !in listOf(
                LoadCartSource.DELIVERY_INTERVAL,
                LoadCartSource.DELIVERY_INTERVAL_JUMPED
            ) ||
            timeTo == null ||
            timeFrom == null
        ) {
            return
        }
        val isRecalculated = if (recalculate == true) 1 else 0
        // Whole hours until the interval starts, truncated toward zero. A start 2.5 hours away
        // gives 9,000,000 / 3,600,000 = 2, and a start already past gives zero or a negative
        // number.
        val deliveryIn: Long = (timeFrom.time - System.currentTimeMillis()) / 3_600_000
        // The first matching branch wins, so a jumped interval is reported as the rates popup even
        // on the address-and-time step.
        val step = when {
            state.intervalJumpedState.isIntervalJumped -> CartAnalyticsSource.CHANGE_RATES_POPUP

            state.currentStep == CheckoutStep.ADDRESS_AND_TIME -> CartAnalyticsSource.CHECKOUT_STEP_2

            else -> CartAnalyticsSource.CHECKOUT
        }

        this.cartAnalytics.submitShippingTime(
            step,
            cart.id,
            isRecalculated,
            cart.delivery.price,
            cart.delivery.intervalType,
            "$deliveryIn ${ANALYTICS_TIME_FORMAT.format(timeFrom)} - ${
            ANALYTICS_TIME_FORMAT.format(
                timeTo
            )}",
            state.deliveryIntervalsState.interval?.dateStr,
            selectedIntervalNumber,
        )
    }

    override fun updateCartId(cartId: String) {
        checkoutStateRepository.cartId = cartId
    }

    // Builds the success effects and also writes shared state. The payment type goes to the data
    // source and repository, the interval goes to CheckoutStateRepository, and CartCache is
    // refreshed for a receive-method change. Optional effects whose conditions fail are null and
    // are dropped by listOfNotNull.
    override suspend fun getResultEffects(
        loadCart: CheckoutEffect.LoadCart,
        cart: Cart,
        interval: DeliveryInterval,
        result: CartCheckoutRepository.PaymentTypeResult,
        state: CheckoutState,
        tryBlocked: Boolean,
        modalReceiveMethodState: String,
        modalReceiveMethodInfoText: String,
    ): List<CheckoutEffect> {
        val paymentType = getStepsCheckoutPaymentType(state, result)
        checkoutStateRepository.setNewCurrentDeliveryInterval(interval)
        val userAddress = cart.userAddress
        // An address effect exists only for a CHECKOUT_TRY load outside pickup or shop delivery,
        // and only when the cart carries an address.
        val addressEffect =
            userAddress.takeIf {
                loadCart.source == LoadCartSource.CHECKOUT_TRY &&
                    !state.deliveryType.isPickupOrShop() &&
                    userAddress != null
            }?.let { address ->
                CheckoutEffect.LoadResult.Address(address)
            }
        val isReceiveMethodChanged = RECEIVE_METHOD_CHANGED_LOAD_SOURCES.contains(loadCart.source)
        // For an address or pickup-store change, the cache takes the newly loaded cart but keeps
        // its currently cached items and goods.
        if (isReceiveMethodChanged) {
            cartCache.update(
                cart,
                cartCache.getCartItems(),
                cartCache.getGoods(),
            )
        }
        val expFromStoreMyself = state.expFromStoreMyself
        val isAwaitingSwitchResult = state.pickupMyselfState.isAwaitingSwitchResult
        // This uses the state's expFromStoreMyself flag, while needChangedSumDialog below reads
        // the toggle from TogglesRepository.
        val checkPickupEffect = if (expFromStoreMyself && isReceiveMethodChanged) {
            CheckoutEffect.PickupMyself.CheckAvailablePickupOnShopByAlias
        } else {
            null
        }
        // Emitted whenever the state is waiting for a pickup switch result, whatever the load
        // source.
        val switchHandledEffect = isAwaitingSwitchResult.takeIf { it }
            ?.let { CheckoutEffect.PickupMyself.SwitchResultHandled }
        val cartNotices = cart.cartNotices
        // Taken from AddressesService rather than from state.deliveryType, which the address check
        // above uses.
        val deliveryType = addressesService.currentDeliveryType()
        // The changed-sum sheet is shown only for the delivery types with ordinals 1 and 2
        val needChangedSumDialog = (
            togglesRepository.expFromStoreMyself() &&
                isAwaitingSwitchResult &&
                cartNotices.cartNoticeList?.any { it.isCartExceptionCostStoremin() } == true &&
                (deliveryType.ordinal == 1 || deliveryType.ordinal == 2)
            )
        // The sheet also needs a pending switch result and at least one cart notice that passes
        // isCartExceptionCostStoremin. A null notice list counts as none.
        val changedSumEffect1 = if (needChangedSumDialog) {
            CheckoutEffect.BottomSheet.ChangedSumOfCart
        } else {
            null
        }
        // Sent only when state had an active promocode but the loaded cart has none. A null points
        // isApplied counts as false.
        val viewCouponAnalyticsEffect = CheckoutEffect.Analytics.ViewCouponPressed(
            state.points.isApplied == true,
            false,
            CouponViewTrigger.Mutation
        ).takeIf {
            state.promo.activePromocode != null &&
                cart.cartPromocodeList.isNullOrEmpty()
        }
        val intervalEffect = CheckoutEffect.LoadResult.Interval(
            interval,
            false,
            adapter.healthInfo,
            false,
            false,
            false,
            emptyList(),
        )
        val resultEffect = CheckoutEffect.LoadResult.PaymentTypeResult(
            paymentType,
            result.actionsList.isNotEmpty(),
            result.bindings.isNotEmpty(),
            result.actionsList,
        )
        val promoEffect = buildPromoEffect(cart)
        val summaryEffect = CheckoutResponseToEffectAdapter.getSummary(
            cart, interval,
            modalReceiveMethodState, modalReceiveMethodInfoText
        )
        // Offered only for a CHECKOUT_TRY load, when the caller has not blocked it and state shows
        // no blocking bottom sheet.
        val tryToCheckoutEffect = CheckoutEffect.TryToCheckout.takeIf {
            loadCart.source == LoadCartSource.CHECKOUT_TRY &&
                !tryBlocked &&
                !state.hasBlockingBottomSheet()
        }
        // listOfNotNull keeps this order. The interval effect always comes first, and
        // Loading(false) always comes ahead of the changed-sum and try-to-checkout effects.
        return listOfNotNull(
            intervalEffect,
            addressEffect,
            checkPickupEffect,
            switchHandledEffect,
            resultEffect,
            viewCouponAnalyticsEffect,
            promoEffect,
            summaryEffect,
            CheckoutEffect.Loading(false),
            changedSumEffect1,
            tryToCheckoutEffect,
        )
    }

    // Points are refreshed only after loads that can change the receive method, the interval or
    // the products. CHECKOUT_TRY and other sources outside the set yield an empty list.
    override suspend fun getFollowUpEffects(
        loadCart: CheckoutEffect.LoadCart,
        cart: Cart,
        state: CheckoutState,
    ): List<CheckoutEffect> {
        if (loadCart.source !in POINTS_REFRESH_LOAD_SOURCES) {
            return emptyList()
        }
        val screen = Screens.CheckoutScreen(
            addressesService.currentDeliveryType().name,
            checkoutStateRepository.cartId,
            cartCache.getCart()?.userId?.toString(),
            toAnalyticsNaming(state.currentStep.toCheckoutStepSource()),
        )
        // A null result from the points case leaves the list empty.
        return listOfNotNull(refreshAppliablePointsCase(cart, screen))
    }

    // Returns null unless an exception is present, the cheap-no-intervals toggle is on and the
    // exception passes the TMS search-code check. When all three hold, Loading(false) is followed
    // by the no-intervals sheet effects.
    override fun getDeliveryIntervalsSearchErrorEffects(
        error: BaseError,
        exception: Throwable?,
        loadCart: CheckoutEffect.LoadCart,
    ): List<CheckoutEffect>? {
        if (exception == null || !togglesRepository.expCheapNoIntervals() || !exception.isTmsIntervalSearchCode3()) {
            return null
        }
        return listOf<CheckoutEffect>(CheckoutEffect.Loading(false)) + noIntervalsBottomSheetEffects(exception)
    }

    override suspend fun getSaveDeliveryIntervalsEffect(list: ArrayList<DeliveryInterval>) =
        CheckoutEffect.LoadResult.DeliveryIntervals(list, false, false)

    // The toggle check mirrors getDeliveryIntervalsSearchErrorEffects, but here the throwable is
    // never null.
    override fun getErrorEffect(
        loadCart: CheckoutEffect.LoadCart,
        throwable: Throwable,
    ): List<CheckoutEffect> =
        if (togglesRepository.expCheapNoIntervals() && throwable.isTmsIntervalSearchCode3()) {
            listOf<CheckoutEffect>(CheckoutEffect.Loading(false)) + noIntervalsBottomSheetEffects(throwable)
        } else {
            // A ServerException whose class name equals interval_exception_ReserveFailed, ignoring
            // case, shows an error snackbar and queues a reload with INTERVAL_ERROR, a source that
            // needLoad accepts. Any other throwable, including one that is not a ServerException,
            // whose null name compares false, becomes a full-screen error.
            when {
                (throwable as? ServerException)?.error?.className
                    .equals("interval_exception_ReserveFailed", ignoreCase = true) ->
                    listOf(
                        CheckoutEffect.SnackBar.Error(false, throwable),
                        CheckoutEffect.LoadCart(LoadCartSource.INTERVAL_ERROR),
                    )

                else ->
                    listOf(
                        CheckoutResponseToEffectAdapter.getFullScreenError(throwable),
                    )
            }
        }

    // Only address, pickup-store and interval-error loads return true here.
    override suspend fun needLoad(loadCart: CheckoutEffect.LoadCart): Boolean =
        loadCart.source in listOf(
            LoadCartSource.DELIVERY_ADDRESS,
            LoadCartSource.PICKUP_STORE,
            LoadCartSource.INTERVAL_ERROR,
        )

    override fun validateCartNotice(notices: CartNotices, loadCart: CheckoutEffect.LoadCart) =
        notices.toCheckoutCartNoticeEffect(loadCart.source)

    // Chooses the promocode to prefill. With the redesign toggle on, an empty cart list and
    // argument "SALE10", the prefill is "SALE10". With the redesign toggle off, auto-fill on and
    // an empty cart list, it is the copied promocode from the cache. Otherwise it is the cart's
    // first code, which is null for an empty list.
    suspend fun buildPromoEffect(cart: Cart): CheckoutEffect.LoadResult.Promo {
        val redesignPromocodeEnabled = togglesRepository.expCartRedesignPromocode()
        val cartPromocodes = cart.cartPromocodeList
        val isCartPromocodeEmpty = cartPromocodes.isNullOrEmpty()
        val firstPromocode = cartPromocodes?.firstOrNull()?.code
        val initialPromocode = arguments.promocode
            ?.takeIf { it.isNotBlank() && redesignPromocodeEnabled && isCartPromocodeEmpty }
        // Auto-fill applies only when the redesign toggle is off, so at most one of the two
        // prefill paths is active.
        val expAutoFillCoupon = togglesRepository.expAutoFillCoupon() && !redesignPromocodeEnabled
        return CheckoutEffect.LoadResult.Promo(
            cart.cartPromocodeList,
            cart.promocodeActionList,
            firstPromocode,
            !isCartPromocodeEmpty,
            initialPromocode ?: if (expAutoFillCoupon && isCartPromocodeEmpty) {
                copiedPromocodeCache.promocode
            } else {
                firstPromocode
            },
        )
    }

    // A null payment method gives a null selection that is not Offline, so the default is used.
    suspend fun getStepsCheckoutPaymentType(
        state: CheckoutState,
        result: CartCheckoutRepository.PaymentTypeResult,
    ): PaymentType? {
        val mappedDefault: PaymentType? = result.defaultPaymentType
        val selectedType = state.paymentMethod?.paymentType
        // An offline selection that differs from the default is replaced with the offline binding payment
        val paymentType = if (mappedDefault != selectedType && state.paymentMethod?.paymentType is PaymentType.Offline) {
            PaymentType.createBindingPayment(OFFLINE_BINDING)
        } else {
            result.defaultPaymentType
        }
        // The chosen type is stored before it is returned, so each call overwrites both stores
        // even when the effects built from it are dropped later.
        paymentTypesDataSource.setDefaultPaymentType(paymentType)
        checkoutStateRepository.paymentType = paymentType
        return paymentType
    }

    // The error is logged as a full-screen error, tagged with the cart id from the repository and
    // the user id of the cached cart, which is null when no cart is cached.
    override fun logError(state: CheckoutState, screenName: String, e: Throwable) {
        val logScreen = Screens.CheckoutScreen(
            screenName,
            checkoutStateRepository.cartId,
            cartCache.getCart()?.userId?.toString(),
            toAnalyticsNaming(state.currentStep.toCheckoutStepSource()),
        )
        logger.logError(e, logScreen, ErrorType.FULL_SCREEN_ERROR, null, ErrorOwningTeam.CH)
    }
}

/**
 * These are the load sources that count as a receive-method change. They trigger the cart-cache
 * update and the pickup-on-shop check in getResultEffects.
 */
private val RECEIVE_METHOD_CHANGED_LOAD_SOURCES: Set<CheckoutEffect.LoadCartSource> = setOf(
    CheckoutEffect.LoadCartSource.DELIVERY_ADDRESS,
    CheckoutEffect.LoadCartSource.PICKUP_STORE
)

/**
 * These are the load sources after which getFollowUpEffects asks for a refresh of appliable
 * points.
 */
private val POINTS_REFRESH_LOAD_SOURCES: Set<CheckoutEffect.LoadCartSource> = setOf(
    CheckoutEffect.LoadCartSource.DELIVERY_ADDRESS,
    CheckoutEffect.LoadCartSource.PICKUP_STORE,
    CheckoutEffect.LoadCartSource.DELIVERY_INTERVAL,
    CheckoutEffect.LoadCartSource.DELIVERY_INTERVAL_JUMPED,
    CheckoutEffect.LoadCartSource.INTERVAL_ERROR,
    CheckoutEffect.LoadCartSource.NO_PRODUCT,
)

/*
 * Turns checkout actions into a stream of checkout effects for the initial data load. Two triggers
 * start a load: InitRequest actions that pass requestCondition, and interval load results marked
 * isInit. Each trigger goes through flatMapLatest, so a newer trigger cancels a load still
 * running, and the two streams are merged. Each load emits Loading(true) and performs one cart
 * lookup. An error becomes an interval reload or a full-screen error; a success becomes a fixed
 * sequence of effects built from the cart, the state snapshot, toggles, payment types, loyalty
 * points and promocodes. Along the way it writes the cart id and payment type into
 * checkoutStateRepository and the points-shown flag into applyPointsDataSource.
 */
package com.torletor.platform.cart.checkout.mvi.middleware

import com.lansatec.core.error.errors.BaseNetworkError
import com.lansatec.core.log.ErrorOwningTeam
import com.lansatec.core.log.ErrorType
import com.lansatec.core.log.LentaLogger
import com.lansatec.core.log.Screens
import com.torletor.platform.application.type.runtime.BrandConfigProvider
import com.torletor.platform.cart.CartCache
import com.torletor.platform.cart.CartLookupRepository
import com.torletor.platform.cart.CopiedPromocodeCache
import com.torletor.platform.cart.analytics.toAnalyticsNaming
import com.torletor.platform.cart.analytics.toCheckoutStepSource
import com.torletor.platform.cart.android.CartCheckoutRepository
import com.torletor.platform.cart.android.PaymentTypesDataSource
import com.torletor.platform.cart.android.dto.LoyaltyPointsResponseDto
import com.torletor.platform.cart.android.error.LoadPointsException
import com.torletor.platform.cart.checkout.CheckoutArguments
import com.torletor.platform.cart.checkout.mvi.CheckoutAction
import com.torletor.platform.cart.checkout.mvi.CheckoutEffect
import com.torletor.platform.cart.checkout.mvi.CheckoutState
import com.torletor.platform.cart.common.mvi.effect.CouponViewTrigger
import com.torletor.platform.cart.common.mvi.effect.PromoEffect
import com.torletor.platform.cart.datasrouce.LoyaltyRepository
import com.torletor.platform.cart.entity.Cart
import com.torletor.platform.cart.entity.CartLookup
import com.torletor.platform.cart.entity.DeliveryInterval
import com.torletor.platform.cart.entity.isCartExceptionCostStoremin
import com.torletor.platform.cart.entity.isCartExceptionValidate
import com.torletor.platform.cart.entity.order.LeaveOrderAtDoorDisabledReason
import com.torletor.platform.cart.repository.CheckoutStateRepository
import com.torletor.platform.goods.entity.isOutOfStock
import com.torletor.platform.health.HealthInfo
import com.torletor.platform.health.generateHealthInfo
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.receivemethod.datasource.ApplyPointsDataSource
import com.torletor.platform.services.api.addresses.AddressesService
import com.torletor.platform.services.api.addresses.currentDeliveryType
import com.torletor.platform.toggle.TogglesRepository
import com.torletor.platform.user.CachedUserRepository
import java.math.BigDecimal
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.merge

/**
 * Implemented as a function of the action flow and the state flow, so the store can call it
 * directly. All fields are vals; any state it changes lives in the injected repositories and data
 * sources.
 */
internal class InitialLoadDataMiddleware(
    private val cartLookupRepository: CartLookupRepository,
    private val cartCheckoutRepository: CartCheckoutRepository,
    private val applyPointsDataSource: ApplyPointsDataSource,
    private val checkoutStateRepository: CheckoutStateRepository,
    private val loyaltyRepository: LoyaltyRepository,
    private val adapter: CheckoutResponseToEffectAdapter,
    private val cachedUserRepository: CachedUserRepository,
    private val logger: LentaLogger,
    private val togglesRepository: TogglesRepository,
    private val addressesService: AddressesService,
    private val cartCache: CartCache,
    private val brandConfigProvider: BrandConfigProvider,
    private val copiedPromocodeCache: CopiedPromocodeCache,
    private val paymentTypesDataSource: PaymentTypesDataSource,
    private val arguments: CheckoutArguments
) : (Flow<CheckoutAction>, Flow<CheckoutState>) -> Flow<CheckoutEffect> {

    @OptIn(ExperimentalCoroutinesApi::class)
    override fun invoke(
        actions: Flow<CheckoutAction>,
        state: Flow<CheckoutState>
    ): Flow<CheckoutEffect> {
        // Interval results carry no checkout arguments, so the request context is built from live
        // services: the current delivery type name, the cached cart id, the user's card number
        // (empty when there is no user or number) and the analytics name of the current step.
        val initIntervals = actions
            .filterIsInstance<CheckoutEffect.LoadResult.Interval>()
            .filter { it.isInit }
            .flatMapLatest {
                // One state snapshot is taken when the trigger arrives; state changes during the
                // load are not seen by it.
                val current = state.first()
                // The interval carried by the result is passed explicitly, replacing the default
                // interval from state.
                loadData(
                    state = current,
                    isFromSwitch = it.fromPickupSwitch,
                    context = InitRequestContext(
                        addressesService.currentDeliveryType().name,
                        cartCache.getCart()?.id,
                        cachedUserRepository.user()?.cardNumber.orEmpty(),
                        toAnalyticsNaming(current.currentStep.toCheckoutStepSource())
                    ),
                    interval = it.interval
                )
            }
        // For InitRequest, requestCondition is checked against a fresh state snapshot for each
        // action, and the context comes from the arguments carried on the action.
        return actions
            .filterIsInstance<CheckoutAction.InitialAction.InitRequest>()
            .filter { requestCondition(it, state.first()) }
            .flatMapLatest {
                val requestContext = with(it.checkoutArguments) {
                    InitRequestContext(receivingMethod, cartId, buyerId, source)
                }
                // isFromSwitch is nullable on the action, so comparing with true treats null as
                // false.
                loadData(
                    state = state.first(),
                    isFromSwitch = it.isFromSwitch == true,
                    context = requestContext
                )
            }
            .let { merge(it, initIntervals) }
    }

    /**
     * Returns a cold flow, so every collection repeats the lookup. The interval defaults to the
     * one held in state. The success path passes it through checkNotNull, so a null interval with
     * a successful lookup ends the flow with IllegalStateException after Loading(true).
     */
    private fun loadData(
        state: CheckoutState,
        isFromSwitch: Boolean,
        context: InitRequestContext,
        interval: DeliveryInterval? = state.deliveryIntervalsState.interval
    ): Flow<CheckoutEffect> = flow {
        emit(CheckoutEffect.Loading(true))
        // One HealthInfo instance is shared by the cart lookup and the later loyalty points
        // request.
        val healthInfo = generateHealthInfo()
        val cartResponse = cartLookupRepository.cartLookup(healthInfo)
        if (cartResponse is NetworkResult.Error) {
            handleCartLookupError(
                lookupError = cartResponse,
                isFromSwitch = isFromSwitch,
                context = context
            )
        } else {
            // Any result that is not an Error is cast to Success; the exhaustive two-branch when
            // in getPointsEffect shows these are the only NetworkResult variants.
            val cartLookup = cartResponse as NetworkResult.Success<CartLookup, BaseNetworkError>
            // This is the only call site, and it passes isAddressUpdate and isAddressChanged as
            // false. So only the first showCartChangedEffect call runs, and no Address effect is
            // ever produced.
            handleCartLookupSuccess(
                cartLookup = cartLookup,
                state = state,
                isAddressUpdate = false,
                isAddressChanged = false,
                interval = checkNotNull(interval),
                info = healthInfo,
                isFromSwitch = isFromSwitch,
                context = context
            )
        }
    }

    /**
     * Picks at most one dialog or bottom sheet from the cart notices, and returns null when the
     * cart has no notice list. Example: isFromSwitch false, a validate notice whose exceptionClass
     * lacks PickupOrderAdultPositionException, delivery (not pickup), toggle off and pickupChecked
     * false gives ShowByAddressChanged.
     */
    private fun showCartChangedEffect(
        cart: Cart,
        pickupChecked: Boolean,
        isFromSwitch: Boolean,
        isAddressChanged: Boolean
    ): CheckoutEffect? {
        val noticeList = cart.cartNotices.cartNoticeList ?: return null
        val itemsCantRecalculate = noticeList.isCartExceptionCostStoremin()

        // This early return fires only when called with isAddressChanged true, which only the
        // isAddressUpdate path does.
        if (
            isFromSwitch &&
            isAddressChanged &&
            itemsCantRecalculate
        ) {
            return CheckoutEffect.BottomSheet.ChangedSumOfCart
        }
        // A validate exception after a switch with a cost exception suppresses the validate dialog
        val needShowValidateDialog = isFromSwitch && noticeList.isCartExceptionCostStoremin() &&
            noticeList.any { notice -> notice.isCartExceptionValidate() }
        val hasCostException = noticeList.any { notice -> notice.isCartExceptionCostStoremin() }
        val showDialogForValidateException = !needShowValidateDialog &&
            noticeList.any { notice ->
                notice.isCartExceptionValidate() &&
                    !notice.exceptionClass.contains("PickupOrderAdultPositionException")
            }
        val expFromStoreMyself = togglesRepository.expFromStoreMyself()
        // The two branches differ only for cost exceptions. Delivery shows ShowByAddressChanged
        // whenever the toggle is on. Pickup or shop shows ChangedSumOfCart, and only after a
        // switch.
        return if (!addressesService.currentDeliveryType().isPickupOrShop) {
            when {
                expFromStoreMyself && hasCostException -> CheckoutEffect.CartChanged.ShowByAddressChanged
                showDialogForValidateException && pickupChecked -> CheckoutEffect.CartChanged.ShowByMethodChanged
                showDialogForValidateException -> CheckoutEffect.CartChanged.ShowByAddressChanged
                else -> null
            }
        } else {
            when {
                isFromSwitch && expFromStoreMyself && hasCostException -> CheckoutEffect.BottomSheet.ChangedSumOfCart
                showDialogForValidateException && pickupChecked -> CheckoutEffect.CartChanged.ShowByMethodChanged
                showDialogForValidateException -> CheckoutEffect.CartChanged.ShowByAddressChanged
                else -> null
            }
        }
    }

    /**
     * Returns null when loyalty points are unavailable, so no points request is made. A failed
     * request is logged against the checkout screen, built from the request context, and becomes
     * LoadFail.
     */
    private suspend fun getPointsEffect(
        info: HealthInfo,
        receivingMethod: String,
        cartId: String?,
        buyerId: String,
        source: String
    ): CheckoutEffect? {
        if (!isLoyaltyPointsAvailable()) return null

        return cartCheckoutRepository.loyaltyGetApplicablePoints(info).run {
            when (this) {
                is NetworkResult.Success -> getPointsSuccessEffect(data)
                is NetworkResult.Error -> {
                    val errorInfo = error as BaseNetworkError
                    logger.logError(
                        responseError = errorInfo,
                        responseScreen = Screens.CheckoutScreen(
                            receivingMethod = receivingMethod,
                            cartId = cartId,
                            buyerId = buyerId,
                            source = source
                        ),
                        responseType = ErrorType.SNACK_BAR_ERROR,
                        owningTeam = ErrorOwningTeam.CH
                    )
                    CheckoutEffect.Points.LoadFail(LoadPointsException())
                }
            }
        }
    }

    @Suppress("NestedBlockDepth")
    private suspend fun getPointsSuccessEffect(
        response: LoyaltyPointsResponseDto
    ): CheckoutEffect? {
        // limithPoints is compared with true, so a null toggle value hides the percent.
        val limithPoints = togglesRepository.limitPointsToApplyExperimentEnabled()
        val expPromoAndBonusNu = togglesRepository.expPromoAndBonus()
        // For pickup or shop, points are never marked applied. Otherwise the shown flag is used,
        // with null counting as false; handleCartLookupSuccess sets that flag just before this
        // runs.
        val isApplied = if (addressesService.currentDeliveryType().isPickupOrShop) {
            false
        } else {
            applyPointsDataSource.shown == true
        }
        // A null adapter result becomes LoadFail. compareTo ignores scale, so 0.00 applicable
        // points also yields the LoyaltyPointsZero snackbar instead of the result. A null amount
        // makes the comparison false, so the result is kept.
        val effect = CheckoutResponseToEffectAdapter.getPointsLoadResult(
            loyaltyPointsDto = response,
            isPointsShown = isApplied,
            isDeltaShown = expPromoAndBonusNu,
            isPercentShown = limithPoints == true
        )?.let { result ->
            if (result.appliablePoints?.compareTo(BigDecimal.ZERO) == 0) {
                CheckoutEffect.SnackBar.LoyaltyPointsZero
            } else {
                result
            }
        } ?: CheckoutEffect.Points.LoadFail(LoadPointsException())
        return effect
    }

    private suspend fun isLoyaltyPointsAvailable(): Boolean {
        // Both the repository and the brand's cart config must allow points; the repository is
        // asked first.
        return loyaltyRepository.isLoyaltyPointsAvailable() && brandConfigProvider.cart().supportsLoyaltyPoints
    }

    /**
     * SwitchResultHandled is emitted first, so a pickup switch is finished even when the lookup
     * fails.
     */
    @Suppress("LongParameterList")
    private suspend fun FlowCollector<CheckoutEffect>.handleCartLookupError(
        lookupError: NetworkResult.Error<CartLookup, BaseNetworkError>,
        isFromSwitch: Boolean,
        context: InitRequestContext
    ) {
        if (isFromSwitch) {
            emit(CheckoutEffect.PickupMyself.SwitchResultHandled)
        }
        val error = lookupError.error

        // An interval error asks for a cart reload with the INTERVAL_ERROR source and is not
        // logged. Any other error is logged only when a throwable is attached, and then shown full
        // screen.
        if ((error as BaseNetworkError).isErrorInterval()) {
            emit(
                CheckoutEffect.LoadCart(CheckoutEffect.LoadCartSource.INTERVAL_ERROR)
            )
        } else {
            if (lookupError.originalThrowable != null)
                logger.logError(
                    throwable = requireNotNull(lookupError.originalThrowable),
                    screen = Screens.CheckoutScreen(
                        receivingMethod = context.receivingMethod,
                        cartId = context.cartId,
                        buyerId = context.buyerId,
                        source = context.source
                    ),
                    type = ErrorType.FULL_SCREEN_ERROR,
                    owningTeam = ErrorOwningTeam.CH
                )

            emit(CheckoutResponseToEffectAdapter.getFullScreenError(error))
        }
    }

    /**
     * All effects are computed before the first emit. The points request runs here too, so the
     * ViewCheckout analytics can include the applicable points and percent.
     */
    @Suppress("LongParameterList")
    private suspend fun FlowCollector<CheckoutEffect>.handleCartLookupSuccess(
        cartLookup: NetworkResult.Success<CartLookup, BaseNetworkError>,
        state: CheckoutState,
        isAddressUpdate: Boolean,
        isAddressChanged: Boolean,
        interval: DeliveryInterval,
        info: HealthInfo,
        isFromSwitch: Boolean,
        context: InitRequestContext
    ) {
        val data = cartLookup.data
        // A missing cart or goods list throws, and the exception propagates out of the flow.
        val cart = data.cart ?: throw IllegalStateException("Empty Cart")
        val goods = data.goods ?: throw IllegalStateException("Goods is Empty")

        // The flag changes only when the cart reports a points value: 150 sets it true and 0 sets
        // it false. This must run before getPointsEffect, which reads it.
        cart.pointsValue?.let { points ->
            applyPointsDataSource.setShown(points > BigDecimal.ZERO)
        }
        checkoutStateRepository.cartId = cart.id

        // Only goods with a positive in-cart count are checked, so adult goods that were removed
        // do not mark the order adult.
        val isAdult = goods.filter { it.inCartCount > 0 }.any { it.isAdult }

        val paymentType = state.paymentMethod?.paymentType
        val hasAvailablePaymentTypes =
            paymentTypesDataSource.getActionsList().isNotEmpty()
        val hasAvailableBindings =
            paymentTypesDataSource.getCurrentBindings().isNotEmpty()
        val actions = paymentTypesDataSource.getActionsList()

        val paymentTypeResult = CheckoutEffect.LoadResult.PaymentTypeResult(
            paymentType,
            hasAvailablePaymentTypes,
            hasAvailableBindings,
            actions
        )

        // Stored even when null, replacing any earlier payment type.
        checkoutStateRepository.paymentType = paymentType

        val pointsAvailable = getPointsEffect(
            info = info,
            receivingMethod = context.receivingMethod,
            cartId = context.cartId,
            buyerId = context.buyerId,
            source = context.source
        )
        // This is null when points are unavailable or the result is a snackbar or LoadFail, so the
        // analytics below then get null amounts.
        val loadPointsResult = pointsAvailable as? CheckoutEffect.LoadResult.Points

        val promoCodeEffect = getPromoCodeEffect(cart)

        val pickupChecked = state.pickupMyselfState.checked
        // Logs a coupon view when an active promocode no longer appears in the cart, or when every
        // good is out of stock. An empty goods list counts as all out of stock.
        val coupon = if (state.promo.activePromocode != null &&
            (cart.cartPromocodeList.isNullOrEmpty() || goods.all { isOutOfStock(it) })
        ) {
            CheckoutEffect.Analytics.ViewCouponPressed(
                state.points.isApplied == true,
                false,
                CouponViewTrigger.Mutation
            )
        } else {
            null
        }

        // Uses the conditions of the first cart promocode, or null when there are none.
        val conditionsEffect = CheckoutEffect.CallPromoEffect(
            PromoEffect.PromoConditions(
                cart.cartPromocodeList?.firstOrNull()?.conditions
            )
        )
        val summaryEffect = CheckoutResponseToEffectAdapter.getSummary(
            cart,
            interval,
            cart.deliveryStoreId,
            cart.deliveryStoreAlias
        )
        // With isAddressUpdate false, this call always runs and cartChangedEffectFromSwitch stays
        // null.
        val cartChangedEffect = if (!isAddressUpdate) {
            showCartChangedEffect(
                cart = cart,
                pickupChecked = pickupChecked,
                isFromSwitch = isFromSwitch,
                isAddressChanged = false
            )
        } else {
            null
        }
        val cartChangedEffectFromSwitch = if (isAddressUpdate && isAddressChanged) {
            showCartChangedEffect(
                cart = cart,
                pickupChecked = pickupChecked,
                isFromSwitch = isFromSwitch,
                isAddressChanged = true
            )
        } else {
            null
        }
        val userAddress = cart.userAddress
        val address = if (isAddressUpdate && userAddress != null) {
            CheckoutEffect.LoadResult.Address(userAddress)
        } else {
            null
        }
        val logApplyCoupon = if (state.promo.isNeedToLogApply) {
            CheckoutEffect.Analytics.ApplyCoupon(cart)
        } else {
            null
        }
        // Both analytics effects are emitted before any state-changing effect.
        emit(
            CheckoutEffect.Analytics.ViewCheckoutSteps(state.currentStep)
        )
        emit(
            CheckoutEffect.Analytics.ViewCheckout(
                cart,
                data,
                interval,
                loadPointsResult?.appliablePoints,
                loadPointsResult?.appliablePercent
            )
        )

        val leaveOrderAtDoorReason = if (cart.hasAdultAndAllowedOnlineItems) {
            LeaveOrderAtDoorDisabledReason.AdultGoods
        } else {
            LeaveOrderAtDoorDisabledReason.None
        }
        // A null leaveOrderAtDoor flag counts as disabled.
        val leaveOrderAtDoorEffect = CheckoutEffect.LeaveOrderAtDoorSettings.Initialized(
            cart.delivery.leaveOrderAtDoor == true,
            leaveOrderAtDoorReason
        )
        val loadingSuccessEffect = CheckoutEffect.InitialLoadingSuccess(
            false,
            addressesService.currentDeliveryType().isPickupOrShop,
            isAdult
        )
        // The changed-sum bottom sheet is emitted near the end of the sequence
        val changedSumOfCart = when {
            // A ChangedSumOfCart from either source is held back and emitted after Loading(false);
            // the takeIf filters below drop it from its normal slot.
            cartChangedEffect is CheckoutEffect.BottomSheet.ChangedSumOfCart -> cartChangedEffect
            cartChangedEffectFromSwitch is CheckoutEffect.BottomSheet.ChangedSumOfCart -> cartChangedEffectFromSwitch
            else -> null
        }

        // Emission order matters to the collector. SwitchResultHandled and Loading(false) come
        // after the data effects; the changed-sum sheet and the points effect come last, so a
        // points snackbar or failure arrives once loading has ended.
        listOfNotNull(
            leaveOrderAtDoorEffect,
            paymentTypeResult,
            summaryEffect,
            coupon,
            cartChangedEffect.takeIf { it !is CheckoutEffect.BottomSheet.ChangedSumOfCart },
            cartChangedEffectFromSwitch.takeIf { it !is CheckoutEffect.BottomSheet.ChangedSumOfCart },
            promoCodeEffect,
            conditionsEffect,
            logApplyCoupon,
            loadingSuccessEffect,
            address,
            if (isFromSwitch) CheckoutEffect.PickupMyself.SwitchResultHandled else null,
            CheckoutEffect.Loading(false),
            changedSumOfCart,
            pointsAvailable
        ).forEach { effect -> emit(effect) }
    }

    /**
     * Chooses the code to prefill. A non-blank link promocode from the arguments wins when the
     * redesign toggle is on and the cart has no promocodes. Otherwise the copied promocode is used
     * when the auto-fill toggle is on, the redesign toggle is off and the cart has no promocodes.
     * When neither applies, no code is prefilled.
     */
    private suspend fun getPromoCodeEffect(
        cart: Cart
    ): CheckoutEffect.LoadResult.Promo {
        val isExpCartRedesignPromocode = togglesRepository.expCartRedesignPromocode()
        val cartHasPromocodes = !cart.cartPromocodeList.isNullOrEmpty()
        val linkPromocode = arguments.promocode
            ?.takeIf { it.isNotBlank() && isExpCartRedesignPromocode && !cartHasPromocodes }
        val isAutoFillCouponV2 = togglesRepository.expAutoFillCoupon() && !isExpCartRedesignPromocode

        return CheckoutEffect.LoadResult.Promo(
            cart.cartPromocodeList,
            cart.promocodeActionList,
            cart.cartPromocodeList?.firstOrNull()?.code,
            cartHasPromocodes,
            linkPromocode ?: if (isAutoFillCouponV2 && !cartHasPromocodes) {
                copiedPromocodeCache.promocode
            } else {
                null
            }
        )
    }

    /**
     * && binds tighter than ||, so a forced action always passes. Otherwise the state must not be
     * loading and its loadingState must not be CHECKOUT; for example, isLoading false with
     * CHECKOUT and not forced is rejected.
     */
    private fun requestCondition(action: CheckoutAction.InitialAction.InitRequest, state: CheckoutState): Boolean {
        return !state.isLoading && state.loadingState != CheckoutState.LoadingState.CHECKOUT || action.isForced
    }

    /**
     * Carries the fields used to identify the checkout screen in error logs.
     */
    private data class InitRequestContext(
        val receivingMethod: String,
        val cartId: String?,
        val buyerId: String,
        val source: String
    )
}

/*
 * Turns each request to load delivery intervals on the cart finish screen into a stream of
 * follow-up effects. invoke waits for a known auth state, then decides between skipping the load,
 * starting a cart lookup, or calling the interval search up to three times. loadDeliveryInterval
 * runs one search attempt: a result goes through resolveIntervalData and emitIntervalResolved, and
 * a failure goes through emitErrorEffects. shouldStopRetry and the attempt counter together decide
 * when the loop in invoke ends. All effects are emitted into the same flow collector, so their
 * order is the order the store receives them.
 */
package com.torletor.platform.cart.finish.mvi.middleware.cart

import com.lansatec.core.error.errors.BaseNetworkError
import com.lansatec.core.error.errors.ServerException
import com.lansatec.core.log.ErrorOwningTeam
import com.lansatec.core.log.ErrorType
import com.lansatec.core.log.LentaLogger
import com.lansatec.core.log.Screens
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.cart.CartModeRepository
import com.torletor.platform.cart.android.CartCheckoutRepository
import com.torletor.platform.cart.android.isTmsIntervalSearchCode3
import com.torletor.platform.cart.android.isTmsIntervalSearchNoRetryError
import com.torletor.platform.cart.android.isTmsIntervalSearchRetryableError
import com.torletor.platform.cart.entity.DeliveryInterval
import com.torletor.platform.cart.entity.IntervalsMatchingScheme
import com.torletor.platform.cart.entity.areIntervalsMatching
import com.torletor.platform.cart.entity.order.CheckoutDeliveryIntervalType
import com.torletor.platform.cart.entity.order.DeliveryIntervalLists
import com.torletor.platform.cart.entity.order.flattenForCheckout
import com.torletor.platform.cart.finish.mvi.CartFinishEffect
import com.torletor.platform.cart.finish.mvi.CartFinishState
import com.torletor.platform.cart.finish.mvi.middleware.filterInCartMode
import com.torletor.platform.cart.repository.CheckoutStateRepository
import com.torletor.platform.health.ApiErrorKind
import com.torletor.platform.health.HealthInfo
import com.torletor.platform.health.errorKindHealth
import com.torletor.platform.health.generateHealthInfo
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.services.api.addresses.AddressesService
import com.torletor.platform.services.api.addresses.currentDeliveryType
import com.torletor.platform.toggle.TogglesRepository
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flow

/**
 * Middleware with the shape (effects, states) -> effects; it reacts only to
 * LoadDeliveryInterval.Start and reads the address service, toggles and checkout state on each
 * request.
 */
@Suppress("LongMethod")
class LoadDeliveryIntervalMiddleware(
    private val addressesService: AddressesService,
    private val togglesRepository: TogglesRepository,
    private val repository: CartCheckoutRepository,
    private val logger: LentaLogger,
    private val checkoutStateRepository: CheckoutStateRepository,
    private val cartModeRepository: CartModeRepository,
) : (Flow<CartFinishEffect>, Flow<CartFinishState>) -> Flow<CartFinishEffect> {

    override fun invoke(
        actions: Flow<CartFinishEffect>,
        states: Flow<CartFinishState>,
    ): Flow<CartFinishEffect> {
        // flatMapMerge runs each Start request in its own inner flow, so two requests can be
        // loading intervals at the same time.
        return actions.filterIsInstance<CartFinishEffect.LoadDeliveryInterval.Start>()
            .filterInCartMode(cartModeRepository)
            .flatMapMerge { action ->
                val currentState = states.first { it.authState.isAuthorized != null }
                flow {
                    // A null isAuthorized cannot reach here, so this only turns the Boolean? into
                    // a plain Boolean.
                    val isAuthorized = currentState.authState.isAuthorized == true
                    val addressId = addressesService.cachedSelectedReceivingAddress?.id
                    // Without a selected pickup address the search is sent shop id 0.
                    val shopId = addressesService.cachedSelectedPickupAddress?.id ?: 0

                    // An interval search needs a signed-in user and a receiving address; otherwise
                    // the else branch below skips the load.
                    if (isAuthorized && addressId != null) {
                        // With this toggle on, no interval search runs here and only a cart lookup
                        // is started, passing needCheckDelivery on.
                        if (togglesRepository.expCartForceFillDelivery()) {
                            emit(CartFinishEffect.Cart.CartLookupLoad.Start(action.needCheckDelivery))
                        } else {
                            // Delivery type shop needs no interval search, so only a plain cart
                            // lookup is started.
                            if (addressesService.currentDeliveryType() == DeliveryType.shop) {
                                emit(CartFinishEffect.Cart.CartLookupLoad.Start())
                            } else {
                                // Attempts are counted from 1 because emitErrorEffects treats
                                // attempt 1 and attempt 3 specially.
                                var loadAttempt = 1
                                while (true) {
                                    // The returned flag is true after a success or when
                                    // shouldStopRetry says to stop. With the toggle off, three
                                    // failures in a row give attempts 1, 2 and 3; each one waits 3
                                    // seconds in emitErrorEffects before the loop ends.
                                    val loaded = loadDeliveryInterval(
                                        collector = this@flow,
                                        addressId = addressId,
                                        attempt = loadAttempt,
                                        needCheckDelivery = action.needCheckDelivery,
                                        shopId = shopId,
                                        check = addressesService.currentDeliveryType().name,
                                        deliveryType = addressesService.currentDeliveryType(),
                                        cartId = currentState.cartState.cart?.id,
                                        order = currentState.cartState.cart?.deliveryIntervalId,
                                        userId = currentState.cartState.cart?.userId?.toString(),
                                        isAutoCheckout = action.triggeredByUserTap,
                                    )
                                    // Stops after a success, a stop decision, or the third
                                    // attempt, whichever comes first.
                                    if (loaded || loadAttempt >= 3) {
                                        break
                                    }
                                    loadAttempt += 1
                                }
                            }
                        }
                    } else {
                        // Skip is emitted first so that reducers see the load as finished before
                        // the cart lookup starts.
                        emit(CartFinishEffect.LoadDeliveryInterval.Skip)
                        emit(CartFinishEffect.Cart.CartLookupLoad.Start(action.needCheckDelivery))
                        // Navigation to checkout happens only when the user tapped; the load was
                        // skipped, so no interval is needed first.
                        if (action.triggeredByUserTap) {
                            emit(CartFinishEffect.Navigation.Checkout)
                        }
                    }
                }
            }
    }

    /**
     * Makes one search call and returns true when the retry loop should stop: always after a
     * success, and after a failure only when shouldStopRetry says so.
     */
    @Suppress("SwallowedException", "TooGenericExceptionCaught")
    private suspend fun loadDeliveryInterval(
        collector: FlowCollector<CartFinishEffect>,
        addressId: Long?,
        attempt: Int,
        needCheckDelivery: Boolean,
        shopId: Int,
        check: String,
        deliveryType: DeliveryType,
        cartId: String?,
        order: String?,
        userId: String?,
        isAutoCheckout: Boolean,
    ): Boolean {
        var retriesExhausted = false
        // A new HealthInfo is created for each attempt, so each attempt's health effects carry
        // their own traceId.
        val healthInfo = generateHealthInfo()
        when (
            val result = this@LoadDeliveryIntervalMiddleware.repository.userAddressDeliveryIntervalsSearchSyncedWithResult(
                addressId,
                shopId,
                healthInfo,
                check,
            )
        ) {
            is NetworkResult.Error -> {
                val error = result.error
                val exception = result.originalThrowable ?: Throwable("Unknown error: $error")
                val networkError = error as BaseNetworkError
                // The error kind is worked out from the network error here; the catch branch below
                // passes null and lets emitErrorEffects work it out from the exception.
                val errorKind = errorKindHealth(networkError)

                emitErrorEffects(
                    collector = collector,
                    exception = exception,
                    healthInfo = healthInfo,
                    attempt = attempt,
                    deliveryType = deliveryType,
                    cartId = cartId,
                    userId = userId,
                    errorKind = errorKind,
                    isAutoCheckout = isAutoCheckout,
                    networkError = networkError,
                )

                retriesExhausted = shouldStopRetry(
                    error = result.error as BaseNetworkError,
                    throwable = exception,
                )
            }

            is NetworkResult.Success -> {
                try {
                    val data = result.data
                    // The flattened list is copied into an ArrayList because both
                    // resolveIntervalData and the Resolved effect take that type.
                    val flattenedList: ArrayList<DeliveryInterval> = ArrayList(
                        data.flattenForCheckout(isPickup = deliveryType == DeliveryType.pickup)
                    )
                    val deliveryIntervalData = resolveIntervalData(
                        data = data,
                        check = check,
                        flattenedList = flattenedList,
                        cartDeliveryIntervalId = order,
                    )

                    emitIntervalResolved(
                        collector = collector,
                        deliveryIntervalData = deliveryIntervalData,
                        flattenedList = flattenedList,
                        deliveryType = deliveryType,
                        isAutoCheckout = isAutoCheckout,
                        healthInfo = healthInfo,
                        needCheckDelivery = needCheckDelivery,
                    )

                    // A success always ends the retry loop.
                    retriesExhausted = true
                } catch (exception: Exception) {
                    // Anything thrown while resolving or emitting lands here. That includes
                    // NoSuchElementException from resolveIntervalData when every list it falls
                    // back to is empty.
                    emitErrorEffects(
                        collector = collector,
                        exception = exception,
                        healthInfo = healthInfo,
                        attempt = attempt,
                        deliveryType = deliveryType,
                        cartId = cartId,
                        userId = userId,
                        errorKind = null,
                        isAutoCheckout = isAutoCheckout,
                        networkError = null,
                    )

                    retriesExhausted = shouldStopRetry(null, exception)
                }
            }
        }
        return retriesExhausted
    }

    /**
     * Reports one failed attempt: a health error, a log entry, a UI error effect, analytics, a
     * cart lookup on the first attempt, and finally a 3-second pause before the caller may retry.
     */
    @Suppress("LongParameterList")
    private suspend fun emitErrorEffects(
        collector: FlowCollector<CartFinishEffect>,
        exception: Throwable,
        healthInfo: HealthInfo,
        attempt: Int,
        deliveryType: DeliveryType,
        cartId: String?,
        userId: String?,
        errorKind: ApiErrorKind?,
        isAutoCheckout: Boolean,
        networkError: BaseNetworkError?,
    ) {
        collector.emit(
            CartFinishEffect.EditOrderHealth.Error.UserAddressDeliveryIntervalSearchsynced(
                kind = errorKind ?: errorKindHealth(exception),
                traceId = healthInfo.traceId,
            ),
        )

        // NoSuchElementException (an empty interval list) is not logged as an error.
        if (exception !is NoSuchElementException) {
            logger.logError(
                throwable = exception,
                screen =
                Screens.CartFinishScreen(
                    deliveryType.name,
                    cartId,
                    userId,
                ),
                type = ErrorType.SNACK_BAR_ERROR,
                owningTeam = ErrorOwningTeam.CH,
            )
        }

        val retriesExhausted = attempt >= 3
        val exceptionMessage = exception.message
        // A pickup resource error is detected by its server className.
        val isPickupError =
            (exception as? ServerException)?.error?.className?.contains(
                "tms_exception_noResourcesPickupError",
            ) == true

        val expCheapNoIntervals = togglesRepository.expCheapNoIntervals()
        // Worked example with the toggle off: a pickup error gives disableRetry true on attempt 1,
        // while other errors give true only on attempt 3. With the toggle on, no-retry errors
        // always disable retry, and retryable errors do so only on attempt 3.
        val disableRetries =
            if (expCheapNoIntervals && exception.isTmsIntervalSearchNoRetryError) {
                true
            } else if (expCheapNoIntervals && networkError.isTmsIntervalSearchRetryableError(exception)) {
                retriesExhausted
            } else {
                (isPickupError && attempt == 1) || (!isPickupError && retriesExhausted)
            }

        // With the toggle on, showError is always false. With it off, a code-3 search error hides
        // the error unless isAutoCheckout is true.
        val showError = !(expCheapNoIntervals || (!isAutoCheckout && exception.isTmsIntervalSearchCode3()))

        // A hub-off server error is checked first and always marks the shops as closed, whatever
        // the attempt number.
        if ((exception as? ServerException)?.error?.className?.contains("TmsHubIsOffException") == true) {
            collector.emit(
                CartFinishEffect.LoadDeliveryInterval.Error(
                    exception = exception as ServerException,
                    disableRetry = disableRetries,
                    shopsClosed = true,
                    isAutoCheckout = isAutoCheckout,
                    showError = showError,
                ),
            )
        } else if (exceptionMessage != "List is empty.") {
            collector.emit(
                CartFinishEffect.LoadDeliveryInterval.Error(
                    exception = exception,
                    disableRetry = disableRetries,
                    shopsClosed = retriesExhausted,
                    isAutoCheckout = isAutoCheckout,
                    showError = showError,
                ),
            )
        }

        if (exception is ServerException) {
            collector.emit(
                CartFinishEffect.LoadDeliveryInterval.SaveErrorAnalytics(
                    exception.error.className,
                ),
            )
        }
        // The cart lookup starts only on the first failed attempt, so retries do not start it
        // again.
        if (attempt == 1) {
            collector.emit(CartFinishEffect.Cart.CartLookupLoad.Start())
        }
        // The pause runs after all effects have been emitted, and it also sets the spacing between
        // retries in invoke.
        delay(3000L)
    }

    /**
     * Emits the chosen interval together with the full flattened list, and then a health success
     * carrying the same traceId and the interval's alcohol flag.
     */
    private suspend fun emitIntervalResolved(
        collector: FlowCollector<CartFinishEffect>,
        deliveryIntervalData: DeliveryInterval,
        flattenedList: ArrayList<DeliveryInterval>,
        deliveryType: DeliveryType,
        isAutoCheckout: Boolean,
        healthInfo: HealthInfo,
        needCheckDelivery: Boolean,
    ) {
        collector.emit(
            CartFinishEffect.LoadDeliveryInterval.Resolved(
                deliveryInterval = deliveryIntervalData,
                flattenedList = flattenedList,
                deliveryType = deliveryType,
                isAutoCheckout = isAutoCheckout,
                healthInfo = healthInfo,
                needCheckDelivery = needCheckDelivery,
                triggeredByUserTap = isAutoCheckout,
            ),
        )
        collector.emit(
            CartFinishEffect.EditOrderHealth.Success.UserAddressDeliveryIntervalSearchSynced(
                healthInfo.traceId,
                deliveryIntervalData.alcoholEnabled,
            ),
        )
    }

    /**
     * Chooses the interval to show, in this order: the user's own selection if it is still
     * offered, then the first express interval, then the interval already saved on the cart, then
     * the first available interval.
     */
    @Suppress("ReturnCount", "UnsafeCallOnNullableType")
    private fun resolveIntervalData(
        data: DeliveryIntervalLists,
        check: String,
        flattenedList: ArrayList<DeliveryInterval>,
        cartDeliveryIntervalId: String?,
    ): DeliveryInterval {
        val baseCheckoutStateRepository = checkoutStateRepository.baseCheckoutStateRepository
        // A stored interval counts only if the user chose it; intervals that were not
        // user-selected are ignored here.
        val selectedInterval =
            if (baseCheckoutStateRepository.deliveryIntervalType ==
                CheckoutDeliveryIntervalType.USER_SELECTED
            ) {
                baseCheckoutStateRepository.deliveryInterval
            } else {
                null
            }

        val scheme = IntervalsMatchingScheme.CHECKOUT
        val selectedSlotId = selectedInterval?.id
        // A match is either the exact id or one that areIntervalsMatching accepts under the
        // CHECKOUT scheme. For example, if the selected id is "A" and the list ids are ["B", "A"],
        // the second item is returned.
        if (selectedInterval != null && selectedSlotId != null) {
            flattenedList
                .firstOrNull { item ->
                    item.id == selectedSlotId ||
                        areIntervalsMatching(
                            item.id,
                            selectedSlotId,
                            scheme,
                        )
                }
                ?.let { return it }
        }

        // If a selected express interval is no longer in the flattened list, the first interval
        // from the express source is used instead.
        if (selectedInterval != null && selectedInterval.isExpress) {
            val expressList =
                if (check == "pickup") {
                    // check holds the DeliveryType enum name, so "pickup" means
                    // DeliveryType.pickup.
                    data.deliveryPickupExpressIntervalList
                } else {
                    data.deliveryIntervalList
                }
            expressList.firstOrNull()?.let { return it }
        }

        // The cart's saved interval id is matched by the same rules as the user's selection.
        if (cartDeliveryIntervalId != null) {
            flattenedList
                .firstOrNull { item ->
                    item.id == cartDeliveryIntervalId ||
                        areIntervalsMatching(
                            item.id,
                            cartDeliveryIntervalId,
                            scheme,
                        )
                }
                ?.let { return it }
        }

        // If every fallback list is empty, first() throws NoSuchElementException, which the
        // caller's catch block handles.
        return flattenedList.firstOrNull()
            ?: if (check == "pickup") {
                data.deliveryPickupIntervalList.first()
            } else {
                data.deliveryIntervalList.firstOrNull() ?: data.deliveryPlannedIntervalList.first()
            }
    }

    /**
     * With expCheapNoIntervals off this always returns false, so only the three-attempt limit ends
     * the retry loop. With it on, retryable TMS errors keep retrying and every other error stops
     * the loop.
     */
    private fun shouldStopRetry(
        error: BaseNetworkError?,
        throwable: Throwable,
    ): Boolean {
        return when {
            // The toggle is read again on each branch rather than cached, so the value used is the
            // one current when this runs.
            togglesRepository.expCheapNoIntervals() && throwable.isTmsIntervalSearchNoRetryError -> true
            togglesRepository.expCheapNoIntervals() && error.isTmsIntervalSearchRetryableError(throwable) -> false
            togglesRepository.expCheapNoIntervals() -> true
            else -> false
        }
    }
}

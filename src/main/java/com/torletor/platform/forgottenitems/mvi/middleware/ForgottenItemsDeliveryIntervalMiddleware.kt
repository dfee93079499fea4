/*
 * Turns checkout-button and interval-start effects into a delivery interval search that, on
 * success, stores the chosen interval and a checkout handoff, then opens checkout. After giving
 * up, it emits error and analytics effects and returns to the cart. invoke waits for the
 * authorization flag and skips the search for shop delivery, guests or a missing address.
 * Otherwise it calls loadDeliveryInterval up to three times. handleError decides whether to wait
 * and retry or to stop.
 */
package com.torletor.platform.forgottenitems.mvi.middleware

import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.cart.CartCache
import com.torletor.platform.cart.android.CartCheckoutRepository
import com.torletor.platform.cart.android.isTmsIntervalSearchNoRetryError
import com.torletor.platform.cart.android.isTmsIntervalSearchRetryableError
import com.torletor.platform.cart.entity.order.CheckoutDeliveryIntervalType
import com.torletor.platform.cart.entity.order.flattenForCheckout
import com.torletor.platform.cart.repository.CheckoutEntryHandoff
import com.torletor.platform.cart.repository.CheckoutEntryHandoffRepository
import com.torletor.platform.cart.repository.CheckoutStateRepository
import com.torletor.platform.cart.repository.resolveCheckoutEntryInterval
import com.torletor.platform.forgottenitems.mvi.ForgottenItemsEffect
import com.torletor.platform.forgottenitems.mvi.ForgottenItemsState
import com.torletor.platform.health.generateHealthInfo
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.receivemethod.entity.toIntervalRequestType
import com.torletor.platform.services.api.addresses.AddressesService
import com.torletor.platform.services.api.addresses.currentDeliveryType
import com.torletor.platform.toggle.TogglesRepository
import com.lansatec.core.error.errors.BaseNetworkError
import com.lansatec.core.error.errors.ServerException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

/**
 * Acts as a function from the effect and state flows to a flow of follow-up effects.
 */
class ForgottenItemsDeliveryIntervalMiddleware(
    private val addressesService: AddressesService,
    private val togglesRepository: TogglesRepository,
    private val repository: CartCheckoutRepository,
    private val checkoutStateRepository: CheckoutStateRepository,
    private val checkoutEntryHandoffRepository: CheckoutEntryHandoffRepository,
    private val cartCache: CartCache,
) : (Flow<ForgottenItemsEffect>, Flow<ForgottenItemsState>) -> Flow<ForgottenItemsEffect> {

    /**
     * Because of transformLatest, a new matching effect cancels the search still running for the
     * previous one, including a pending retry delay, and restarts from attempt 1.
     */
    override fun invoke(
        action: Flow<ForgottenItemsEffect>,
        state: Flow<ForgottenItemsState>,
    ): Flow<ForgottenItemsEffect> = action
        .filter {
            // Only these three effects start a search; every other effect is dropped here.
            it is ForgottenItemsEffect.CheckoutButtonClick ||
                it is ForgottenItemsEffect.DeliveryInterval.StartCheckout ||
                it is ForgottenItemsEffect.DeliveryInterval.StartFallback
        }
        .transformLatest {
            emitAll(
                flow {
                    // Suspends until a state reports a non-null authorization flag, so nothing
                    // runs while authorization is unknown.
                    val currentState = state.first { it.isAuthorized != null }
                    // Shop delivery needs no interval, so checkout opens at once with the same
                    // Success then Checkout pair the loaded path emits.
                    if (addressesService.currentDeliveryType() == DeliveryType.shop) {
                        emit(ForgottenItemsEffect.DeliveryInterval.Success)
                        emit(ForgottenItemsEffect.Navigation.Checkout)
                    } else {
                        val isAuthorized = currentState.isAuthorized == true
                        val addressId = addressesService.cachedSelectedReceivingAddress?.id
                        // A missing pickup address is sent as shop id 0.
                        val pickupId = addressesService.cachedSelectedPickupAddress?.id ?: 0
                        // Guests and users without a selected receiving address also go straight
                        // to checkout without a search.
                        if (isAuthorized && addressId != null) {
                            var isSuccess = false
                            var attempt = 1
                            // A true result ends the loop both on success and when handleError
                            // gives up, so at most three searches run. Example: attempts 1 and 2
                            // fail with a retryable error, each followed by a 3000 ms wait, and
                            // attempt 3 either succeeds or is final.
                            while (!isSuccess && attempt <= 3) {
                                isSuccess = loadDeliveryInterval(
                                    collector = this,
                                    addressId = addressId,
                                    pickupId = pickupId,
                                    attempt = attempt,
                                )
                                if (!isSuccess) {
                                    attempt++
                                }
                            }
                        } else {
                            emit(ForgottenItemsEffect.DeliveryInterval.Success)
                            emit(ForgottenItemsEffect.Navigation.Checkout)
                        }
                    }
                },
            )
        }

    /**
     * Runs one search and returns true when retrying should stop, either after emitting the
     * checkout effects or when handleError gives up. False means another attempt follows.
     */
    private suspend fun loadDeliveryInterval(
        collector: FlowCollector<ForgottenItemsEffect>,
        addressId: Long,
        pickupId: Int,
        attempt: Int,
    ): Boolean {
        val healthInfo = generateHealthInfo()
        val deliveryType = addressesService.currentDeliveryType().toIntervalRequestType()
        val isPickup = deliveryType == DeliveryType.pickup
        return when (
            val result = repository.userAddressDeliveryIntervalsSearchSyncedWithResult(
                addressId = addressId,
                shopId = pickupId,
                info = healthInfo,
                orderId = deliveryType.name,
            )
        ) {
            is NetworkResult.Success -> {
                try {
                    // Any exception from here on, including first() on an empty interval list,
                    // goes to handleError with no network error attached.
                    val intervals = result.data.flattenForCheckout(isPickup = isPickup)
                    val baseCheckoutStateRepository = checkoutStateRepository.baseCheckoutStateRepository
                    // Passes the loaded list, the previously stored interval, whether that
                    // interval was user selected, and the first loaded interval as the fallback.
                    val defaultInterval = resolveCheckoutEntryInterval(
                        intervals,
                        baseCheckoutStateRepository.deliveryInterval,
                        baseCheckoutStateRepository.deliveryIntervalType ==
                            CheckoutDeliveryIntervalType.USER_SELECTED,
                        intervals.first(),
                    )
                    // The checkout state and the handoff are both set before navigation to
                    // checkout is requested.
                    checkoutStateRepository.setNewCurrentDeliveryInterval(defaultInterval)
                    checkoutEntryHandoffRepository.handoff =
                        CheckoutEntryHandoff(
                            deliveryType = deliveryType,
                            cartId = cartCache.getCart()?.id,
                            selectedInterval = defaultInterval,
                            deliveryIntervals = intervals,
                        )
                    collector.emit(ForgottenItemsEffect.DeliveryInterval.Success)
                    collector.emit(ForgottenItemsEffect.Navigation.Checkout)
                    true
                } catch (e: Exception) {
                    handleError(collector, e, attempt, null)
                }
            }
            is NetworkResult.Error -> {
                // A missing original throwable is replaced by one whose message includes the
                // error, so handleError always has a throwable to report.
                val throwable = result.originalThrowable ?: Throwable("Unknown error: ${result.error}")
                handleError(collector, throwable, attempt, result.error as BaseNetworkError)
            }
        }
    }

    /**
     * Returns true when no further attempt should be made; otherwise waits before the next attempt.
     */
    private suspend fun handleError(
        collector: FlowCollector<ForgottenItemsEffect>,
        throwable: Throwable,
        attempt: Int,
        error: BaseNetworkError?,
    ): Boolean {
        // Attempt 3 is the last; at that point the search stops regardless of the toggle or the
        // error kind.
        val isFinalAttempt = attempt >= 3
        val cheapNoIntervalsEnabled = togglesRepository.expCheapNoIntervals()
        // With the toggle off, only the final attempt stops. With it on, an error flagged as
        // no-retry, or one not recognized as retryable, stops at once. Example: toggle on and
        // attempt 1 fails with a non-retryable error, so there is no delay and the error effects
        // follow immediately.
        val shouldStopFallback =
            (cheapNoIntervalsEnabled && throwable.isTmsIntervalSearchNoRetryError) ||
                (cheapNoIntervalsEnabled && !error.isTmsIntervalSearchRetryableError(throwable)) ||
                isFinalAttempt
        // Returning false after the delay makes invoke increment attempt and search again.
        if (!shouldStopFallback) {
            delay(3000L)
            return false
        }

        // For a server exception, the service error's message and class name feed analytics;
        // otherwise the throwable's own message is used without a description.
        val serviceError = (throwable as? ServerException)?.error
        collector.emit(
            ForgottenItemsEffect.Analytics.ErrorCart(
                errorMessage = serviceError?.message ?: throwable.message,
                errorDescription = serviceError?.className,
            ),
        )
        // The order is analytics, error, visible items analytics, then navigation back to the
        // cart.
        collector.emit(ForgottenItemsEffect.DeliveryInterval.Error(throwable))
        collector.emit(ForgottenItemsEffect.SendVisibleItemsAnalytics)
        collector.emit(ForgottenItemsEffect.Navigation.BackToCart)
        // True here means give up, not success; it ends the retry loop in invoke.
        return true
    }
}

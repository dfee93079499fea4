/*
 * Loads and applies the checkout delivery interval, and turns the other interval effects into
 * follow-up checkout effects. invoke keeps only CheckoutEffect.Intervals from the action stream
 * and passes each one to handleActions. handleActions reads one state snapshot and branches on the
 * effect. For LoadDeliveryInterval it calls loadDeliveryInterval up to three times. That method
 * uses getAddressId to resolve the address or pickup store and publish it, then searches for an
 * interval and writes it into the cart.
 */
package com.torletor.platform.cart.checkout.mvi.middleware

import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.cart.analytics.ShipmentTimePressedSource
import com.torletor.platform.cart.android.CartCheckoutRepository
import com.torletor.platform.cart.android.isTmsIntervalSearchCode3
import com.torletor.platform.cart.android.tmsIntervalSearchSnackbarMessage
import com.torletor.platform.cart.checkout.CheckoutStep
import com.torletor.platform.cart.checkout.DeliveryTab
import com.torletor.platform.cart.checkout.mvi.CheckoutEffect
import com.torletor.platform.cart.checkout.mvi.CheckoutState
import com.torletor.platform.cart.deliveryinterval.DeliveryIntervalArguments
import com.torletor.platform.cart.deliveryinterval.DeliveryIntervalEditRepository
import com.torletor.platform.cart.repository.CheckoutStateRepository
import com.torletor.platform.health.HealthInfo
import com.torletor.platform.health.generateHealthInfo
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.receivemethod.entity.toIntervalRequestType
import com.torletor.platform.receivemethod.mapper.StoreMapper
import com.torletor.platform.services.api.addresses.AddressesService
import com.torletor.platform.services.api.addresses.currentDeliveryType
import com.torletor.platform.toggle.TogglesRepository
import com.torletor.platform.view.state.isResumed
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

/**
 * Implements the function type taking the action stream and the state stream, so an instance is
 * invoked directly as a middleware.
 */
class DeliveryIntervalMiddleware(
    private val addressesService: AddressesService,
    private val repository: CartCheckoutRepository,
    private val deliveryIntervalEditRepository: DeliveryIntervalEditRepository,
    private val checkoutStateRepository: CheckoutStateRepository,
    private val togglesRepository : TogglesRepository
) : (Flow<Any?>, Flow<CheckoutState>) -> Flow<Any?> {

    /**
     * transformLatest cancels handling of the previous Intervals effect when a new one arrives,
     * including any pending retry or 3-second delay.
     */
    override fun invoke(action: Flow<Any?>, state: Flow<CheckoutState>): Flow<Any?> = action
        .filterIsInstance<CheckoutEffect.Intervals>()
        .transformLatest { emitAll(flow { handleActions(it, state) }) }

    private suspend fun FlowCollector<Any?>.handleActions(
        action: CheckoutEffect.Intervals,
        state: Flow<CheckoutState>,
    ) {
        // Generated once per effect, so every retry and the cart modification share the same
        // health info.
        val healthInfo = generateHealthInfo()
        // Only the current snapshot is read; state changes during the retries are not seen by this
        // handler.
        val checkoutState = state.first()
        when (action) {
            CheckoutEffect.Intervals.LoadDeliveryInterval -> {
                // Only the lifecycle is checked here; when it isn't resumed, a full-screen error
                // is emitted and no search is made.
                if (!checkoutState.lifecycleState.isResumed) {
                    emit(CheckoutEffect.FullScreenError(RuntimeException("userAddressId is null or lifecycle isn't resumed")))
                    return
                }
                var attempt = 1
                // The loop stops on the first success or after attempt 3. For example, if attempts
                // 1 and 2 fail, attempt becomes 3; if that attempt also fails, attempt < 3 is
                // false and the loop ends.
                while (!loadDeliveryInterval(attempt, healthInfo) && attempt < 3) {
                    attempt++
                }
            }

            is CheckoutEffect.Intervals.LoadDeliveryIntervalSuccess -> {
                emit(CheckoutEffect.TryToCheckout)
            }

            is CheckoutEffect.Intervals.ChangeInterval -> {
                // Interval changes are ignored while a pickup switch result is pending.
                if (checkoutState.pickupMyselfState.isAwaitingSwitchResult) return

                // Only the nearest intervals are searched; an unknown id leaves the selection
                // unchanged.
                val interval = checkoutState
                    .deliveryIntervalsState
                    .nearestDeliveryInterval
                    .firstOrNull { it.id == action.intervalId }

                val source = when (checkoutState.currentStep) {
                    CheckoutStep.ADDRESS_AND_TIME -> DeliveryIntervalArguments.Source.CHECKOUT_STEP_2
                    else -> DeliveryIntervalArguments.Source.CHECKOUT
                }

                interval?.let {
                    deliveryIntervalEditRepository.setIntervalSelected(
                        interval = it,
                        isIntervalJumped = false,
                        source = source,
                        orderId = null,
                        closeScreenOnConsume = false,
                    )
                }
            }

            is CheckoutEffect.Intervals.TryChangeTab -> {
                val intervalsState = checkoutState.deliveryIntervalsState

                if (intervalsState.otherDeliveryInterval != null) {
                    // Any index other than 0 or 1 throws IllegalStateException from error().
                    val newTab = when (action.index) {
                        0 -> DeliveryTab.NEAREST
                        1 -> DeliveryTab.OTHER
                        else -> error("Tab value could be 0 or 1")
                    }
                    emit(CheckoutEffect.Intervals.ChangeTab(newTab))
                } else {
                    // Without other intervals there is no tab to switch to, so the user is sent to
                    // the delivery time screen.
                    val source = when (checkoutState.currentStep) {
                        CheckoutStep.ADDRESS_AND_TIME -> ShipmentTimePressedSource.CHECKOUT_STEP_2
                        else -> ShipmentTimePressedSource.CHECKOUT
                    }
                    emit(CheckoutEffect.Navigation.DeliveryTime(source))
                }
            }

            is CheckoutEffect.Intervals.LoadDeliveryIntervalError -> emit(
                CheckoutEffect.FullScreenError(action.error),
            )

            /** We do not process other events */
            else -> Unit
        }
    }

    /**
     * Returns true only on success. On an error it emits nothing before the third attempt, then
     * waits 3000 ms and returns false, including on the last attempt.
     */
    private suspend fun FlowCollector<Any?>.loadDeliveryInterval(
        attempt: Int,
        healthInfo: HealthInfo,
    ): Boolean {
        val addressId = getAddressId()
        // The Long id is narrowed with toInt(), so an id outside the Int range wraps around.
        val flags = addressId.toInt()
        val searchType = addressesService.currentDeliveryType().toIntervalRequestType().name

        when (val result = repository.userAddressDeliveryIntervalSearchSyncedWithResult(
            addressId,
            flags,
            searchType,
            healthInfo,
        )) {
            is NetworkResult.Success -> {
                val interval = result.data
                // The found interval's id is written to the cart before success is emitted. The
                // modify result is not inspected.
                repository.cartModifyWithResult(
                    healthInfo,
                    interval.id,
                    null,
                    isB2bUser = false,
                )
                emit(CheckoutEffect.Intervals.LoadDeliveryIntervalSuccess(interval))
                return true
            }

            is NetworkResult.Error -> {
                // If the error has no original throwable, a new Throwable carrying the raw error
                // text is used instead.
                val error = result.originalThrowable ?: Throwable("Unknown throwable: ${result.error}")
                if (attempt == 3) {
                    // The bottom sheet is shown only when the toggle is on and the error is search
                    // code 3. If no snackbar message can be built, nothing is emitted.
                    if (togglesRepository.expCheapNoIntervals() && error.isTmsIntervalSearchCode3()) {
                        error.tmsIntervalSearchSnackbarMessage()?.let { message ->
                            emit(CheckoutEffect.BottomSheet.ShowNoIntervals(message))
                        }
                    } else {
                        emit(CheckoutEffect.Intervals.LoadDeliveryIntervalError(error))
                    }
                }
            }
        }

        delay(3000)
        return false
    }

    @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
    private suspend fun FlowCollector<Any?>.getAddressId(): Long {
        // This is computed the same way as the searchType in loadDeliveryInterval, but here it is
        // compared against DeliveryType.pickup.
        val deliveryType = addressesService.currentDeliveryType().toIntervalRequestType()

        return if (deliveryType != DeliveryType.pickup) {
            val address = addressesService.cachedSelectedReceivingAddress
                ?: error("No address select to delivery")
            checkoutStateRepository.deliveryAddress = address
            emit(CheckoutEffect.LoadResult.Address(address))
            address.id ?: 0
        } else {
            val deliveryStore = addressesService.cachedSelectedPickupAddress
                ?.let { StoreMapper.mapPickupStoreToUserStore(it) }
                ?: error("Did not select pickupStore for pickup")
            checkoutStateRepository.pickupStore = deliveryStore
            emit(CheckoutEffect.LoadResult.Store(deliveryStore))
            deliveryStore.id.toLong()
        }
    }
}

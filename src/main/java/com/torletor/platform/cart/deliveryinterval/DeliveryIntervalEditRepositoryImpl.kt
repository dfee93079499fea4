/*
 * Implements the store as a singleton held in memory. Each setter replaces the screen state
 * wholesale in a MutableStateFlow. Selection results sit in an AtomicReference slot. Posting a
 * result overwrites the slot and bumps a counter, which makes every post a distinct StateFlow
 * value even when two results are equal. Consumers react to the counter and take the result with
 * compare-and-set, so only one caller receives it.
 */
package com.torletor.platform.cart.deliveryinterval

import com.torletor.platform.cart.entity.DeliveryInterval
import com.torletor.platform.cart.entity.order.DeliveryIntervalNearestDetails

import java.util.concurrent.atomic.AtomicReference

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

@Singleton
internal class DeliveryIntervalEditRepositoryImpl @Inject constructor() : DeliveryIntervalEditRepository {

    /**
     * Starts as Idle. Every setter assigns a new state object, so collectors see only the latest
     * one.
     */
    private val _state = MutableStateFlow<DeliveryIntervalEditState>(DeliveryIntervalEditState.Idle)
    override val editState = _state.asStateFlow()

    /**
     * Holds at most one undelivered result. A newer post replaces an older one that nobody
     * consumed.
     */
    private val pendingIntervalResult = AtomicReference<DeliveryIntervalEditResult?>(null)

    private val _intervalResultSignal = MutableStateFlow(0L)
    override val intervalResultSignal = _intervalResultSignal.asStateFlow()

    override fun setIntervalsLoaded(
        intervals: List<DeliveryInterval>?,
        nearestIntervalDetails: DeliveryIntervalNearestDetails.IntervalShortDetailsItem?,
        source: DeliveryIntervalArguments.Source,
        orderId: String?,
    ) {
        // A null interval list is stored as an empty list, so IntervalsLoaded never carries null
        // intervals.
        _state.value = DeliveryIntervalEditState.IntervalsLoaded(
            intervals = intervals.orEmpty(),
            intervalJumped = nearestIntervalDetails,
            source = source,
            orderId = orderId
        )
    }

    override fun setIntervalsLoadError(error: Throwable, source: DeliveryIntervalArguments.Source, orderId: String?) {
        _state.value = DeliveryIntervalEditState.IntervalsLoadError(
            throwable = error,
            source = source,
            orderId = orderId
        )
    }

    override fun setIntervalSelected(
        interval: DeliveryInterval?,
        isIntervalJumped: Boolean,
        source: DeliveryIntervalArguments.Source,
        orderId: String?,
        closeScreenOnConsume: Boolean,
    ) {
        pendingIntervalResult.set(
            DeliveryIntervalEditResult.IntervalSelected(
                interval = interval,
                isIntervalJumped = isIntervalJumped,
                source = source,
                orderId = orderId,
                closeScreenOnConsume = closeScreenOnConsume,
            )
        )
        // The slot is filled before the counter is bumped, so an observer woken by the new count
        // finds the result already there.
        _intervalResultSignal.update { it + 1 }
    }

    override fun setIntervalNotSelected(
        isIntervalJumped: Boolean,
        source: DeliveryIntervalArguments.Source,
        orderId: String?,
    ) {
        pendingIntervalResult.set(
            DeliveryIntervalEditResult.IntervalNotSelected(
                isIntervalJumped = isIntervalJumped,
                source = source,
                orderId = orderId
            )
        )
        _intervalResultSignal.update { it + 1 }
    }

    override fun consumeIntervalResultFor(
        source: DeliveryIntervalArguments.Source,
        orderId: String?
    ): DeliveryIntervalEditResult? {
        // Loops only when another thread changes the slot between get and compareAndSet. A missing
        // or mismatched result returns null and leaves the slot untouched.
        while (true) {
            val current = pendingIntervalResult.get() ?: return null
            // For example, a result for order "A" requested with order "B" stays pending for its
            // own consumer.
            if (current.source != source || current.orderId != orderId) return null
            if (pendingIntervalResult.compareAndSet(current, null)) {
                return current
            }
        }
    }

    override fun setSaveInProgress(source: DeliveryIntervalArguments.Source, orderId: String?) {
        _state.value = DeliveryIntervalEditState.SaveInProgress(source, orderId)
    }

    override fun setSaveError(
        error: Throwable,
        networkFailure: Boolean,
        source: DeliveryIntervalArguments.Source,
        orderId: String?
    ) {
        // The network-failure flag is stored in the state's isInappropriateException field.
        _state.value = DeliveryIntervalEditState.SaveError(
            throwable = error,
            isInappropriateException = networkFailure,
            source = source,
            orderId = orderId
        )
    }

    override fun requestCloseScreen(
        isMovingToCheckout: Boolean,
        source: DeliveryIntervalArguments.Source,
        orderId: String?
    ) {
        // isMovingToCheckout is passed on as the state's intervalSelected flag.
        _state.value = DeliveryIntervalEditState.CloseScreen(
            intervalSelected = isMovingToCheckout,
            source = source,
            orderId = orderId
        )
    }

    override fun reset() {
        // Only the screen state goes back to Idle. The pending result and the counter are kept.
        _state.value = DeliveryIntervalEditState.Idle
    }
}

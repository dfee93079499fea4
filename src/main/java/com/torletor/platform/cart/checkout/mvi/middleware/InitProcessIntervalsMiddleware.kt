/*
 * Turns initial delivery-interval load results into checkout effects: it picks which interval
 * becomes current, stores it through the checkout state repository and emits an Interval load
 * result carrying the nearest intervals. For each DeliveryIntervals effect flagged isInit, it
 * reads one checkout state snapshot and then handles an empty list, honours the interval carried
 * by the effect, or falls back to the user's earlier choice or an express or first interval.
 * Because of transformLatest, a newer DeliveryIntervals effect cancels the work still running for
 * an older one. An empty list ends with a no-planned-intervals bottom sheet and a loading stop,
 * but only when the state's expFromStoreMyself flag is set.
 */
package com.torletor.platform.cart.checkout.mvi.middleware

import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.cart.PickupMyselfSwitchRepository
import com.torletor.platform.cart.checkout.mvi.CheckoutEffect
import com.torletor.platform.cart.checkout.mvi.CheckoutState
import com.torletor.platform.cart.checkout.mvi.reducer.calculateNearestIntervalsCountFor
import com.torletor.platform.cart.entity.DeliveryInterval
import com.torletor.platform.cart.entity.IntervalsMatchingScheme
import com.torletor.platform.cart.entity.areIntervalsMatching
import com.torletor.platform.cart.entity.order.CheckoutDeliveryIntervalType
import com.torletor.platform.cart.repository.CheckoutStateRepository
import com.torletor.platform.services.api.addresses.AddressesService
import com.torletor.platform.services.api.addresses.currentDeliveryType
import com.torletor.platform.toggle.TogglesRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

/**
 * Acts as middleware, a function from the action and state flows to a flow of checkout effects.
 */
class InitProcessIntervalsMiddleware(
    private val checkoutStateRepository: CheckoutStateRepository,
    private val togglesRepository: TogglesRepository,
    private val addressesService: AddressesService,
    private val pickupMyselfSwitchRepository: PickupMyselfSwitchRepository
) : (Flow<Any>, Flow<CheckoutState>) -> Flow<CheckoutEffect> {

    override fun invoke(
        actions: Flow<Any>,
        states: Flow<CheckoutState>
    ): Flow<CheckoutEffect> = actions.filterIsInstance<CheckoutEffect.LoadResult.DeliveryIntervals>()
        .transformLatest { effect ->
            emitAll(
                flow {
                    // Results that are not initial loads produce no effects here.
                    if (!effect.isInit) return@flow
                    // Only the state at this moment is used, so later state changes do not rerun
                    // the selection.
                    val state = states.first()
                    // Bounds the interval list sent with each Interval effect through take(count);
                    // a count larger than the list keeps the whole list, so count 5 on 3 intervals
                    // sends all 3.
                    val count = state.calculateNearestIntervalsCountFor()

                    // With no intervals nothing else is emitted, and even the bottom sheet appears
                    // only under expFromStoreMyself.
                    if (effect.deliveryIntervals.isEmpty()) {
                        handleEmptyIntervals(this, state)
                        return@flow
                    }

                    val selectedInterval = effect.selectedInterval
                    if (selectedInterval != null) {
                        // The carried interval is looked up by exact or CHECKOUT-scheme matching
                        // id; if it is gone, an express one replaces an express choice, otherwise
                        // the first interval is used, and the list is known to be non-empty here.
                        val interval = findIntervalById(selectedInterval.id, effect.deliveryIntervals)
                            ?: if (selectedInterval.isExpress) {
                                effect.deliveryIntervals.firstOrNull { it.isExpress } ?: effect.deliveryIntervals.first()
                            } else {
                                effect.deliveryIntervals.first()
                            }

                        // The chosen interval is stored before the effect is emitted.
                        checkoutStateRepository.setNewCurrentDeliveryInterval(interval)
                        emit(
                            CheckoutEffect.LoadResult.Interval(
                                interval,
                                false,
                                null,
                                true,
                                effect.skipCheckAvailablePickupOnShopByAlias,
                                effect.fromPickupSwitch,
                                effect.deliveryIntervals.take(count),
                            )
                        )
                    } else {
                        // Stores the chosen interval itself; a null result means nothing is
                        // emitted for this effect.
                        val interval = selectCurrentDeliveryInterval(
                            collector = this,
                            list = effect.deliveryIntervals,
                            state = state
                        )

                        if (interval == null) {
                            return@flow
                        } else {
                            // CanAcceptEarly is signalled only when the toggle is on, the load did
                            // not come from a pickup switch, and the chosen id differs from the
                            // interval held by the base repository at this point.
                            if (togglesRepository.expCanAcceptEarly() &&
                                !effect.fromPickupSwitch &&
                                checkoutStateRepository.baseCheckoutStateRepository.deliveryInterval?.id != interval.id
                            ) {
                                emit(CheckoutEffect.CanAcceptEarly.ChangedByRemoteData)
                            }

                            emit(
                                CheckoutEffect.LoadResult.Interval(
                                    interval,
                                    false,
                                    null,
                                    true,
                                    effect.skipCheckAvailablePickupOnShopByAlias,
                                    effect.fromPickupSwitch,
                                    effect.deliveryIntervals.take(count),
                                )
                            )

                            // A success snackbar follows only a pickup switch, chosen by the
                            // current delivery type; the shop type gives none, and a null result
                            // is skipped by let.
                            if (effect.fromPickupSwitch) {
                                when (addressesService.currentDeliveryType()) {
                                    DeliveryType.delivery -> CheckoutEffect.SnackBar.SwitchToDeliverySuccess
                                    DeliveryType.pickup -> CheckoutEffect.SnackBar.SwitchToPickupSuccess
                                    DeliveryType.shop -> null
                                }
                            } else {
                                null
                            }?.let { emit(it) }
                        }
                    }
                }
            )
        }

    /**
     * Prefers a user-selected interval still present in the list, then an express interval
     * replacing an express choice, then the first express or first interval, storing whichever is
     * returned. For example, a user-selected express interval missing from a list with an express
     * entry yields that entry and keeps the USER_SELECTED type.
     */
    private suspend fun selectCurrentDeliveryInterval(
        collector: FlowCollector<CheckoutEffect>,
        list: List<DeliveryInterval>,
        state: CheckoutState
    ): DeliveryInterval? {
        if (list.isEmpty()) {
            handleEmptyIntervals(collector, state)
            return null
        }
        val baseCheckoutStateRepository = checkoutStateRepository.baseCheckoutStateRepository
        val isUserSelected =
            baseCheckoutStateRepository.deliveryIntervalType == CheckoutDeliveryIntervalType.USER_SELECTED
        // Automatically chosen intervals are not carried over, so a fresh list always picks its
        // own default.
        val previousInterval = if (isUserSelected) {
            baseCheckoutStateRepository.deliveryInterval
        } else {
            null
        }
        val existingDeliveryInterval = previousInterval?.let { findIntervalById(it.id, list) }

        return if (existingDeliveryInterval != null) {
            checkoutStateRepository.setNewCurrentDeliveryInterval(existingDeliveryInterval)
            existingDeliveryInterval
        } else {
            // A previously chosen express interval is replaced by another express one, if any
            if (previousInterval != null && previousInterval.isExpress) {
                val expressInterval = list.firstOrNull { it.isExpress }
                if (expressInterval != null) {
                    checkoutStateRepository.setNewCurrentDeliveryInterval(expressInterval)
                    return expressInterval
                }
            }
            // The user's choice is gone, so the selection type drops back to AUTO before a default
            // is taken.
            if (isUserSelected) {
                baseCheckoutStateRepository.deliveryIntervalType = CheckoutDeliveryIntervalType.AUTO
            }
            // An express interval wins over list order; otherwise the first interval is used.
            val firstInterval = list.firstOrNull { it.isExpress } ?: list.first()
            checkoutStateRepository.setNewCurrentDeliveryInterval(firstInterval)
            firstInterval
        }
    }

    private suspend fun emitNoPlannedIntervalsBottomSheet(collector: FlowCollector<CheckoutEffect>) {
        val deliveryType = addressesService.currentDeliveryType()
        // Delivery types outside delivery and pickup-or-shop emit nothing.
        if (deliveryType.isDelivery || deliveryType.isPickupOrShop) {
            if (deliveryType.isDelivery) {
                // Only a delivery type clears the pickup switch repository before the sheet is
                // shown.
                pickupMyselfSwitchRepository.clear()
            }
            collector.emit(CheckoutEffect.BottomSheet.ShowNoPlannedIntervals(null))
            collector.emit(CheckoutEffect.Loading(false))
        }
    }

    private suspend fun handleEmptyIntervals(collector: FlowCollector<CheckoutEffect>, state: CheckoutState) {
        if (state.expFromStoreMyself) {
            emitNoPlannedIntervalsBottomSheet(collector)
        }
    }

    /**
     * A null id yields null; otherwise the first interval whose id is equal, or matches under the
     * CHECKOUT scheme, is returned.
     */
    private fun findIntervalById(id: String?, list: List<DeliveryInterval>): DeliveryInterval? = id?.let {
        list.firstOrNull { interval ->
            interval.id == id || areIntervalsMatching(
                interval.id,
                id,
                IntervalsMatchingScheme.CHECKOUT
            )
        }
    }
}

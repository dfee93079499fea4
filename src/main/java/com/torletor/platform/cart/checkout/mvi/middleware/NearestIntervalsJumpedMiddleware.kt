/*
 * Handles each nearest-intervals jump effect by reloading the receiving address or pickup store,
 * searching delivery intervals again, choosing one and opening the delivery-time screen. The
 * invoke function keeps only NearestIntervals effects and runs emitNearestIntervalsJumped for
 * each, cancelling a run that is still in progress when a newer effect arrives. The run reads one
 * state snapshot, writes the address or store and the chosen interval into
 * CheckoutStateRepository, and emits in order: address or store, interval list, selected interval,
 * then navigation. A failed interval search instead ends in either no-interval bottom-sheet
 * effects, when a toggle allows it, or a network error snackbar.
 */
package com.torletor.platform.cart.checkout.mvi.middleware

import com.torletor.platform.cart.analytics.CartAnalytics
import com.torletor.platform.cart.analytics.ShipmentTimePressedSource
import com.torletor.platform.cart.android.CartCheckoutRepository
import com.torletor.platform.cart.android.isTmsIntervalSearchNoResourcesError
import com.torletor.platform.cart.checkout.mvi.CheckoutEffect
import com.torletor.platform.cart.checkout.mvi.CheckoutState
import com.torletor.platform.cart.checkout.noIntervalsBottomSheetEffects
import com.torletor.platform.cart.date.DATE_AND_YEAR
import com.torletor.platform.cart.date.formatHour
import com.torletor.platform.cart.date.getTimeTitle
import com.torletor.platform.cart.entity.order.flattenForCheckout
import com.torletor.platform.cart.repository.CheckoutStateRepository
import com.torletor.platform.health.generateHealthInfo
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.receivemethod.datasource.SavedAddressDataSource
import com.torletor.platform.receivemethod.entity.toIntervalRequestType
import com.torletor.platform.receivemethod.mapper.StoreMapper
import com.torletor.platform.services.api.addresses.AddressesService
import com.torletor.platform.services.api.addresses.currentDeliveryType
import com.torletor.platform.toggle.TogglesRepository

import java.math.BigDecimal

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

/**
 * Acts as a middleware function that takes the effect and state streams and returns the extra
 * effects it produces.
 */
public class NearestIntervalsJumpedMiddleware(
    private val cartCheckoutRepository: CartCheckoutRepository,
    private val addressesService: AddressesService,
    private val checkoutStateRepository: CheckoutStateRepository,
    private val savedAddressDataSource: SavedAddressDataSource,
    private val cartAnalytics: CartAnalytics,
    private val togglesRepository: TogglesRepository,
) : (Flow<CheckoutEffect>, Flow<CheckoutState>) -> Flow<CheckoutEffect> {

    override fun invoke(
        effects: Flow<CheckoutEffect>,
        states: Flow<CheckoutState>,
    ): Flow<CheckoutEffect> {
        // Because of transformLatest, a second jump effect during loading cancels the first run,
        // so its remaining emits and repository writes never happen.
        return effects.filter { it is CheckoutEffect.IntervalsJumped.NearestIntervals }
            .transformLatest { effect ->
                emitAll(
                    flow {
                        emitNearestIntervalsJumped(states, effect)
                    }
                )
            }
    }

    /**
     * Declared on FlowCollector so each emit goes straight to the flow returned by invoke.
     */
    private suspend fun FlowCollector<CheckoutEffect>.emitNearestIntervalsJumped(
        states: Flow<CheckoutState>,
        effect: CheckoutEffect,
    ) {
        // Computed once so the interval request and the emitted Interval result carry the same
        // health info.
        val healthInfo = generateHealthInfo()
        // A single snapshot taken before any network call; later state changes are not seen by the
        // analytics and navigation below.
        val state = states.first()

        // Only one of the two ids is set, depending on the delivery type; the other stays null in
        // the interval request.
        var addressId: Long? = null
        var pickupAddressId: Int? = null
        if (!addressesService.currentDeliveryType().isPickupOrShop) {
            var address = addressesService.cachedSelectedReceivingAddress

            // With no cached address, the user's addresses are fetched and saved, and the selected
            // one is used; a successful list without a selected entry throws and ends the flow
            // with an exception.
            if (address == null) {
                val addressResult = addressesService.searchUserAddresses()

                when (addressResult) {
                    is NetworkResult.Success -> {
                        val list = addressResult.data
                        savedAddressDataSource.saveAddresses(list)
                        address = list.firstOrNull { it.selected == true }
                            ?: error("No address select to delivery")
                    }
                    // The intervals are still requested, just without an address
                    is NetworkResult.Error -> Unit
                }
            }
            // On a search error the address is still null here, so the repository's delivery
            // address is cleared and no Address result is emitted.
            addressId = address?.id
            checkoutStateRepository.deliveryAddress = address
            address?.let {
                emit(
                    CheckoutEffect.LoadResult.Address(it)
                )
            }
        } else {
            val pickupAddress =
                addressesService.cachedSelectedPickupAddress?.let(StoreMapper::mapPickupStoreToUserStore)
                    ?: error("Did not select pickupStore for pickup")
            // A store id that is not numeric, such as "A12", is sent as 0.
            pickupAddressId = pickupAddress.id.toIntOrNull() ?: 0
            checkoutStateRepository.pickupStore = pickupAddress
            emit(CheckoutEffect.LoadResult.Store(pickupAddress))
        }

        val intervalsResult =
            cartCheckoutRepository.userAddressDeliveryIntervalsSearchSyncedWithResult(
                addressId,
                pickupAddressId,
                healthInfo,
                addressesService.currentDeliveryType().name
            )

        when (intervalsResult) {
            is NetworkResult.Success -> {
                // The pickup flag for flattening comes from the same current delivery type used in
                // the request.
                val intervals = intervalsResult.data.flattenForCheckout(
                    addressesService
                        .currentDeliveryType()
                        .toIntervalRequestType()
                        .isPickup
                )
                emit(
                    CheckoutEffect.LoadResult.DeliveryIntervals(
                        intervals
                    )
                )
                // Keep the current interval only if it is still offered
                val selectedInterval = if (intervals.any { it.id == checkoutStateRepository.baseCheckoutStateRepository.deliveryInterval?.id }) {
                    // Example: stored interval id 7 with offered ids 5 and 7 keeps interval 7;
                    // offered ids 5 and 6 switch to interval 5.
                    checkoutStateRepository.baseCheckoutStateRepository.deliveryInterval ?: intervals.firstOrNull()
                } else {
                    intervals.firstOrNull()
                }

                // An empty interval list reaches this check with null and throws, so the Interval
                // result and navigation are not emitted.
                if (selectedInterval == null) {
                    error("Empty delivery interval")
                }
                // The repository is updated before the Interval effect is emitted.
                checkoutStateRepository.setNewCurrentDeliveryInterval(selectedInterval)
                emit(
                    CheckoutEffect.LoadResult.Interval(
                        selectedInterval,
                        false,
                        healthInfo
                    )
                )
                when (effect) {
                    is CheckoutEffect.IntervalsJumped.NearestIntervals -> {
                        // All analytics and navigation values come from the snapshot taken at the
                        // start, not from the intervals just loaded.
                        val deliveryIntervalNearest = state.intervalJumpedState.deliveryIntervalNearest
                        val timeFrom = deliveryIntervalNearest?.nearestInterval?.timeFrom
                        val timeTo = deliveryIntervalNearest?.nearestInterval?.timeTo
                        // The time title is built only when both ends of the nearest interval are
                        // known.
                        val timeTitle = if (timeFrom != null && timeTo != null) {
                            getTimeTitle(timeFrom, timeTo)
                        } else {
                            null
                        }
                        val hour =
                            state.intervalJumpedState.deliveryIntervalNearest?.intervalsInfo?.deliveryChangedHours
                        val date =
                            deliveryIntervalNearest?.nearestInterval?.date
                        // The popup analytics event is sent only when changed hours exist and
                        // format to a title; missing prices are reported as zero.
                        hour?.let { formatHour(it) }?.let { title ->
                            cartAnalytics.popupIntervalChangePressed(
                                state.cartId.toString(),
                                title,
                                timeTitle,
                                DATE_AND_YEAR.format(date),
                                "changed_delivery_interval",
                                deliveryIntervalNearest?.selectedInterval?.price?.toBigDecimal()
                                    ?: BigDecimal.ZERO,
                                deliveryIntervalNearest?.nearestInterval?.price?.toBigDecimal()
                                    ?: BigDecimal.ZERO
                            )
                        }
                        // Navigation is emitted whether or not the analytics event was sent.
                        emit(
                            CheckoutEffect.Navigation.DeliveryTime(
                                ShipmentTimePressedSource.POPUP_DELIVERY_CHANGED,
                                state.intervalJumpedState.isIntervalJumped
                            )
                        )
                    }
                    else -> Unit
                }
            }
            is NetworkResult.Error -> {
                // The no-interval bottom sheet is shown only while this toggle is on; otherwise
                // every error falls through to the snackbar.
                if (togglesRepository.expCheapNoIntervals()) {
                    val originalThrowable = intervalsResult.originalThrowable
                    val error = intervalsResult.error
                    val empty =
                        error.isTmsIntervalSearchNoResourcesError(originalThrowable)
                    // A no-resources interval search error emits the bottom-sheet effects and
                    // returns, so no snackbar appears for it.
                    if (empty) {
                        for (effect in noIntervalsBottomSheetEffects(
                            networkError = error,
                            throwable = originalThrowable,
                        )) {
                            emit(effect)
                        }
                        return
                    }
                }
                // Any other interval search error, or any error with the toggle off, shows the
                // base network error snackbar with the flag set to true.
                emit(
                    CheckoutEffect.SnackBar.ErrorBaseNetwork(
                        true,
                        intervalsResult.error
                    )
                )
                return
            }
        }

    }
}

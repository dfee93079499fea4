/*
 * Handles each ContinueClose effect by reloading the receiving point (a pickup store or a delivery
 * address), searching delivery intervals for it, choosing one interval and sending it to the cart.
 * The class is a middleware function that turns the action flow into a flow of follow-up effects
 * and ignores the state flow. Each result is written into CheckoutStateRepository and also emitted
 * as a LoadResult effect, in this order: receiving point, interval list, chosen interval, then the
 * loading stop. On network errors, the run stops loading and emits either no-intervals bottom
 * sheet effects or an IntervalsJumped.Error with a snackbar. flatMapLatest cancels a running run
 * when a newer ContinueClose arrives.
 */
package com.torletor.platform.cart.checkout.mvi.middleware

import com.torletor.platform.cart.android.CartCheckoutRepository
import com.torletor.platform.cart.android.isTmsIntervalSearchNoResourcesError
import com.torletor.platform.cart.checkout.mvi.CheckoutEffect
import com.torletor.platform.cart.checkout.noIntervalsBottomSheetEffects
import com.torletor.platform.cart.entity.DeliveryInterval
import com.torletor.platform.cart.entity.order.flattenForCheckout
import com.torletor.platform.cart.repository.CheckoutStateRepository
import com.torletor.platform.health.HealthInfo
import com.torletor.platform.health.generateHealthInfo
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.receivemethod.datasource.SavedAddressDataSource
import com.torletor.platform.receivemethod.entity.toIntervalRequestType
import com.torletor.platform.receivemethod.mapper.StoreMapper
import com.torletor.platform.services.api.addresses.AddressesService
import com.torletor.platform.services.api.addresses.currentDeliveryType
import com.torletor.platform.toggle.TogglesRepository
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

/**
 * The error calls below throw IllegalStateException inside the flow, and nothing here catches it,
 * so it reaches whoever collects the returned flow.
 */
@Suppress("TooGenericExceptionThrown")
class CloseIntervalsJumpedMiddleware(
    private val cartCheckoutRepository: CartCheckoutRepository,
    private val addressesService: AddressesService,
    private val checkoutStateRepository: CheckoutStateRepository,
    private val savedAddressDataSource: SavedAddressDataSource,
    private val togglesRepository: TogglesRepository,
) : (Flow<CheckoutEffect>, Flow<*>) -> Flow<CheckoutEffect> {

    /**
     * Only actions drive the output; states is accepted to fit the middleware signature and never
     * read.
     */
    override fun invoke(
        actions: Flow<CheckoutEffect>,
        states: Flow<*>
    ): Flow<CheckoutEffect> = closeIntervalsJumped(actions)

    @OptIn(ExperimentalCoroutinesApi::class)
    private fun closeIntervalsJumped(actions: Flow<CheckoutEffect>): Flow<CheckoutEffect> = actions
        .filterIsInstance<CheckoutEffect.IntervalsJumped.ContinueClose>()
        .flatMapLatest {
            flow {
                // One HealthInfo is created per run and passed to the interval search, the
                // Interval effect and the cart modify call, so all three carry the same value.
                val healthInfo: HealthInfo = generateHealthInfo()
                // Only one of these two ids is set, depending on the branch, and the other reaches
                // the interval search as null.
                var addressIdForIntervalGetting: Long? = null
                var storeIdForIntervalGetting: Int? = null

                if (addressesService.currentDeliveryType().toIntervalRequestType().isPickup()) {
                    val store = addressesService.cachedSelectedPickupAddress?.let(StoreMapper::mapPickupStoreToUserStore)
                        ?: error("Did not select pickupStore for pickup")
                    // A store id that is not numeric, for example "A12", is sent as 0.
                    storeIdForIntervalGetting = store.id.toIntOrNull() ?: 0
                    checkoutStateRepository.pickupStore = store
                    emit(CheckoutEffect.LoadResult.Store(store))
                } else {
                    var address = addressesService.cachedSelectedReceivingAddress
                    // A cached address is used as-is, so its id may reach the search as null.
                    address?.run {
                        addressIdForIntervalGetting = id
                        checkoutStateRepository.deliveryAddress = this
                        emit(CheckoutEffect.LoadResult.Address(this))
                    } ?: run {
                        // With no cached address, the user's address list is fetched. On error the
                        // run stops loading, shows a snackbar and ends without searching
                        // intervals.
                        when (val result = addressesService.searchUserAddresses()) {
                            is NetworkResult.Success -> result.data
                            is NetworkResult.Error -> {
                                emit(CheckoutEffect.ActionLoading(false))
                                emit(
                                    CheckoutEffect.SnackBar.ErrorBaseNetwork(
                                        true,
                                        result.error
                                    )
                                )
                                return@flow
                            }
                        }.also { address ->
                            savedAddressDataSource.saveAddresses(address)
                            address.find {
                                // An address whose selected flag is null counts as not selected.
                                it.selected == true
                            }?.apply {
                                // A selected address with a null id is searched with id 0.
                                addressIdForIntervalGetting = id ?: 0
                                checkoutStateRepository.deliveryAddress = this
                                emit(CheckoutEffect.LoadResult.Address(this))
                            } ?: error("No address select to delivery")
                        }
                    }
                }

                // The request type name is read again from the current delivery type rather than
                // reused from the branch above.
                when (
                    val result = cartCheckoutRepository.userAddressDeliveryIntervalsSearchSyncedWithResult(
                        addressIdForIntervalGetting,
                        storeIdForIntervalGetting,
                        healthInfo,
                        addressesService.currentDeliveryType().toIntervalRequestType().name,
                    )
                ) {
                    is NetworkResult.Success -> {
                        val isPickup = addressesService.currentDeliveryType().toIntervalRequestType().isPickup()
                        val intervals = result.data.flattenForCheckout(isPickup)
                        emit(CheckoutEffect.LoadResult.DeliveryIntervals(intervals))
                        // Keep the stored interval when it is still offered, otherwise take the first one
                        val newInterval: DeliveryInterval = if (
                            intervals.any {
                                // The stored interval is read through the base repository, and
                                // only its id is compared.
                                it.id == checkoutStateRepository.baseCheckoutStateRepository.deliveryInterval?.id
                            }
                        ) {
                            checkoutStateRepository.baseCheckoutStateRepository.deliveryInterval
                                ?: intervals.firstOrNull()
                        } else {
                            // With an empty list, error throws after DeliveryIntervals has already
                            // emitted the empty list.
                            intervals.firstOrNull()
                        } ?: error("Empty delivery interval")

                        // The interval is stored before the cart is modified, so it stays set even
                        // if the modify call fails.
                        checkoutStateRepository.setNewCurrentDeliveryInterval(newInterval)

                        emit(CheckoutEffect.LoadResult.Interval(newInterval, false, healthInfo))

                        // With no stored no-product action, a null id is sent to the cart.
                        val noProductAction = checkoutStateRepository.noProductAction
                        when (
                            val modifyResult = cartCheckoutRepository.cartModifyWithResult(
                                healthInfo,
                                newInterval.id,
                                noProductAction?.id,
                                isB2bUser = false,
                            )
                        ) {
                            is NetworkResult.Success -> emit(CheckoutEffect.ActionLoading(false))
                            is NetworkResult.Error -> {
                                // Every failure path stops the loading indicator before anything
                                // else is emitted.
                                emit(CheckoutEffect.ActionLoading(false))
                                // Only when the toggle is on and the error is the no-resources
                                // interval search error does the failure switch to the
                                // no-intervals bottom sheet.
                                if (
                                    togglesRepository.expCheapNoIntervals() &&
                                    modifyResult.error.isTmsIntervalSearchNoResourcesError(modifyResult.originalThrowable)
                                ) {
                                    // The bottom sheet effects are emitted in the order they are
                                    // returned, and the run then ends without the generic error or
                                    // snackbar.
                                    for (effect in noIntervalsBottomSheetEffects(
                                        modifyResult.error, modifyResult.originalThrowable
                                    )) {
                                        emit(effect)
                                    }
                                    return@flow
                                }
                                // Any other modify failure reports IntervalsJumped.Error followed
                                // by a network snackbar.
                                emit(CheckoutEffect.IntervalsJumped.Error)
                                emit(
                                    CheckoutEffect.SnackBar.ErrorBaseNetwork(
                                        true,
                                        modifyResult.error
                                    )
                                )
                            }
                        }
                    }
                    is NetworkResult.Error -> {
                        // A failed interval search takes the same steps as a failed modify, but it
                        // has not changed the stored interval or emitted any interval effects.
                        emit(CheckoutEffect.ActionLoading(false))
                        if (
                            togglesRepository.expCheapNoIntervals() &&
                            result.error.isTmsIntervalSearchNoResourcesError(result.originalThrowable)
                        ) {
                            for (effect in noIntervalsBottomSheetEffects(
                                result.error, result.originalThrowable
                            )) {
                                emit(effect)
                            }
                            return@flow
                        }
                        // Search failures that are not handled by the bottom sheet end with the
                        // generic error and snackbar.
                        emit(CheckoutEffect.IntervalsJumped.Error)
                        emit(
                            CheckoutEffect.SnackBar.ErrorBaseNetwork(
                                true,
                                result.error
                            )
                        )
                    }
                }
            }
        }
}

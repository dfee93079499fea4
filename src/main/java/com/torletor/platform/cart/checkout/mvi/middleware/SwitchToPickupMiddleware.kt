/*
 * Handles the checkout switch between pickup and delivery, turning each SwitchToPickup action into
 * a stream of checkout effects. For each action it takes one snapshot of the checkout state and
 * shows loading. If the edited entry fields differ from the stored address, it saves the address
 * first. It then changes the delivery mode on the server to pickup or delivery according to the
 * action, and ends with a payments reload and an analytics effect. A successful pickup switch also
 * stores the chosen store in the checkout state repository, and the pickup switch repository is
 * marked switched or cleared after each attempt.
 */
package com.torletor.platform.cart.checkout.mvi.middleware

import com.lansatec.core.error.errors.BaseNetworkError
import com.torletor.kmp.receivemethod.data.DeliveryModeData
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.kmp.receivemethod.data.UserAddress
import com.torletor.platform.cart.CartCache
import com.torletor.platform.cart.PickupMyselfSwitchRepository
import com.torletor.platform.cart.checkout.mvi.CheckoutEffect
import com.torletor.platform.cart.checkout.mvi.CheckoutState
import com.torletor.platform.cart.repository.CheckoutStateRepository
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.receivemethod.analytics.ReceiveMethodAnalytics
import com.torletor.platform.receivemethod.entity.DeliverySource
import com.torletor.platform.receivemethod.mapper.StoreMapper
import com.torletor.platform.receivemethod.repository.CoreAddressRepository
import com.torletor.platform.receivemethod.repository.PickupMethodsRepository
import com.torletor.platform.services.api.addresses.AddressesService

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

/**
 * Implements the middleware function type, so the checkout machinery calls it directly with its
 * action and state flows and collects the returned effects.
 */
class SwitchToPickupMiddleware(
    private val pickupMethodsRepository: PickupMethodsRepository,
    private val addressesService: AddressesService,
    private val cartCache: CartCache,
    private val checkoutStateRepository: CheckoutStateRepository,
    private val pickupMyselfSwitchRepository: PickupMyselfSwitchRepository,
    private val receiveMethodAnalytics: ReceiveMethodAnalytics,
    private val coreAddressRepository: CoreAddressRepository,
) : (Flow<Any>, Flow<CheckoutState>) -> Flow<CheckoutEffect> {

    override operator fun invoke(
        actions: Flow<Any>,
        states: Flow<CheckoutState>,
    ): Flow<CheckoutEffect> {
        // transformLatest cancels the block for an earlier action when a newer one arrives, so the
        // server calls of a quickly re-toggled switch can be abandoned part-way.
        return actions.filterIsInstance<CheckoutEffect.PickupMyself.SwitchToPickup>()
            .transformLatest { action ->
                val checkoutState = states.first()
                // states.first() reads one state per action, so state changes made during the
                // switch are not seen by this run.
                emitAll(
                    flow {
                        // Loading(true) goes out before any network call, and this middleware
                        // never emits Loading(false) itself.
                        emit(CheckoutEffect.Loading(true))

                        val deliveryAddressState = checkoutState.deliveryAddressState
                        val deliveryAddressInputState = checkoutState.deliveryAddressInputState
                        // Flat, floor and intercom treat null as empty, so a stored null flat with
                        // an input of "" counts as unchanged and nothing is saved. The entrance is
                        // compared as is, and with no stored address the save step is skipped.
                        deliveryAddressState?.address?.let { deliveryAddress ->
                            if (
                                !(
                                    deliveryAddress.flatNumber.orEmpty() == deliveryAddressInputState.flatInput &&
                                        deliveryAddress.entranceNumber == deliveryAddressInputState.entranceInput &&
                                        deliveryAddress.flatFloor.orEmpty() == deliveryAddressInputState.floorInput.orEmpty() &&
                                        deliveryAddress.intercom.orEmpty() == deliveryAddressInputState.intercomInput.orEmpty()
                                    )
                            ) {
                                // The save is awaited before the mode switch, so the server gets
                                // the edited address before the receive method changes.
                                saveAddressChanges(
                                    deliveryAddress,
                                    deliveryAddressInputState,
                                )
                            }
                        }
                        // isChecked true asks for pickup and false asks for delivery.
                        if (action.isChecked) {
                            // A null store alias makes handleSwitchToPickup throw, which ends the
                            // flow before the payments and analytics effects below.
                            handleSwitchToPickup(deliveryAddressState?.storeAlias)
                        } else {
                            handleSwitchToDelivery()
                        }
                        // Reached after both branches return, including their error paths, so
                        // payments are reloaded even after a failed switch.
                        emit(CheckoutEffect.LoadPayments.Start(false))
                        emit(CheckoutEffect.Analytics.PickupMyselfPressed)
                    },
                )
            }
    }

    /**
     * Builds the address to save from a blank address and copies over only the identity, location
     * and checkout-edited fields.
     */
    private suspend fun saveAddressChanges(
        deliveryAddress: UserAddress,
        deliveryAddressInputState: CheckoutState.DeliveryAddressInputState,
    ) {
        // For a private house the flat, entrance, floor and intercom are sent as null, whatever
        // was typed. The comment is sent in both cases.
        val isPrivateHouse = deliveryAddressInputState.isPrivateHouse
        // Only the address basics and the fields edited on checkout are carried over to a blank address.
        val deliveryAddressCopy = UserAddress(
            0L, null, null, null, null, null, false, false, null, null, null, false, null, null, null, null, null,
            null, null, null, null, null, null, null, null, null, null, null, null,
        ).copy(
            id = deliveryAddress.id,
            houseNumber = deliveryAddress.houseNumber,
            flatNumber = if (!isPrivateHouse) deliveryAddressInputState.flatInput else null,
            entrance = if (!isPrivateHouse) deliveryAddressInputState.entranceInput else null,
            flatFloor = if (!isPrivateHouse) deliveryAddressInputState.floorInput else null,
            information = deliveryAddressInputState.comment,
            isVacationHome = isPrivateHouse,
            townTitle = deliveryAddress.townTitle,
            streetTitle = deliveryAddress.streetTitle,
            latLng = deliveryAddress.latLng,
            intercom = if (!isPrivateHouse) deliveryAddressInputState.intercomInput else null,
        )

        // The outcome of saving is not acted upon.
        when (coreAddressRepository.modifyUserAddress(userAddress = deliveryAddressCopy)) {
            is NetworkResult.Success -> Unit
            is NetworkResult.Error -> Unit
        }
    }

    private suspend fun FlowCollector<CheckoutEffect>.handleSwitchToDelivery() {
        // Takes the first non-null id from the checkout repository address, then the cart's
        // userAddressId converted to Long, then the cached selected address. If all three are
        // missing, the id is null.
        val id = checkoutStateRepository.deliveryAddress?.id
            ?: cartCache.getCart()?.userAddressId?.toLong()
            ?: addressesService.cachedSelectedReceivingAddress?.id
        val deliveryMode = DeliveryModeData(DeliveryType.delivery, null, id)
        val setDeliveryModeResult = addressesService.setDeliveryMode(deliveryModeData = deliveryMode)
        when (setDeliveryModeResult) {
            is NetworkResult.Success -> {
                // Init asks for the checkout state to reload (checkoutState = true), while the
                // pickup success path passes false.
                emit(CheckoutEffect.Init(checkoutState = true, promos = true))
                emit(CheckoutEffect.PickupMyself.SwitchToDeliverySuccess)
                // The pickup switch record is cleared whether switching to delivery succeeds or
                // fails.
                pickupMyselfSwitchRepository.clear()
                receiveMethodAnalytics.onMissionChanged(
                    storeId = "delivery",
                    source = DeliverySource.CHECKOUT_STEP_2,
                )
            }
            is NetworkResult.Error -> {
                emit(CheckoutEffect.PickupMyself.SwitchError(setDeliveryModeResult.error))
                pickupMyselfSwitchRepository.clear()
            }
        }
    }

    private suspend fun FlowCollector<CheckoutEffect>.handleSwitchToPickup(storeAlias: String?) {
        // error() throws IllegalStateException when no store alias is present.
        val alias = storeAlias ?: error("Did not select pickupStore for pickup")
        val pickupStoreResult = pickupMethodsRepository.getStoreByAlias(alias)
        when (pickupStoreResult) {
            is NetworkResult.Success -> {
                val pickupStore = pickupStoreResult.data
                // The store is mapped before the pickupEnable check, so a disabled store is mapped
                // but never used.
                val userStore = StoreMapper.mapPickupStoreToUserStore(pickupStore)
                // A store with pickup disabled fails with a null error, and setDeliveryMode is not
                // called.
                if (!pickupStore.pickupEnable) {
                    errorSwitchToPickup(null)
                    return
                }
                val deliveryMode = DeliveryModeData(DeliveryType.pickup, pickupStore.id)
                val setDeliveryModeResult = addressesService.setDeliveryMode(deliveryModeData = deliveryMode)
                when (setDeliveryModeResult) {
                    is NetworkResult.Success -> {
                        // The store is saved to the checkout repository before the Store effect is
                        // emitted.
                        checkoutStateRepository.pickupStore = userStore
                        emit(CheckoutEffect.LoadResult.Store(userStore))
                        emit(CheckoutEffect.PickupMyself.SwitchToPickupSuccess)
                        // switched() is called only on this success path, and every failure path
                        // calls clear().
                        pickupMyselfSwitchRepository.switched()
                        receiveMethodAnalytics.onMissionChanged(
                            storeId = "pickup",
                            source = DeliverySource.CHECKOUT_STEP_2,
                        )
                        // Init comes last, after analytics, and reloads promos but not the
                        // checkout state.
                        emit(CheckoutEffect.Init(checkoutState = false, promos = true))
                    }
                    is NetworkResult.Error -> {
                        errorSwitchToPickup(setDeliveryModeResult.error)
                    }
                }
            }
            is NetworkResult.Error -> {
                errorSwitchToPickup(pickupStoreResult.error)
            }
        }
    }

    /**
     * Shared pickup failure path: it emits SwitchError, then the snackbar, then clears the switch
     * record. The error is null when the store has pickup disabled.
     */
    private suspend fun FlowCollector<CheckoutEffect>.errorSwitchToPickup(error: BaseNetworkError?) {
        emit(CheckoutEffect.PickupMyself.SwitchError(error))
        emit(CheckoutEffect.SnackBar.SwitchToPickupError)
        pickupMyselfSwitchRepository.clear()
    }
}

/*
 * Reacts to each RefreshAfterReserveFailed effect by resolving the receiving point, fetching fresh
 * delivery intervals for it, taking the first interval and modifying the cart with it. Along the
 * way it emits load results, loading-off signals and error effects. The receiving point is either
 * a pickup store, which supplies the shop id with a null address id, or a delivery address, which
 * supplies the address id with a null shop id. The store, address and interval are written into
 * the shared CheckoutStateRepository before the matching LoadResult is emitted.
 */
package com.torletor.platform.cart.checkout.mvi.middleware

import com.lansatec.core.error.errors.BaseNetworkError
import com.torletor.platform.cart.android.CartCheckoutRepository
import com.torletor.platform.cart.android.isTmsIntervalSearchNoResourcesError
import com.torletor.platform.cart.checkout.mvi.CheckoutEffect
import com.torletor.platform.cart.checkout.mvi.CheckoutState
import com.torletor.platform.cart.checkout.noIntervalsBottomSheetEffects
import com.torletor.platform.cart.entity.order.flattenForCheckout
import com.torletor.platform.cart.repository.CheckoutStateRepository
import com.torletor.platform.health.generateHealthInfo
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.receivemethod.datasource.SavedAddressDataSource
import com.torletor.platform.receivemethod.mapper.StoreMapper
import com.torletor.platform.services.api.addresses.AddressesService
import com.torletor.platform.services.api.addresses.currentDeliveryType
import com.torletor.platform.toggle.TogglesRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

/** Повторно загружает интервалы доставки после неудачного резервирования выбранного интервала. */
internal class ReserveFailedIntervalMiddleware(
    private val cartCheckoutRepository: CartCheckoutRepository,
    private val addressesService: AddressesService,
    private val checkoutStateRepository: CheckoutStateRepository,
    private val savedAddressDataSource: SavedAddressDataSource,
    private val togglesRepository: TogglesRepository,
) : (Flow<CheckoutEffect>, Flow<CheckoutState>) -> Flow<CheckoutEffect> {

    /**
     * Only RefreshAfterReserveFailed effects start work, and flatMapLatest cancels a refresh still
     * in flight when a newer one arrives, so only the latest request keeps emitting.
     */
    override fun invoke(
        actions: Flow<CheckoutEffect>,
        state: Flow<CheckoutState>,
    ): Flow<CheckoutEffect> =
        actions.filterIsInstance<CheckoutEffect.Intervals.RefreshAfterReserveFailed>().flatMapLatest {
            flow {
                // One health info value is created per refresh and reused for the interval search,
                // the cart modification and the emitted Interval result.
                val healthInfo = generateHealthInfo()
                val isPickup = addressesService.currentDeliveryType().isPickup()
                // Both ids are declared without initializers, and every branch that reaches the
                // interval search assigns each of them exactly once. Branches that cannot assign
                // them leave the flow with return@flow first.
                val addressId: Long?
                val shopId: Int?
                if (isPickup) {
                    addressId = null
                    val store =
                        addressesService.cachedSelectedPickupAddress
                            ?.let { StoreMapper.mapPickupStoreToUserStore(it) }
                            ?: error("Did not select pickupStore for pickup")
                    // A store id that is not numeric, such as "abc", becomes shop id 0 instead of
                    // failing.
                    shopId = store.id.toIntOrNull() ?: 0
                    checkoutStateRepository.pickupStore = store
                    emit(CheckoutEffect.LoadResult.Store(store))
                } else {
                    shopId = null
                    // A cached delivery address is used directly and skips the network search of
                    // the user's addresses.
                    val cachedAddress = addressesService.cachedSelectedReceivingAddress
                    if (cachedAddress != null) {
                        addressId = cachedAddress.id
                        checkoutStateRepository.deliveryAddress = cachedAddress
                        emit(CheckoutEffect.LoadResult.Address(cachedAddress))
                    } else {
                        when (val searchUserAddressesResult = addressesService.searchUserAddresses()) {
                            is NetworkResult.Success -> {
                                val addresses = searchUserAddressesResult.data
                                // The whole fetched list is saved, even when none of its addresses
                                // is marked selected.
                                savedAddressDataSource.saveAddresses(addresses)
                                // The first address with selected == true is used, so a null flag
                                // counts as not selected. With no such address, loading is
                                // switched off and the refresh stops without an interval search or
                                // any error message.
                                val resolved =
                                    addresses
                                        .firstOrNull { it.selected == true }
                                        ?: run {
                                            emit(CheckoutEffect.ActionLoading(isLoading = false))
                                            return@flow
                                        }
                                addressId = resolved.id
                                checkoutStateRepository.deliveryAddress = resolved
                                emit(CheckoutEffect.LoadResult.Address(resolved))
                            }
                            is NetworkResult.Error -> {
                                emit(CheckoutEffect.ActionLoading(isLoading = false))
                                // Loading ends before the snackbar, and the result's error is cast
                                // to BaseNetworkError for the effect.
                                emit(
                                    CheckoutEffect.SnackBar.ErrorBaseNetwork(
                                        true,
                                        searchUserAddressesResult.error as BaseNetworkError,
                                    ),
                                )
                                return@flow
                            }
                        }
                    }
                }
                // The delivery type is read again here and passed by its enum name next to the
                // address id or shop id resolved above.
                when (
                    val searchResult =
                        cartCheckoutRepository.userAddressDeliveryIntervalsSearchSyncedWithResult(
                            addressId,
                            shopId,
                            healthInfo,
                            addressesService.currentDeliveryType().name,
                        )
                ) {
                    is NetworkResult.Success -> {
                        // The search data is flattened into a single list, with the pickup flag
                        // passed to flattenForCheckout.
                        val intervals =
                            searchResult.data.flattenForCheckout(isPickup)
                        // The full list is emitted before one interval is chosen, so it reaches
                        // the UI even if the cart update below fails.
                        emit(
                            CheckoutEffect.LoadResult.DeliveryIntervals(
                                intervals,
                            ),
                        )
                        // The first interval in the flattened order becomes the new current
                        // interval in the repository before its Interval result is emitted.
                        val interval = intervals.firstOrNull()
                        if (interval != null) {
                            checkoutStateRepository.setNewCurrentDeliveryInterval(interval)
                            emit(CheckoutEffect.LoadResult.Interval(interval, false, healthInfo))
                        } else {
                            // For an empty list, loading ends and a no-intervals bottom sheet with
                            // an empty argument is shown only when the expCheapNoIntervals toggle
                            // is on. No cart modification follows.
                            emit(CheckoutEffect.ActionLoading(isLoading = false))
                            if (togglesRepository.expCheapNoIntervals()) {
                                emit(CheckoutEffect.BottomSheet.ShowNoIntervals(""))
                            }
                            return@flow
                        }
                        // The cart is modified with the chosen interval id and the stored
                        // no-product action id, which is null when none is stored, with isB2bUser
                        // fixed to false.
                        when (
                            val modifyResult =
                                cartCheckoutRepository.cartModifyWithResult(
                                    healthInfo,
                                    interval.id,
                                    checkoutStateRepository.noProductAction?.id,
                                    isB2bUser = false,
                                )
                        ) {
                            is NetworkResult.Success -> {
                                // On success only loading is switched off, since the intervals and
                                // the chosen interval were already emitted above.
                                emit(CheckoutEffect.ActionLoading(isLoading = false))
                            }
                            is NetworkResult.Error -> {
                                emit(CheckoutEffect.ActionLoading(isLoading = false))
                                // When the toggle is on and the error is recognised as a
                                // no-resources interval search error, every effect returned by
                                // noIntervalsBottomSheetEffects is emitted in order. Otherwise a
                                // network error snackbar is shown.
                                if (togglesRepository.expCheapNoIntervals()
                                    && (modifyResult.error as BaseNetworkError).isTmsIntervalSearchNoResourcesError(modifyResult.originalThrowable)
                                ) {
                                    noIntervalsBottomSheetEffects(
                                        networkError = modifyResult.error as BaseNetworkError,
                                        throwable = modifyResult.originalThrowable,
                                    ).forEach { emit(it) }
                                } else {
                                    emit(
                                        CheckoutEffect.SnackBar.ErrorBaseNetwork(
                                            true,
                                            modifyResult.error as BaseNetworkError,
                                        ),
                                    )
                                }
                            }
                        }
                    }
                    is NetworkResult.Error -> {
                        // A failed interval search is handled like a failed cart modification:
                        // loading is switched off first, then either the no-intervals bottom sheet
                        // effects or the snackbar follow, chosen by the same toggle and error
                        // check.
                        emit(CheckoutEffect.ActionLoading(isLoading = false))
                        if (togglesRepository.expCheapNoIntervals()
                            && (searchResult.error as BaseNetworkError).isTmsIntervalSearchNoResourcesError(searchResult.originalThrowable)
                        ) {
                            noIntervalsBottomSheetEffects(
                                networkError = searchResult.error as BaseNetworkError,
                                throwable = searchResult.originalThrowable,
                            ).forEach { emit(it) }
                        } else {
                            emit(
                                CheckoutEffect.SnackBar.ErrorBaseNetwork(
                                    true,
                                    searchResult.error as BaseNetworkError,
                                ),
                            )
                        }
                    }
                }
            }
        }
}

/*
 * Turns cart updates into show or hide effects for a store-autodetection notice, gated by an
 * experiment toggle. The cart flow is combined with the sheet repository's shown flag, and
 * transformLatest restarts handling for each new pair, cancelling any unfinished store lookup. An
 * add reported as DirtySuccess while autodetection is on marks the sheet shown and emits Show
 * carrying the resolved store and the pending add. Any other cart update emits Hide while the
 * repository reports the sheet as not shown.
 */
package com.torletor.platform.storeautodetection.mvi.middleware

import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.kmp.receivemethod.data.PickupStore
import com.torletor.platform.cart.CartRepository
import com.torletor.platform.cart.GoodsOperation
import com.torletor.platform.cart.GoodsOperationResult
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.overlay.orchestrator.StoreAutodetectionSheetRepository
import com.torletor.platform.services.api.addresses.AddressesService
import com.torletor.platform.storeautodetection.mvi.StoreAutodetectionEffect
import com.torletor.platform.storeautodetection.mvi.StoreAutodetectionState
import com.torletor.platform.toggle.TogglesRepository

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

@OptIn(ExperimentalCoroutinesApi::class)
internal class CartDeliveryStoreAutodetectionNoticeMiddleware(
    private val cartRepository: CartRepository,
    private val addressesService: AddressesService,
    private val storeAutodetectionSheetRepository: StoreAutodetectionSheetRepository,
    private val togglesRepository: TogglesRepository,
) : (Flow<Any>, Flow<StoreAutodetectionState>) -> Flow<StoreAutodetectionEffect> {

    override fun invoke(
        actionsFlow: Flow<Any>,
        state: Flow<StoreAutodetectionState>
    ): Flow<StoreAutodetectionEffect> {
        return cartRepository
            .cartFlow()
            .combine(storeAutodetectionSheetRepository.isShown()) { cartUpdate, isShow ->
                cartUpdate to isShow
            }
            .transformLatest { (cartUpdate, isShow) ->
                emitAll(
                    flow {
                        // When the experiment is off, nothing is emitted for this update.
                        if (togglesRepository.expAutoDetectionStoreForNewUser().not()) return@flow
                        // A missing cached delivery mode counts as autodetection off, which takes
                        // the hide branch below.
                        val autodetection = addressesService.cachedDeliveryModeData
                            ?.autodetection
                            ?: false

                        // The result is the pending Add operation; a DirtySuccess of any other
                        // operation yields null, and the elvis after this when ends the block
                        // silently.
                        val operation = when {
                            cartUpdate is GoodsOperationResult.DirtySuccess && autodetection -> {
                                cartUpdate.operation as? GoodsOperation.Add
                            }
                            else -> {
                                when {
                                    // When the sheet is already shown, no Hide is sent; otherwise
                                    // Hide is emitted before leaving.
                                    isShow -> Unit
                                    else -> emit(StoreAutodetectionEffect.Hide)
                                }
                                return@flow
                            }
                        }
                            ?: return@flow

                        // Reads the current MVI state once, so a notice already on screen gets no
                        // second Show.
                        if (state.first().isShow) return@flow

                        val activeStore = getStore()
                        val deliveryData = addressesService.cachedDeliveryModeData
                        // With no cached delivery data, pickup is the default delivery type.
                        val deliveryType = deliveryData?.type ?: DeliveryType.pickup

                        // Marking the sheet shown also changes the isShown input combined above.
                        storeAutodetectionSheetRepository.setShown(isShown = true)

                        // When no store was resolved, the effect carries empty strings and store
                        // id 0.
                        emit(
                            StoreAutodetectionEffect.Show(
                                addressShort = activeStore?.addressShort.orEmpty(),
                                marketType = activeStore?.marketType.orEmpty(),
                                storeId = activeStore?.id ?: 0,
                                deliveryType = deliveryType,
                                pendingAdd = operation,
                            )
                        )
                    }
                )
            }
    }

    /**
     * Resolves the store for the notice, preferring the cached pickup address and going to the
     * network only when needed.
     */
    private suspend fun getStore(): PickupStore? {
        val cachedPickupStore = addressesService.cachedSelectedPickupAddress

        return when {
            // No cached store: the main stores call supplies the user-selected store, or null on
            // error. Cached but blank short address: the store is fetched by alias, and the cached
            // entry is kept if that call fails.
            cachedPickupStore == null || cachedPickupStore.addressShort.isBlank() -> when (cachedPickupStore) {
                null -> when (val result = addressesService.storesMain()) {
                    is NetworkResult.Success -> result.data.userSelectedStore
                    is NetworkResult.Error -> null
                }
                else -> when (val result = addressesService.getStoreByAlias(cachedPickupStore.alias)) {
                    is NetworkResult.Success -> result.data
                    is NetworkResult.Error -> cachedPickupStore
                }
            }
            else -> cachedPickupStore
        }
    }
}

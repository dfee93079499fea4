/*
 * Turns each init effect into the screen's first data load. It reads the cached delivery mode,
 * addresses and pickup stores from AddressesService, copies the addresses into
 * SavedAddressDataSource and opens the map picker when the current mode has nothing saved. It then
 * emits a start-loading effect followed by one InitialDataLoaded effect. Incoming effects and
 * state arrive as flows, and the result is merged back as further effects.
 */
package com.torletor.platform.receivemethod.myaddresses.middleware

import com.lansatec.core.coroutine.AppDispatchers
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.navigation.Router
import com.torletor.platform.receivemethod.ReceiveMethodCommand
import com.torletor.platform.receivemethod.datasource.SavedAddressDataSource
import com.torletor.platform.receivemethod.datasource.StoresLegendDataSource
import com.torletor.platform.receivemethod.map.SelectOnMapShownSource
import com.torletor.platform.receivemethod.map.StoresMapArguments
import com.torletor.platform.receivemethod.myaddresses.MyAddressesEffect
import com.torletor.platform.receivemethod.myaddresses.MyAddressesState
import com.torletor.platform.receivemethod.myaddresses.storesUpdatedEffect
import com.torletor.platform.services.api.addresses.AddressesService
import com.torletor.platform.services.api.addresses.currentDeliveryType
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.transformLatest

internal class InitMiddleware(
    private val dispatchers: AppDispatchers,
    private val savedAddressDataSource: SavedAddressDataSource,
    private val storesLegendDataSource: StoresLegendDataSource,
    private val useOnlineReceiveFlow: Boolean,
    private val router: Router,
    private val addressesService: AddressesService,
) : (Flow<MyAddressesEffect>, Flow<MyAddressesState>) -> Flow<MyAddressesEffect> {
    /**
     * Only Init effects are handled. A newer Init cancels the unfinished run of an older one, so
     * at most one load is in progress at a time.
     */
    override fun invoke(
        inputEffect: Flow<MyAddressesEffect>,
        state: Flow<MyAddressesState>,
    ): Flow<MyAddressesEffect> {
        return inputEffect
            .filterIsInstance<MyAddressesEffect.Init>()
            .transformLatest {
                emitAll(
                    flow {
                        // The delivery flag comes from currentDeliveryType(). It drives the
                        // empty-list check and the isDeliveryEnabled field.
                        val isDelivery = addressesService.currentDeliveryType() == DeliveryType.delivery
                        val cachedUserAddresses = addressesService.cachedReceivingAddresses
                        // Saving happens before any navigation, so the data source already holds
                        // the addresses when the map opens.
                        savedAddressDataSource.saveAddresses(cachedUserAddresses)
                        val cachedUserPickupAddresses = addressesService.cachedUserPickupAddresses

                        // Nothing saved for the current receive mode: ask the user to pick on the map
                        if ((cachedUserAddresses.isEmpty() && isDelivery) ||
                            (cachedUserPickupAddresses.isEmpty() && !isDelivery)
                        ) {
                            // The flow keeps going after navigating, and both effects are still
                            // emitted. The call to state.first() suspends until a state is
                            // available. For example, selectedTab 1 opens the map on the stores
                            // tab, while 0 does not.
                            router.navigate(
                                command = ReceiveMethodCommand.OpenSelectOnMap(
                                    source = SelectOnMapShownSource.LOGIN,
                                    storesArguments = StoresMapArguments(isStoresTabSelected = state.first().selectedTab != 0)
                                )
                            )
                        }

                        val storedReceivingAddressId = addressesService.cachedSelectedReceivingAddress?.id
                        val storesLegend = storesLegendDataSource.getLegend()
                        // The helper builds the stores list and the selected store id from the
                        // cached pickup addresses and the cached selected pickup address.
                        val storesUpdatedEffect = storesUpdatedEffect(
                            pickupStores = cachedUserPickupAddresses,
                            selectedStore = addressesService.cachedSelectedPickupAddress,
                        )

                        // The start effect is chosen from cachedDeliveryModeData, not from the
                        // flag on the earlier line. When that data is null, the mode counts as
                        // delivery and StartUserAddresses is emitted.
                        if ((addressesService.cachedDeliveryModeData?.type ?: DeliveryType.delivery) == DeliveryType.delivery) {
                            emit(MyAddressesEffect.LoadAddresses.StartUserAddresses)
                        } else {
                            emit(MyAddressesEffect.LoadAddresses.StartUserStores)
                        }
                        // This is emitted after the start effect, so a collector sees the loading
                        // start first.
                        emit(
                            MyAddressesEffect.InitialDataLoaded(
                                savedAddresses = cachedUserAddresses.toPersistentList(),
                                selectedAddressId = storedReceivingAddressId,
                                legend = storesLegend,
                                savedStores = storesUpdatedEffect.stores,
                                selectedStoreId = storesUpdatedEffect.selectedStoreId,
                                isDeliveryEnabled = isDelivery,
                                useOnlineReceiveFlow = useOnlineReceiveFlow,
                            )
                        )
                    }
                )
            }
            .flowOn(dispatchers.default)
    }
}

/*
 * Keeps a StateFlow of image region info in step with the user's receive method. On construction
 * it turns the selected delivery address and the cached pickup store into eager state flows. It
 * then combines these with the delivery type and writes each result into a private mutable flow,
 * which regionFlow exposes read-only. The region stays null until the delivery type emits, and it
 * is null whenever neither chosen source has a non-blank place name.
 */
package com.torletor.platform.receivemethod.region

import com.lansatec.core.coroutine.AppDispatchers
import com.torletor.kmp.address.api.kmp.SelectedAddressDataSource
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.kmp.receivemethod.data.PickupStore
import com.torletor.kmp.receivemethod.data.UserAddress
import com.torletor.platform.analytics.image.ImageRegionInfo
import com.torletor.platform.analytics.image.ImageRegionProvider
import com.torletor.platform.receivemethod.mapper.StoreMapper
import com.torletor.platform.services.api.addresses.AddressesService
import com.torletor.platform.services.api.addresses.deliveryTypeFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * Provides region info for image analytics based on current receive method.
 * Returns the address town or pickup store city name depending on deliveryType.
 */
class ReceiveMethodImageRegionProvider(
    dispatchers: AppDispatchers,
    selectedAddressSource: SelectedAddressDataSource,
    addressesService: AddressesService
) : ImageRegionProvider {

    /**
     * SupervisorJob keeps a failure in one child coroutine from cancelling the others, such as the
     * stateIn sharing.
     */
    private val scope = CoroutineScope(SupervisorJob() + dispatchers.default)

    /**
     * Eager sharing starts at construction with null as its first value, so combine never waits on
     * the address source.
     */
    private val selectedAddressFlow: StateFlow<UserAddress?> =
        selectedAddressSource.selectedAddressesStateFlow
            .stateIn(scope, SharingStarted.Eagerly, null)

    private val selectedPickupStoreFlow: StateFlow<PickupStore?> =
        addressesService.cachedSelectedPickupAddressFlow
            .stateIn(scope, SharingStarted.Eagerly, null)

    private val _regionFlow = MutableStateFlow<ImageRegionInfo?>(null)
    override val regionFlow: StateFlow<ImageRegionInfo?> = _regionFlow.asStateFlow()

    init {
        // combine emits only once every input has emitted; both stateIn flows supply null at once,
        // so the first delivery type sets the pace.
        scope.launch {
            combine(
                addressesService.deliveryTypeFlow(),
                selectedAddressFlow,
                selectedPickupStoreFlow
            ) { deliveryType, deliveryAddress, pickupStore ->
                val pickupUserStore = pickupStore?.let { StoreMapper.mapPickupStoreToUserStore(it) }
                // Example: for pickup with a store whose city name is blank, the store mapping
                // gives null, so the delivery address town is used instead.
                when (deliveryType) {
                    DeliveryType.delivery ->
                        deliveryAddress.toRegionInfo()

                    DeliveryType.pickup,
                    DeliveryType.shop ->
                        pickupUserStore.toRegionInfo() ?: deliveryAddress.toRegionInfo()

                    else ->
                        deliveryAddress.toRegionInfo() ?: pickupUserStore.toRegionInfo()
                }
            }.collect { regionInfo ->
                _regionFlow.value = regionInfo
            }
        }
    }
}

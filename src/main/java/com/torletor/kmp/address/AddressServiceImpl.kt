/*
 * Keeps a client-side copy of the user's addresses, pickup stores, delivery zones and delivery
 * mode in step with three repositories. Each suspend method calls one repository, logs any
 * AddressResult.Error and returns it unchanged, and on success may write the data into the
 * AddressCache built from the given DeliveryModeState. The cached* properties expose that cache's
 * flows read-only. Whenever cache.deliveryMode.update is called, deliveryModeResult is then set as
 * well: to null, or in getDeliveryModeData to the fresh response. Two timestamps let the address
 * and store-list searches answer from the cache for five minutes.
 */
package com.torletor.kmp.address

import com.torletor.kmp.address.api.kmp.AddressResult
import com.torletor.kmp.address.api.kmp.AddressService
import com.torletor.kmp.address.data.CoreAddressRepositoryImpl
import com.torletor.kmp.address.data.PickupMethodsRepositoryImpl
import com.torletor.kmp.address.data.ReceiveMethodRepositoryImpl
import com.torletor.kmp.log.LentaLogger
import com.torletor.kmp.receivemethod.data.DeliveryModeData
import com.torletor.kmp.receivemethod.data.DeliveryModeResult
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.kmp.receivemethod.data.UserAddress
import com.torletor.kmp.receivemethod.usecase.DeliveryAvailability
import com.torletor.kmp.receivemethod.usecase.getSelectedAddress
import com.torletor.kmp.receivemethod.usecase.getSelectedStore
import com.torletor.kmp.receivemethod.usecase.getStoreById
import com.torletor.kmp.receivemethod.usecase.updateSelectStore
import kotlin.time.Clock
import kotlin.time.ExperimentalTime
import kotlinx.coroutines.flow.asStateFlow

@OptIn(ExperimentalTime::class)
class AddressServiceImpl internal constructor(
    private val coreAddressRepository: CoreAddressRepositoryImpl,
    private val receiveMethodRepository: ReceiveMethodRepositoryImpl,
    private val pickupMethodsRepository: PickupMethodsRepositoryImpl,
    private val isOptimizationEnabled: () -> Boolean,
    private val logger: LentaLogger,
    state: DeliveryModeState
) : AddressService {

    private val cache = AddressCache(state)
    /**
     * Epoch milliseconds of the last successful address fetch, set by both searchUserAddresses and
     * searchAddresses. Starting at 0 makes the first check fail, since now minus 0 far exceeds 300
     * 000.
     */
    private var lastSearchAddressesTime: Long = 0
    /**
     * Same for the store list, used only by searchAllStores.
     */
    private var lastSearchStoresTime: Long = 0

    /**
     * Both timestamps are left as they are. The next search still fetches because the emptied list
     * fails the isNotEmpty check.
     */
    override fun clearCachedData() {
        cache.addresses.value = emptyList()
        cache.selectedAddress.value = null
        cache.allStores.value = emptyList()
        cache.userStores.value = emptyList()
        cache.selectedStore.value = null
        cache.canDelivery.value = false
        cache.deliveryZones.value = emptyList()
        cache.deliveryMode.mode.value = null
        cache.deliveryModeResult.value = null
    }

    /**
     * Every Error branch calls this. Only error.error as text is logged, at debug level.
     */
    fun logged(error: AddressResult.Error) {
        logger.logDebug(error.error.toString())
    }

    override val cachedAllStores get() = cache.allStores.asStateFlow()

    override val cachedCanDelivery get() = cache.canDelivery.asStateFlow()

    override val cachedDeliveryModeData get() = cache.deliveryMode.flow

    override val cachedDeliveryModeResult get() = cache.deliveryModeResult.asStateFlow()

    override val cachedDeliveryZones get() = cache.deliveryZones.asStateFlow()

    override val cachedReceivingAddresses get() = cache.addresses.asStateFlow()

    override val cachedSelectedPickupAddress get() = cache.selectedStore.asStateFlow()

    override val cachedSelectedReceivingAddress get() = cache.selectedAddress.asStateFlow()

    override val cachedUserPickupAddresses get() = cache.userStores.asStateFlow()

    /**
     * The cache is untouched, so the new address shows in cachedReceivingAddresses only after a
     * later fetch.
     */
    override suspend fun addAddress(userAddress: UserAddress) =
        when (val result = receiveMethodRepository.addUserAddress(userAddress)) {
            is AddressResult.Success -> result
            is AddressResult.Error -> {
                logged(result)
                result
            }
        }

    /**
     * If the previously selected id is still in the new list, that address stays selected, using
     * the fresh object. Otherwise getSelectedAddress picks from the list. Selected id 7 with new
     * ids [3, 7] keeps 7; with [3, 4] it falls back.
     */
    override suspend fun searchUserAddresses() =
        when (val result = coreAddressRepository.searchUserAddress()) {
            is AddressResult.Success -> {
                val addresses = result.value
                cache.addresses.value = addresses
                val selectedId = cache.selectedAddress.value?.id
                val selected = addresses.find { it.id == selectedId }
                cache.selectedAddress.value = selected ?: addresses.getSelectedAddress()
                lastSearchAddressesTime = Clock.System.now().toEpochMilliseconds()
                result
            }
            is AddressResult.Error -> {
                logged(result)
                result
            }
        }

    /**
     * Serves the cache only if under 300 000 ms have passed since the last successful fetch, the
     * flag is on, and the list is non-empty. After a fetch at 1 000 000 ms, a call at 1 200 000
     * reuses the cache and one at 1 300 001 fetches. A cache hit ignores deliveryStoreId. An error
     * changes nothing, so the next call retries.
     */
    override suspend fun searchAllStores(deliveryStoreId: Int?) =
        if (Clock.System.now().toEpochMilliseconds() - lastSearchStoresTime < 300_000L // 5 минут в миллисекундах
            && isOptimizationEnabled()
            && cache.allStores.value.isNotEmpty()
        ) {
            AddressResult.Success(cache.allStores.value)
        } else when (val result = pickupMethodsRepository.getPickupStoreList(deliveryStoreId)) {
            is AddressResult.Success -> {
                cache.allStores.value = result.value
                lastSearchStoresTime = Clock.System.now().toEpochMilliseconds()
                result
            }
            is AddressResult.Error -> {
                logged(result)
                result
            }
        }

    override suspend fun getStoreByAlias(alias: String?) =
        when (val result = pickupMethodsRepository.getStoreByAlias(alias)) {
            is AddressResult.Success -> result
            is AddressResult.Error -> {
                logged(result)
                result
            }
        }

    /**
     * Re-runs searchUserAddresses to refresh the list and the selection. Its result is dropped, so
     * a failed refresh is only logged and the modify result is still returned.
     */
    override suspend fun updateAddress(userAddress: UserAddress) =
        when (val result = coreAddressRepository.modifyUserAddress(userAddress)) {
            is AddressResult.Success -> {
                searchUserAddresses()
                result
            }
            is AddressResult.Error -> {
                logged(result)
                result
            }
        }

    override suspend fun getStoreAutodetection() =
        when (val result = pickupMethodsRepository.getStoreAutodetection()) {
            is AddressResult.Success -> result
            is AddressResult.Error -> {
                logged(result)
                result
            }
        }

    /**
     * The cache follows the server only when the data fits its type: delivery needs an addressId,
     * and pickup or shop needs a storeId. A delivery request with addressId null succeeds remotely
     * but leaves the cache unchanged.
     */
    override suspend fun setDeliveryMode(data: DeliveryModeData) =
        when (val result = pickupMethodsRepository.setDeliveryData(data)) {
            is AddressResult.Success -> {
                val oke = if (data.type.isDelivery()) {
                    data.addressId != null
                } else {
                    data.type.isPickupOrShop() && data.storeId != null
                }
                if (oke) selectStoreLocally(data)
                result
            }
            is AddressResult.Error -> {
                logged(result)
                result
            }
        }

    override suspend fun deleteAddress(id: Long) =
        when (val result = receiveMethodRepository.deleteUserAddress(id)) {
            is AddressResult.Success -> {
                cache.addresses.value = cache.addresses.value.filterNot {
                    it.id == id
                }
                result
            }
            is AddressResult.Error -> {
                logged(result)
                result
            }
        }

    /**
     * The repository returns the remaining saved stores, which replace the cached list and
     * determine the new selection.
     */
    override suspend fun deleteStore(storeId: Int) =
        when (val result = pickupMethodsRepository.pickupStoreRecentDelete(storeId)) {
            is AddressResult.Success -> {
                cache.userStores.value = result.value
                cache.selectedStore.value = result.value.getSelectedStore()
                result
            }
            is AddressResult.Error -> {
                logged(result)
                result
            }
        }

    /**
     * Updates the cache locally instead of refetching. A non-null startDate replaces zoneType in
     * the cached copy. The list is rebuilt with this address first and selected, all others
     * unselected, and any old entry with its id dropped, so [A(1, selected), B(2)] choosing B
     * becomes [B(2, selected), A(1)].
     */
    override suspend fun setSelectedAddress(
        newAddress: UserAddress,
        startDate: String?
    ) = when (val result = coreAddressRepository.setUserAddress(newAddress, startDate)) {
        is AddressResult.Success -> {
            val updatedAddress = newAddress.run {
                copy(zoneType = startDate ?: zoneType)
            }
            val newAddressId = updatedAddress.id
            cache.selectedAddress.value = updatedAddress
            cache.addresses.value = listOf(
                updatedAddress.copy(
                    selected = true
                )
            ) + cache.addresses.value.filterNot {
                it.id == newAddressId
            }.map { it.copy(selected = false) }
            // A null or non-numeric deliveryStoreId gives a null storeId through toIntOrNull.
            cache.deliveryMode.update(
                DeliveryModeData(
                    type = DeliveryType.delivery,
                    storeId = updatedAddress.deliveryStoreId?.toIntOrNull(),
                    addressId = newAddressId,
                )
            )
            cache.deliveryModeResult.value = null
            result
        }
        is AddressResult.Error -> {
            logged(result)
            result
        }
    }

    /**
     * Looks the store up in allStores followed by userStores, so a store from either list can be
     * selected, and re-marks userStores for the same id. Used after a successful setDeliveryMode
     * and by getDeliveryMode.
     */
    fun selectStoreLocally(data: DeliveryModeData) {
        cache.deliveryMode.update(data)

        val allStores = cache.allStores.value + cache.userStores.value
        val storeId = data.storeId
        cache.selectedStore.value = allStores.getStoreById(storeId)
        cache.userStores.value =
            updateSelectStore(cache.userStores.value, cache.allStores.value, storeId)
        cache.deliveryModeResult.value = null
    }

    /**
     * Unlike selectStoreLocally, this leaves the selected store and the store lists as they are.
     */
    override fun setLocalDeliveryMode(data: DeliveryModeData) {
        cache.deliveryMode.update(data)
        cache.deliveryModeResult.value = null
    }

    /**
     * Keeps the local autodetection flag when type and storeId both match the current mode. A
     * current mode of (pickup, 5, true) with a server mode of (pickup, 5, false) applies true. A
     * server mode of (pickup, 6, false), or a null current mode, applies the server mode as is.
     */
    override suspend fun getDeliveryMode() =
        when (val result = pickupMethodsRepository.getDeliveryMode()) {
            is AddressResult.Success -> {
                val mode = result.value
                val current = cache.deliveryMode.flow.value
                selectStoreLocally(
                    if (current != null && current.type == mode.type && current.storeId == mode.storeId)
                        mode.copy(autodetection = current.autodetection)
                    else mode
                )
                result
            }
            is AddressResult.Error -> {
                logged(result)
                result
            }
        }

    /**
     * The mode is snapshotted before the suspending call and replaced afterwards only if it still
     * equals that snapshot. A mode set meanwhile, for example by setLocalDeliveryMode, therefore
     * survives, while the other fields are always overwritten.
     */
    override suspend fun getDeliveryModeData(): AddressResult<DeliveryModeResult> {
        val asked = cache.deliveryMode.flow.value
        return when (val result = receiveMethodRepository.deliveryMode()) {
            is AddressResult.Success -> {
                val modeResult = result.value
                cache.addresses.value = modeResult.userAddresses
                cache.userStores.value = modeResult.userStores
                cache.selectedAddress.value = modeResult.userAddresses.getSelectedAddress()
                cache.selectedStore.value = modeResult.userStores.getSelectedStore()
                cache.canDelivery.value = modeResult.isDeliveryAvailable
                cache.deliveryZones.value = modeResult.zones
                if (cache.deliveryMode.flow.value == asked) cache.deliveryMode.update(
                    DeliveryModeData(
                        modeResult.deliveryType,
                        modeResult.selectedStoreId,
                        modeResult.selectedAddressId,
                        modeResult.userStores.getSelectedStore()?.autodetection == true
                    )
                )
                cache.deliveryModeResult.value = modeResult
                result
            }
            is AddressResult.Error -> {
                logged(result)
                result
            }
        }
    }

    override suspend fun searchUserStores() =
        when (val result = pickupMethodsRepository.getSavedPickupStoreList()) {
            is AddressResult.Success -> {
                cache.userStores.value = result.value
                cache.selectedStore.value = result.value.getSelectedStore()
                result
            }
            is AddressResult.Error -> {
                logged(result)
                result
            }
        }

    /**
     * Works like searchAllStores, but the window is shared with searchUserAddresses and a cache
     * hit ignores the query. A fetch returns only userAddressList, not the whole response.
     */
    override suspend fun searchAddresses(address: String?) =
        if (Clock.System.now().toEpochMilliseconds() - lastSearchAddressesTime < 300_000L // 5 минут в миллисекундах
            && isOptimizationEnabled()
            && cache.addresses.value.isNotEmpty()
        ) {
            AddressResult.Success(cache.addresses.value)
        } else when (val result = coreAddressRepository.getUserAddresses(address)) {
            is AddressResult.Success -> {
                cache.addresses.value = result.value.userAddressList
                lastSearchAddressesTime = Clock.System.now().toEpochMilliseconds()
                AddressResult.Success(result.value.userAddressList)
            }
            is AddressResult.Error -> {
                logged(result)
                result
            }
        }

    /**
     * Takes the selected address and store from the response. It then normalizes the zones so at
     * most one stays selected, and publishes them only if that changed the list.
     */
    override suspend fun storesMain() =
        when (val result = receiveMethodRepository.storesMain()) {
            is AddressResult.Success -> {
                val value = result.value
                cache.selectedAddress.value = value.userSelectedAddress
                cache.selectedStore.value = value.userSelectedStore
                cache.userStores.value =
                    updateSelectStore(
                        cache.userStores.value,
                        cache.allStores.value,
                        value.userSelectedStore.id
                    )

                val currentSelectedAddress = cache.selectedAddress.value?.id
                val zones = value.allZones
                // The first zone flagged isSelected wins. Its index is found by id and becomes
                // null if absent.
                val selectedZone = zones.find { it.isSelected }
                val selectedIndex = zones.indexOfFirst {
                    it.id == selectedZone?.id
                }.takeIf {
                    it != -1
                }
                val changedSelectedZone = currentSelectedAddress == value.userSelectedAddress?.id

                val updatedZones =
                    (if (selectedZone == null) {
                        zones
                    } else {
                        zones.map { it.copy(isSelected = false) }
                    })
                        .toCollection(ArrayList())
                        .run {
                            var changedZoneRequired = true
                            // Usual case: every zone was copied unselected, then the selected one
                            // is put back at its index, so [Z1, Z2 selected, Z3 selected] becomes
                            // [Z1, Z2 selected, Z3].
                            when {
                                selectedZone == null || selectedIndex == null ->
                                    when {
                                        // сброс+удаление пецафа
                                        selectedZone == null && changedSelectedZone -> {
                                            // Every element came from zones, so this empties the
                                            // list.
                                            removeAll { it in zones } // пецаф удаляется
                                            changedZoneRequired = false
                                        }

                                        // добавляем выбранную зону
                                        selectedZone != null && changedSelectedZone ->
                                            add(selectedZone)

                                        // пецаф подменяется
                                        selectedZone != null && !changedSelectedZone -> {
                                            clear()
                                            add(selectedZone)
                                        }

                                        else -> {
                                            clear()
                                            changedZoneRequired = false
                                        }
                                    }

                                else ->
                                    this[selectedIndex] = selectedZone
                            }
                            // Lists compare element by element. One already-selected zone, or an
                            // empty zones list, therefore yields null and leaves canDelivery and
                            // deliveryZones as they were.
                            if (zones == this) null else DeliveryAvailability(
                                this,
                                changedZoneRequired
                            )
                        }

                updatedZones?.apply {
                    cache.canDelivery.value = canDelivery
                    // this.zones is needed because, inside apply, the local zones from the
                    // response would shadow the DeliveryAvailability property.
                    cache.deliveryZones.value = this.zones
                }
                result
            }
            is AddressResult.Error -> {
                logged(result)
                result
            }
        }
}

/*
 * Holds UTM filter parameters and a snapshot of the user's receive-method state (delivery type,
 * stores, addresses, zones) in state flows, and decides whether an action preview should be shown.
 * setUtmData and setDeliveryModeResult fill the two inputs, and updateDeliveryModeResult patches
 * the snapshot. setStateToShowActionPreview waits for filled inputs and an authorized user, then
 * emits false to showActionPreview only when every given filter matches, and true otherwise.
 * clearStateShowActionPreview resets the result to null so that a later check is seen as a new
 * decision.
 */
package ru.talrolor.ui.actionpreview.integration

import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.kmp.receivemethod.data.PickupStore
import com.torletor.kmp.receivemethod.data.UserAddress
import com.torletor.platform.action_preview.UserUtmData
import com.torletor.platform.action_preview.toDomain
import com.torletor.platform.actionpreview.ActionPreviewUTMRepository
import com.torletor.platform.preferences.PreferencesApi
import com.torletor.platform.receivemethod.entity.DeliveryModeResult
import com.torletor.platform.receivemethod.entity.ReceiveMethodZone
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first

/**
 * Implementation of ActionPreviewUTMRepository.
 * Стримы:
 * 1. _showActionPreview - результат проверки UTM фильтров
 * 2. _deliveryModeResult - данные для всех UTM фильтров показа ActionPreviewContent
 * 3. _utmData - UTM параметры
 */
class ActionPreviewUTMRepositoryImpl(
    private val preferencesApi: PreferencesApi,
) : ActionPreviewUTMRepository {

    /**
     * Null means no decision has been made yet; a decision is emitted only by
     * setStateToShowActionPreview.
     */
    private val _showActionPreview = MutableStateFlow<Boolean?>(null)
    override val showActionPreview: StateFlow<Boolean?> = _showActionPreview.asStateFlow()

    /**
     * Filters are read by lowercase keys, so a key stored in another case is never matched; while
     * the map is empty, the show check keeps waiting.
     */
    private val _utmData = MutableStateFlow<Map<String, String>>(emptyMap())
    override val utmData: StateFlow<Map<String, String>?> = _utmData.asStateFlow()

    /** Тут хранятся последние актуальные значения с плагина Receive Method */
    private val _deliveryModeResult = MutableStateFlow<UserUtmData?>(null)
    override val deliveryModeResult: StateFlow<UserUtmData?> = _deliveryModeResult.asStateFlow()

    override fun clearStateShowActionPreview() {
        _showActionPreview.value = null
    }

    /**
     * Rebuilds the whole snapshot; filterIsInstance silently drops zones, addresses or stores of
     * other types, and addressCouldChange is reset to false on every call.
     */
    override suspend fun setDeliveryModeResult(result: DeliveryModeResult) {
        _deliveryModeResult.value = UserUtmData(
            type = result.deliveryType,
            storeId = result.selectedStoreId,
            addressId = result.selectedAddressId,
            isDeliveryAvailable = result.isDeliveryAvailable,
            zones = result.zones.filterIsInstance<ReceiveMethodZone>().map { zone ->
                UserUtmData.Zone(zone.id, zone.name, zone.type, zone.store.storeAlias, zone.isSelected)
            },
            userAddress = result.userAddresses.filterIsInstance<UserAddress>().map { address ->
                UserUtmData.Address(
                    townTitle = address.townTitle,
                    isSelected = address.selected,
                    zoneType = address.zoneType,
                    streetTitle = address.streetTitle,
                    houseNumber = address.houseNumber,
                    houseBuilding = address.houseBuilding,
                )
            },
            userStores = result.userStores.filterIsInstance<PickupStore>().map { it.toDomain() },
            addressCouldChange = false,
        )
    }

    override suspend fun setStateToShowActionPreview() {

        // The predicate runs on each combined emission, and authorization is read only then, so an
        // unauthorized user keeps this suspended until either flow changes again.
        val (utmData, deliveryModeResult) = combine(_utmData, _deliveryModeResult) { utmData, deliveryModeResult ->
            Pair(utmData, deliveryModeResult)
        }.first { (utmData, deliveryModeResult) ->
            utmData.isNotEmpty() && deliveryModeResult != null && preferencesApi.getIsAuthorized()
        }

        // Флаг false, только если все заданные UTM фильтры совпадают с текущими данными
        if (deliveryModeResult != null) {
            val userAddress = deliveryModeResult.userAddress
            val userStores = deliveryModeResult.userStores
            val type = deliveryModeResult.type

            // An absent filter counts as matched; for example, "pickup" matches a type named
            // PICKUP because case is ignored.
            val deliveryMode = utmData["DELIVERY_MODE".lowercase(Locale.ROOT)]
            val isDeliveryModeMatched = deliveryMode?.equals(type.name, ignoreCase = true) ?: true

            val alias = utmData["ALIAS".lowercase(Locale.ROOT)]
            // The alias must belong to a store that is also selected; an unselected store with the
            // same alias does not match.
            val isAliasMatched = alias == null ||
                userStores.any { it.storeAlias == alias && it.isSelected == true }

            val marketType = utmData["MARKET_TYPE".lowercase(Locale.ROOT)]
            // A market type matches only while the current type is pickup or shop, even if a
            // selected store has that market type.
            val isMarketTypeMatched = marketType == null ||
                userStores.any { it.marketType == marketType && it.isSelected == true && type.isPickupOrShop() }

            val zoneType = utmData["ZONE_TYPE".lowercase(Locale.ROOT)]
            // A zone type is checked against selected addresses and only while the current type is
            // delivery.
            val isZoneTypeMatched = zoneType == null ||
                userAddress.any { it.zoneType == zoneType && it.isSelected == true && type.isDelivery() }

            val city = utmData["CITY".lowercase(Locale.ROOT)]
            // Only the town of the first selected address is compared; with no selected address
            // the comparison is against an empty title, so a non-empty city filter fails.
            val isCityMatched = city?.equals(
                userAddress.firstOrNull { it.isSelected == true }?.townTitle.orEmpty(),
                ignoreCase = true,
            ) ?: true

            // Even with no filters given, an empty address list or an empty store list leads to
            // showing the preview.
            if (isDeliveryModeMatched && isAliasMatched && isMarketTypeMatched && isZoneTypeMatched && isCityMatched &&
                userAddress.isNotEmpty() && userStores.isNotEmpty()
            ) {
                _showActionPreview.emit(false)
                return
            }
        }

        // Reached on any filter mismatch or an empty list, so showing the preview is the default
        // outcome.
        _showActionPreview.emit(true)
    }

    /**
     * Приём [utmData].
     */
    override suspend fun setUtmData(map: LinkedHashMap<String, String>?) {
        // Null becomes an empty map, which keeps setStateToShowActionPreview waiting.
        _utmData.value = map.orEmpty()
    }

    /**
     * Обновляет state данных UTM фильтров входящими [store], [isCouldChangeStore], [newType], [newAddress], [isCouldChangeAddress].
     */
    override suspend fun updateDeliveryModeResult(
        store: UserUtmData.Store?,
        isCouldChangeStore: Boolean?,
        newType: DeliveryType?,
        newAddress: UserUtmData.Address?,
        isCouldChangeAddress: Boolean?,
    ) {
        // Without a snapshot there is nothing to patch, and the call ends with the state left
        // null.
        val result = _deliveryModeResult.value ?: run {
            _deliveryModeResult.value = null
            return
        }

        var updatedList = result.userStores
        // Если новый магазин ещё не выбран, добавляем его и снимаем isSelected с остальных
        if (store != null) {
            // If a store with this alias is already selected, the store list is left untouched.
            val newStoreHasSelected = updatedList.any { it.storeAlias == store.storeAlias && it.isSelected == true }

            if (newStoreHasSelected.not()) {
                val hasSameAlias = updatedList.any { it.storeAlias == store.storeAlias }
                // Example: for [A selected, B] and store C the result is [A unselected, B
                // unselected, C]; for store B it is [A unselected, given B], so the given store
                // replaces the old entry with its own isSelected value.
                val newList = (if (hasSameAlias) updatedList else updatedList + store).map { mapStore ->
                    if (mapStore.storeAlias != store.storeAlias) {
                        mapStore.copy(isSelected = false)
                    } else {
                        store
                    }
                }

                updatedList = newList
            }
        }

        // Изменение списка зон
        var updatedZoneList = result.zones
        // Both values are needed: true retags zones with the store's alias using its market type
        // and marks them selected, false removes those zones, and other zones keep their
        // isSelected.
        if (isCouldChangeStore != null && store != null) {
            if (isCouldChangeStore) {
                updatedZoneList = updatedZoneList.map { zone ->
                    if (zone.storeAlias.equals(store.storeAlias)) {
                        zone.copy(
                            type = store.marketType.orEmpty(),
                            storeAlias = store.storeAlias.orEmpty(),
                            isSelected = true,
                        )
                    } else zone
                }
            } else {
                updatedZoneList = updatedZoneList.filter { zone ->
                    zone.storeAlias.equals(store.storeAlias).not()
                }
            }
        }

        // Обновляем список userAddresses
        // Заменяем список одним элементом newAddress
        var updateUserAddresses = result.userAddress
        // A given address replaces the entire list instead of being appended, so it becomes the
        // only address the filters see.
        if (newAddress != null) {
            updateUserAddresses = listOf(newAddress)
        }

        // Обновляем флаг isCouldChangeAddress
        var updatedIsCouldChangeAddress = result.addressCouldChange
        if (isCouldChangeAddress != null) {
            updatedIsCouldChangeAddress = isCouldChangeAddress
        }

        // storeId, addressId and isDeliveryAvailable are carried over unchanged, and a null
        // newType keeps the previous type.
        _deliveryModeResult.value = UserUtmData(
            type = newType ?: result.type,
            storeId = result.storeId,
            addressId = result.addressId,
            isDeliveryAvailable = result.isDeliveryAvailable,
            zones = updatedZoneList,
            userAddress = updateUserAddresses,
            userStores = updatedList,
            addressCouldChange = updatedIsCouldChangeAddress,
        )
    }
}

package com.torletor.platform.main.home.mvi.states

import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.kmp.receivemethod.data.PickupStore
import com.torletor.kmp.receivemethod.data.UserAddress
import com.torletor.platform.receivemethod.entity.ReceiveMethodZone

/**
 * Состояние методов получения заказов
 *
 * @property isFirstTimeInitialized Флаг первичной инициализации состояния
 * @property isLoading Идёт ли загрузка данных
 * @property isFetching обновляются ли данные
 * @property deliveryType Выбранный способ получения пользователя
 * @property legacyMissionTabs Устаревшее состояние вкладок способов получения
 * @property allZones Все зоны способов получения
 * @property selectedPickupStore Выбранный магазин для самовывоза
 */
data class ReceiveMethodsState(
    val isFirstTimeInitialized: Boolean,
    val isLoading: Boolean,
    val isFetching: Boolean,
    val deliveryType: DeliveryType,
    val canDeliveryToSelectedAddress: Boolean,

    /**
     * Функционал самовывоза вообще остался доступен?
     */
    val isPickupFunctionalAvailable: Boolean,

    val legacyMissionTabs: LegacyMissionTabsState?,
    val allZones: List<ReceiveMethodZone>?,
    val selectedPickupStore: PickupStore?,
    val selectedUserAddress: UserAddress?,
    val isShowStoreAddressWarning: Boolean,
    val isStoreAddressWarningShown: Boolean,
) {
    /**
     * Starting state: isLoading is true while isFetching is false, and no tabs, zones, store or
     * address are chosen yet. Delivery to the address and pickup both start as allowed. The type
     * defaults to delivery, and both store-address warning flags start false.
     */
    constructor(type: DeliveryType = DeliveryType.delivery) : this(
        isFirstTimeInitialized = false,
        isLoading = true,
        isFetching = false,
        deliveryType = type,
        canDeliveryToSelectedAddress = true,
        legacyMissionTabs = null,
        allZones = null,
        selectedPickupStore = null,
        selectedUserAddress = null,
        isPickupFunctionalAvailable = true,
        isShowStoreAddressWarning = false,
        isStoreAddressWarningShown = false,
    )
}

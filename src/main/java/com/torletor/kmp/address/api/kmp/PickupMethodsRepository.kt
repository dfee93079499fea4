package com.torletor.kmp.address.api.kmp

import com.torletor.kmp.receivemethod.data.DeliveryModeData

/**
 * Pickup-side data access. Every call returns kotlin.Result, so callers must check for failure
 * before using the value. Store lists and order-desk info may succeed with null, which differs
 * from empty. storeId is a String here but an Int in pickupStoreRecentDelete.
 */
interface PickupMethodsRepository {
    /**
     * Получение статуса заказа по доставке
     */
    suspend fun getDeliveryMode(): Result<DeliveryModeData>

    /**
     * Получение списка регионов
     */
    suspend fun getRegionList(): Result<List<RegionAddressData>>

    /**
     * Получение списка магазинов по региону
     */
    suspend fun getPickupStoreList(request: Int?): Result<List<StoreAddressData>?>

    /**
     * Удаление магазина из недавних заказов самовывоза
     */
    suspend fun pickupStoreRecentDelete(id: Int): Result<Unit>

    /**
     * Получение сохраненных магазинов (список недавних заказов)
     */
    suspend fun getSavedPickupStoreList(): Result<List<StoreAddressData>?>

    /**
     * Получение данных об автоматически найденном магазине по координатам пользователя
     */
    suspend fun getStoreAutodetection(): Result<StoreSearchResult>

    /**
     * Получение адреса магазина по артикулу
     */
    suspend fun getStoreByAlias(storeAlias: String): Result<StoreSearchResult>

    /**
     * Получение информации об отделе предварительного заказа
     */
    suspend fun getStoreOrderDeskInfo(storeId: String): Result<StoreOrderDeskInfoData?>

    /**
     * Запись основных данных о доставке
     */
    suspend fun setDeliveryData(deliveryModeData: DeliveryModeData): Result<Unit>
}

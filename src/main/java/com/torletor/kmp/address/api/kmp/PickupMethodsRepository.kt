package com.torletor.kmp.address.api.kmp

import com.torletor.kmp.receivemethod.data.DeliveryModeData
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.kmp.receivemethod.data.OfflineAutodetection
import com.torletor.kmp.receivemethod.data.PickupStore
import com.torletor.kmp.receivemethod.data.StoreRegion

interface PickupMethodsRepository {
    /**
     * Получение статуса заказа по доставке
     */
    suspend fun getDeliveryMode(): AddressResult<DeliveryModeData>

    /**
     * Получение списка регионов
     */
    suspend fun getRegionList(): AddressResult<List<StoreRegion>>

    /**
     * Получение списка магазинов по региону
     */
    suspend fun getPickupStoreList(request: Int?): AddressResult<List<PickupStore>>

    /**
     * Удаление магазина из недавних заказов самовывоза
     */
    suspend fun pickupStoreRecentDelete(id: Int): AddressResult<List<PickupStore>>

    /**
     * Получение сохраненных магазинов (список недавних заказов)
     */
    suspend fun getSavedPickupStoreList(): AddressResult<List<PickupStore>>

    /**
     * Получение данных об автоматически найденном магазине по координатам пользователя
     */
    suspend fun getStoreAutodetection(): AddressResult<OfflineAutodetection>

    /**
     * Получение адреса магазина по артикулу
     */
    suspend fun getStoreByAlias(storeAlias: String?): AddressResult<PickupStore>

    /**
     * Получение информации об отделе предварительного заказа
     */
    suspend fun getStoreOrderDeskInfo(storeId: String): AddressResult<String?>

    /**
     * Запись основных данных о доставке
     */
    suspend fun setDeliveryData(deliveryModeData: DeliveryModeData): AddressResult<DeliveryType>
}

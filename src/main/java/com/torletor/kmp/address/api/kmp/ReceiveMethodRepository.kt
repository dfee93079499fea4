package com.torletor.kmp.address.api.kmp

import com.torletor.kmp.receivemethod.data.DeliveryModeData
import com.torletor.kmp.receivemethod.data.LatLng
import com.torletor.kmp.receivemethod.data.UserAddress

/**
 * Delivery-side data access. addUserAddress and checkUserAddress both answer with a
 * StoreSearchResult. deliveryZones takes two LatLng values, one named as latitude and one as
 * longitude, rather than a single point.
 */
interface ReceiveMethodRepository {
    /**
     * Получение списка всех магазинов
     */
    suspend fun storesMain(): Result<List<StoreAddressData>>

    /**
     * Запись адреса пользователя
     */
    suspend fun addUserAddress(newAddressData: UserAddress): Result<StoreSearchResult>

    /**
     * Проверка координат адреса пользователя
     */
    suspend fun checkUserAddress(newAddressData: LatLng): Result<StoreSearchResult>

    /**
     * Удаление адреса пользователя
     */
    suspend fun deleteUserAddress(addressId: Long): Result<Unit>

    /**
     * Получение статуса заказа по доставке
     */
    suspend fun deliveryMode(): Result<DeliveryModeData>

    /**
     * Получение списка зон доставки
     */
    suspend fun deliveryZones(
        storeLat: LatLng,
        storeLng: LatLng,
    ): Result<List<LatLng>>
}

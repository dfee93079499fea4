package com.torletor.kmp.address.api.kmp

import com.torletor.kmp.receivemethod.data.DeliveryModeResult
import com.torletor.kmp.receivemethod.data.DeliveryZone
import com.torletor.kmp.receivemethod.data.LatLng
import com.torletor.kmp.receivemethod.data.StoresMainResult
import com.torletor.kmp.receivemethod.data.UserAddress
import com.torletor.kmp.receivemethod.data.UserAddressCheck

/**
 * Delivery-side data access. addUserAddress answers with the new address id, checkUserAddress
 * with a UserAddressCheck. deliveryZones takes two LatLng values, one named as latitude and one as
 * longitude, rather than a single point.
 */
interface ReceiveMethodRepository {
    /**
     * Получение списка всех магазинов
     */
    suspend fun storesMain(): AddressResult<StoresMainResult>

    /**
     * Запись адреса пользователя
     */
    suspend fun addUserAddress(newAddressData: UserAddress): AddressResult<Long>

    /**
     * Проверка координат адреса пользователя
     */
    suspend fun checkUserAddress(newAddressData: LatLng): AddressResult<UserAddressCheck>

    /**
     * Удаление адреса пользователя
     */
    suspend fun deleteUserAddress(addressId: Long): AddressResult<Unit>

    /**
     * Получение статуса заказа по доставке
     */
    suspend fun deliveryMode(): AddressResult<DeliveryModeResult>

    /**
     * Получение списка зон доставки
     */
    suspend fun deliveryZones(
        storeLat: LatLng,
        storeLng: LatLng,
    ): AddressResult<List<DeliveryZone>>
}

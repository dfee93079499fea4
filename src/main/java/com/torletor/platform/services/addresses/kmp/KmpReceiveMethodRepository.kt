/*
 * Adapts the shared receive-method repository to the platform ReceiveMethodRepository by
 * delegating every call to shared and turning its AddressResult into a NetworkResult. Calls whose
 * data types already match go through toNetworkResult. storesMain, deliveryMode and
 * checkUserAddress convert the success value with toPlatform and the error with toNative. No state
 * is kept between calls, and traceId is null in every result.
 */
package com.torletor.platform.services.addresses.kmp

import com.lansatec.core.error.errors.BaseNetworkError
import com.torletor.kmp.address.api.kmp.AddressResult
import com.torletor.kmp.address.api.kmp.ReceiveMethodRepository as SharedReceiveMethodRepository
import com.torletor.kmp.receivemethod.data.DeliveryZone
import com.torletor.kmp.receivemethod.data.LatLng
import com.torletor.kmp.receivemethod.data.ReceiveMethodZone as KmpReceiveMethodZone
import com.torletor.kmp.receivemethod.data.UserAddress
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.receivemethod.entity.DeliveryModeResult
import com.torletor.platform.receivemethod.entity.StoresMainResult
import com.torletor.platform.receivemethod.entity.UserAddressCheck
import com.torletor.platform.receivemethod.repository.ReceiveMethodRepository

/**
 * `ReceiveMethodRepository` (KMP) -> платформенный контракт. Ошибки
 * kmp-слоя мапятся в `BaseNetworkError` адаптером [toNetworkResult].
 */
class KmpReceiveMethodRepository(
    private val shared: SharedReceiveMethodRepository,
) : ReceiveMethodRepository {

    /**
     * Zones come back unchanged, since the platform contract uses the shared DeliveryZone type.
     */
    override suspend fun deliveryZones(from: LatLng, to: LatLng): NetworkResult<List<DeliveryZone>, BaseNetworkError> =
        shared.deliveryZones(from, to).toNetworkResult()

    /**
     * Written out instead of using toNetworkResult because the success value needs toPlatform to
     * become StoresMainResult.
     */
    override suspend fun storesMain(): NetworkResult<StoresMainResult, BaseNetworkError> =
        when (val result = shared.storesMain()) {
            is AddressResult.Success -> NetworkResult.Success(
                result.value.toPlatform(),
                null,
            )
            is AddressResult.Error -> NetworkResult.Error(result.error.toNative(), null)
        }

    /**
     * Same pattern as storesMain, producing DeliveryModeResult from the shared value.
     */
    override suspend fun deliveryMode(): NetworkResult<DeliveryModeResult, BaseNetworkError> =
        when (val result = shared.deliveryMode()) {
            is AddressResult.Success -> NetworkResult.Success(
                result.value.toPlatform(),
                null,
            )
            is AddressResult.Error -> NetworkResult.Error(result.error.toNative(), null)
        }

    /**
     * The cast to the KMP ReceiveMethodZone type lets toPlatform apply to each zone. Zones are
     * collected into a new ArrayList, and canDeliver is copied as is.
     */
    override suspend fun checkUserAddress(
        location: LatLng,
    ): NetworkResult<UserAddressCheck, BaseNetworkError> =
        when (val result = shared.checkUserAddress(location)) {
            is AddressResult.Success -> NetworkResult.Success(
                UserAddressCheck(
                    zones = result.value.zones.mapTo(ArrayList()) { (it as KmpReceiveMethodZone).toPlatform() },
                    canDeliver = result.value.canDeliver,
                ),
                null,
            )
            is AddressResult.Error -> NetworkResult.Error(result.error.toNative(), null)
        }

    /**
     * On success the data is the Long returned by shared, passed through unchanged.
     */
    override suspend fun addUserAddress(address: UserAddress): NetworkResult<Long, BaseNetworkError> =
        shared.addUserAddress(address).toNetworkResult()

    /**
     * The Unit result from shared maps straight to the platform Unit result.
     */
    override suspend fun deleteUserAddress(id: Long): NetworkResult<Unit, BaseNetworkError> =
        shared.deleteUserAddress(id).toNetworkResult()
}

package com.torletor.kmp.address.data

import com.gateway.api.v1.Autodetection
import com.gateway.api.v1.DeliveryModeSetOKResponse
import com.gateway.api.v1.DeliveryModeSetRequest
import com.gateway.api.v1.GetDeliveryModeResponse
import com.gateway.api.v1.GetPickupOrderDeskResponse
import com.gateway.api.v1.PickupStoreRecentDeleteResponse
import com.gateway.api.v1.PickupStoresSearchRequest
import com.gateway.api.v1.PickupStoresSearchResponse
import com.gateway.api.v1.RegionListResponse
import com.torletor.kmp.address.api.kmp.AddressErrorCategory
import com.torletor.kmp.address.api.kmp.AddressResult
import com.torletor.kmp.address.api.kmp.PickupMethodsRepository
import com.torletor.kmp.address.mapper.addressError
import com.torletor.kmp.gateway.HttpMethod
import com.torletor.kmp.gateway.client.GatewayContent
import com.torletor.kmp.gateway.client.GatewayOperation
import com.torletor.kmp.gateway.client.GatewayParam
import com.torletor.kmp.gateway.client.GatewayResult
import com.torletor.kmp.gateway.v1.DeliveryApi
import com.torletor.kmp.gateway.v1.RegionApi
import com.torletor.kmp.gateway.v1.StoresApi
import com.torletor.kmp.network.NetworkFailureReason
import com.torletor.kmp.network.NetworkFault
import com.torletor.kmp.receivemethod.data.DeliveryModeData
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.kmp.receivemethod.data.OfflineAutodetection
import com.torletor.kmp.receivemethod.data.PickupStore
import com.torletor.kmp.receivemethod.data.StoreRegion
import com.torletor.kmp.receivemethod.mapper.fromValue
import com.torletor.kmp.receivemethod.mapper.toDomain
import java.util.concurrent.CancellationException
import kotlinx.datetime.TimeZone
import kotlinx.serialization.serializer

/** Реализация [PickupMethodsRepository] поверх шлюза. */
class PickupMethodsRepositoryImpl(
    private val storesApi: StoresApi,
    private val deliveryApi: DeliveryApi,
    private val regionApi: RegionApi,
    private val isPickupEnabled: () -> Boolean,
    private val timeZone: () -> TimeZone,
) : PickupMethodsRepository {

    override suspend fun getDeliveryMode(): AddressResult<DeliveryModeData> = deliveryApi.client.execute(
        operation = GatewayOperation(HttpMethod.GET, "/delivery/mode/get", "getDeliveryMode", "GR"),
        decode = deliveryApi.client.decoderFor<GetDeliveryModeResponse>(),
    ).toAddressResult { it.toDomain() }

    override suspend fun getRegionList(): AddressResult<List<StoreRegion>> = regionApi.client.execute(
        operation = GatewayOperation(HttpMethod.GET, "/regions", "regionList", "GR"),
        decode = regionApi.client.decoderFor<RegionListResponse>(),
    ).toAddressResult { it.toDomain() }

    override suspend fun getPickupStoreList(request: Int?): AddressResult<List<PickupStore>> =
        if (!isPickupEnabled()) AddressResult.Success(emptyList()) else storesApi.client.execute(
            operation = GatewayOperation(HttpMethod.POST, "/stores/pickup/search", "pickupStoresSearch", "GR"),
            body = GatewayContent.Json(PickupStoresSearchRequest(itemId = request), serializer<PickupStoresSearchRequest>()),
            decode = storesApi.client.decoderFor<PickupStoresSearchResponse>(),
        ).toAddressResult { response -> response.items.orEmpty().map { it.toDomain() } }

    override suspend fun pickupStoreRecentDelete(id: Int): AddressResult<List<PickupStore>> = storesApi.client.execute(
        operation = GatewayOperation(HttpMethod.DELETE, "/stores/pickup/recent/{storeId}", "pickupStoreRecentDelete", "GR"),
        path = listOf(GatewayParam("storeId", id, serializer<Int>())),
        decode = storesApi.client.decoderFor<PickupStoreRecentDeleteResponse>(),
    ).toAddressResult { response -> response.result.map { it.toDomain() } }

    override suspend fun getSavedPickupStoreList(): AddressResult<List<PickupStore>> =
        if (!isPickupEnabled()) AddressResult.Success(emptyList()) else storesApi.client.execute(
            operation = GatewayOperation(HttpMethod.GET, "/stores/pickup/recent", "pickupStoresRecent", "GR"),
            decode = storesApi.client.decoderFor<PickupStoresSearchResponse>(),
        ).toAddressResult { response -> response.items.orEmpty().map { it.toDomain() } }

    override suspend fun getStoreAutodetection(): AddressResult<OfflineAutodetection> = storesApi.client.execute(
        operation = GatewayOperation(HttpMethod.GET, "/stores/autodetection", "storeAutodetection", "GR"),
        decode = storesApi.client.decoderFor<Autodetection>(),
    ).toAddressResult { OfflineAutodetection(it.storeId, it.storeAlias) }

    override suspend fun getStoreByAlias(storeAlias: String?): AddressResult<PickupStore> = storesApi.client.execute(
        operation = GatewayOperation(HttpMethod.GET, "/stores/alias/{alias}", "storeByAlias", "GR"),
        path = listOf(GatewayParam("alias", storeAlias.orEmpty(), serializer<String>())),
        decode = storesApi.client.decoderFor<com.gateway.api.v1.PickupStore>(),
    ).toAddressResult { it.toDomain() }

    override suspend fun getStoreOrderDeskInfo(storeId: String): AddressResult<String?> = storesApi.client.execute(
        operation = GatewayOperation(HttpMethod.GET, "/stores/{storeId}/pickup/order-desk", "getPickupOrderDesk", "GR"),
        path = listOf(GatewayParam("storeId", storeId, serializer<String>())),
        decode = storesApi.client.decoderFor<GetPickupOrderDeskResponse>(),
    ).toAddressResult { it.text }

    override suspend fun setDeliveryData(deliveryModeData: DeliveryModeData): AddressResult<DeliveryType> =
        deliveryApi.client.execute(
            operation = GatewayOperation(HttpMethod.POST, "/delivery/mode", "deliveryModeSet", "GR"),
            body = GatewayContent.Json(
                DeliveryModeSetRequest(
                    type = when (deliveryModeData.type) {
                        DeliveryType.delivery -> DeliveryModeSetRequest.Type.DELIVERY
                        DeliveryType.pickup -> DeliveryModeSetRequest.Type.PICKUP
                        DeliveryType.shop -> DeliveryModeSetRequest.Type.SHOP
                    },
                    addressId = deliveryModeData.addressId,
                    storeId = deliveryModeData.storeId,
                    autodetection = deliveryModeData.autodetection,
                ),
                serializer<DeliveryModeSetRequest>(),
            ),
            decode = deliveryApi.client.decoderFor<DeliveryModeSetOKResponse>(),
        ).toAddressResult { DeliveryType.fromValue(it.type) }

    private inline fun <T, R> GatewayResult<T>.toAddressResult(map: (T) -> R): AddressResult<R> = when (this) {
        is GatewayResult.Success -> try {
            AddressResult.Success(map(value))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            addressError(AddressErrorCategory.INVALID_RESPONSE, response.statusCode)
        }
        is GatewayResult.HttpError -> when (val fault = fault) {
            is NetworkFault.Gateway ->
                addressError(AddressErrorCategory.HTTP, response.statusCode, fault.fault.code.ifEmpty { null })
            is NetworkFault.Monolith ->
                addressError(AddressErrorCategory.HTTP, response.statusCode, fault.fault.code.toString())
            null, NetworkFault.BadRequest, NetworkFault.NoResponse -> addressError(AddressErrorCategory.HTTP, response.statusCode)
            is NetworkFault.Unauthorized -> addressError(AddressErrorCategory.AUTHORIZATION, response.statusCode)
            NetworkFault.BlockedByWaf -> addressError(AddressErrorCategory.WAF, response.statusCode)
            NetworkFault.Unreadable -> addressError(AddressErrorCategory.INVALID_RESPONSE, response.statusCode)
        }
        is GatewayResult.Undecodable -> addressError(AddressErrorCategory.INVALID_RESPONSE, response.statusCode)
        is GatewayResult.BlockedByWaf -> addressError(AddressErrorCategory.WAF, response.statusCode)
        is GatewayResult.Unauthorized -> addressError(AddressErrorCategory.AUTHORIZATION, response.statusCode)
        is GatewayResult.Failed -> addressError(
            when (reason) {
                NetworkFailureReason.TIMEOUT -> AddressErrorCategory.TIMEOUT
                NetworkFailureReason.NO_CONNECTION -> AddressErrorCategory.NO_CONNECTION
                NetworkFailureReason.CANCELLED -> AddressErrorCategory.CANCELLED
                NetworkFailureReason.UNKNOWN -> AddressErrorCategory.UNKNOWN
            }
        )
    }
}

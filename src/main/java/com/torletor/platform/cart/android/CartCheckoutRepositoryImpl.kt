package com.torletor.platform.cart.android

import com.torletor.platform.cart.android.dto.DeliveryIntervalSyncedRequestBodyDto
import com.torletor.platform.cart.android.dto.DeliveryIntervalSyncedRequestDto
import com.torletor.platform.cart.android.dto.mappers.toDomain
import com.torletor.platform.cart.android.dto.toDomain
import com.torletor.platform.cart.entity.DeliveryInterval
import com.torletor.platform.health.HealthInfo
import com.torletor.platform.netclient.mappers.networkCall
import com.torletor.platform.netclient.mappers.toInternetError
import com.torletor.platform.netclient.netClientRequestJson
import com.torletor.platform.netclient.wrapper.RestHeaderFactory
import com.torletor.platform.netcliententity.NetworkResult
import org.openapitools.client.apis.DeliveryApi

/**
 * Loads the first interval for one address. The toggle picks the gateway DeliveryApi or the REST
 * endpoint. Both send the address id for delivery and the store id for pickup.
 */
internal suspend fun CartCheckoutRepositoryImpl.userAddressDeliveryIntervalSearchSyncedWithResult(
    intervalType: String,
    userAddressId: Long,
    pickupStoreId: Int?,
    healthInfo: HealthInfo?
): NetworkResult<DeliveryInterval> =
    if (togglesRepository.isGatewayDeliveryInterval()) {
        // Pickup sends outlet id 0 with the store id, otherwise the address id with no store.
        // intervalType must exactly match a constant name of IntervalTypeGetDeliveryInterval, or
        // valueOf throws inside fetch.
        networkCall(
            fetch = {
                val isPickup = intervalType == "pickup"
                deliveryApi.getDeliveryInterval(
                    outletId = if (isPickup) 0L else userAddressId,
                    storeId = if (isPickup) pickupStoreId else null,
                    intervalType = DeliveryApi.IntervalTypeGetDeliveryInterval.valueOf(intervalType)
                )
            },
            mapper = { response ->
                response.toDomain()
                    .deliveryPickupIntervalList
                    ?.first()
                    ?: emptyList<DeliveryInterval>().first()
            },
            logger = logger,
            null,
        )
    } else {
        // Everything from header building to mapping runs inside this try, so any throw is logged
        // and returned as NetworkResult.Error. That includes first() on an empty list.
        try {
            val header = RestHeaderFactory.buildRestHeader(
                action = "UserAddressDeliveryIntervalSearchsynced",
                netClientConfig = netClientConfig,
                togglesRepository = togglesRepository,
            )
            // postalCode carries the address id as text, for example 42L becomes "42". It is null
            // for pickup.
            val request = DeliveryIntervalSyncedRequestDto(
                header = header,
                body = DeliveryIntervalSyncedRequestBodyDto(
                    postalCode = if (intervalType == "pickup") null else userAddressId.toString(),
                    storeId = restDeliveryIntervalStoreId(pickupStoreId, intervalType),
                    intervalType = intervalType
                )
            )
            val requestJson = netClientRequestJson.encodeToString(DeliveryIntervalSyncedRequestDto.serializer(), request)
            val response = netRestInterface.userAddressDeliveryIntervalSearchSynced(
                healthInfo = healthInfo,
                request = requestJson
            )
            // A missing interval makes first() on the empty list throw; it is reported as an error below
            val interval = if (intervalType == "pickup") {
                response.body()
                    ?.bodyDto
                    ?.toDomain()
                    ?.deliveryPickupIntervalList
                    ?.first()
                    ?: emptyList<DeliveryInterval>().first()
            } else {
                response.body()
                    ?.bodyDto
                    ?.toDomain()
                    ?.deliveryPickupIntervalList
                    ?.first()
                    ?: emptyList<DeliveryInterval>().first()
            }
            NetworkResult.Success(
                data = interval,
                traceId = healthInfo?.traceId
            )
        } catch (throwable: Throwable) {
            logger.logError(throwable, null)
            NetworkResult.Error(throwable.toInternetError(), throwable, healthInfo?.traceId)
        }
    }

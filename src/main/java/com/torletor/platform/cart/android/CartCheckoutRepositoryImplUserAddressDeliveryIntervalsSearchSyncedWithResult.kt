package com.torletor.platform.cart.android

import com.lansatec.core.error.errors.BaseNetworkError
import com.torletor.platform.cart.android.dto.DeliveryIntervalSyncedRequestBodyDto
import com.torletor.platform.cart.android.dto.DeliveryIntervalSyncedRequestDto
import com.torletor.platform.cart.android.dto.mappers.toDomain
import com.torletor.platform.cart.android.dto.toDomain
import com.torletor.platform.cart.entity.order.DeliveryIntervalLists
import com.torletor.platform.health.HealthInfo
import com.torletor.platform.netclient.mappers.networkCall
import com.torletor.platform.netclient.mappers.toInternetError
import com.torletor.platform.netclient.netClientRequestJson
import com.torletor.platform.netclient.wrapper.RestHeaderFactory
import com.torletor.platform.netcliententity.NetworkResult
import kotlin.coroutines.cancellation.CancellationException
import org.openapitools.client.apis.DeliveryApi

/**
 * Returns all interval lists rather than a single interval. userAddressId may be null: the gateway
 * then sends outlet id 0 and the REST body a null userAddressId.
 */
internal suspend fun CartCheckoutRepositoryImpl.userAddressDeliveryIntervalsSearchSyncedWithResultBlock(
    intervalType: String,
    userAddressId: Long?,
    pickupStoreId: Int?,
    healthInfo: HealthInfo?
): NetworkResult<DeliveryIntervalLists, BaseNetworkError> =
    if (togglesRepository.isGatewayDeliveryInterval()) {
        // The whole mapped response is returned, so an empty interval list does not throw here,
        // unlike the single-interval variant.
        networkCall(
            apiCall = {
                val isPickup = intervalType == "pickup"
                deliveryApi.getDeliveryInterval(
                    userAddressId = if (isPickup) 0L else userAddressId ?: 0L,
                    deliveryStoreId = if (isPickup) pickupStoreId else null,
                    intervalType = DeliveryApi.IntervalTypeGetDeliveryInterval.valueOf(intervalType)
                )
            },
            convert = { response -> response.toDomain() },
            logger = logger,
            null,
        )
    } else {
        try {
            val header = RestHeaderFactory.buildRestHeader(
                methodName = "UserAddressDeliveryIntervalSearchsynced",
                netClientConfig = netClientConfig,
                togglesRepository = togglesRepository,
            )
            // A null userAddressId stays null in the body, as it does for "pickup". The store id
            // comes from restDeliveryIntervalStoreId, the same way as in the single-interval
            // search.
            val request = DeliveryIntervalSyncedRequestDto(
                head = header,
                body = DeliveryIntervalSyncedRequestBodyDto(
                    userAddressId = if (intervalType == "pickup") null else userAddressId?.toString(),
                    deliveryStoreId = restDeliveryIntervalStoreId(pickupStoreId, intervalType),
                    intervalType = intervalType
                )
            )
            val requestJson = netClientRequestJson.encodeToString(DeliveryIntervalSyncedRequestDto.serializer(), request)
            val response = netRestInterface.userAddressDeliveryIntervalSearchSynced(
                healthInfo = healthInfo,
                query = requestJson
            )
            // If the response body or its payload is absent, the result is Success with five empty
            // lists. No trace id is attached on this path, even when healthInfo is provided.
            NetworkResult.Success(
                data = response.body()
                    ?.body
                    ?.toDomain()
                    ?: DeliveryIntervalLists(emptyList(), emptyList(), emptyList(), emptyList(), emptyList()),
                traceId = null
            )
        } catch (e: CancellationException) {
            // Rethrown so that coroutine cancellation is not swallowed into an error result.
            throw e
        } catch (throwable: Throwable) {
            logger.logError(throwable, null)
            // Other failures are logged and mapped with toInternetError. The trace id is null here
            // as well.
            NetworkResult.Error(throwable.toInternetError(), throwable, null)
        }
    }

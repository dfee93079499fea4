/*
 * Fetches the delivery intervals offered when editing an order and returns them as a NetworkResult
 * of domain lists. A repository toggle picks the path: the gateway call goes through networkCall,
 * while the JSON-RPC call builds its own request and error handling here. Both paths read their
 * clients, toggles and logger from the repository passed in.
 */
package com.torletor.platform.cart.android

import com.lansatec.core.error.errors.BaseNetworkError
import com.torletor.platform.cart.android.dto.DeliveryIntervalListForEditRequestDto
import com.torletor.platform.cart.android.dto.mappers.toDomain
import com.torletor.platform.cart.entity.order.DeliveryIntervalLists
import com.torletor.platform.netclient.mappers.networkCall
import com.torletor.platform.netclient.mappers.toInternetError
import com.torletor.platform.netclient.resultOrThrow
import com.torletor.platform.netcliententity.NetworkResult
import kotlin.coroutines.cancellation.CancellationException

internal suspend fun deliveryIntervalListForEditWithResult(
    repository: CartCheckoutRepositoryImpl,
    orderId: String,
): NetworkResult<DeliveryIntervalLists, BaseNetworkError> =
    with(repository) {
        // The gateway API is used when the toggle is on, the JSON-RPC interface otherwise
        if (togglesRepository.isGatewayDeliveryIntervalListForEdit()) {
            networkCall(
                apiCall = { deliveryIntervalOrderEditCall(orderId) },
                convert = { deliveryIntervalResult(it) },
                logger = logger,
            )
        } else {
            // This branch does by hand what networkCall does for the gateway path: resultOrThrow
            // turns a failed response into an exception, which is logged and mapped to an internet
            // error.
            try {
                val response = netJrpcInterface.deliveryIntervalListForEdit(
                    request = DeliveryIntervalListForEditRequestDto(
                        params = DeliveryIntervalListForEditRequestDto.Params(orderId)
                    )
                ).resultOrThrow("deliveryIntervalListForEdit")
                NetworkResult.Success(response.toDomain(), null)
            } catch (e: CancellationException) {
                throw e
            } catch (error: Throwable) {
                logger.logError(error)
                NetworkResult.Error(error.toInternetError(), error)
            }
        }
    }

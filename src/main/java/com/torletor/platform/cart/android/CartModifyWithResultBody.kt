package com.torletor.platform.cart.android

import com.lansatec.core.error.errors.BaseNetworkError
import com.torletor.platform.cart.android.dto.CartModifyRequestBodyDto
import com.torletor.platform.cart.android.dto.CartModifyRequestDto
import com.torletor.platform.cart.android.dto.cart.toDomain
import com.torletor.platform.cart.entity.CartModify
import com.torletor.platform.health.HealthInfo
import com.torletor.platform.netclient.mappers.networkCall
import com.torletor.platform.netclient.mappers.toInternetError
import com.torletor.platform.netclient.wrapper.RestHeaderFactory
import com.torletor.platform.netcliententity.NetworkResult
import kotlinx.serialization.json.Json
import org.openapitools.client.models.ModifyRequest
import org.openapitools.client.models.ModifyRequestReturn

/**
 * Raises the cart-modify loading flag for the whole call and returns a result from either backend
 * without throwing from the legacy path.
 */
suspend fun CartCheckoutRepositoryImpl.cartModifyWithResultBody(
    deliveryIntervalId: String?,
    noProductActionId: Int?,
    dontCallDoor: Boolean?,
    leaveOrderAtDoor: Boolean?,
    isNeedCart: Boolean?,
    healthInfo: HealthInfo?,
): NetworkResult<CartModify?, BaseNetworkError> {
    // Cleared below once either branch has produced its result.
    _isCartModifyLoadingFlow.value = true
    // Gateway API when the toggle is on, legacy REST interface otherwise
    val result = if (togglesRepository.isGatewayCartModify()) {
        // The gateway request carries only isNeedCart; the legacy body below also always asks for
        // delivery and payment.
        val modifyRequestReturn = ModifyRequestReturn(
            isNeedCart = isNeedCart,
        )

        val modifyRequest = ModifyRequest(
            deliveryIntervalId,
            noProductActionId,
            dontCallDoor,
            leaveOrderAtDoor,
            modifyRequestReturn,
        )

        // Only the first cartLookup entry is mapped; an empty or missing list gives a null cart.
        networkCall(
            apiCall = { cartApi.cartModify(modifyRequest = modifyRequest) },
            convert = {
                CartModify(
                    cart = it.cartLookup?.firstOrNull()?.toDomain(),
                )
            },
            logger = logger,
            null,
        )
    } else {
        try {
            // A null isNeedCart throws here, inside the try, so it comes back as
            // NetworkResult.Error.
            val request = CartModifyRequestDto(
                requestHeader = RestHeaderFactory.buildRestHeader(
                    methodOperation = "CartModify",
                    config = netClientConfig,
                    togglesRepository = togglesRepository,
                ),
                requestBody = CartModifyRequestBodyDto(
                    deliveryIntervalId = deliveryIntervalId,
                    noProductActionId = noProductActionId,
                    dontCallDoor = dontCallDoor,
                    leaveOrderAtDoor = leaveOrderAtDoor,
                    modifyRequestReturn = CartModifyRequestBodyDto.ModifyRequestReturnDto(
                        isNeedCart = (if (isNeedCart!!) 1 else 0),
                        isNeedDelivery = 1,
                        isNeedPayment = 1,
                    ),
                ),
            )

            val jsonString = Json.encodeToString(CartModifyRequestDto.serializer(), request)

            val response = netRestInterface.cartModify(
                traceParent = healthInfo,
                body = jsonString,
            )

            // A null response body yields Success with null data, not an error.
            NetworkResult.Success(
                data = response.body()?.let {
                    CartModify(cart = it.body.cartLookup?.firstOrNull()?.toDomain())
                },
                traceId = healthInfo?.traceId,
            )
        } catch (error: Throwable) {
            // Any failure while building, encoding or sending is logged and returned with the
            // trace id from healthInfo.
            logger.logError(error)
            NetworkResult.Error(
                consumerError = error.toInternetError(),
                rawException = error,
                traceId = healthInfo?.traceId,
            )
        }
    }
    _isCartModifyLoadingFlow.value = false
    return result
}

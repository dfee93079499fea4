/*
 * Sends a cart change (delivery interval, action for missing products, door options) and returns
 * the resulting cart as a CartModify inside a NetworkResult. A toggle decides whether the
 * generated gateway client (cartApi) or the legacy REST interface makes the call. The legacy
 * interface takes the whole request as a JSON string passed as a query. Both branches keep only
 * the first cartLookup entry, so the cart is null when none comes back. _isCartModifyLoadingFlow
 * is set to true before the call and set back to false after it.
 */
package com.torletor.platform.cart.android

import com.lansatec.core.error.errors.BaseNetworkError
import com.torletor.platform.cart.android.dto.CartModifyRequestBodyDto
import com.torletor.platform.cart.android.dto.CartModifyRequestDto
import com.torletor.platform.cart.android.dto.cart.toDomain
import com.torletor.platform.cart.android.dto.mappers.toDomain
import com.torletor.platform.cart.entity.CartModify
import com.torletor.platform.health.HealthInfo
import com.torletor.platform.netclient.mappers.networkCall
import com.torletor.platform.netclient.mappers.toInternetError
import com.torletor.platform.netclient.wrapper.RestHeaderFactory
import com.torletor.platform.netcliententity.NetworkResult
import kotlinx.serialization.json.Json
import kotlin.coroutines.cancellation.CancellationException
import org.openapitools.client.infrastructure.ApiOptions
import org.openapitools.client.models.ModifyRequest
import org.openapitools.client.models.ModifyRequestReturn

suspend fun CartCheckoutRepositoryImpl.cartModifyWithResultBody(
    deliveryIntervalId: String,
    noProductActionId: Int?,
    dontCallDoor: Boolean?,
    leaveOrderAtDoor: Boolean?,
    isNeedCart: Boolean?,
    healthInfo: HealthInfo?,
): NetworkResult<CartModify, BaseNetworkError> {
    // Set before the branch so observers see the loading state for the whole request, whichever
    // backend handles it.
    _isCartModifyLoadingFlow.value = true
    // Gateway API when the toggle is on, legacy REST interface otherwise
    val result = if (togglesRepository.isGatewayCartModify()) {
        val modifyRequestReturn = ModifyRequestReturn(
            cart = isNeedCart,
        )

        val modifyRequest = ModifyRequest(
            deliveryIntervalId,
            noProductActionId,
            dontCallDoor,
            leaveOrderAtDoor,
            modifyRequestReturn,
        )

        networkCall(
            apiCall = { cartApi.cartModify(modifyRequest = modifyRequest, apiOptions = ApiOptions("CH")) },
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
            // isNeedCart becomes a 1/0 flag, so null and false both give 0 and the cart is asked
            // for only on true; goods and showCartLookupNotices are always requested.
            val request = CartModifyRequestDto(
                head = RestHeaderFactory.buildRestHeader(
                    methodName = "CartModify",
                    netClientConfig = netClientConfig,
                    togglesRepository = togglesRepository,
                ),
                body = CartModifyRequestBodyDto(
                    deliveryIntervalId = deliveryIntervalId,
                    noProductActionID = noProductActionId,
                    dontCallDoor = dontCallDoor,
                    leaveOrderAtDoor = leaveOrderAtDoor,
                    `return` = CartModifyRequestBodyDto.ModifyRequestReturnDto(
                        cart = (if (isNeedCart == true) 1 else 0),
                        goods = 1,
                        showCartLookupNotices = 1,
                    ),
                ),
            )

            // Serialized up front because the legacy interface receives the request as a query
            // string, not as an object.
            val jsonString = Json.encodeToString(CartModifyRequestDto.serializer(), request)

            val response = netRestInterface.cartModify(
                healthInfo = healthInfo,
                query = jsonString,
            )

            // response.body() may be null, and that gives a null cart instead of an exception;
            // traceId is copied from healthInfo when present.
            NetworkResult.Success(
                data = CartModify(cart = response.body()?.body?.cartLookup?.firstOrNull()?.toDomain()),
                traceId = healthInfo?.traceId,
            )
        } catch (error: Throwable) {
            // Cancellation clears the loading flag and is rethrown, so the coroutine still cancels
            // instead of turning into an error result.
            if (error is CancellationException) {
                _isCartModifyLoadingFlow.value = false
                throw error
            }
            // Any other failure is logged and wrapped with toInternetError, keeping the original
            // throwable for callers.
            logger.logError(error)
            NetworkResult.Error(
                error = error.toInternetError(),
                originalThrowable = error,
                traceId = healthInfo?.traceId,
            )
        }
    }
    // Reached after either branch produces its result, success or error.
    _isCartModifyLoadingFlow.value = false
    return result
}

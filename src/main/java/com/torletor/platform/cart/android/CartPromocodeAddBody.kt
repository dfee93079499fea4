/*
 * Applies a promo code to the cart and returns the code and message the backend reports, wrapped
 * in a NetworkResult. A toggle chooses between the gateway client and the legacy REST interface,
 * which takes the request as a JSON query string. Unlike the cart modify call, it sets no loading
 * flag.
 */
package com.torletor.platform.cart.android

import com.lansatec.core.error.errors.BaseNetworkError
import com.torletor.platform.cart.android.dto.CartPromocodeAddRequestBodyDto
import com.torletor.platform.cart.android.dto.CartPromocodeAddRequestDto
import com.torletor.platform.cart.entity.CartPromoCodeAdd
import com.torletor.platform.health.HealthInfo
import com.torletor.platform.netclient.mappers.networkCall
import com.torletor.platform.netclient.mappers.toInternetError
import com.torletor.platform.netclient.wrapper.RestHeaderFactory
import com.torletor.platform.netcliententity.NetworkResult
import kotlinx.serialization.json.Json
import kotlin.coroutines.cancellation.CancellationException
import org.openapitools.client.infrastructure.ApiOptions
import org.openapitools.client.models.PromoCodeAddRequest

suspend fun CartCheckoutRepositoryImpl.cartPromocodeAddBody(
    code: String,
    healthInfo: HealthInfo?,
): NetworkResult<CartPromoCodeAdd, BaseNetworkError> {
    // Gateway API when the toggle is on, legacy REST interface otherwise
    val result = if (togglesRepository.isGatewayCartPromocodeAdd()) {
        // The code is wrapped in PromoCodeAddRequest, and the converter copies code and message
        // into the domain object.
        networkCall(
            apiCall = { cartApi.cartPromoCodeAdd(promoCodeAddRequest = PromoCodeAddRequest(code), apiOptions = ApiOptions("CH")) },
            convert = { CartPromoCodeAdd(code = it.code, message = it.message) },
            logger = logger,
            null,
        )
    } else {
        try {
            // The head comes from RestHeaderFactory with method name CartPromocodeAdd; the body
            // carries only the code.
            val request = CartPromocodeAddRequestDto(
                head = RestHeaderFactory.buildRestHeader(
                    methodName = "CartPromocodeAdd",
                    netClientConfig = netClientConfig,
                    togglesRepository = togglesRepository,
                ),
                body = CartPromocodeAddRequestBodyDto(
                    code = code,
                ),
            )

            val jsonString = Json.encodeToString(CartPromocodeAddRequestDto.serializer(), request)

            val response = netRestInterface.cartPromocodeAdd(
                healthInfo = healthInfo,
                query = jsonString,
            )

            // traceId is null here even when healthInfo carries one.
            NetworkResult.Success(
                data = CartPromoCodeAdd(
                    code = response.body.code,
                    message = response.body.message,
                ),
                traceId = null,
            )
        } catch (e: CancellationException) {
            // Caught before the Throwable clause so cancellation propagates instead of becoming an
            // error result.
            throw e
        } catch (error: Throwable) {
            // Logged and mapped with toInternetError; the original throwable is kept.
            logger.logError(error)
            NetworkResult.Error(
                error = error.toInternetError(),
                originalThrowable = error,
                traceId = null,
            )
        }
    }
    return result
}

/*
 * Adds a promo code to the cart or cancels it, choosing for each call between two network routes
 * by a toggle. When the gateway toggle is on, the generated CartApi is called through networkCall.
 * Its reply is then wrapped into the same DTO type the other route returns, with a success header
 * built locally. Otherwise the request is serialized to one JSON string, with a header from
 * RestHeaderFactory, and passed to CoreCartNetInterface on the IO dispatcher. Both routes return a
 * NetworkResult, so callers handle one type whichever route runs.
 */
package com.torletor.platform.cart.android

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.error.errors.BaseNetworkError
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.cart.android.dto.CartPromocodeAddRequestBodyDto
import com.torletor.platform.cart.android.dto.CartPromocodeAddRequestDto
import com.torletor.platform.cart.android.dto.CartPromocodeAddResponseDto
import com.torletor.platform.cart.android.dto.CartPromocodeCancelRequestDto
import com.torletor.platform.cart.android.dto.EmptyResponseDto
import com.torletor.platform.entity.netclient.RestStatus
import com.torletor.platform.netclient.NetClientConfig
import com.torletor.platform.netclient.mappers.networkCall
import com.torletor.platform.netclient.mappers.toInternetError
import com.torletor.platform.netclient.wrapper.RestHeaderDto
import com.torletor.platform.netclient.wrapper.RestHeaderFactory
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.toggle.TogglesRepository
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlin.coroutines.cancellation.CancellationException
import org.openapitools.client.apis.CartApi
import org.openapitools.client.infrastructure.ApiOptions
import org.openapitools.client.models.PromoCodeAddRequest

/**
 * Holds no mutable state of its own, so every call reads the toggles afresh.
 */
class CartPromocodeRepositoryImpl(
    private val coreCartNetInterface: CoreCartNetInterface,
    private val dispatchers: AppDispatchers,
    private val netClientConfig: NetClientConfig,
    private val cartApi: CartApi,
    private val togglesRepository: TogglesRepository,
    private val logger: LentaLogger
) : CartPromocodeRepository {
    override suspend fun cartPromocodeAdd(
        promocode: String
    ): NetworkResult<CartPromocodeAddResponseDto, BaseNetworkError> {
        // The toggle is read on each call, so flipping it changes the route for the next call
        // without rebuilding the repository.
        return if (togglesRepository.isGatewayCartPromocodeAdd()) {
            // Only code and message are taken from the gateway reply. The header is made up here
            // with method "CartPromocodeAdd", an empty requestId and SUCCESS status, so callers
            // built for the older DTO keep working.
            networkCall(
                apiCall = {
                    cartApi.cartPromoCodeAdd(
                        promoCodeAddRequest = PromoCodeAddRequest(code = promocode),
                        apiOptions = ApiOptions("CH")
                    )
                },
                convert = {
                    CartPromocodeAddResponseDto(
                        head = RestHeaderDto(
                            method = "CartPromocodeAdd",
                            requestId = "",
                            status = RestStatus.SUCCESS
                        ),
                        body = CartPromocodeAddResponseDto.CartPromocodeAddResponseBodyDto(
                            code = it.code,
                            message = it.message
                        )
                    )
                },
                logger = logger,
                null
            )
        } else withContext(dispatchers.io) {
            try {
                // The header and the body holding the promo code are encoded together as one JSON
                // string and sent as the query argument. The first argument is passed as null.
                val dto = coreCartNetInterface.cartPromocodeAdd(
                    null,
                    query = Json.encodeToString(
                        CartPromocodeAddRequestDto.serializer(),
                        CartPromocodeAddRequestDto(
                            head = RestHeaderFactory.buildRestHeader(
                                methodName = "CartPromocodeAdd",
                                netClientConfig = netClientConfig,
                                togglesRepository = togglesRepository
                            ),
                            body = CartPromocodeAddRequestBodyDto(
                                code = promocode
                            )
                        )
                    )
                )
                // Success wraps the DTO as received; its header status is not checked here.
                NetworkResult.Success(dto, null)
            } catch (e: CancellationException) {
                // Cancellation is rethrown so the coroutine ends as cancelled rather than being
                // reported as a network error. This catch must stay above the Throwable catch.
                throw e
            } catch (throwable: Throwable) {
                // Any other failure, including one from JSON encoding, is logged and returned as
                // an Error. Its error type comes from toInternetError, and the original throwable
                // is kept.
                logger.logError(throwable, null)
                NetworkResult.Error(throwable.toInternetError(), throwable, null)
            }
        }
    }

    /**
     * Mirrors cartPromocodeAdd without a code argument. It reads its own delete toggle, so add and
     * cancel can take different routes.
     */
    override suspend fun cartPromocodeCancel(): NetworkResult<EmptyResponseDto, BaseNetworkError> {
        return if (togglesRepository.isGatewayCartPromocodeDelete()) {
            // The gateway reply is not read; an EmptyResponseDto with a success header named
            // "CartPromocodeDelete" is returned in its place.
            networkCall(
                apiCall = {
                    cartApi.cartPromoCodeDelete(
                        apiOptions = ApiOptions("CH")
                    )
                },
                convert = {
                    EmptyResponseDto(
                        head = RestHeaderDto(
                            method = "CartPromocodeDelete",
                            requestId = "",
                            status = RestStatus.SUCCESS
                        )
                    )
                },
                logger = logger,
                null
            )
        } else withContext(dispatchers.io) {
            try {
                // The cancel request carries only a header, built under the method name
                // "CartPromocodeDelete".
                val dto = coreCartNetInterface.cartPromocodeDelete(
                    null,
                    query = Json.encodeToString(
                        CartPromocodeCancelRequestDto.serializer(),
                        CartPromocodeCancelRequestDto(
                            head = RestHeaderFactory.buildRestHeader(
                                methodName = "CartPromocodeDelete",
                                netClientConfig = netClientConfig,
                                togglesRepository = togglesRepository
                            )
                        )
                    )
                )
                NetworkResult.Success(dto, null)
            } catch (e: CancellationException) {
                // Rethrown for the same reason as in cartPromocodeAdd, ahead of the general catch.
                throw e
            } catch (throwable: Throwable) {
                logger.logError(throwable, null)
                NetworkResult.Error(throwable.toInternetError(), throwable, null)
            }
        }
    }
}

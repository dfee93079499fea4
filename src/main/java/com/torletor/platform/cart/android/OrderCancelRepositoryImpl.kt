/*
 * Cancels an order by sending one request over one of three transports chosen on each call: the
 * brand's v2 gateway API, the toggle-enabled gateway API, or a JSON-encoded REST body with a built
 * header. Every path runs on the IO dispatcher and yields NetworkResult<Unit, BaseNetworkError>.
 * The two gateway paths leave success and error wrapping to networkCall, while the REST path
 * builds its own Success or Error result.
 */
package com.torletor.platform.cart.android

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.error.errors.BaseNetworkError
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.application.type.runtime.BrandConfigProvider
import com.torletor.platform.cart.android.dto.edit.order.OrderCancelRequestDto
import com.torletor.platform.health.HealthInfo
import com.torletor.platform.netclient.NetClientConfig
import com.torletor.platform.netclient.mappers.networkCall
import com.torletor.platform.netclient.mappers.toInternetError
import com.torletor.platform.netclient.wrapper.RestHeaderFactory
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.toggle.TogglesRepository
import com.gateway.api.v2.api.OrderApi as OrderApiV2
import com.gateway.api.v2.infrastructure.ApiOptions as ApiOptionsV2
import com.gateway.api.v2.model.CancelRequest
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlin.coroutines.cancellation.CancellationException
import org.openapitools.client.apis.OrderApi
import org.openapitools.client.infrastructure.ApiOptions
import org.openapitools.client.models.OrderCancelRequest

class OrderCancelRepositoryImpl(
    private val netRestInterface: CartRestNetInterface,
    private val dispatchers: AppDispatchers,
    private val netClientConfig: NetClientConfig,
    private val togglesRepository: TogglesRepository,
    private val orderApi: OrderApi,
    private val orderApiV2: OrderApiV2,
    private val brandConfigProvider: BrandConfigProvider,
    private val logger: LentaLogger
) : OrderCancelRepository {

    /**
     * Returns Success with Unit when the chosen transport completes without throwing; otherwise
     * the failure comes back as an Error result.
     */
    override suspend fun orderCancel(
        orderId: String,
        cancellationId: Int,
        cancellationDescribe: String?,
        health: HealthInfo
    ): NetworkResult<Unit, BaseNetworkError> {
        // Every branch, including the blocking REST call, runs on the IO dispatcher instead of the
        // caller's context.
        return withContext(dispatchers.io) {
            when {
                // The first true condition wins, so the brand config is checked before the toggle
                // and the v2 API is used even when the gateway toggle is also on.
                brandConfigProvider.cart().usesOrderCancelApiV2 -> networkCall(
                    {
                        // The v2 API takes orderId as a separate argument, whereas the older
                        // gateway request below carries it inside the body as id.
                        orderApiV2.postOrdersCancel(
                            orderId,
                            CancelRequest(
                                cancellationId = cancellationId,
                                cancellationDescribe = cancellationDescribe
                            ),
                            ApiOptionsV2(),
                        )
                    },
                    {},
                    logger,
                    null
                )

                // Reached only when the brand does not use the v2 API.
                togglesRepository.isGatewayOrderCancel() -> networkCall(
                    {
                        orderApi.postOrderCancel(
                            OrderCancelRequest(
                                id = orderId,
                                cancellationId = cancellationId,
                                cancellationDescribe = cancellationDescribe
                            ),
                            ApiOptions("CH")
                        )
                    },
                    {},
                    logger,
                    null
                )

                else -> {
                    // The REST body carries a head built by RestHeaderFactory for the
                    // "OrderCancel" operation and a body holding the same three values the gateway
                    // requests send.
                    val orderCancelRequestDto = OrderCancelRequestDto(
                        head = RestHeaderFactory.buildRestHeader(
                            "OrderCancel",
                            netClientConfig,
                            togglesRepository
                        ),
                        body = OrderCancelRequestDto.BodyDto(
                            orderId = orderId,
                            cancellationId = cancellationId,
                            cancellationDescribe = cancellationDescribe
                        )
                    )
                    try {
                        // The call's return value is not read, so any call that returns without
                        // throwing counts as success.
                        netRestInterface.orderCancel(
                            Json.encodeToString(
                                OrderCancelRequestDto.serializer(),
                                orderCancelRequestDto
                            )
                        )
                        // Both this result and the Error below carry the trace id taken from
                        // health.
                        NetworkResult.Success(data = Unit, traceId = health?.traceId)
                    } catch (e: CancellationException) {
                        // Cancellation is rethrown so the coroutine still stops; without this, the
                        // Throwable catch below would turn a cancel into an Error result.
                        throw e
                    } catch (e: Throwable) {
                        // The failure is logged, then mapped with toInternetError, and the
                        // original throwable is kept on the result.
                        logger.logError(e)
                        NetworkResult.Error(
                            error = e.toInternetError(),
                            originalThrowable = e,
                            traceId = health?.traceId
                        )
                    }
                }
            }
        }
    }
}

/*
 * Changes an order's payment type on the backend through one of two transports: a generated
 * gateway client (orderApi) or a REST interface that takes a JSON-encoded header-plus-body request
 * as a query string. For orderModify and orderPaymentTypeChange, a toggle read on every call picks
 * the transport, and both run on the io dispatcher. orderPaymentTypeAgw always uses the gateway
 * and stays on the caller's context. Every path returns NetworkResult with Unit data, so callers
 * learn only success or a mapped error. The REST paths log failures, wrap them and rethrow
 * coroutine cancellation.
 */
package com.torletor.platform.cart.android

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.error.errors.BaseNetworkError
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.cart.android.dto.OrderModifyRequestDto
import com.torletor.platform.cart.android.dto.OrderPaymentTypeChangeRequestDto
import com.torletor.platform.health.HealthInfo
import com.torletor.platform.netclient.NetClientConfig
import com.torletor.platform.netclient.mappers.networkCall
import com.torletor.platform.netclient.mappers.toInternetError
import com.torletor.platform.netclient.wrapper.RestHeaderFactory
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.toggle.TogglesRepository
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlin.coroutines.cancellation.CancellationException
import org.openapitools.client.apis.OrderApi
import org.openapitools.client.infrastructure.ApiOptions
import org.openapitools.client.models.OrderModifyRequest
import org.openapitools.client.models.PaymentTypeChangeRequest

internal class PaymentRepositoryImpl(
    private val netRestInterface: CartRestNetInterface,
    private val netJrpcInterface: CartJrpcNetInterface,
    private val netClientConfig: NetClientConfig,
    private val dispatchers: AppDispatchers,
    private val togglesRepository: TogglesRepository,
    private val orderApi: OrderApi,
    private val logger: LentaLogger
) : PaymentRepository {

    override suspend fun orderModify(
        orderId: String,
        paymentTypeId: Int,
        healthInfo: HealthInfo?
    ): NetworkResult<Unit, BaseNetworkError> = withContext(dispatchers.io) {
        // The toggle is checked per call, so flipping it affects the next request without
        // rebuilding this repository. The gateway branch does not use healthInfo.
        if (togglesRepository.isGatewayOrderModify()) {
            networkCall(
                {
                    // The gateway response is ignored, and the success mapper lambda below
                    // produces Unit.
                    orderApi.orderModify(
                        OrderModifyRequest(
                            id = orderId,
                            paymentTypeId = paymentTypeId
                        ),
                        ApiOptions(
                            teamName = "CH"
                        )
                    )
                },
                {
                    //unit
                },
                logger,
                null
            )
        } else {
            // The header is built for the method name "OrderModify" from the net client config and
            // toggles. The body carries only the order id and payment type.
            val orderModifyRequestDto = OrderModifyRequestDto(
                RestHeaderFactory.buildRestHeader(
                    methodName = "OrderModify",
                    netClientConfig = netClientConfig,
                    togglesRepository = togglesRepository
                ),
                OrderModifyRequestDto.BodyDto(
                    id = orderId,
                    paymentTypeId = paymentTypeId
                )
            )
            // return@withContext makes the try expression the value of the withContext block.
            return@withContext try {
                // The whole DTO, header included, is serialized with its generated serializer and
                // sent as the query parameter.
                val body = Json.encodeToString(
                    OrderModifyRequestDto.serializer(),
                    orderModifyRequestDto
                )
                // Any response content is discarded. Only the absence of an exception counts as
                // success.
                netRestInterface.orderModify(
                    healthInfo = healthInfo,
                    query = body
                )
                // The trace id comes from healthInfo and is null when healthInfo is null.
                NetworkResult.Success(
                    data = Unit,
                    traceId = healthInfo?.traceId
                )
            } catch (e: CancellationException) {
                // This catch sits before the Throwable catch so that cancelling the coroutine
                // propagates instead of being reported as a network error.
                throw e
            } catch (cause: Throwable) {
                // The failure is logged before it is mapped, so the log keeps the raw throwable
                // even though callers get the converted error.
                logger.logError(cause)
                NetworkResult.Error(
                    error = cause.toInternetError(),
                    originalThrowable = cause,
                    traceId = healthInfo?.traceId
                )
            }
        }
    }

    /**
     * There is no withContext and no toggle here, so this always calls the gateway on the caller's
     * dispatcher. The success and cancel URLs are null, unlike in orderPaymentTypeChange.
     */
    override suspend fun orderPaymentTypeAgw(
        orderId: String,
        bindingId: String,
        paymentTypeId: Int
    ): NetworkResult<Unit, BaseNetworkError> {
        return networkCall(
            {
                orderApi.orderPaymentType(
                    PaymentTypeChangeRequest(
                        orderId = orderId,
                        paymentTypeId = paymentTypeId,
                        paymentBindingId = bindingId,
                        paymentSuccessUrl = null,
                        paymentCancelUrl = null
                    ),
                    ApiOptions(
                        teamName = "CH"
                    )
                )
            },
            {
                //unit
            },
            logger,
            null
        )
    }

    override suspend fun orderPaymentTypeChange(
        orderId: String,
        bindingId: String,
        paymentTypeId: Int,
        healthInfo: HealthInfo?
    ): NetworkResult<Unit, BaseNetworkError> = withContext(dispatchers.io) {
        // The gateway branch sends the same redirect URLs as the REST branch below.
        if (togglesRepository.isGatewayOrderPaymentTypeChange()) {
            networkCall(
                {
                    orderApi.orderPaymentType(
                        PaymentTypeChangeRequest(
                            orderId = orderId,
                            paymentTypeId = paymentTypeId,
                            paymentBindingId = bindingId,
                            paymentSuccessUrl = "exampleapp://paymentSuccess",
                            paymentCancelUrl = "exampleapp://paymentCancel"
                        ),
                        ApiOptions(
                            teamName = "CH"
                        )
                    )
                },
                {
                    //unit
                },
                logger,
                null
            )
        } else {
            // Unlike orderModify, building the header and DTO happens inside the try, so a failure
            // there also becomes a NetworkResult.Error.
            return@withContext try {
                val orderPaymentTypeChangeRequestDto = OrderPaymentTypeChangeRequestDto(
                    RestHeaderFactory.buildRestHeader(
                        methodName = "OrderPaymentTypeChange",
                        netClientConfig = netClientConfig,
                        togglesRepository = togglesRepository
                    ),
                    OrderPaymentTypeChangeRequestDto.BodyDto(
                        paymentSuccessUrl = "exampleapp://paymentSuccess",
                        paymentCancelUrl = "exampleapp://paymentCancel",
                        paymentBindingId = bindingId,
                        orderId = orderId,
                        paymentTypeId = paymentTypeId
                    )
                )
                // The request is encoded the same way as in orderModify: the full DTO becomes a
                // JSON string passed as query.
                val body = Json.encodeToString(
                    OrderPaymentTypeChangeRequestDto.serializer(),
                    orderPaymentTypeChangeRequestDto
                )
                netRestInterface.orderPaymentTypeChange(
                    healthInfo = healthInfo,
                    query = body
                )
                // traceId is always null here, even when healthInfo carries one, unlike
                // orderModify.
                NetworkResult.Success(
                    data = Unit,
                    traceId = null
                )
            } catch (e: CancellationException) {
                // Cancellation is rethrown so the enclosing coroutine stops, as in orderModify.
                throw e
            } catch (cause: Throwable) {
                logger.logError(cause)
                // The throwable is converted with toInternetError and also kept as
                // originalThrowable for callers that need the raw cause.
                NetworkResult.Error(
                    error = cause.toInternetError(),
                    originalThrowable = cause,
                    traceId = null
                )
            }
        }
    }
}

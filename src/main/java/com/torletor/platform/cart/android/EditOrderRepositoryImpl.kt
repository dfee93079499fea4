/*
 * Implements the four order-editing calls of EditOrderRepository, each choosing at call time
 * between a gateway path and a legacy path by a flag from TogglesRepository. Every method runs its
 * work on dispatchers.io through withContext, so callers may invoke them from any coroutine
 * context. Gateway paths call the generated CartApi or OrderApi through networkCall, giving it a
 * converter lambda that maps the response to the result type. Legacy paths build request DTOs and
 * send them through the REST or JSON-RPC net interfaces. The JSON-RPC paths unwrap replies with
 * resultOrThrow and turn any failure other than cancellation into a logged NetworkResult.Error.
 */
package com.torletor.platform.cart.android

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.error.errors.BaseNetworkError
import com.lansatec.core.log.LentaLogger
import com.torletor.kmp.receivemethod.data.UserAddress
import com.torletor.platform.cart.android.dto.edit.order.CartItemClearAddRequestDto
import com.torletor.platform.cart.android.dto.edit.order.OrderEditRequestDto
import com.torletor.platform.cart.android.dto.edit.order.OrderUpdateGetLimitRequestDto
import com.torletor.platform.cart.android.dto.edit.order.OrderUpdateItemsRequestDto
import com.torletor.platform.cart.android.dto.edit.order.UpdateItemsRequestParams
import com.torletor.platform.cart.android.dto.mappers.toDomain
import com.torletor.platform.cart.android.dto.order.toDomain
import com.torletor.platform.cart.entity.order.Order
import com.torletor.platform.cart.entity.order.OrderUpdateGetLimit
import com.torletor.platform.cart.entity.order.OrderUpdateItems
import com.torletor.platform.health.HealthInfo
import com.torletor.platform.netclient.NetClientConfig
import com.torletor.platform.netclient.mappers.networkCall
import com.torletor.platform.netclient.mappers.toInternetError
import com.torletor.platform.netclient.resultOrThrow
import com.torletor.platform.netclient.wrapper.RestHeaderFactory
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.toggle.TogglesRepository
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlin.coroutines.cancellation.CancellationException
import org.openapitools.client.apis.CartApi
import org.openapitools.client.apis.OrderApi
import org.openapitools.client.infrastructure.ApiOptions
import org.openapitools.client.models.OrderUpdateRequest
import org.openapitools.client.models.OrderUpdateRequestAddress

/**
 * Holds no mutable state of its own, so each call depends only on its arguments, the toggles read
 * at that moment and the injected clients.
 */
internal class EditOrderRepositoryImpl(
    private val netRestInterface: CartEditRestNetInterface,
    private val netJrpcInterface: CartEditJrpcNetInterface,
    private val dispatchers: AppDispatchers,
    private val netClientConfig: NetClientConfig,
    private val cartApi: CartApi,
    private val orderApi: OrderApi,
    private val logger: LentaLogger,
    private val togglesRepository: TogglesRepository,
) : EditOrderRepository {

    /**
     * The result is typed Any because both branches pass the raw response through unchanged
     * (convert = { it }). healthInfo is forwarded only on the legacy REST branch.
     */
    override suspend fun cartItemClearAdd(healthInfo: HealthInfo): NetworkResult<Any, BaseNetworkError> =
        withContext(dispatchers.io) {
            // The toggle is read on every call, so flipping it takes effect on the next call
            // without rebuilding the repository.
            if (togglesRepository.isGatewayCartItemClearAdd()) {
                networkCall(
                    apiCall = {
                        cartApi.cartDelete(
                            apiOptions = ApiOptions("CH")
                        )
                    },
                    convert = { it },
                    logger = logger,
                    null,
                )
            } else {
                // The legacy branch needs a header built from netClientConfig and the toggles,
                // tagged with the method name, and the call sends that header as the whole
                // request.
                networkCall(
                    apiCall = {
                        val request = CartItemClearAddRequestDto(
                            head = RestHeaderFactory.buildRestHeader(
                                methodName = "CartItemClearAdd",
                                netClientConfig = netClientConfig,
                                togglesRepository = togglesRepository
                            )
                        )
                        val requestBody =
                            Json.encodeToString(CartItemClearAddRequestDto.serializer(), request)
                        netRestInterface.cartItemClearAdd(healthInfo = healthInfo, request = requestBody)
                    },
                    convert = { it },
                    logger = logger,
                    null,
                )
            }
        }

    /**
     * Every parameter except orderId is nullable, and both branches copy the nulls through
     * unchanged rather than filling defaults.
     */
    override suspend fun orderEditWithResult(
        orderId: String,
        buyerNote: String?,
        noProductActionId: Int?,
        address: UserAddress?,
        deliveryIntervalId: String?,
        leaveOrderAtDoor: Boolean?,
        dontCallDoor: Boolean?,
    ): NetworkResult<Order, BaseNetworkError> = withContext(dispatchers.io) {
        if (togglesRepository.isGatewayOrderEdit()) {
            // A null address yields a null addressDto, so the request carries no address block.
            // The field mapping here matches the legacy mapping below one for one, including
            // isVacationHome going into isPrivateHouse.
            val addressDto = address?.let {
                OrderUpdateRequestAddress(
                    flatNumber = it.flatNumber,
                    flatFloor = it.flatFloor,
                    entranceNumber = it.entranceNumber,
                    information = it.information,
                    isPrivateHouse = it.isVacationHome,
                    intercom = it.intercom,
                )
            }
            // leaveOrderAtDoor is sent under the gateway field name leaveUnderDoor; the other
            // fields keep their names.
            val orderUpdateRequest = OrderUpdateRequest(
                orderId = orderId,
                buyerNote = buyerNote,
                noProductActionId = noProductActionId,
                dontCallDoor = dontCallDoor,
                leaveUnderDoor = leaveOrderAtDoor,
                address = addressDto,
                deliveryIntervalId = deliveryIntervalId
            )
            networkCall(
                apiCall = {
                    orderApi.patchOrder(
                        orderUpdateRequest = orderUpdateRequest,
                        apiOptions = ApiOptions("CH")
                    )
                },
                convert = {
                    val responseDto = it.order
                    responseDto.toDomain()
                },
                logger = logger,
                null,
            )
        } else {
            // Every failure in this block, from building the request to mapping the response, ends
            // in one of the two catch clauses below.
            try {
                val request = OrderEditRequestDto(
                    params = OrderEditRequestDto.Params(
                        orderId = orderId,
                        buyerNote = buyerNote,
                        noProductActionId = noProductActionId,
                        address = address?.let {
                            OrderEditRequestDto.Params.Address(
                                flatNumber = it.flatNumber,
                                flatFloor = it.flatFloor,
                                entranceNumber = it.entranceNumber,
                                information = it.information,
                                isPrivateHouse = it.isVacationHome,
                                intercom = it.intercom,
                            )
                        },
                        deliveryIntervalId = deliveryIntervalId,
                        dontCallDoor = dontCallDoor,
                        leaveOrderAtDoor = leaveOrderAtDoor,
                    )
                )
                // resultOrThrow unwraps the JSON-RPC reply, and the label passed to it names this
                // call.
                val response = netJrpcInterface.orderEdit(request).resultOrThrow("orderEdit")
                NetworkResult.Success(data = response.order.toDomain(), null)
            } catch (e: CancellationException) {
                // Cancellation must be rethrown before the Throwable catch; otherwise a cancelled
                // coroutine would be reported as a network error and keep running as if it had
                // finished.
                throw e
            } catch (e: Throwable) {
                logger.logError(e, null)
                // The exception is both mapped to a BaseNetworkError and kept as the cause, so
                // callers can inspect either one.
                NetworkResult.Error(e.toInternetError(), e)
            }
        }
    }

    /**
     * Both branches build the same OrderUpdateGetLimit, but only the legacy branch has to turn
     * string counts into numbers.
     */
    override suspend fun orderUpdateGetLimit(): NetworkResult<OrderUpdateGetLimit, BaseNetworkError> =
        withContext(dispatchers.io) {
            if (togglesRepository.isGatewayOrderUpdateGetLimit()) {
                networkCall(
                    apiCall = {
                        orderApi.orderGetMeta(apiOptions = ApiOptions("CH"))
                    },
                    convert = {
                        OrderUpdateGetLimit(
                            maxItemCount = it.maxItemCount,
                            itemCount = it.itemCount,
                            maxOrderWeight = it.maxOrderWeight,
                            orderWeight = it.orderWeight,
                            startBuildTime = it.startBuildTime
                        )
                    },
                    logger = logger,
                    null,
                )
            } else {
                // This follows the same catch pattern as orderEditWithResult: cancellation is
                // rethrown, and any other failure is logged and returned as an Error.
                try {
                    val request = OrderUpdateGetLimitRequestDto()
                    val response =
                        netJrpcInterface.orderUpdateGetLimit(request = request)
                            .resultOrThrow("orderUpdateGetLimit")
                    NetworkResult.Success(
                        data = OrderUpdateGetLimit(
                            maxItemCount = response.maxItemCount?.takeIf { it.isNotEmpty() }?.toInt()
                                ?: 0,
                            itemCount = response.itemCount?.takeIf { it.isNotEmpty() }?.toInt() ?: 0,
                            maxOrderWeight = response.maxOrderWeight,
                            orderWeight = response.orderWeight,
                            startBuildTime = response.startBuildTime
                        ),
                        null
                    )
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Throwable) {
                    logger.logError(e, null)
                    NetworkResult.Error(e.toInternetError(), e)
                }
            }
        }

    /**
     * Only the legacy branch sends isIgnorePromocode; the gateway request is built from ApiOptions
     * alone.
     */
    override suspend fun orderUpdateItems(
        isIgnorePromocode: Boolean
    ): NetworkResult<Any, BaseNetworkError> = withContext(dispatchers.io) {
        if (togglesRepository.isGatewayOrderUpdateItems()) {
            // The gateway response is copied into OrderUpdateItems field by field, and the result
            // type Any lets this differ from the legacy branch's raw response.
            networkCall(
                apiCall = {
                    orderApi.orderUpdateItem(apiOptions = ApiOptions("CH"))
                },
                convert = {
                    OrderUpdateItems(
                        status = it.status,
                        orderList = it.orderList,
                        previousOrderTotalSum = it.previousOrderTotalSum
                    )
                },
                logger = logger,
                null,
            )
        } else {
            try {
                val request = OrderUpdateItemsRequestDto(
                    UpdateItemsRequestParams(isIgnorePromocode)
                )
                val response = netJrpcInterface.orderUpdateItems(request = request)
                    .resultOrThrow("orderUpdateItems")
                // The unwrapped JSON-RPC response is returned as it is, with no mapping to a
                // domain type.
                NetworkResult.Success(data = response, null)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                // As in the other legacy paths, the error is logged before it is wrapped, so
                // failures are recorded even when callers ignore the returned Error.
                logger.logError(e, null)
                NetworkResult.Error(e.toInternetError(), e)
            }
        }
    }
}

/*
 * Implements OrderRepository over two back ends: generated gateway clients (OrderApi,
 * PurchasesApi) and a legacy interface that takes a JSON-encoded request string with a header from
 * RestHeaderFactory. For lookup, search and hiding, a flag read from TogglesRepository on each
 * call picks the back end; repeating an order uses only the legacy interface, and purchase details
 * use only the gateway. Most public methods switch to the IO dispatcher and delegate to a private
 * or module-level helper. The shown code wraps results in NetworkResult, either through
 * networkCall or by building Success/Error itself, so callers get either mapped domain objects or
 * a BaseNetworkError. No mutable state is kept between calls, and each request is built fresh.
 */
package com.torletor.platform.cart.android

import com.lansatec.core.log.LentaLogger
import com.torletor.platform.cart.android.dto.OrderLookupResponseDto
import com.torletor.platform.cart.android.dto.OrderSearchRequestDto
import com.torletor.platform.cart.android.dto.mappers.DATE_FORMAT_SHORT as PurchasesDateFormatShort
import com.torletor.platform.cart.android.dto.mappers.DATE_ZONED_WITH_TIME_AND_YEAR
import com.torletor.platform.cart.android.dto.mappers.toDomain as toOrderUpdateDomain
import com.torletor.platform.cart.android.dto.order.toDomain as toOrderDomain
import com.torletor.platform.cart.entity.order.Order
import com.torletor.platform.cart.entity.order.OrderList
import com.torletor.platform.cart.entity.order.PurchaseDetails
import com.torletor.platform.cart.entity.order.StoreType
import com.torletor.platform.cart.entity.order.storeFormatCode
import com.torletor.platform.health.HealthInfo
import com.torletor.platform.netclient.mappers.networkCall
import com.torletor.platform.netclient.wrapper.RestHeaderFactory
import com.torletor.platform.toggle.TogglesRepository
import kotlinx.coroutines.coroutineScope
import kotlinx.serialization.json.Json
import org.openapitools.client.apis.PurchasesApi
import org.openapitools.client.infrastructure.ApiOptions
import org.openapitools.client.models.ListGetResponse
import org.openapitools.client.models.PurchaseListWithItems
import java.time.OffsetDateTime
import java.util.Date
import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.error.errors.BaseNetworkError
import com.torletor.platform.cart.CartReturn
import com.torletor.platform.cart.OrderRepository
import com.torletor.platform.cart.OrderReturn
import com.torletor.platform.cart.android.dto.OrderLookupRequestBodyDto
import com.torletor.platform.cart.android.dto.OrderLookupRequestDto
import com.torletor.platform.cart.android.dto.OrderRepeatRequestBodyDto
import com.torletor.platform.cart.android.dto.OrderRepeatRequestDto
import com.torletor.platform.cart.android.dto.OrderRepeatResponseDto
import com.torletor.platform.cart.android.dto.cart.toDomain
import com.torletor.platform.cart.android.dto.toDto
import com.torletor.platform.cart.entity.OrderRepeatDomainResponse
import com.torletor.platform.cart.android.dto.order.toDomain
import com.torletor.platform.cart.android.dto.OrderHideRequestBodyDto
import com.torletor.platform.cart.android.dto.OrderHideRequestDto
import com.torletor.platform.cart.entity.order.OrderLookup
import com.torletor.platform.goods.android.GoodsMapper
import com.torletor.platform.netclient.NetClientConfig
import com.torletor.platform.netclient.mappers.toInternetError
import com.torletor.platform.netcliententity.NetworkResult
import kotlinx.coroutines.withContext
import kotlin.coroutines.cancellation.CancellationException
import org.openapitools.client.apis.OrderApi
import org.openapitools.client.models.OrderUpdateVisibilityRequest
import retrofit2.HttpException

/**
 * The constructor properties are internal rather than private, so module-level helpers that
 * receive this instance, such as loadPurchases and loadRecentStatuses, can reach the APIs, logger
 * and toggles.
 */
internal class OrderRepositoryImpl(
    internal val netInterface: CoreCartNetInterface,
    internal val netClientConfig: NetClientConfig,
    private val dispatchers: AppDispatchers,
    mapper: GoodsMapper,
    internal val purchasesApi: PurchasesApi,
    internal val logger: LentaLogger,
    internal val togglesRepository: TogglesRepository,
    internal val orderApi: OrderApi,
) : OrderRepository {
    override suspend fun orderSearch(
        page: Int,
        healthInfo: HealthInfo,
        query: String,
    ) = withContext(dispatchers.io) { orderSearchRemote(page, query, healthInfo) }

    override suspend fun orderLookup(
        orderId: String,
        checkTainted: Boolean,
        isIncSerialsAvailable: Boolean,
        orderReturn: OrderReturn,
        healthInfo: HealthInfo,
    ) = withContext(dispatchers.io) {
        orderLookupCall(orderReturn, orderId, isIncSerialsAvailable, checkTainted, healthInfo)
    }

    /**
     * Unlike the other entry points, this method does not switch to dispatchers.io itself, so the
     * legacy branch's blocking work and JSON encoding run on the caller's dispatcher.
     */
    override suspend fun orderLookupNew(
        orderId: String,
        checkTainted: Boolean,
        isIncSerialsAvailable: Boolean,
        orderReturn: OrderReturn,
        healthInfo: HealthInfo,
    ): NetworkResult<OrderLookup, BaseNetworkError> {
        // The toggle is read on every call, so flipping it changes the back end for the next
        // lookup without rebuilding the repository.
        return if (togglesRepository.isGatewayOrderLookup()) {
            // isIncSerialsAvailable fills the Samsung Pay flag and checkTainted fills the Google
            // Pay flag; the gateway response is mapped by mapOrderLookupResponseNew.
            networkCall(
                apiCall = {
                    gatewayOrderRequestNew(
                        orderApi = orderApi,
                        orderReturn = orderReturn,
                        id = orderId,
                        samsungPaySupported = isIncSerialsAvailable,
                        googlePaySupported = checkTainted,
                    )
                },
                convert = ::mapOrderLookupResponseNew,
                logger = logger,
                screenName = null,
            )
        } else {
            // This branch does by hand what networkCall does elsewhere, so it needs its own status
            // check, logging and error mapping.
            try {
                val restHeaderDto = RestHeaderFactory.buildRestHeader(
                    "OrderLookup",
                    netClientConfig,
                    togglesRepository,
                )
                // The Apple Pay and Android Pay flags are always false, and substitutes is always
                // false whatever the caller passes; only goods and goodsItem come from
                // orderReturn.
                val bodyDto = OrderLookupRequestBodyDto(
                    id = orderId,
                    supportApplePay = false,
                    supportAndroidPay = false,
                    supportSamsungPay = isIncSerialsAvailable,
                    supportGooglePay = checkTainted,
                    returnDto = OrderLookupRequestBodyDto.ReturnDto(
                        goods = orderReturn.goods,
                        goodsItem = orderReturn.goodsItem,
                        substitutes = false,
                    ),
                )
                val requestDto = OrderLookupRequestDto(
                    head = restHeaderDto,
                    body = bodyDto,
                )
                val res = netInterface.orderLookup(
                    healthInfo = healthInfo,
                    query = Json.encodeToString(OrderLookupRequestDto.serializer(), requestDto),
                )
                // A non-2xx status becomes an HttpException so it takes the same catch path as a
                // transport failure and is converted by toInternetError.
                if (!res.isSuccessful) throw HttpException(res)
                // On a successful status, a missing response body or missing lists still produce a
                // Success. The result is an OrderLookup whose order list is empty, so callers
                // cannot tell "no body" from "no orders" by the result type.
                val responseBody = res.body()?.body
                val order = OrderLookup(
                    orderList = responseBody?.orderList?.map { order -> order.toDomain() } ?: emptyList(),
                    goodsItemList = GoodsMapper.toDomainWithNulls(responseBody?.goods),
                )
                NetworkResult.Success<OrderLookup, BaseNetworkError>(order, null)
            } catch (e: CancellationException) {
                throw e
            } catch (t: Throwable) {
                // Every other failure is logged and then returned as an Error that keeps the
                // original throwable for callers that need it.
                logger.logError(t)
                NetworkResult.Error<OrderLookup, BaseNetworkError>(
                    error = t.toInternetError(),
                    originalThrowable = t
                )
            }
        }
    }

    /**
     * Switches to the IO dispatcher; purchaseDetailsRemote does the request and the mapping.
     */
    override suspend fun purchaseDetails(orderId: String) = withContext(dispatchers.io) { purchaseDetailsRemote(orderId) }

    override suspend fun purchases(from: OffsetDateTime, till: OffsetDateTime) = withContext(dispatchers.io) {
        // Passes this repository to the module-level loader together with the requested date
        // range.
        loadPurchases(
            repository = this@OrderRepositoryImpl,
            startDate = from,
            endDate = till,
        )
    }

    /**
     * The status loader receives the whole repository instance rather than single dependencies.
     */
    override suspend fun recentOrdersStatuses() = withContext(dispatchers.io) { loadRecentStatuses(this@OrderRepositoryImpl) }

    override suspend fun repeatOrder(
        orderId: String,
        replaceCart: Boolean,
        cartReturn: CartReturn,
        healthInfo: HealthInfo,
    ) = withContext(dispatchers.io) {
        repeatOrderRemote(
            orderId = orderId,
            replaceCart = replaceCart,
            cartReturn = cartReturn,
            healthInfo = healthInfo
        )
    }

    /**
     * The declared type is NetworkResult<*, *> because the two branches succeed with different
     * values: the gateway response as is, or Unit from the legacy call.
     */
    override suspend fun hideOrder(healthInfo: HealthInfo, orderId: String): NetworkResult<*, *> =
        withContext(dispatchers.io) {
            return@withContext if (togglesRepository.isGatewayOrderVisibility()) {
                // The request always sets hidden to true, so this path can hide an order but never
                // unhide one.
                val request = OrderUpdateVisibilityRequest(
                    id = orderId,
                    hidden = true,
                )
                networkCall(
                    apiCall = { orderApi.orderUpdateVisibility(orderUpdateVisibilityRequest = request, apiOptions = ApiOptions("CH")) },
                    convert = { it },
                    logger = logger,
                    screenName = null,
                )
            } else {
                // The header must be built with the method name expected by the legacy endpoint;
                // the body carries only the id and the hidden flag.
                val requestDto = OrderHideRequestDto(
                    head = RestHeaderFactory.buildRestHeader(
                        methodName = "OrderVisibilityUpdate",
                        netClientConfig = netClientConfig,
                        togglesRepository = togglesRepository,
                    ),
                    body = OrderHideRequestBodyDto(
                        id = orderId,
                        isHidden = true,
                    )
                )
                networkCall(
                    apiCall = {
                        netInterface.hideOrder(
                            healthInfo = healthInfo,
                            query = Json.encodeToString(
                                OrderHideRequestDto.serializer(),
                                requestDto
                            ),
                        )
                    },
                    convert = { },
                    logger = logger,
                    screenName = null,
                )
            }
        }

    private suspend fun orderSearchRemote(
        offset: Int,
        type: String,
        healthInfo: HealthInfo
    ): SimpleResult<List<Order>> = coroutineScope {
        // The toggle picks the gateway search; otherwise the legacy order lookup is used
        if (togglesRepository.isGatewayOrderSearch()) {
            // Positional arguments are apiCall, convert, logger and screenName. A null orderList
            // in the gateway response maps to an empty list, not an error.
            networkCall(
                { orderSearchPage(orderApi, type, offset) },
                { response: ListGetResponse ->
                    response.orderList?.map { it.toOrderUpdateDomain() } ?: emptyList()
                },
                logger,
                null
            )
        } else {
            val netHeader = RestHeaderFactory.buildRestHeader(
                methodName = "OrderSearch",
                netClientConfig = netClientConfig,
                togglesRepository = togglesRepository
            )
            // The page size is fixed at 10, and offset is passed as given, so the caller decides
            // whether it counts pages or items.
            val requestDto = OrderSearchRequestDto(
                head = netHeader,
                body = OrderSearchRequestDto.OrderSearchRequestBodyDto(
                    offset = offset,
                    count = 10,
                    type = type
                )
            )

            networkCall(
                {
                    // Encoding happens inside apiCall, so an encoding failure is raised within
                    // networkCall rather than before it.
                    val requestData =
                        Json.Default.encodeToString(OrderSearchRequestDto.serializer(), requestDto)
                    // The legacy search is sent through the same orderLookup endpoint as a lookup;
                    // only the serialized request differs.
                    netInterface.orderLookup(healthInfo, requestData)
                },
                { responseDto: OrderLookupResponseDto ->
                    responseDto.body.orderList.map { orderListResponseDto -> orderListResponseDto.toOrderDomain() }
                },
                logger,
                null
            )
        }
    }

    /**
     * Uses only the legacy interface; no toggle is consulted. replaceCart is sent as forUpdate.
     */
    private suspend fun repeatOrderRemote(
        orderId: String,
        replaceCart: Boolean,
        cartReturn: CartReturn,
        healthInfo: HealthInfo,
    ): SimpleResult<OrderRepeatDomainResponse> {
        val requestDto = OrderRepeatRequestDto(
            head = RestHeaderFactory.buildRestHeader(
                methodName = "CartFromOrderAdd",
                netClientConfig = netClientConfig,
                togglesRepository = togglesRepository,
            ),
            body = OrderRepeatRequestBodyDto(
                id = orderId,
                forUpdate = replaceCart,
                returnDto = cartReturn.toDto(),
            ),
        )
        return networkCall(
            apiCall = {
                netInterface.cartFromOrderAdd(
                    healthInfo = healthInfo,
                    query = Json.encodeToString(OrderRepeatRequestDto.serializer(), requestDto),
                )
            },
            convert = { response: OrderRepeatResponseDto ->
                OrderRepeatDomainResponse(
                    cartList = response.body.carts?.map { it.toDomain() }.orEmpty(),
                    cartItemList = response.body.cartItems?.map { it.toDomain() }.orEmpty(),
                    totalCost = null,
                    goodsForgottenList = null,
                    goodsItemList = GoodsMapper.toDomainWithNulls(response.body.goods) ?: ArrayList(),
                    goodsRecommendationList = null,
                    goodsCarouselList = null,
                    quantityDiscountGoodsIds = LinkedHashSet(),
                )
            },
            logger = logger,
            screenName = null,
        )
    }

    /**
     * A null orderList maps to an empty PurchaseDetails list; each order is rebuilt field by field
     * into the domain model.
     */
    private suspend fun purchaseDetailsRemote(id: String): SimpleResult<PurchaseDetails> = coroutineScope {
        networkCall(
            { purchasesApi.getPurchasesDetails(id, ApiOptions("CH")) },
            { purchaseResponse: PurchaseListWithItems ->
                PurchaseDetails(
                    orderList = purchaseResponse.orderList?.map { root ->
                        PurchaseDetails.PurchaseDetailsWithItems(
                            deliveryStoreTitle = root.deliveryStoreTitle,
                            deliveryAddress = root.deliveryAddress,
                            deliveryDateTime = Date.from(
                                OffsetDateTime.parse(root.deliveryDateTime.toString()).toInstant()
                            )?.let { DATE_ZONED_WITH_TIME_AND_YEAR.format(it) },
                            deliveryDate = PurchasesDateFormatShort.parse(root.deliveryDate.toString()),
                            deliveryPrice = root.deliveryPrice,
                            goodsCount = root.goodsCount,
                            saving = root.saving,
                            savingLenta = root.savingLenta,
                            paySum = root.paySum,
                            loyalty = root.loyalty.let { loyalty ->
                                OrderList.OrderListItem.Loyalty(
                                    applied = loyalty.applied,
                                    points = loyalty.points
                                )
                            },
                            stamps = root.stamps.let { stamps ->
                                OrderList.OrderListItem.Stamps(
                                    debitedStamps = stamps.debitedStamps,
                                    receivedStamps = stamps.receivedStamps
                                )
                            },
                            storeType = StoreType.byServerValue(root.storeType),
                            marketType = root.marketType?.takeIf { it.isNotBlank() } ?: root.storeType.storeFormatCode(),
                            totalPrice = root.totalPrice,
                            totalNds = root.totalNds,
                            assemblyCost = root.assemblyCost,
                            orderItemList = ArrayList(root.orderItemList.map { item ->
                                PurchaseDetails.PurchaseDetailsWithItems.PurchaseItem(
                                    id = item.id,
                                    name = item.name,
                                    imageSmallUrl = item.imageSmallUrl,
                                    price = item.price,
                                    quantity = item.quantity,
                                    priceWeight = item.priceWeight,
                                    flagWeightGood = item.flagWeightGood.toInt(),
                                    positionValue = item.positionValue,
                                    isInFavorite = item.isInFavorite,
                                )
                            })
                        )
                    } ?: emptyList(),
                )
            },
            logger,
            null
        )
    }
}

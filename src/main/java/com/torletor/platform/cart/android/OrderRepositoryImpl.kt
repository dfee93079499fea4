package com.torletor.platform.cart.android

import com.lansatec.core.log.LentaLogger
import com.torletor.platform.cart.android.dto.OrderLookupResponseDto
import com.torletor.platform.cart.android.dto.OrderSearchRequestDto
import com.torletor.platform.cart.android.dto.mappers.DATE_FORMAT_SHORT as PurchasesDateFormatShort
import com.torletor.platform.cart.android.dto.mappers.DATE_ZONED_WITH_TIME_AND_YEAR
import com.torletor.platform.cart.android.dto.mappers.toDomain as toOrderUpdateDomain
import com.torletor.platform.cart.android.dto.order.toDomain as toOrderDomain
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

/**
 * Loads order history and purchase details, choosing between the gateway API and the legacy order
 * lookup for searches.
 */
internal class OrderRepositoryImpl(
    private val purchasesApi: PurchasesApi,
    private val netInterface: CoreCartNetInterface,
    private val togglesRepository: TogglesRepository,
    private val netClientConfig: NetClientConfig,
    private val logger: LentaLogger,
) : OrderRepository, LoggingExceptionHandler, KodeinGlobalAware {
    /**
     * Returns one page of orders starting at offset, for the given order type. Both branches
     * report results and failures through networkCall.
     */
    override suspend fun orderSearch(
        offset: Int,
        type: String,
        healthInfo: HealthInfo
    ): SimpleResult<List<Order>> = coroutineScope {
        // The toggle picks the gateway search; otherwise the legacy order lookup is used
        if (togglesRepository.isGatewayOrderSearch) {
            // A response without orderList becomes an empty page rather than a failure.
            networkCall(
                { gatewayOrderSearch(type, offset) },
                { response: ListGetResponse ->
                    response.orderList?.map { it.toOrderUpdateDomain() } ?: emptyList()
                },
                logger,
                null
            )
        } else {
            // The header names the "OrderSearch" operation and is built from the client config and
            // the current toggles.
            val netHeader = RestHeaderFactory.buildRestHeader(
                type = "OrderSearch",
                baseNetClientConfig = netClientConfig,
                toggleProviderApi = togglesRepository
            )
            // startIndex takes offset unchanged and recordQty is fixed at 10, so this branch
            // always asks for pages of 10 records.
            val requestDto = OrderSearchRequestDto(
                netHeader = netHeader,
                requestBody = OrderSearchRequestDto.OrderSearchRequestBodyDto(
                    startIndex = offset,
                    recordQty = 10,
                    orderType = type
                )
            )

            // Unlike the gateway branch, orderList is mapped here without a null fallback.
            networkCall(
                {
                    // Encoding runs inside the call block, so a serialization exception arises
                    // within networkCall rather than before it.
                    val requestData =
                        Json.Default.encodeToString(OrderSearchRequestDto.serializer(), requestDto)
                    netInterface.orderLookup(healthInfo, requestData)
                },
                { responseDto: OrderLookupResponseDto ->
                    responseDto.body2.orderList.map { orderListResponseDto -> orderListResponseDto.toOrderDomain() }
                },
                logger,
                null
            )
        }
    }

    /**
     * A null orderList gives details with no rows instead of an error.
     */
    override suspend fun purchaseDetails(id: String): SimpleResult<PurchaseDetails> = coroutineScope {
        // deliveryDateTime goes through its string form and must parse as an ISO-8601 date-time
        // with an offset, or OffsetDateTime.parse throws. marketType wins for storeType only when
        // non-blank; otherwise the format code is derived from storeType. flagWeightGood is
        // converted to an Int for typeProduct.
        networkCall(
            { purchasesApi.getPurchasesDetails(id, ApiOptions("CH")) },
            { purchaseResponse: PurchaseListWithItems ->
                PurchaseDetails(
                    rows = purchaseResponse.orderList?.map { root ->
                        PurchaseDetails.PurchaseDetailsWithItems(
                            storeName = root.deliveryStoreTitle,
                            address = root.deliveryAddress,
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
                            storeTypeCode = StoreType.byServerValue(root.storeType),
                            storeType = root.marketType?.takeIf { it.isNotBlank() } ?: root.storeType.storeFormatCode(),
                            totalPrice = root.totalPrice,
                            totalNds = root.totalNds,
                            assemblyCost = root.assemblyCost,
                            purchaseItems = root.orderItemList.map { item ->
                                PurchaseDetails.PurchaseDetailsWithItems.PurchaseItem(
                                    orderGoodsId = item.id,
                                    name = item.name,
                                    imageUrl = item.imageSmallUrl,
                                    price = item.price,
                                    quantity = item.quantity,
                                    priceWeight = item.priceWeight,
                                    typeProduct = item.flagWeightGood.toInt(),
                                    value = item.positionValue,
                                    isFavourite = item.isInFavorite,
                                )
                            }
                        )
                    } ?: emptyList(),
                )
            },
            logger,
            null
        )
    }
}

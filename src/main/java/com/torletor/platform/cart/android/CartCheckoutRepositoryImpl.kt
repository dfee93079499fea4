/*
 * Defines the checkout repository, which runs each suspend call on dispatchers.io and hands the
 * work to a top-level extension function or an action object that receives this instance. Those
 * helpers reach the network interfaces, config, logger and toggles through the internal
 * constructor properties, which are the only state they share. Each call returns a NetworkResult
 * holding either a domain model or a BaseNetworkError, except paymentTypeSearchParsed, which
 * returns PaymentTypeResult. A companion function maps payment type ids to fallback bindings. The
 * single-interval search at the end uses either the gateway DeliveryApi or a JSON request to the
 * REST interface, depending on a toggle.
 */
package com.torletor.platform.cart.android

import com.lansatec.core.error.errors.BaseNetworkError
import com.torletor.platform.cart.android.dto.DeliveryIntervalSyncedRequestBodyDto
import com.torletor.platform.cart.android.dto.DeliveryIntervalSyncedRequestDto
import com.torletor.platform.cart.android.dto.mappers.PaymentTypeSaveDefaultAction
import com.torletor.platform.cart.android.dto.mappers.PaymentTypeSearchAction
import com.torletor.platform.cart.android.dto.mappers.toDomain
import com.torletor.platform.cart.android.dto.toDomain
import com.torletor.platform.cart.entity.DeliveryInterval
import com.torletor.platform.health.HealthInfo
import com.torletor.platform.netclient.mappers.networkCall
import com.torletor.platform.netclient.mappers.toInternetError
import com.torletor.platform.netclient.netClientRequestJson
import com.torletor.platform.netclient.wrapper.RestHeaderFactory
import com.torletor.platform.netcliententity.NetworkResult
import org.openapitools.client.apis.DeliveryApi
import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.availableDiscounts.AvailableDiscountsRepository
import com.torletor.platform.cart.android.dto.LoyaltyPointsResponseDto
import com.torletor.platform.cart.entity.CartModify
import com.torletor.platform.cart.entity.CartPromoCodeAdd
import com.torletor.platform.cart.entity.LookupOrder
import com.torletor.platform.cart.entity.order.DeliveryIntervalLists
import com.torletor.platform.cart.entity.order.DeliveryIntervalNearestDetails
import com.torletor.platform.cart.entity.order.OrderPaymentsDetails
import com.torletor.platform.cart.entity.order.PaymentTypeSearch
import com.torletor.platform.cart.entity.order.displayName
import com.torletor.platform.cart.entity.payment.Bindings
import com.torletor.platform.cart.entity.payment.NEW_SBER_PAY_BINDINGS
import com.torletor.platform.cart.entity.payment.NEW_SBP_BINDINGS
import com.torletor.platform.cart.entity.payment.NEW_YANDEX_PAY_BINDINGS
import com.torletor.platform.cart.entity.payment.OFFLINE_BINDING
import com.torletor.platform.netclient.NetClientConfig
import com.torletor.platform.netclient.wrapper.EmptyResponse
import com.torletor.platform.netclient.wrapper.JrpcResponseDto
import com.torletor.platform.toggle.TogglesRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.withContext
import kotlin.coroutines.cancellation.CancellationException
import java.math.BigDecimal
import org.openapitools.client.apis.CartApi
import org.openapitools.client.apis.OrderApi
import org.openapitools.client.apis.PaymentsApi
import org.openapitools.client.infrastructure.ApiOptions
import org.openapitools.client.models.ModifyResponse

/**
 * Constructor properties are internal rather than private so that the same-module extension
 * functions and action classes given this instance can use the APIs, config, logger and toggles.
 * The dispatchers property is private because it is only used here.
 */
class CartCheckoutRepositoryImpl(
    internal val netRestInterface: CartRestNetInterface,
    internal val netJrpcInterface: CartJrpcNetInterface,
    private val dispatchers: AppDispatchers,
    internal val netClientConfig: NetClientConfig,
    internal val deliveryApi: DeliveryApi,
    internal val logger: LentaLogger,
    internal val paymentsApi: PaymentsApi,
    internal val orderApi: OrderApi,
    internal val cartApi: CartApi,
    internal val togglesRepository: TogglesRepository,
    internal val availableDiscountsRepository: AvailableDiscountsRepository,
) : CartCheckoutRepository {

    /**
     * Backing state for the cart-modify loading flag. It starts false. Because it is internal,
     * other code in the module can write it, while callers of the interface see only the read-only
     * StateFlow below.
     */
    internal val _isCartModifyLoadingFlow = MutableStateFlow(value = false)
    override val isCartModifyLoadingFlow: StateFlow<Boolean> = _isCartModifyLoadingFlow

    override suspend fun cartModifyWithResult(
        info: HealthInfo,
        type: String,
        goodId: Int?,
        isQuantityDecrement: Boolean?,
        isForceUpdate: Boolean?,
        isB2bUser: Boolean?,
    ): NetworkResult<CartModify, BaseNetworkError> = withContext(dispatchers.io) {
        // Arguments are reordered for the body function: info moves from the first position to the
        // last.
        cartModifyWithResultBody(type, goodId, isQuantityDecrement, isForceUpdate, isB2bUser, info)
    }

    override suspend fun cartPromocodeAdd(info: HealthInfo, promocode: String): NetworkResult<CartPromoCodeAdd, BaseNetworkError> =
        withContext(dispatchers.io) {
            cartPromocodeAddBody(promocode, info)
        }

    override suspend fun cartPromocodeCancel(info: HealthInfo): NetworkResult<Unit, BaseNetworkError> = withContext(dispatchers.io) {
        cartPromocodeCancelBlock(info)
    }

    override suspend fun clearCart(info: HealthInfo): NetworkResult<Unit, BaseNetworkError> = withContext(dispatchers.io) {
        cartClearBlock(info)
    }

    override suspend fun deliveryIntervalListForEditWithResult(orderId: String): NetworkResult<DeliveryIntervalLists, BaseNetworkError> =
        withContext(dispatchers.io) {
            // Fully qualified to call the top-level function of the same name, with this
            // repository passed explicitly, rather than this member.
            com.torletor.platform.cart.android.deliveryIntervalListForEditWithResult(this@CartCheckoutRepositoryImpl, orderId)
        }

    override suspend fun getNearestIntervalWithResult(cartId: String): NetworkResult<DeliveryIntervalNearestDetails, BaseNetworkError> =
        withContext(dispatchers.io) {
            getNearestIntervalWithResultBlock(cartId)
        }

    override suspend fun getOrderPayments(orderId: String): NetworkResult<OrderPaymentsDetails, BaseNetworkError> =
        withContext(dispatchers.io) {
            // networkCall receives the fetch lambda, the mapper to OrderPaymentsDetails and the
            // logger, and produces the NetworkResult from them.
            networkCall(
                apiCall = { fetchOrderPayments(this@CartCheckoutRepositoryImpl, orderId) },
                convert = { it.toOrderPaymentsDetails() },
                logger = logger,
            )
        }

    override suspend fun loyaltyApplyPointsToOrder(info: HealthInfo, points: BigDecimal): NetworkResult<JrpcResponseDto<EmptyResponse>, BaseNetworkError> =
        withContext(dispatchers.io) {
            // The loyalty methods build a call object around this repository and invoke it at
            // once. The result is the raw JrpcResponseDto, not mapped to a domain type.
            LoyaltyApplyPointsCall(this@CartCheckoutRepositoryImpl, info, points)()
        }

    override suspend fun loyaltyGetApplicablePoints(healthInfo: HealthInfo): NetworkResult<LoyaltyPointsResponseDto, BaseNetworkError> =
        withContext(dispatchers.io) {
            LoyaltyGetApplicablePointsCall(this@CartCheckoutRepositoryImpl, healthInfo)()
        }

    override suspend fun loyaltyPointsToOrderCancel(info: HealthInfo): NetworkResult<JrpcResponseDto<EmptyResponse>, BaseNetworkError> =
        withContext(dispatchers.io) {
            LoyaltyPointsCancelCall(this@CartCheckoutRepositoryImpl, info)()
        }

    override suspend fun orderAdd(
        cartId: String,
        shopId: String,
        deliveryDate: String,
        deliveryTime: String,
        info: HealthInfo,
        deviceToken: String,
        useLoyaltyPoints: Boolean,
    ): NetworkResult<String, BaseNetworkError> = withContext(dispatchers.io) {
        // The helper takes info first, unlike this method's signature, so the String arguments
        // must be kept in this order.
        orderAddAction(info, cartId, shopId, deliveryDate, deliveryTime, deviceToken, useLoyaltyPoints)
    }

    override suspend fun paymentBindingRemove(bindingId: String, paymentType: String, info: HealthInfo, isB2BUser: Boolean): NetworkResult<Unit, BaseNetworkError> =
        withContext(dispatchers.io) {
            // Parameters are passed in a different order from this method's signature: paymentType
            // and isB2BUser come before bindingId.
            paymentBindingRemoveAction(paymentType, isB2BUser, bindingId, info)
        }

    override suspend fun paymentTypeSaveDefault(bindingId: String, config: HealthInfo, paymentTypeId: String): NetworkResult<Unit, BaseNetworkError> =
        withContext(dispatchers.io) {
            // paymentTypeId comes before bindingId here, which is the reverse of the method
            // parameters. Swapping them would still compile, because both are Strings.
            PaymentTypeSaveDefaultAction(this@CartCheckoutRepositoryImpl, paymentTypeId, bindingId, config)()
        }

    override suspend fun paymentTypeSearch(
        info: HealthInfo,
        setMainOnly: Boolean,
        isSberOnlineAvailable: Boolean,
        isSbpEnabled: Boolean,
        orderId: String?,
        isIgnoreCorporateCard: Boolean,
    ): NetworkResult<PaymentTypeSearch, BaseNetworkError> = withContext(dispatchers.io) {
        // Arguments are positional and in a different order from this method's parameters. Several
        // are Booleans, so a mismatch with the action's constructor would compile and silently mix
        // the flags.
        PaymentTypeSearchAction(
            this@CartCheckoutRepositoryImpl,
            isIgnoreCorporateCard,
            orderId,
            isSbpEnabled,
            setMainOnly,
            isSberOnlineAvailable,
            info,
        )()
    }

    override suspend fun paymentTypeSearchParsed(
        healthInfo: HealthInfo,
        androidPayAvailable: Boolean,
        sberOnlineAvailable: Boolean,
        isSbpEnabled: Boolean,
        orderId: String?,
        fromProfile: Boolean,
        receivingMethod: String?,
        cartId: String?,
        buyerId: String?,
    ): CartCheckoutRepository.PaymentTypeResult = withContext(dispatchers.io) {
        // Returns a PaymentTypeResult directly rather than a NetworkResult, so failures are
        // expressed through that result type.
        com.torletor.platform.cart.android.paymentTypeSearchParsed(
            this@CartCheckoutRepositoryImpl,
            healthInfo,
            androidPayAvailable,
            sberOnlineAvailable,
            isSbpEnabled,
            orderId,
            fromProfile,
            receivingMethod,
            cartId,
            buyerId,
        )
    }

    override suspend fun paymentsReturnLink(mdOrder: String): NetworkResult<Unit, BaseNetworkError> = withContext(dispatchers.io) {
        com.torletor.platform.cart.android.paymentsReturnLink(this@CartCheckoutRepositoryImpl, mdOrder)
    }

    override suspend fun responseLookup(cid: String, info: HealthInfo): NetworkResult<List<LookupOrder>, BaseNetworkError> =
        withContext(dispatchers.io) {
            // The helper takes info before cid, the reverse of this method's parameters.
            responseLookupResult(this@CartCheckoutRepositoryImpl, info, cid)
        }

    override suspend fun sendOrderNoteWithResult(healthInfo: HealthInfo, orderNote: String): NetworkResult<Unit, BaseNetworkError> =
        withContext(dispatchers.io) {
            // orderNote comes before healthInfo in the helper's signature.
            com.torletor.platform.cart.android.sendOrderNoteWithResult(this@CartCheckoutRepositoryImpl, orderNote, healthInfo)
        }

    override suspend fun userAddressDeliveryIntervalSearchSyncedWithResult(
        addressId: Long,
        shopId: Int?,
        deliveryDate: String,
        info: HealthInfo,
    ): NetworkResult<DeliveryInterval, BaseNetworkError> = withContext(dispatchers.io) {
        userAddressDeliveryIntervalSearchSyncedWithResultBlock(deliveryDate, addressId, shopId, info)
    }

    override suspend fun userAddressDeliveryIntervalsSearchSyncedWithResult(
        addressId: Long?,
        shopId: Int?,
        info: HealthInfo,
        orderId: String,
    ): NetworkResult<DeliveryIntervalLists, BaseNetworkError> = withContext(dispatchers.io) {
        userAddressDeliveryIntervalsSearchSyncedWithResultBlock(orderId, addressId, shopId, info)
    }

    /**
     * Internal so that payment helpers in the module can build fallback bindings without an
     * instance.
     */
    internal companion object {
        // Builds a fallback binding for the given payment type id, named after the matching payment type if present.
        fun mapToFallbackPayment(bindingId: Int, paymentTypeSearch: PaymentTypeSearch): Bindings? {
            val name = paymentTypeSearch.paymentTypeList.find { it.id == bindingId }?.displayName() ?: ""
            // Only ids 1, 802, 910 and 980 map to a binding, each a copy of a predefined constant
            // with the resolved name. Any other id returns null. For example, 910 with no matching
            // entry in the list gives a copy of NEW_SBP_BINDINGS with an empty name.
            return when (bindingId) {
                1 -> OFFLINE_BINDING.copy(name = name)
                802 -> NEW_SBER_PAY_BINDINGS.copy(name = name)
                910 -> NEW_SBP_BINDINGS.copy(name = name)
                980 -> NEW_YANDEX_PAY_BINDINGS.copy(name = name)
                else -> null
            }
        }
    }
}

/**
 * Fetches one delivery interval. When isGatewayDeliveryInterval is on, the gateway DeliveryApi is
 * used; otherwise a JSON request goes to the REST interface. healthInfo may be null, in which case
 * no trace id is attached.
 */
internal suspend fun CartCheckoutRepositoryImpl.userAddressDeliveryIntervalSearchSyncedWithResultBlock(
    intervalType: String,
    userAddressId: Long,
    pickupStoreId: Int?,
    healthInfo: HealthInfo?
): NetworkResult<DeliveryInterval, BaseNetworkError> =
    if (togglesRepository.isGatewayDeliveryInterval()) {
        // For "pickup", the gateway gets address id 0 and the pickup store id; for other types, it
        // gets the real address id and a null store. IntervalTypeGetDeliveryInterval.valueOf
        // throws for any string that is not an exact constant name.
        networkCall(
            apiCall = {
                val isPickup = intervalType == "pickup"
                deliveryApi.getDeliveryInterval(
                    userAddressId = if (isPickup) 0L else userAddressId,
                    deliveryStoreId = if (isPickup) pickupStoreId else null,
                    intervalType = DeliveryApi.IntervalTypeGetDeliveryInterval.valueOf(intervalType)
                )
            },
            convert = { response ->
                response.toDomain()
                    .deliveryPickupIntervalList
                    ?.first()
                    ?: emptyList<DeliveryInterval>().first()
            },
            logger = logger,
            null,
        )
    } else {
        // REST path. Every failure after this point, including a missing interval, is caught below
        // and turned into NetworkResult.Error.
        try {
            val header = RestHeaderFactory.buildRestHeader(
                methodName = "UserAddressDeliveryIntervalSearchsynced",
                netClientConfig = netClientConfig,
                togglesRepository = togglesRepository,
            )
            // For "pickup", the body sends a null address id so that the store id from
            // restDeliveryIntervalStoreId selects the location; otherwise the address id is sent
            // as a string.
            val request = DeliveryIntervalSyncedRequestDto(
                head = header,
                body = DeliveryIntervalSyncedRequestBodyDto(
                    userAddressId = if (intervalType == "pickup") null else userAddressId.toString(),
                    deliveryStoreId = restDeliveryIntervalStoreId(pickupStoreId, intervalType),
                    intervalType = intervalType
                )
            )
            // The serialized request travels as the query argument rather than as a request body.
            val requestJson = netClientRequestJson.encodeToString(DeliveryIntervalSyncedRequestDto.serializer(), request)
            val response = netRestInterface.userAddressDeliveryIntervalSearchSynced(
                healthInfo = healthInfo,
                query = requestJson
            )
            // A missing interval makes first() on the empty list throw; it is reported as an error below
            val interval = if (intervalType == "pickup") {
                response.body()
                    ?.body
                    ?.toDomain()
                    ?.deliveryPickupIntervalList
                    ?.first()
                    ?: emptyList<DeliveryInterval>().first()
            } else {
                response.body()
                    ?.body
                    ?.toDomain()
                    ?.deliveryPickupIntervalList
                    ?.first()
                    ?: emptyList<DeliveryInterval>().first()
            }
            // traceId comes from healthInfo and is null when healthInfo is null.
            NetworkResult.Success(
                data = interval,
                traceId = healthInfo?.traceId
            )
        } catch (e: CancellationException) {
            // Cancellation is rethrown so that coroutine cancellation propagates instead of being
            // reported as a network error by the catch below.
            throw e
        } catch (throwable: Throwable) {
            logger.logError(throwable, null)
            // Any other throwable is logged, then mapped with toInternetError, and the original
            // throwable is kept alongside for callers.
            NetworkResult.Error(throwable.toInternetError(), throwable, healthInfo?.traceId)
        }
    }

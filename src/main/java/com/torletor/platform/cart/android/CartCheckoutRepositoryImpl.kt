package com.torletor.platform.cart.android

import com.lansatec.core.error.errors.BaseNetworkError
import com.torletor.platform.cart.android.dto.DeliveryIntervalSyncedRequestBodyDto
import com.torletor.platform.cart.android.dto.DeliveryIntervalSyncedRequestDto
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
import com.torletor.platform.cart.entity.CartModify
import com.torletor.platform.cart.entity.order.PaymentTypeSearch
import com.torletor.platform.cart.entity.order.displayName
import com.torletor.platform.cart.entity.payment.Bindings
import com.torletor.platform.cart.entity.payment.NEW_SBER_PAY_BINDINGS
import com.torletor.platform.cart.entity.payment.NEW_SBP_BINDINGS
import com.torletor.platform.cart.entity.payment.NEW_YANDEX_PAY_BINDINGS
import com.torletor.platform.cart.entity.payment.OFFLINE_BINDING
import com.torletor.platform.netclient.NetClientConfig
import com.torletor.platform.toggle.TogglesRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.withContext
import java.math.BigDecimal
import org.openapitools.client.apis.CartApi
import org.openapitools.client.apis.OrderApi
import org.openapitools.client.apis.PaymentsApi
import org.openapitools.client.infrastructure.ApiOptions
import org.openapitools.client.models.ModifyResponse

/**
 * Every public call switches to dispatchers.io before doing any work, so callers may invoke these
 * suspend functions from any dispatcher.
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
     * Starts as false. Only this class can change it, because callers see the read-only StateFlow
     * view below.
     */
    internal val _isCartModifyLoadingFlow = MutableStateFlow(value = false)
    override val isCartModifyLoadingFlow: StateFlow<Boolean> = _isCartModifyLoadingFlow

    override suspend fun cartModifyWithResult(
        lock: HealthInfo,
        cartId: String,
        plu: Int?,
        quantity: Boolean?,
        delete: Boolean?,
        replace: Boolean?,
    ) = withContext(dispatchers.io) {
        // The request is built before the network call, so a failure while building it never
        // reaches requestWithResult.
        val request = modifyRequest(cartId, plu, quantity, delete, replace)
        // Only the first cartLookup entry is mapped. A null or empty list gives a CartModify
        // holding null rather than failing.
        val result = requestWithResult(
            lock,
            { cartApi.cartModify(request, ApiOptions("CH")) },
            { response: ModifyResponse -> CartModify(response.cartLookup?.firstOrNull()?.toDomain()) },
        )
        // This value is the result of withContext, and so of the whole call.
        result
    }

    override suspend fun cartPromocodeAdd(lock: HealthInfo, promocode: String) = withContext(dispatchers.io) {
        cartPromocodeAddBlock(lock, promocode)
    }

    override suspend fun cartPromocodeCancel(lock: HealthInfo) = withContext(dispatchers.io) {
        cartPromocodeCancelBlock(lock)
    }

    override suspend fun clearCart(lock: HealthInfo) = withContext(dispatchers.io) {
        clearCartBlock(lock)
    }

    override suspend fun deliveryIntervalListForEditWithResult(cardId: String) = withContext(dispatchers.io) {
        deliveryIntervalListForEditWithResultBlock(cardId)
    }

    override suspend fun getNearestIntervalWithResult(addr: String) = withContext(dispatchers.io) {
        getNearestIntervalWithResultBlock(addr)
    }

    override suspend fun getOrderPayments(orderId: String) = withContext(dispatchers.io) {
        getOrderPaymentsBlock(orderId)
    }

    override suspend fun loyaltyApplyPointsToOrder(lock: HealthInfo, points: BigDecimal) = withContext(dispatchers.io) {
        loyaltyApplyPointsToOrderBlock(lock, points)
    }

    override suspend fun loyaltyGetApplicablePoints(lock: HealthInfo) = withContext(dispatchers.io) {
        loyaltyGetApplicablePointsBlock(lock)
    }

    override suspend fun loyaltyPointsToOrderCancel(lock: HealthInfo) = withContext(dispatchers.io) {
        loyaltyPointsToOrderCancelBlock(lock)
    }

    override suspend fun orderAdd(
        cardId: String,
        sapDeliveryId: String,
        orderType: String,
        deliveryType: String,
        quantity: HealthInfo,
        quantity1: String,
        quantity2: Boolean,
    ) = withContext(dispatchers.io) {
        orderAddBlock(cardId, sapDeliveryId, orderType, deliveryType, quantity, quantity1, quantity2)
    }

    override suspend fun paymentBindingRemove(cardId: String, bankId: String, orderId: HealthInfo, bindingId: Boolean) = withContext(dispatchers.io) {
        // The block takes bindingId before bankId, unlike this signature. Keep the argument order
        // here matched to the block when changing either one.
        paymentBindingRemoveBlock(cardId, bindingId, bankId, orderId)
    }

    override suspend fun paymentTypeSaveDefault(mobile: String, hasLoyalty: HealthInfo, isDefault: String) = withContext(dispatchers.io) {
        paymentTypeSaveDefaultBlock(mobile, hasLoyalty, isDefault)
    }

    override suspend fun paymentTypeSearch(phone: HealthInfo, hasTradeInOrWasteReceiving: Boolean, hasMembershipFee: Boolean, chargeable: Boolean, isTaldaVelOfTwo: String, isSberSplit: Boolean) = withContext(dispatchers.io) {
        // The arguments are reordered to suit the block's parameter list, and phone moves from
        // first to last. Match by position when editing.
        paymentTypeSearchBlock(isTaldaVelOfTwo, hasTradeInOrWasteReceiving, hasMembershipFee, chargeable, isSberSplit, phone)
    }

    override suspend fun paymentTypeSearchParsed(lock: HealthInfo, hasTradeInOrWasteReceiving: Boolean, hasMembershipFee: Boolean, chargeable: Boolean, isTaldaVelOfTwo: String, isSberSplit: Boolean, phone: String, bindingsLimit: String, taldaVelType: String) =
        withContext(dispatchers.io) {
            paymentTypeSearchParsedBlock(lock, hasTradeInOrWasteReceiving, hasMembershipFee, chargeable, isTaldaVelOfTwo, isSberSplit, phone, bindingsLimit, taldaVelType)
        }

    override suspend fun paymentsReturnLink(orderId: String) = withContext(dispatchers.io) {
        paymentsReturnLinkBlock(orderId)
    }

    override suspend fun responseLookup(missionId: String, order: HealthInfo) = withContext(dispatchers.io) {
        // order and missionId are passed to the block in the reverse of their order here.
        responseLookupBlock(order, missionId)
    }

    override suspend fun sendOrderNoteWithResult(id: HealthInfo, text: String) = withContext(dispatchers.io) {
        sendOrderNoteWithResultBlock(id, text)
    }

    override suspend fun userAddressDeliveryIntervalSearchSyncedWithResult(limit: Long, offset: Int?, cartId: String, addressId: HealthInfo) =
        withContext(dispatchers.io) {
            // addressId moves to the front for the block, and limit and offset keep their relative
            // order.
            userAddressDeliveryIntervalSearchSyncedWithResultBlock(addressId, cartId, limit, offset)
        }

    override suspend fun userAddressDeliveryIntervalsSearchSyncedWithResult(addressId: Long?, timeoutSeconds: Int?, address: HealthInfo, cartId: String) =
        withContext(dispatchers.io) {
            // address moves from third to last for the block, and cartId moves to the front.
            userAddressDeliveryIntervalsSearchSyncedWithResultBlock(cartId, addressId, timeoutSeconds, address)
        }

    private companion object {
        // Builds a fallback binding for the given payment type id, named after the matching payment type if present.
        fun mapToFallbackPayment(bindingId: Int, paymentTypeSearch: PaymentTypeSearch): Bindings? {
            // A binding is still built when no payment type has this id. Only its display name is
            // left blank.
            val name = paymentTypeSearch.paymentTypeList.find { it.id == bindingId }?.displayName() ?: ""
            // Only these four ids have a fallback binding. Any other id returns null, so callers
            // must handle a missing fallback.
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
 * Loads the first interval for one address. The toggle picks the gateway DeliveryApi or the REST
 * endpoint. Both send the address id for delivery and the store id for pickup.
 */
internal suspend fun CartCheckoutRepositoryImpl.userAddressDeliveryIntervalSearchSyncedWithResult(
    intervalType: String,
    userAddressId: Long,
    pickupStoreId: Int?,
    healthInfo: HealthInfo?
): NetworkResult<DeliveryInterval, BaseNetworkError> =
    if (togglesRepository.isGatewayDeliveryInterval()) {
        // Pickup sends outlet id 0 with the store id, otherwise the address id with no store.
        // intervalType must exactly match a constant name of IntervalTypeGetDeliveryInterval, or
        // valueOf throws inside fetch.
        networkCall(
            apiCall = {
                val isPickup = intervalType == "pickup"
                deliveryApi.getDeliveryInterval(
                    outletId = if (isPickup) 0L else userAddressId,
                    storeId = if (isPickup) pickupStoreId else null,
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
        // Everything from header building to mapping runs inside this try, so any throw is logged
        // and returned as NetworkResult.Error. That includes first() on an empty list.
        try {
            val header = RestHeaderFactory.buildRestHeader(
                action = "UserAddressDeliveryIntervalSearchsynced",
                netClientConfig = netClientConfig,
                togglesRepository = togglesRepository,
            )
            // postalCode carries the address id as text, for example 42L becomes "42". It is null
            // for pickup.
            val request = DeliveryIntervalSyncedRequestDto(
                header = header,
                body = DeliveryIntervalSyncedRequestBodyDto(
                    postalCode = if (intervalType == "pickup") null else userAddressId.toString(),
                    storeId = restDeliveryIntervalStoreId(pickupStoreId, intervalType),
                    intervalType = intervalType
                )
            )
            val requestJson = netClientRequestJson.encodeToString(DeliveryIntervalSyncedRequestDto.serializer(), request)
            val response = netRestInterface.userAddressDeliveryIntervalSearchSynced(
                healthInfo = healthInfo,
                request = requestJson
            )
            // A missing interval makes first() on the empty list throw; it is reported as an error below
            val interval = if (intervalType == "pickup") {
                response.body()
                    ?.bodyDto
                    ?.toDomain()
                    ?.deliveryPickupIntervalList
                    ?.first()
                    ?: emptyList<DeliveryInterval>().first()
            } else {
                response.body()
                    ?.bodyDto
                    ?.toDomain()
                    ?.deliveryPickupIntervalList
                    ?.first()
                    ?: emptyList<DeliveryInterval>().first()
            }
            NetworkResult.Success(
                data = interval,
                traceId = healthInfo?.traceId
            )
        } catch (throwable: Throwable) {
            logger.logError(throwable, null)
            NetworkResult.Error(throwable.toInternetError(), throwable, healthInfo?.traceId)
        }
    }

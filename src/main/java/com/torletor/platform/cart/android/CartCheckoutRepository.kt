/*
 * Declares the checkout contract for the cart: delivery intervals, order placement and lookup,
 * payment types and bindings, cart edits, promo codes and loyalty points. Every call except
 * paymentTypeSearchParsed is a suspend function returning NetworkResult, which carries either the
 * payload or a BaseNetworkError, so callers must handle both branches. paymentTypeSearchParsed
 * instead returns PaymentTypeResult and reports failure through its error field. Cart-modify
 * progress is exposed separately as a read-only state flow.
 */
package com.torletor.platform.cart.android

import com.lansatec.core.error.errors.BaseNetworkError
import com.torletor.platform.cart.android.dto.LoyaltyPointsResponseDto
import com.torletor.platform.cart.entity.CartModify
import com.torletor.platform.cart.entity.CartPromoCodeAdd
import com.torletor.platform.cart.entity.DeliveryInterval
import com.torletor.platform.cart.entity.order.DeliveryIntervalLists
import com.torletor.platform.cart.entity.order.DeliveryIntervalNearestDetails
import com.torletor.platform.cart.entity.LookupOrder
import com.torletor.platform.cart.entity.order.OrderPaymentsDetails
import com.torletor.platform.cart.entity.order.PaymentTypeSearch
import com.torletor.platform.cart.entity.payment.Bindings
import com.torletor.platform.cart.entity.payment.PaymentType
import com.torletor.platform.health.HealthInfo
import com.torletor.platform.netclient.wrapper.EmptyResponse
import com.torletor.platform.netclient.wrapper.JrpcResponseDto
import com.torletor.platform.netcliententity.NetworkResult
import kotlinx.coroutines.flow.StateFlow
import java.math.BigDecimal

interface CartCheckoutRepository {
    /**
     * Being a StateFlow, it always holds a current value, so a new collector immediately sees
     * whether a cart modification is in progress.
     */
    val isCartModifyLoadingFlow: StateFlow<Boolean>

    /**
     * Carries the parsed payment-type data together with an error slot, so one object can describe
     * either an outcome or a failure.
     */
    data class PaymentTypeResult(
        val bindings: List<Bindings>,
        val actionsList: List<Int>,
        val defaultPaymentType: PaymentType?,
        val fullPaymentActionList: List<Int>,
        val paymentTypeNames: Map<Int, String>,
        val error: Throwable?,
    ) {
        companion object {
            /**
             * Has no bindings, actions or names, no default type and no error; as a data class
             * instance it compares equal to any other all-empty result.
             */
            val empty = PaymentTypeResult(
                emptyList(),
                emptyList(),
                null,
                emptyList(),
                emptyMap(),
                null,
            )
        }
    }

    suspend fun deliveryIntervalListForEditWithResult(orderId: String): NetworkResult<DeliveryIntervalLists, BaseNetworkError>

    suspend fun getOrderPayments(orderId: String): NetworkResult<OrderPaymentsDetails, BaseNetworkError>

    suspend fun orderAdd(
        cartId: String,
        shopId: String,
        deliveryDate: String,
        deliveryTime: String,
        info: HealthInfo,
        deviceToken: String,
        useLoyaltyPoints: Boolean,
    ): NetworkResult<String, BaseNetworkError>

    suspend fun sendOrderNoteWithResult(healthInfo: HealthInfo, orderNote: String): NetworkResult<Unit, BaseNetworkError>

    suspend fun responseLookup(cid: String, info: HealthInfo): NetworkResult<List<LookupOrder>, BaseNetworkError>

    suspend fun paymentTypeSaveDefault(bindingId: String, config: HealthInfo, paymentTypeId: String): NetworkResult<Unit, BaseNetworkError>

    suspend fun paymentTypeSearch(
        info: HealthInfo,
        setMainOnly: Boolean,
        isSberOnlineAvailable: Boolean,
        isSbpEnabled: Boolean,
        orderId: String?,
        isIgnoreCorporateCard: Boolean,
    ): NetworkResult<PaymentTypeSearch, BaseNetworkError>

    /**
     * Only the first four arguments are required; the rest default to null or false. Unlike
     * paymentTypeSearch, a failure comes back inside PaymentTypeResult.error instead of a
     * NetworkResult error branch.
     */
    suspend fun paymentTypeSearchParsed(
        healthInfo: HealthInfo,
        androidPayAvailable: Boolean,
        sberOnlineAvailable: Boolean,
        isSbpEnabled: Boolean,
        orderId: String? = null,
        fromProfile: Boolean = false,
        receivingMethod: String? = null,
        cartId: String? = null,
        buyerId: String? = null,
    ): PaymentTypeResult

    suspend fun paymentBindingRemove(bindingId: String, paymentType: String, info: HealthInfo, isB2BUser: Boolean): NetworkResult<Unit, BaseNetworkError>

    suspend fun paymentsReturnLink(mdOrder: String): NetworkResult<Unit, BaseNetworkError>

    /**
     * isB2bUser has no default yet follows defaulted parameters, so a call that omits
     * isQuantityDecrement or isForceUpdate must pass isB2bUser by name.
     */
    suspend fun cartModifyWithResult(
        info: HealthInfo,
        type: String,
        goodId: Int?,
        isQuantityDecrement: Boolean? = null,
        isForceUpdate: Boolean? = null,
        isB2bUser: Boolean?,
    ): NetworkResult<CartModify, BaseNetworkError>

    /**
     * Очистка позиций заказа
     */
    suspend fun clearCart(info: HealthInfo): NetworkResult<Unit, BaseNetworkError>

    /**
     * Добавить промокод на заказ
     * @param promocode --- Промокод
     */
    suspend fun cartPromocodeAdd(info: HealthInfo, promocode: String): NetworkResult<CartPromoCodeAdd, BaseNetworkError>

    /**
     * Удалить промокод с заказа
     */
    suspend fun cartPromocodeCancel(info: HealthInfo): NetworkResult<Unit, BaseNetworkError>

    /**
     * Получить допустимое количество баллов к применению для заказа
     */
    suspend fun loyaltyGetApplicablePoints(healthInfo: HealthInfo): NetworkResult<LoyaltyPointsResponseDto, BaseNetworkError>

    /**
     * Returns the JrpcResponseDto envelope with an EmptyResponse body instead of Unit, so callers
     * can inspect the response wrapper themselves.
     */
    suspend fun loyaltyApplyPointsToOrder(info: HealthInfo, points: BigDecimal): NetworkResult<JrpcResponseDto<EmptyResponse>, BaseNetworkError>

    suspend fun loyaltyPointsToOrderCancel(info: HealthInfo): NetworkResult<JrpcResponseDto<EmptyResponse>, BaseNetworkError>

    /**
     * Address and shop may be null here, unlike the single-interval variant below, which needs an
     * addressId and a deliveryDate and returns one DeliveryInterval instead of lists.
     */
    suspend fun userAddressDeliveryIntervalsSearchSyncedWithResult(addressId: Long?, shopId: Int?, info: HealthInfo, orderId: String): NetworkResult<DeliveryIntervalLists, BaseNetworkError>

    suspend fun userAddressDeliveryIntervalSearchSyncedWithResult(addressId: Long, shopId: Int?, deliveryDate: String, info: HealthInfo): NetworkResult<DeliveryInterval, BaseNetworkError>

    suspend fun getNearestIntervalWithResult(cartId: String): NetworkResult<DeliveryIntervalNearestDetails, BaseNetworkError>
}

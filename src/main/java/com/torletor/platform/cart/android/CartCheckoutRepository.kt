package com.torletor.platform.cart.android

import com.lansatec.core.error.errors.BaseNetworkError
import com.torletor.platform.cart.entity.order.DeliveryIntervalLists
import com.torletor.platform.cart.entity.payment.Bindings
import com.torletor.platform.cart.entity.payment.PaymentType
import com.torletor.platform.health.HealthInfo
import com.torletor.platform.netcliententity.NetworkResult
import kotlinx.coroutines.flow.StateFlow
import java.math.BigDecimal

interface CartCheckoutRepository {
    /**
     * A StateFlow, so a new collector gets the current value at once and an equal repeated value
     * is not emitted again.
     */
    val isCartModifyLoadingFlow: StateFlow<Boolean>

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
             * One shared instance with no bindings, no names, no default payment type and no
             * error.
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

    suspend fun getOrderPayments(id: String)

    suspend fun orderAdd(
        cartId: String,
        shopId: String,
        deliveryDate: String,
        deliveryTime: String,
        info: HealthInfo,
        deviceToken: String,
        useLoyaltyPoints: Boolean,
    )

    suspend fun sendOrderNoteWithResult(info: HealthInfo, note: String)

    suspend fun responseLookup(cid: String, info: HealthInfo)

    suspend fun paymentTypeSaveDefault(name: String, info: HealthInfo, paymentMethod: String?)

    suspend fun paymentTypeSearch(
        info: HealthInfo,
        isB2BUser: Boolean,
        isB2BMode: Boolean,
        isCartHasCraftedProduct: Boolean,
        callbackUrl: String?,
        isRequestFailed: Boolean,
    )

    /**
     * Takes the same flags as paymentTypeSearch, but every trailing parameter has a default, so
     * callers may pass only the flags.
     */
    suspend fun paymentTypeSearchParsed(
        info: HealthInfo,
        isB2BUser: Boolean,
        isB2BMode: Boolean,
        isCartHasCraftedProduct: Boolean,
        callbackUrl: String? = null,
        isRequestFailed: Boolean = false,
        requestUrl: String? = null,
        requestMethod: String? = null,
        requestMessage: String? = null,
    )

    suspend fun paymentBindingRemove(bindingId: String, paymentType: String, info: HealthInfo, isB2BUser: Boolean)

    suspend fun paymentsReturnLink(cid: String)

    /**
     * isQuantityDecrement and isForceUpdate default to null; isB2bUser has no default, so callers
     * must pass it, even as null.
     */
    suspend fun cartModifyWithResult(
        info: HealthInfo,
        type: String,
        goodId: Int?,
        isQuantityDecrement: Boolean? = null,
        isForceUpdate: Boolean? = null,
        isB2bUser: Boolean?,
    )

    /**
     * Очистка позиций заказа
     */
    suspend fun clearCart(info: HealthInfo)

    /**
     * Добавить промокод на заказ
     * @param promocode --- Промокод
     */
    suspend fun cartPromocodeAdd(info: HealthInfo, promocode: String)

    /**
     * Удалить промокод с заказа
     */
    suspend fun cartPromocodeCancel(info: HealthInfo)

    /**
     * Получить допустимое количество баллов к применению для заказа
     */
    suspend fun loyaltyGetApplicablePoints(info: HealthInfo)

    /**
     * Points are a BigDecimal so fractional amounts keep exact decimal values.
     */
    suspend fun loyaltyApplyPointsToOrder(info: HealthInfo, points: BigDecimal)

    suspend fun loyaltyPointsToOrderCancel(info: HealthInfo)

    /**
     * Unlike the single-interval search below, addressId here may be null.
     */
    suspend fun userAddressDeliveryIntervalsSearchSyncedWithResult(addressId: Long?, shopId: Int?, info: HealthInfo, orderId: String)

    suspend fun userAddressDeliveryIntervalSearchSyncedWithResult(addressId: Long, shopId: Int?, deliveryDate: String?, info: HealthInfo)

    suspend fun getNearestIntervalWithResult(cartId: String)
}

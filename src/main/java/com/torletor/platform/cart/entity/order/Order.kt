/*
 * Holds one order's full detail as an immutable value: money amounts as BigDecimal, the delivery
 * slot both as Date and as preformatted strings, payment, loyalty, the people handling the order,
 * door options and the items in orderItemList. Two nested classes hold the cancellation reasons
 * and the payment mobile. The extension getStateOrStatusCode merges the optional state and the
 * required status into one code, so callers need no null check of their own.
 */
package com.torletor.platform.cart.entity.order

import com.torletor.platform.entity.cart.OrderState
import java.math.BigDecimal
import java.util.Date

/**
 * As a data class, equals, hashCode and copy cover every constructor parameter. Only qrCodeUrl and
 * idForRateNew have defaults; every other parameter must be passed, nullable ones included. To
 * omit qrCodeUrl, the parameters after it must be passed by name.
 */
data class Order(
    val priceData: PriceData?,
    val baseGoodsCost: BigDecimal,
    val cancelable: Boolean,
    val createdDate: String,
    val deliveryStoreId: Int,
    val deliveryStoreAlias: String,
    val deliveryAddress: String,
    val deliveryAddressId: String,
    val deliveryDate: Date?,
    val deliveryDateStr: String?,
    val deliveryTimeFrom: Date?,
    val deliveryTimeFromStr: String?,
    val deliveryTimeTo: Date?,
    val deliveryTimeToStr: String?,
    val deliveryTimeTitle: String,
    val deliveryTypeId: String,
    val deliveryPrice: BigDecimal,
    val assemblyPrice: BigDecimal,
    val deliveryIntervalType: DeliveryIntervalType,
    val deliveryChangedHours: Float?,
    val deliveryChangedMinutes: Float?,
    val deliveryIsNewInterval: String?,
    val intervalId: String,
    val discountValue: BigDecimal,
    val saving: BigDecimal?,
    val savingLenta: BigDecimal?,
    val goodsCost: BigDecimal,
    val goodsCount: Int,
    val orderItemList: List<OrderItem>,
    val groupStatus: String,
    val id: String,
    val pavilionId: String,
    val pavilionOrderId: String,
    val noProductActionId: Int,
    val checkLink: String,
    val paymentCheckLinks: List<String>,
    val refundCheckLinks: List<String>,
    val prepayChangeOpportunity: PrepayChangeOpportunity,
    val orderBuyerNote: String?,
    val creditCard: CreditCard?,
    val paymentTypeId: String,
    val paymentType: PaymentType?,
    val paymentStatusText: String,
    val paymentStatusCode: String,
    val paymentUrl: String,
    val paySum: BigDecimal,
    val statusCode: String,
    val totalCost: BigDecimal,
    val totalWeight: BigDecimal?,
    val weightGoods: BigDecimal?,
    val isOrderUpdating: Boolean,
    val isOrderEditable: Boolean,
    val loyalty: Loyalty,
    val feedback: Boolean?,
    val state: OrderState?,
    val status: OrderStatus,
    val pickerPhone: String?,
    val pickerName: String?,
    val courierPhone: String?,
    val courierName: String?,
    val tipsSentToPicker: Boolean,
    val tipsSentToCourier: Boolean,
    val deliveredGoods: Int?,
    val cancellationReasonList: List<CancellationReason>?,
    val goodsPriceWithDiscount: BigDecimal?,
    val promoCode: String?,
    val promoDescription: String?,
    val isIdVerificationRequired: Boolean,
    val deliveryType: String?,
    // Always null; still part of toString and hashCode.
    val qrCodeUrl: String? = null,
    val orderPaymentInfo: OrderPaymentInfo?,
    val marketType: String?,
    val deliveryZoneType: String?,
    val canAcceptEarly: Boolean,
    val dontCallDoorEditable: Boolean,
    val dontCallDoor: Boolean,
    val leaveOrderAtDoorEditable: Boolean,
    val leaveOrderAtDoor: Boolean,
    val leaveOrderAtDoorDisabledReason: LeaveOrderAtDoorDisabledReason,
    val idForRateNew: String? = null,
) {
    // An entry of cancellationReasonList. That list is nullable, so a null list and an empty list
    // are separate cases for callers.
    data class CancellationReason(
        val id: Int,
        val description: String,
        val isDefault: Boolean,
    )

    // Carries only a nullable mobile, and orderPaymentInfo itself is nullable, so reading the
    // mobile takes two null checks.
    data class OrderPaymentInfo(
        val mobile: String?
    )
}

/**
 * Uses the code of state when state and its code are present, and falls back to status.code
 * otherwise; for example, state = null yields status.code. The result is typed Enum<*>, so callers
 * must compare it with constants of either enum type.
 */
fun Order.getStateOrStatusCode(): Enum<*> = state?.code ?: status.code

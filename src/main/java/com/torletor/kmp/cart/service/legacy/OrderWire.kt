/*
 * Describes one order as a legacy backend sends it in JSON, for decoding with
 * kotlinx.serialization into a tree of wire classes. Each property is bound to a fixed JSON key by
 * SerialName, and nested objects decode into the nested classes here or into sibling wire types
 * such as the price, item, payment and status classes. Money amounts pass through
 * LegacyDecimalSerializer and stay as String instead of becoming numeric types. Some keys are
 * PascalCase and some lowerCamel, and each key must match the backend's spelling exactly.
 */
package com.torletor.kmp.cart.service.legacy

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Several property names differ from their keys, so match backend fields by the SerialName value
 * and not by the property name. For example, PickingCost decodes into assemblyPrice and
 * LeaveUnderDoorDisableReason into leaveUnderDoorDisabledReason. Only deliveryChangedHours,
 * deliveryChangedMinutes, isIdVerificationRequired and deliveryZoneType have defaults, so only
 * those may be missing from the JSON. Under the library's default settings, any other missing key
 * fails the whole decode, even when the property is nullable. Changing any SerialName string
 * changes the key that is read.
 */
@Serializable
internal data class OrderWire(
    @SerialName("PriceData") val priceData: PriceDataWire?,
    @SerialName("BaseGoodsCost") @Serializable(LegacyDecimalSerializer::class) val baseGoodsCost: String,
    @SerialName("Cancelable") val cancelable: Boolean,
    @SerialName("Created") val created: String,
    @SerialName("DeliveryStoreId") val deliveryStoreId: String,
    @SerialName("DeliveryStoreAlias") val deliveryStoreAlias: String,
    @SerialName("DeliveryStoreType") val deliveryStoreType: String?,
    @SerialName("DeliveryAddress") val deliveryAddress: String,
    @SerialName("DeliveryAddressId") val deliveryAddressId: String?,
    @SerialName("DeliveryDate") val deliveryDate: String,
    @SerialName("DeliveryIntervalType") val deliveryIntervalType: String,
    @SerialName("DeliveryChangedHours") val deliveryChangedHours: Float? = null,
    @SerialName("DeliveryChangedMinutes") val deliveryChangedMinutes: Float? = null,
    @SerialName("DeliveryTimeFrom") val deliveryTimeFrom: String,
    @SerialName("DeliveryTimeTo") val deliveryTimeTo: String,
    @SerialName("DeliveryTimeTitle") val deliveryTimeTitle: String,
    @SerialName("DeliveryTypeId") val deliveryTypeId: String,
    @SerialName("DeliveryPrice") @Serializable(LegacyDecimalSerializer::class) val deliveryPrice: String,
    @SerialName("DeliveryIsNewInterval") val deliveryIsNewInterval: String?,
    @SerialName("PickingCost") @Serializable(LegacyDecimalSerializer::class) val assemblyPrice: String?,
    @SerialName("IntervalId") val intervalId: String,
    @SerialName("DiscountValue") @Serializable(LegacyDecimalSerializer::class) val discountValue: String,
    @SerialName("Saving") @Serializable(LegacyDecimalSerializer::class) val saving: String?,
    @SerialName("SavingLenta") @Serializable(LegacyDecimalSerializer::class) val savingLenta: String?,
    @SerialName("GoodsCost") @Serializable(LegacyDecimalSerializer::class) val goodsCost: String,
    @SerialName("GoodsCount") val goodsCount: Int,
    @SerialName("OrderItemList") val orderItemList: List<OrderItemWire>,
    @SerialName("GroupStatus") val groupStatus: String,
    @SerialName("Id") val id: String,
    @SerialName("PavilionId") val pavilionId: String,
    @SerialName("PavilionOrderId") val pavilionOrderId: String,
    @SerialName("NoProductActionID") val noProductActionId: Int,
    @SerialName("CheckLink") val checkLink: String,
    @SerialName("PaymentCheckLinks") val paymentCheckLinks: List<String>,
    @SerialName("RefundCheckLinks") val refundCheckLinks: List<String>,
    @SerialName("PrepayChangeOpportunity") val prepayChangeOpportunity: PrepayChangeOpportunityWire,
    @SerialName("OrderBuyerNote") val orderBuyerNote: String?,
    @SerialName("creditCard") val creditCard: CreditCardWire?,
    @SerialName("PaymentTypeId") val paymentTypeId: String,
    @SerialName("PaymentType") val paymentType: PaymentTypeWire?,
    @SerialName("PaymentStatusText") val paymentStatusText: String,
    @SerialName("PaymentStatusCode") val paymentStatusCode: String,
    @SerialName("PaymentUrl") val paymentUrl: String,
    @SerialName("PaySum") @Serializable(LegacyDecimalSerializer::class) val paySum: String,
    @SerialName("StatusCode") val statusCode: String,
    @SerialName("State") val state: OrderStateWire?,
    @SerialName("Status") val status: OrderStatusWire,
    @SerialName("TotalCost") @Serializable(LegacyDecimalSerializer::class) val totalCost: String,
    @SerialName("PickerPhone") val pickerPhone: String?,
    @SerialName("PickerName") val pickerName: String?,
    @SerialName("CourierPhone") val courierPhone: String?,
    @SerialName("CourierName") val courierName: String?,
    @SerialName("TotalWeight") val totalWeight: String?,
    @SerialName("WeightGoods") val weightGoods: String?,
    @SerialName("isOrderUpdating") val isOrderUpdating: Boolean,
    @SerialName("isOrderEditable") val isOrderEditable: Boolean,
    @SerialName("Loyalty") val loyalty: LoyaltyWire,
    @SerialName("FeedBack") val feedback: Boolean?,
    @SerialName("TipsSentToCourier") val tipsSentToCourier: Boolean,
    @SerialName("TipsSentToPicker") val tipsSentToPicker: Boolean,
    @SerialName("DeliveredGoods") val deliveredGoods: Int?,
    // The key starts with a Cyrillic letter, as sent by the backend
    @SerialName("\u0441ancellationReasonList") val cancellationReasonList: List<CancellationReason>?,
    @SerialName("goodsPriceWithDiscount") @Serializable(LegacyDecimalSerializer::class) val goodsPriceWithDiscount: String?,
    @SerialName("IsIdVerificationRequired") val isIdVerificationRequired: Boolean = false,
    @SerialName("PromoCode") val promoCode: String?,
    @SerialName("PromoDescription") val promoDescription: String?,
    @SerialName("DeliveryType") val deliveryType: String?,
    @SerialName("DeliveryZoneType") val deliveryZoneType: String? = null,
    @SerialName("OrderPaymentInfo") val orderPaymentInfo: OrderPaymentInfoWire?,
    @SerialName("canAcceptEarly") val canAcceptEarly: Boolean?,
    @SerialName("DontCallDoorEditable") val dontCallDoorEditable: Boolean?,
    @SerialName("DontCallDoor") val dontCallDoor: Boolean?,
    @SerialName("LeaveUnderDoor") val leaveUnderDoor: Boolean?,
    @SerialName("LeaveUnderDoorDisableReason") val leaveUnderDoorDisabledReason: String?,
) {
    // Applied and Points go through LegacyDecimalSerializer, but Percentage is read as a plain
    // String. A backend change in how Percentage is encoded therefore gets no conversion here.
    @Serializable
    data class LoyaltyWire(
        @SerialName("Applied") @Serializable(LegacyDecimalSerializer::class) val applied: String,
        @SerialName("Points") @Serializable(LegacyDecimalSerializer::class) val points: String,
        @SerialName("Percentage") val percentage: String,
    )

    // isDefault has no SerialName, so its JSON key is the property name itself, "isDefault".
    // Renaming this property changes the key that is expected, unlike the Id and Description
    // fields, whose keys are pinned.
    @Serializable
    data class CancellationReason(
        @SerialName("Id") val id: Int,
        @SerialName("Description") val description: String,
        val isDefault: Boolean,
    )

    // Its only key is lowercase "mobile" and may hold null. The whole object is also nullable in
    // OrderWire, so null can appear at either level.
    @Serializable
    data class OrderPaymentInfoWire(
        @SerialName("mobile") val mobile: String?,
    )
}

package com.torletor.platform.cart.android.dto.order

import java.math.BigDecimal
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class OrderDto(
    @SerialName("__priceData")
    val priceData: PriceDataDto? = null,
    @SerialName("baseGoodsCost")
    val baseGoodsCost: BigDecimal,
    @SerialName("cancelable")
    val cancelable: Boolean,
    @SerialName("created")
    val created: String,
    @SerialName("deliveryStoreId")
    val deliveryStoreId: String,
    @SerialName("deliveryStoreAlias")
    val deliveryStoreAlias: String,
    @SerialName("deliveryStoreType")
    val deliveryStoreType: String?,
    @SerialName("deliveryAddress")
    val deliveryAddress: String,
    @SerialName("deliveryAddressId")
    val deliveryAddressId: String? = null,
    @SerialName("deliveryDate")
    val deliveryDate: String,
    @SerialName("deliveryIntervalType")
    val deliveryIntervalType: String,
    @SerialName("deliveryChangedHours")
    val deliveryChangedHours: Float? = null,
    @SerialName("deliveryChangedMinutes")
    val deliveryChangedMinutes: Float? = null,
    @SerialName("deliveryTimeFrom")
    val deliveryTimeFrom: String,
    @SerialName("deliveryTimeTo")
    val deliveryTimeTo: String,
    @SerialName("deliveryTimeTitle")
    val deliveryTimeTitle: String,
    @SerialName("deliveryTypeId")
    val deliveryTypeId: String,
    @SerialName("deliveryPrice")
    val deliveryPrice: BigDecimal,
    @SerialName("deliveryIsNewInterval")
    val deliveryIsNewInterval: String? = null,
    @SerialName("assemblyPrice")
    val assemblyPrice: BigDecimal? = BigDecimal.ZERO,
    @SerialName("intervalId")
    val intervalId: String,
    @SerialName("discountValue")
    val discountValue: BigDecimal,
    @SerialName("saving")
    val saving: BigDecimal? = null,
    @SerialName("savingLenta")
    val savingLenta: BigDecimal? = null,
    @SerialName("goodsCost")
    val goodsCost: BigDecimal,
    @SerialName("goodsCount")
    val goodsCount: Int,
    @SerialName("goodsList")
    val orderItemList: List<OrderItemDto>,
    @SerialName("groupStatus")
    val groupStatus: String,
    @SerialName("id")
    val id: String,
    @SerialName("pavilionId")
    val pavilionId: String,
    @SerialName("pavilionOrderId")
    val pavilionOrderId: String,
    @SerialName("noProductActionId")
    val noProductActionId: Int,
    @SerialName("orderCheckLink")
    val checkLink: String,
    @SerialName("orderPaymentCheckLinks")
    val paymentCheckLinks: List<String>,
    @SerialName("orderRefundCheckLinks")
    val refundCheckLinks: List<String>,
    @SerialName("prepayChangeOpportunity")
    val prepayChangeOpportunity: PrepayChangeOpportunityDto,
    @SerialName("orderBuyerNote")
    val orderBuyerNote: String? = null,
    @SerialName("creditCard")
    val creditCard: CreditCardDto? = null,
    @SerialName("paymentTypeId")
    val paymentTypeId: String,
    @SerialName("paymentType")
    val paymentType: PaymentTypeDto? = null,
    @SerialName("paymentStatusText")
    val paymentStatusText: String,
    @SerialName("paymentStatusCode")
    val paymentStatusCode: String,
    @SerialName("paymentUrl")
    val paymentUrl: String,
    @SerialName("paySum")
    val paySum: BigDecimal,
    @SerialName("statusCode")
    val statusCode: String,
    @SerialName("statusInfo")
    val state: OrderStateDto? = null,
    @SerialName("status")
    val status: OrderStatusDto,
    @SerialName("totalCost")
    val totalCost: BigDecimal,
    @SerialName("pickerPhone")
    val pickerPhone: String? = null,
    @SerialName("pickerName")
    val pickerName: String? = null,
    @SerialName("courierPhone")
    val courierPhone: String? = null,
    @SerialName("courierName")
    val courierName: String? = null,
    @SerialName("totalWeight")
    val totalWeight: String? = null,
    @SerialName("weightGoods")
    val weightGoods: String? = null,
    @SerialName("isOrderUpdating")
    val isOrderUpdating: Boolean,
    @SerialName("isOrderEditable")
    val isOrderEditable: Boolean,
    @SerialName("loyaltyModel")
    val loyalty: LoyaltyDto,
    @SerialName("feedback")
    val feedback: Boolean? = null,
    @SerialName("tipsSentToCourier")
    val tipsSentToCourier: Boolean,
    @SerialName("tipsSentToPicker")
    val tipsSentToPicker: Boolean,
    @SerialName("deliveredGoods")
    val deliveredGoods: Int? = null,
    @SerialName("cancellationReasonList")
    val cancellationReasonList: List<CancellationReason>? = null,
    @SerialName("goodsPriceWithDiscounts")
    val goodsPriceWithDiscount: BigDecimal? = null,
    @SerialName("isIdVerificationRequired")
    val isIdVerificationRequired: Boolean,
    @SerialName("promoCode")
    val promoCode: String? = null,
    @SerialName("promoDescription")
    val promoDescription: String? = null,
    @SerialName("deliveryType")
    val deliveryType: String? = null,
    @SerialName("deliveryZoneType")
    val deliveryZoneType: String? = null,
    @SerialName("orderPaymentInfo")
    val orderPaymentInfo: OrderPaymentInfoDto? = null,
    @SerialName("canAcceptEarly")
    val canAcceptEarly: Boolean? = null,
    @SerialName("dontCallDoorEditable")
    val dontCallDoorEditable: Boolean? = null,
    @SerialName("dontCallDoor")
    val dontCallDoor: Boolean? = null,
    @SerialName("leaveUnderDoor")
    val leaveUnderDoor: Boolean? = null,
    @SerialName("leaveUnderDoorDisabledReason")
    val leaveUnderDoorDisabledReason: String? = null
)

package com.torletor.platform.cart.android.dto.order

import com.torletor.platform.netclient.serializers.BigDecimalFromString
import kotlinx.serialization.Serializable
import java.math.BigDecimal

// Nested classes CancellationReason, LoyaltyDto, OrderItemDto and OrderPaymentInfoDto are declared
// together with the rest of this class.
@Serializable
data class OrderDto(
    val priceData: PriceDataDto?,
    @Serializable(with = BigDecimalFromString::class)
    val baseGoodsCost: BigDecimal,
    val cancelable: Boolean,
    val created: String,
    val deliveryStoreId: String,
    val deliveryStoreAlias: String,
    val deliveryStoreType: String?,
    val deliveryAddress: String,
    val deliveryAddressId: String?,
    val deliveryDate: String,
    val deliveryIntervalType: String,
    val deliveryChangedHours: Float? = null,
    val deliveryChangedMinutes: Float? = null,
    val deliveryTimeFrom: String,
    val deliveryTimeTo: String,
    val deliveryTimeTitle: String,
    val deliveryTypeId: String,
    @Serializable(with = BigDecimalFromString::class)
    val deliveryPrice: BigDecimal,
    val deliveryIsNewInterval: String?,
    @Serializable(with = BigDecimalFromString::class)
    val assemblyPrice: BigDecimal?,
    val intervalId: String,
    @Serializable(with = BigDecimalFromString::class)
    val discountValue: BigDecimal,
    @Serializable(with = BigDecimalFromString::class)
    val saving: BigDecimal?,
    @Serializable(with = BigDecimalFromString::class)
    val savingLenta: BigDecimal?,
    @Serializable(with = BigDecimalFromString::class)
    val goodsCost: BigDecimal,
    val goodsCount: Int,
    val orderItemList: List<OrderItemDto>,
    val groupStatus: String,
    val id: String,
    val pavilionId: String,
    val pavilionOrderId: String,
    val noProductActionId: Int,
    val checkLink: String,
    val paymentCheckLinks: List<String>,
    val refundCheckLinks: List<String>,
    val prepayChangeOpportunity: PrepayChangeOpportunityDto,
    val orderBuyerNote: String?,
    val creditCard: CreditCardDto?,
    val paymentTypeId: String,
    val paymentType: PaymentTypeDto?,
    val paymentStatusText: String,
    val paymentStatusCode: String,
    val paymentUrl: String,
    @Serializable(with = BigDecimalFromString::class)
    val paySum: BigDecimal,
    val statusCode: String,
    val state: OrderStateDto?, //todo why nullable?
    val status: OrderStatusDto,
    @Serializable(with = BigDecimalFromString::class)
    val totalCost: BigDecimal,
    val pickerPhone: String?,
    val pickerName: String?,
    val courierPhone: String?,
    val courierName: String?,
    val totalWeight: String?,
    val weightGoods: String?,

    val isOrderUpdating: Boolean,
    val isOrderEditable: Boolean,
    val loyalty: LoyaltyDto,
    val feedback: Boolean?,
    val tipsSentToCourier: Boolean,
    val tipsSentToPicker: Boolean,
    val deliveredGoods: Int?,
    val cancellationReasonList: List<CancellationReason>?,
    @Serializable(with = BigDecimalFromString::class)
    val goodsPriceWithDiscount: BigDecimal?,
    val isIdVerificationRequired: Boolean = false,
    val promoCode: String?,
    val promoDescription: String?,

    val deliveryType: String?,
    val deliveryZoneType: String? = null,

    val orderPaymentInfo: OrderPaymentInfoDto?,
    val canAcceptEarly: Boolean?,
    val dontCallDoorEditable: Boolean?,
    val dontCallDoor: Boolean?,
    val leaveUnderDoor: Boolean?,
    val leaveUnderDoorDisabledReason: String?
)

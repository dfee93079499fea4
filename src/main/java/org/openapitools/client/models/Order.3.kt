package org.openapitools.client.models

import kotlinx.serialization.Serializable

@Serializable

data class Order (

val intervalId: kotlin.String,

val cancelable: kotlin.Boolean,

val created: kotlin.String,

val deliveryStoreId: kotlin.Int,

val deliveryStoreAlias: kotlin.String?,

val deliveryAddress: kotlin.String,

val deliveryAddressId: kotlin.Int,

val deliveryDate: kotlin.String,

val deliveryTimeTitle: kotlin.String,

val deliveryTypeId: kotlin.String,

val deliveryType: kotlin.String,

val deliveryIsNewInterval: kotlin.Boolean,

val deliveryIntervalType: kotlin.String,

val deliveryZoneType: kotlin.String?,

val goodsCount: kotlin.Int,

val groupStatus: kotlin.String,

val id: kotlin.String,

val pavilionId: kotlin.String,

val pavilionOrderId: kotlin.String,

val checkLink: kotlin.String,

val paymentCheckLinks: kotlin.collections.List<kotlin.String>,

val refundCheckLinks: kotlin.collections.List<kotlin.String>,

val paymentTypeId: kotlin.Int,

val paymentStatusCode: kotlin.Int,

val paymentUrl: kotlin.String,

val baseGoodsCost: kotlin.Double,

val discountValue: kotlin.Double,

val goodsCost: kotlin.Double,

val totalCost: kotlin.Double,

val paySum: kotlin.Double,

val deliveryPrice: kotlin.Double,

val statusCode: kotlin.String,

val totalWeight: kotlin.Double,

val noProductActionID: kotlin.Int,

val isOrderEditable: kotlin.Boolean,

val isOrderUpdating: kotlin.Boolean,

val tipsSentToCourier: kotlin.Boolean,

val tipsSentToPicker: kotlin.Boolean,

val paymentStatusText: kotlin.String,

val isIdVerificationRequired: kotlin.Boolean,

val canAcceptEarly: kotlin.Boolean,

val dontCallDoor: kotlin.Boolean = false,

val dontCallDoorEditable: kotlin.Boolean = false,

val leaveUnderDoor: kotlin.Boolean = false,

val leaveUnderDoorEditable: kotlin.Boolean = false,

val leaveUnderDoorDisableReason: kotlin.String,

val canEditDoorInstructions: kotlin.Boolean = false,

val deliveryOriginal: DeliveryOriginal? = null,

val deliveryStoreTitle: kotlin.String? = null,

val deliveryStoreType: kotlin.String? = null,

val storeType: kotlin.String? = null,

val deliveryTimeFrom: kotlin.String? = null,

val deliveryTimeTo: kotlin.String? = null,

val deliveryChangedHours: kotlin.Double? = null,

val invoices: kotlin.collections.List<Invoice>? = null,

val prepayChangeOpportunity: PrepayChangeOpportunity? = null,

val saving: kotlin.Double? = null,

val savingLenta: kotlin.Double? = null,

val testAmount: kotlin.String? = null,

val vaTSum: kotlin.Double? = null,

val pickingCost: kotlin.Double? = null,

val status: Status? = null,

val weightGoods: kotlin.String? = null,

val tripPathAvailable: kotlin.Boolean? = null,

val bonusSum: kotlin.String? = null,

val bonusDeliveryCost: kotlin.Int? = null,

val bonusGoodsCost: kotlin.Int? = null,

val baseBonusSum: kotlin.Int? = null,

val feedBack: kotlin.Boolean? = null,

val addressEditCallCenter: kotlin.Boolean? = null,

val goodsPriceWithDiscount: kotlin.Double? = null,

val promoCode: kotlin.String? = null,

val promoDescription: kotlin.String? = null,

val loyalty: Loyalty1? = null,

val userAddress: UserAddress? = null,

val pro: Pro? = null,

val state: State? = null,

val courierPhone: kotlin.String? = null,

val courierName: kotlin.String? = null,

val pickerPhone: kotlin.String? = null,

val pickerName: kotlin.String? = null,

val creditCard: CreditCard? = null,

val orderBuyerNote: kotlin.String? = null,

val orderPaymentInfo: OrderPaymentInfo? = null,

val statusText: kotlin.String? = null,

val address: OrderAddress? = null,

val orderItemList: kotlin.collections.List<OrderItem>? = null,

val deliveredGoods: kotlin.Int? = null,

val availablePaymentTypes: kotlin.collections.List<kotlin.Int>? = null,

val flocktorySpot: kotlin.String? = null,

val deliveryPremature: kotlin.Boolean? = null,

val isCurrentUserOwner: kotlin.Boolean? = null,

val cancellationReasonList: kotlin.collections.List<CancellationReason>? = null,

val isAddressEditable: kotlin.Boolean? = null,

val representativeBuyer: RepresentativeBuyer? = null
) {

}

package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable

data class Order (

    @SerialName("intervalId")
    val intervalId: String? = null,

    @SerialName("cancelable")
    val cancelable: Boolean,

    @SerialName("created")
    val created: String? = null,

    @SerialName("deliveryStoreId")
    val deliveryStoreId: Int,

    @SerialName("deliveryStoreAlias")
    val deliveryStoreAlias: String? = null,

    @SerialName("deliveryAddress")
    val deliveryAddress: String? = null,

    @SerialName("deliveryAddressId")
    val deliveryAddressId: Int,

    @SerialName("deliveryDate")
    val deliveryDate: String? = null,

    @SerialName("deliveryTimeTitle")
    val deliveryTimeTitle: String? = null,

    @SerialName("deliveryTypeId")
    val deliveryTypeId: String? = null,

    @SerialName("deliveryType")
    val deliveryType: String? = null,

    @SerialName("deliveryIsNewInterval")
    val deliveryIsNewInterval: Boolean,

    @SerialName("deliveryIntervalType")
    val deliveryIntervalType: String? = null,

    @SerialName("deliveryZoneType")
    val deliveryZoneType: String? = null,

    @SerialName("goodsCount")
    val goodsCount: Int,

    @SerialName("groupStatus")
    val groupStatus: String? = null,

    @SerialName("id")
    val id: String? = null,

    @SerialName("pavilionId")
    val pavilionId: String? = null,

    @SerialName("pavilionOrderId")
    val pavilionOrderId: String? = null,

    @SerialName("checkLink")
    val checkLink: String? = null,

    @SerialName("paymentCheckLinks")
    val paymentCheckLinks: List<String>? = null,

    @SerialName("refundCheckLinks")
    val refundCheckLinks: List<String>? = null,

    @SerialName("paymentTypeId")
    val paymentTypeId: Int,

    @SerialName("paymentStatusCode")
    val paymentStatusCode: Int,

    @SerialName("paymentUrl")
    val paymentUrl: String? = null,

    @SerialName("baseGoodsCost")
    val baseGoodsCost: Double,

    @SerialName("discountValue")
    val discountValue: Double,

    @SerialName("goodsCost")
    val goodsCost: Double,

    @SerialName("totalCost")
    val totalCost: Double,

    @SerialName("paySum")
    val paySum: Double,

    @SerialName("deliveryPrice")
    val deliveryPrice: Double,

    @SerialName("statusCode")
    val statusCode: String? = null,

    @SerialName("totalWeight")
    val totalWeight: Double,

    @SerialName("noProductActionID")
    val noProductActionID: Int,

    @SerialName("isOrderEditable")
    val isOrderEditable: Boolean,

    @SerialName("isOrderUpdating")
    val isOrderUpdating: Boolean,

    @SerialName("tipsSentToCourier")
    val tipsSentToCourier: Boolean,

    @SerialName("tipsSentToPicker")
    val tipsSentToPicker: Boolean,

    @SerialName("paymentStatusText")
    val paymentStatusText: String? = null,

    @SerialName("isIdVerificationRequired")
    val isIdVerificationRequired: Boolean,

    @SerialName("canAcceptEarly")
    val canAcceptEarly: Boolean,

    @SerialName("dontCallDoor")
    val dontCallDoor: Boolean,

    @SerialName("dontCallDoorEditable")
    val dontCallDoorEditable: Boolean,

    @SerialName("leaveUnderDoor")
    val leaveUnderDoor: Boolean,

    @SerialName("leaveUnderDoorEditable")
    val leaveUnderDoorEditable: Boolean,

    @SerialName("leaveUnderDoorDisableReason")
    val leaveUnderDoorDisableReason: String? = null,

    @SerialName("canEditDoorInstructions")
    val canEditDoorInstructions: Boolean,

    @SerialName("deliveryOriginal")
    val deliveryOriginal: DeliveryOriginal? = null,

    @SerialName("deliveryStoreTitle")
    val deliveryStoreTitle: String? = null,

    @SerialName("deliveryStoreType")
    val deliveryStoreType: String? = null,

    @SerialName("storeType")
    val storeType: String? = null,

    @SerialName("deliveryTimeFrom")
    val deliveryTimeFrom: String? = null,

    @SerialName("deliveryTimeTo")
    val deliveryTimeTo: String? = null,

    @SerialName("deliveryChangedHours")
    val deliveryChangedHours: Double? = null,

    @SerialName("invoices")
    val invoices: List<Invoice>? = null,

    @SerialName("prepayChangeOpportunity")
    val prepayChangeOpportunity: PrepayChangeOpportunity? = null,

    @SerialName("saving")
    val saving: Double? = null,

    @SerialName("savingLenta")
    val savingLenta: Double? = null,

    @SerialName("testAmount")
    val testAmount: String? = null,

    @SerialName("vaTSum")
    val vaTSum: Double? = null,

    @SerialName("pickingCost")
    val pickingCost: Double? = null,

    @SerialName("status")
    val status: Status? = null,

    @SerialName("weightGoods")
    val weightGoods: String? = null,

    @SerialName("tripPathAvailable")
    val tripPathAvailable: Boolean? = null,

    @SerialName("bonusSum")
    val bonusSum: String? = null,

    @SerialName("bonusDeliveryCost")
    val bonusDeliveryCost: Int? = null,

    @SerialName("bonusGoodsCost")
    val bonusGoodsCost: Int? = null,

    @SerialName("baseBonusSum")
    val baseBonusSum: Int? = null,

    @SerialName("feedBack")
    val feedBack: Boolean? = null,

    @SerialName("addressEditCallCenter")
    val addressEditCallCenter: Boolean? = null,

    @SerialName("goodsPriceWithDiscount")
    val goodsPriceWithDiscount: Double? = null,

    @SerialName("promoCode")
    val promoCode: String? = null,

    @SerialName("promoDescription")
    val promoDescription: String? = null,

    @SerialName("loyalty")
    val loyalty: Loyalty1? = null,

    @SerialName("userAddress")
    val userAddress: UserAddress? = null,

    @SerialName("pro")
    val pro: Pro? = null,

    @SerialName("state")
    val state: State? = null,

    @SerialName("courierPhone")
    val courierPhone: String? = null,

    @SerialName("courierName")
    val courierName: String? = null,

    @SerialName("pickerPhone")
    val pickerPhone: String? = null,

    @SerialName("pickerName")
    val pickerName: String? = null,

    @SerialName("creditCard")
    val creditCard: CreditCard? = null,

    @SerialName("orderBuyerNote")
    val orderBuyerNote: String? = null,

    @SerialName("orderPaymentInfo")
    val orderPaymentInfo: OrderPaymentInfo? = null,

    @SerialName("statusText")
    val statusText: String? = null,

    @SerialName("address")
    val address: OrderAddress? = null,

    @SerialName("orderItemList")
    val orderItemList: List<OrderItem>? = null,

    @SerialName("deliveredGoods")
    val deliveredGoods: Int? = null,

    @SerialName("availablePaymentTypes")
    val availablePaymentTypes: List<Int>? = null,

    @SerialName("flocktorySpot")
    val flocktorySpot: String? = null,

    @SerialName("deliveryPremature")
    val deliveryPremature: Boolean? = null,

    @SerialName("isCurrentUserOwner")
    val isCurrentUserOwner: Boolean? = null,

    @SerialName("cancellationReasonList")
    val cancellationReasonList: List<CancellationReason>? = null,

    @SerialName("isAddressEditable")
    val isAddressEditable: Boolean? = null,

    @SerialName("representativeBuyer")
    val representativeBuyer: RepresentativeBuyer? = null

    )

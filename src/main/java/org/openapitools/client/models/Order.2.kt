package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable

data class Order (

    @SerialName(value = "IntervalID")
    val intervalId: String,

    @SerialName(value = "Cancelable")
    val cancelable: Boolean,

    @SerialName(value = "Created")
    val created: String,

    @SerialName(value = "DeliveryStoreID")
    val deliveryStoreId: Int,

    @SerialName(value = "DeliveryStoreAlias")
    val deliveryStoreAlias: String,

    @SerialName(value = "DeliveryAddress")
    val deliveryAddress: String,

    @SerialName(value = "DeliveryAddressID")
    val deliveryAddressId: Int,

    @SerialName(value = "DeliveryDate")
    val deliveryDate: String,

    @SerialName(value = "DeliveryTimeTitle")
    val deliveryTimeTitle: String,

    @SerialName(value = "DeliveryTypeID")
    val deliveryTypeId: String,

    @SerialName(value = "DeliveryType")
    val deliveryType: String,

    @SerialName(value = "DeliveryIsNewInterval")
    val deliveryIsNewInterval: Boolean,

    @SerialName(value = "DeliveryIntervalType")
    val deliveryIntervalType: String,

    @SerialName(value = "DeliveryZoneType")
    val deliveryZoneType: String,

    @SerialName(value = "GoodsCount")
    val goodsCount: Int,

    @SerialName(value = "GroupStatus")
    val groupStatus: String,

    @SerialName(value = "ID")
    val id: String,

    @SerialName(value = "PavilionID")
    val pavilionId: String,

    @SerialName(value = "PavilionOrderId")
    val pavilionOrderId: String,

    @SerialName(value = "CheckLink")
    val checkLink: String,

    @SerialName(value = "PaymentCheckLinks")
    val paymentCheckLinks: List<String>,

    @SerialName(value = "RefundCheckLinks")
    val refundCheckLinks: List<String>,

    @SerialName(value = "PaymentTypeID")
    val paymentTypeId: Int,

    @SerialName(value = "PaymentStatusCode")
    val paymentStatusCode: Int,

    @SerialName(value = "PaymentUrl")
    val paymentUrl: String,

    @SerialName(value = "BaseGoodsCost")
    val baseGoodsCost: Double,

    @SerialName(value = "DiscountValue")
    val discountValue: Double,

    @SerialName(value = "GoodsCost")
    val goodsCost: Double,

    @SerialName(value = "TotalCost")
    val totalCost: Double,

    @SerialName(value = "PaySum")
    val paySum: Double,

    @SerialName(value = "DeliveryPrice")
    val deliveryPrice: Double,

    @SerialName(value = "StatusCode")
    val statusCode: String,

    @SerialName(value = "TotalWeight")
    val totalWeight: Double,

    @SerialName(value = "NoProductActionID")
    val noProductActionID: Int,

    @SerialName(value = "IsOrderEditable")
    val isOrderEditable: Boolean,

    @SerialName(value = "IsOrderUpdating")
    val isOrderUpdating: Boolean,

    @SerialName(value = "TipsSentToCourier")
    val tipsSentToCourier: Boolean,

    @SerialName(value = "TipsSentToPicker")
    val tipsSentToPicker: Boolean,

    @SerialName(value = "PaymentStatusText")
    val paymentStatusText: String,

    @SerialName(value = "IsIdVerificationRequired")
    val isIdVerificationRequired: Boolean,

    @SerialName(value = "CanAcceptEarly")
    val canAcceptEarly: Boolean,

    @SerialName(value = "DontCallDoor")
    val dontCallDoor: Boolean,

    @SerialName(value = "DontCallDoorEditable")
    val dontCallDoorEditable: Boolean,

    @SerialName(value = "LeaveUnderDoor")
    val leaveUnderDoor: Boolean,

    @SerialName(value = "LeaveUnderDoorEditable")
    val leaveUnderDoorEditable: Boolean,

    @SerialName(value = "LeaveUnderDoorDisableReason")
    val leaveUnderDoorDisableReason: String,

    @SerialName(value = "CanEditDoorInstructions")
    val canEditDoorInstructions: Boolean,

    @SerialName(value = "DeliveryOriginal")
    val deliveryOriginal: DeliveryOriginal,

    @SerialName(value = "DeliveryStoreTitle")
    val deliveryStoreTitle: String,

    @SerialName(value = "DeliveryStoreType")
    val deliveryStoreType: String,

    @SerialName(value = "StoreType")
    val storeType: String,

    @SerialName(value = "DeliveryTimeFrom")
    val deliveryTimeFrom: String,

    @SerialName(value = "DeliveryTimeTo")
    val deliveryTimeTo: String,

    @SerialName(value = "DeliveryChangedHours")
    val deliveryChangedHours: Double? = null,

    @SerialName(value = "Invoices")
    val invoices: List<Invoice> = listOf(),

    @SerialName(value = "PrepayChangeOpportunity")
    val prepayChangeOpportunity: PrepayChangeOpportunity,

    @SerialName(value = "Saving")
    val saving: Double? = null,

    @SerialName(value = "SavingLenta")
    val savingLenta: Double? = null,

    @SerialName(value = "TestAmount")
    val testAmount: String,

    @SerialName(value = "VaTSum")
    val vaTSum: Double? = null,

    @SerialName(value = "PickingCost")
    val pickingCost: Double? = null,

    @SerialName(value = "Status")
    val status: Status,

    @SerialName(value = "WeightGoods")
    val weightGoods: String,

    @SerialName(value = "TripPathAvailable")
    val tripPathAvailable: Boolean? = null,

    @SerialName(value = "BonusSum")
    val bonusSum: String,

    @SerialName(value = "BonusDeliveryCost")
    val bonusDeliveryCost: Int? = null,

    @SerialName(value = "BonusGoodsCost")
    val bonusGoodsCost: Int? = null,

    @SerialName(value = "BaseBonusSum")
    val baseBonusSum: Int? = null,

    @SerialName(value = "FeedBack")
    val feedBack: Boolean? = null,

    @SerialName(value = "AddressEditCallCenter")
    val addressEditCallCenter: Boolean? = null,

    @SerialName(value = "goodsPriceWithDiscount")
    val goodsPriceWithDiscount: Double? = null,

    @SerialName(value = "PromoCode")
    val promoCode: String,

    @SerialName(value = "PromoDescription")
    val promoDescription: String,

    @SerialName(value = "Loyalty")
    val loyalty: Loyalty1,

    @SerialName(value = "UserAddress")
    val userAddress: UserAddress,

    @SerialName(value = "Pro")
    val pro: Pro,

    @SerialName(value = "State")
    val state: State,

    @SerialName(value = "CourierPhone")
    val courierPhone: String,

    @SerialName(value = "CourierName")
    val courierName: String,

    @SerialName(value = "PickerPhone")
    val pickerPhone: String,

    @SerialName(value = "PickerName")
    val pickerName: String,

    @SerialName(value = "CreditCard")
    val creditCard: CreditCard,

    @SerialName(value = "OrderBuyerNote")
    val orderBuyerNote: String,

    @SerialName(value = "OrderPaymentInfo")
    val orderPaymentInfo: OrderPaymentInfo,

    @SerialName(value = "StatusText")
    val statusText: String,

    @SerialName(value = "Address")
    val address: OrderAddress,

    @SerialName(value = "OrderItemList")
    val orderItemList: List<OrderItem>,

    @SerialName(value = "DeliveredGoods")
    val deliveredGoods: Int? = null,

    @SerialName(value = "AvailablePaymentTypes")
    val availablePaymentTypes: List<Int>,

    @SerialName(value = "FlocktorySpot")
    val flocktorySpot: String,

    @SerialName(value = "DeliveryPremature")
    val deliveryPremature: Boolean? = null,

    @SerialName(value = "IsCurrentUserOwner")
    val isCurrentUserOwner: Boolean? = null,

    @SerialName(value = "CancellationReasonList")
    val cancellationReasonList: List<CancellationReason>,

    @SerialName(value = "IsAddressEditable")
    val isAddressEditable: Boolean? = null,

    @SerialName(value = "RepresentativeBuyer")
    val representativeBuyer: RepresentativeBuyer

) {

}

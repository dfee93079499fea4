package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoded with kotlinx.serialization. Every parameter without a default is required, so a response
 * missing any of those keys fails to decode. LeaveUnderDoorDisableReason is required too, even
 * though the door flags around it have defaults. Parameters with no SerialName are read and
 * written under their Kotlin names in camelCase, unlike the PascalCase keys around them, for
 * example isOrderEditable, canAcceptEarly and creditCard. As a plain class it gets no structural
 * equals or hashCode, so two Orders decoded from the same JSON compare unequal.
 */
@Serializable
class Order(
    @SerialName("IntervalId")
    val intervalId: String,
    @SerialName("Cancelable")
    val cancelable: Boolean,
    @SerialName("Created")
    val created: String,
    @SerialName("DeliveryStoreId")
    val deliveryStoreId: Int,
    @SerialName("DeliveryStoreAlias")
    val deliveryStoreAlias: String?,
    @SerialName("DeliveryAddress")
    val deliveryAddress: String,
    @SerialName("DeliveryAddressId")
    val deliveryAddressId: Int,
    @SerialName("DeliveryDate")
    val deliveryDate: String,
    @SerialName("DeliveryTimeTitle")
    val deliveryTimeTitle: String,
    @SerialName("DeliveryTypeId")
    val deliveryTypeId: String,
    @SerialName("DeliveryType")
    val deliveryType: String,
    @SerialName("DeliveryIsNewInterval")
    val deliveryIsNewInterval: Boolean,
    @SerialName("DeliveryIntervalType")
    val deliveryIntervalType: String,
    @SerialName("DeliveryZoneType")
    val deliveryZoneType: String?,
    @SerialName("GoodsCount")
    val goodsCount: Int,
    @SerialName("GroupStatus")
    val groupStatus: String,
    @SerialName("Id")
    val id: String,
    @SerialName("PavilionId")
    val pavilionId: String,
    @SerialName("PavilionOrderId")
    val pavilionOrderId: String,
    @SerialName("CheckLink")
    val checkLink: String,
    @SerialName("PaymentCheckLinks")
    val paymentCheckLinks: List<String>,
    @SerialName("RefundCheckLinks")
    val refundCheckLinks: List<String>,
    @SerialName("PaymentTypeId")
    val paymentTypeId: Int,
    @SerialName("PaymentStatusCode")
    val paymentStatusCode: Int,
    @SerialName("PaymentUrl")
    val paymentUrl: String,
    @SerialName("BaseGoodsCost")
    val baseGoodsCost: Double,
    @SerialName("DiscountValue")
    val discountValue: Double,
    @SerialName("GoodsCost")
    val goodsCost: Double,
    @SerialName("TotalCost")
    val totalCost: Double,
    @SerialName("PaySum")
    val paySum: Double,
    @SerialName("DeliveryPrice")
    val deliveryPrice: Double,
    @SerialName("StatusCode")
    val statusCode: String,
    @SerialName("TotalWeight")
    val totalWeight: Double,
    @SerialName("NoProductActionID")
    val noProductActionID: Int,
    val isOrderEditable: Boolean,
    val isOrderUpdating: Boolean,
    @SerialName("TipsSentToCourier")
    val tipsSentToCourier: Boolean,
    @SerialName("TipsSentToPicker")
    val tipsSentToPicker: Boolean,
    @SerialName("PaymentStatusText")
    val paymentStatusText: String,
    @SerialName("IsIdVerificationRequired")
    val isIdVerificationRequired: Boolean,
    val canAcceptEarly: Boolean,

    @SerialName("DontCallDoor")
    val dontCallDoor: Boolean = false,
    @SerialName("DontCallDoorEditable")
    val dontCallDoorEditable: Boolean = false,
    @SerialName("LeaveUnderDoor")
    val leaveUnderDoor: Boolean = false,
    @SerialName("LeaveUnderDoorEditable")
    val leaveUnderDoorEditable: Boolean = false,
    @SerialName("LeaveUnderDoorDisableReason")
    val leaveUnderDoorDisableReason: String,
    @SerialName("CanEditDoorInstructions")
    val canEditDoorInstructions: Boolean = false,

    @SerialName("DeliveryOriginal")
    val deliveryOriginal: DeliveryOriginal? = null,
    @SerialName("DeliveryStoreTitle")
    val deliveryStoreTitle: String? = null,
    @SerialName("DeliveryStoreType")
    val deliveryStoreType: String? = null,
    @SerialName("StoreType")
    val storeType: String? = null,
    @SerialName("DeliveryTimeFrom")
    val deliveryTimeFrom: String? = null,
    @SerialName("DeliveryTimeTo")
    val deliveryTimeTo: String? = null,
    @SerialName("DeliveryChangedHours")
    val deliveryChangedHours: Double? = null,
    @SerialName("Invoices")
    val invoices: List<Invoice>? = null,
    @SerialName("PrepayChangeOpportunity")
    val prepayChangeOpportunity: PrepayChangeOpportunity? = null,
    @SerialName("Saving")
    val saving: Double? = null,
    @SerialName("SavingLenta")
    val savingLenta: Double? = null,
    @SerialName("TestAmount")
    val testAmount: String? = null,
    @SerialName("VATSum")
    val vaTSum: Double? = null,
    @SerialName("PickingCost")
    val pickingCost: Double? = null,
    @SerialName("Status")
    val status: Status? = null,
    @SerialName("WeightGoods")
    val weightGoods: String? = null,
    @SerialName("TripPathAvailable")
    val tripPathAvailable: Boolean? = null,

    @SerialName("BonusSum")
    val bonusSum: String? = null,
    @SerialName("BonusDeliveryCost")
    val bonusDeliveryCost: Int? = null,
    @SerialName("BonusGoodsCost")
    val bonusGoodsCost: Int? = null,
    @SerialName("BaseBonusSum")
    val baseBonusSum: Int? = null,
    @SerialName("FeedBack")
    val feedBack: Boolean? = null,
    @SerialName("AddressEditCallCenter")
    val addressEditCallCenter: Boolean? = null,
    val goodsPriceWithDiscount: Double? = null,
    @SerialName("PromoCode")
    val promoCode: String? = null,
    @SerialName("PromoDescription")
    val promoDescription: String? = null,
    @SerialName("Loyalty")
    val loyalty: Loyalty1? = null,
    @SerialName("UserAddress")
    val userAddress: UserAddress? = null,
    @SerialName("Pro")
    val pro: Pro? = null,
    @SerialName("State")
    val state: State? = null,
    @SerialName("CourierPhone")
    val courierPhone: String? = null,
    @SerialName("CourierName")
    val courierName: String? = null,
    @SerialName("PickerPhone")
    val pickerPhone: String? = null,
    @SerialName("PickerName")
    val pickerName: String? = null,
    val creditCard: CreditCard? = null,
    @SerialName("OrderBuyerNote")
    val orderBuyerNote: String? = null,
    /**
     * Ценности заказа
     */
    @SerialName("OrderPaymentInfo")
    val orderPaymentInfo: OrderPaymentInfo? = null,
    @SerialName("StatusText")
    val statusText: String? = null,
    @SerialName("Address")
    val address: OrderAddress? = null,
    @SerialName("OrderItemList")
    val orderItemList: List<OrderItem>? = null,
    @SerialName("DeliveredGoods")
    val deliveredGoods: Int? = null,
    @SerialName("AvailablePaymentTypes")
    val availablePaymentTypes: List<Int>? = null,
    @SerialName("FlocktorySpot")
    val flocktorySpot: String? = null,
    @SerialName("DeliveryPremature")
    val deliveryPremature: Boolean? = null,
    val isCurrentUserOwner: Boolean? = null,
    val cancellationReasonList: List<CancellationReason>? = null,
    val isAddressEditable: Boolean? = null,
    @SerialName("RepresentativeBuyer")
    val representativeBuyer: RepresentativeBuyer? = null,
) {

    // Serialized by constant name, so renaming a constant changes the wire value it accepts, while
    // reordering the constants does not. With default Json settings, a Status string not listed
    // here fails the whole Order decode instead of falling back to null, UNKNOWN or UNDEFINED.
    enum class Status {
        ACTIVE,
        UNKNOWN,
        CANCELED,
        ADDED_TO_CART,
        ORDERED,
        FULFILLED,
        AWAITING_DELIVERY,
        IN_DELIVERY,
        UNDEFINED
    }
}

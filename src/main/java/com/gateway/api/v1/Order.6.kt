package com.gateway.api.v1

import kotlinx.serialization.Serializable

/**
 * Every constructor property takes part in JSON (de)serialization, the private ones included. None
 * has a default value, so with kotlinx.serialization's default settings a payload missing any key
 * fails to decode. That includes the nullable ones: a `Double?` or `Boolean?` may arrive as JSON
 * null, but the key itself must be present. The generated equals, hashCode and copy also cover
 * every property. Two orders that differ only in a private field are therefore not equal. Outside
 * code can read only pavilionId, isOrderEditable, isOrderUpdating, isIdVerificationRequired,
 * isCurrentUserOwner and isAddressEditable.
 */
@Serializable
data class Order(
private val intervalId: String,
private val cancelable: Boolean,
 private val created: String,
 private val deliveryStoreId: Int,
 private val deliveryStoreAlias: String,
 private val deliveryAddress: String,
private val deliveryAddressId: Int,
 private val deliveryDate: String,
 private val deliveryTimeTitle: String,
 private val deliveryTypeId: String,
 private val deliveryType: String,
private val deliveryIsNewInterval: Boolean,
 private val deliveryIntervalType: String,
 private val deliveryZoneType: String,
 private val goodsCount: Int,
 private val groupStatus: String,
 private val id: String,
val pavilionId: String,
private val pavilionOrderId: String,
private val checkLink: String,
private val paymentCheckLinks: List<String>,
private val refundCheckLinks: List<String>,
private val paymentTypeId: Int,

private val paymentStatusCode: Int,
private val paymentUrl: String,
private val baseGoodsCost: Double,
private val discountValue: Double,
private val goodsCost: Double,
private val totalCost: Double,
private val paySum: Double,
private val deliveryPrice: Double,
private val statusCode: String,
private val totalWeight: Double,
private val noProductActionID: Int,
val isOrderEditable: Boolean,
val isOrderUpdating: Boolean,
private val tipsSentToCourier: Boolean,
private val tipsSentToPicker: Boolean,
private val paymentStatusText: String,
val isIdVerificationRequired: Boolean,

private val canAcceptEarly: Boolean,
private val dontCallDoor: Boolean,
private val dontCallDoorEditable: Boolean,
private val leaveUnderDoor: Boolean,
private val leaveUnderDoorEditable: Boolean,
private val leaveUnderDoorDisableReason:String,
private val canEditDoorInstructions: Boolean,
private val deliveryOriginal: DeliveryOriginal,
private val deliveryStoreTitle: String,
private val deliveryStoreType: String,
private val storeType: String,

private val deliveryTimeFrom: String,
private val deliveryTimeTo: String,
private val deliveryChangedHours: Double?,
private val invoices: List<Invoice>,

private val prepayChangeOpportunity: PrepayChangeOpportunity,
private val saving: Double?,
private val savingLenta: Double?,
private val testAmount: String,
private val vaTSum: Double?,
private val pickingCost: Double?,
private val status: Status,
private val weightGoods: String,
private val tripPathAvailable: Boolean?,
private val bonusSum: String,
private val bonusDeliveryCost: Int?,
private val bonusGoodsCost: Int?,
private val baseBonusSum: Int?,
private val feedBack: Boolean?,
private val addressEditCallCenter: Boolean?,
private val goodsPriceWithDiscount: Double?,
private val promoCode: String,
private val promoDescription: String,
private val loyalty: Loyalty1,
private val userAddress: UserAddress,
private val pro: Pro,
private val state: State,
private val courierPhone: String,
private val courierName: String,
private val pickerPhone: String,
private val pickerName: String,
private val creditCard: CreditCard,
private val orderBuyerNote: String,
private val orderPaymentInfo: OrderPaymentInfo,
private val statusText: String,
private val address: OrderAddress,
private val orderItemList: List<OrderItem>,
private val deliveredGoods: Int?,
private val availablePaymentTypes: List<Int>,
private val flocktorySpot: String,

private val deliveryPremature: Boolean?,
val isCurrentUserOwner: Boolean?,
private val cancellationReasonList: List<CancellationReason>,
val isAddressEditable: Boolean?,
private val representativeBuyer: RepresentativeBuyer


) {
// This replaces the generated data class toString with the same "Order(name=value, ...)" shape,
// written out by hand. A property added to the constructor will not appear here unless it is also
// appended to this list. Keep the constructor order so output stays comparable. The result carries
// every field, including courierPhone, courierName, pickerPhone, pickerName, creditCard and
// paymentUrl. Any caller that prints or logs it gets all of them.
override fun toString(): String {
// Strings are not quoted, so an empty value prints as "promoCode=, " and one containing ", " can
// blur field boundaries. Nullable fields print as "null". Doubles use Kotlin's default form, so a
// total of 100 shows as "totalCost=100.0". Nested objects and lists print through their own
// toString.
return "Order(" +
        "intervalId=$intervalId, " +
        "cancelable=$cancelable, " +
        "created=$created, " +
        "deliveryStoreId=$deliveryStoreId, " +
        "deliveryStoreAlias=$deliveryStoreAlias, " +
        "deliveryAddress=$deliveryAddress, " +
        "deliveryAddressId=$deliveryAddressId, " +
        "deliveryDate=$deliveryDate, " +
        "deliveryTimeTitle=$deliveryTimeTitle, " +
        "deliveryTypeId=$deliveryTypeId, " +
        "deliveryType=$deliveryType, " +
        "deliveryIsNewInterval=$deliveryIsNewInterval, " +
        "deliveryIntervalType=$deliveryIntervalType, " +
        "deliveryZoneType=$deliveryZoneType, " +
        "goodsCount=$goodsCount, " +
        "groupStatus=$groupStatus, " +
        "id=$id, " +
        "pavilionId=$pavilionId, " +
        "pavilionOrderId=$pavilionOrderId, " +
        "checkLink=$checkLink, " +
        "paymentCheckLinks=$paymentCheckLinks, " +
        "refundCheckLinks=$refundCheckLinks, " +
        "paymentTypeId=$paymentTypeId, " +
        "paymentStatusCode=$paymentStatusCode, " +
        "paymentUrl=$paymentUrl, " +
        "baseGoodsCost=$baseGoodsCost, " +
        "discountValue=$discountValue, " +
        "goodsCost=$goodsCost, " +
        "totalCost=$totalCost, " +
        "paySum=$paySum, " +
        "deliveryPrice=$deliveryPrice, " +
        "statusCode=$statusCode, " +
        "totalWeight=$totalWeight, " +
        "noProductActionID=$noProductActionID, " +
        "isOrderEditable=$isOrderEditable, " +
        "isOrderUpdating=$isOrderUpdating, " +
        "tipsSentToCourier=$tipsSentToCourier, " +
        "tipsSentToPicker=$tipsSentToPicker, " +
        "paymentStatusText=$paymentStatusText, " +
        "isIdVerificationRequired=$isIdVerificationRequired, " +
        "canAcceptEarly=$canAcceptEarly, " +
        "dontCallDoor=$dontCallDoor, " +
        "dontCallDoorEditable=$dontCallDoorEditable, " +
        "leaveUnderDoor=$leaveUnderDoor, " +
        "leaveUnderDoorEditable=$leaveUnderDoorEditable, " +
        "leaveUnderDoorDisableReason=$leaveUnderDoorDisableReason, " +
        "canEditDoorInstructions=$canEditDoorInstructions, " +
        "deliveryOriginal=$deliveryOriginal, " +
        "deliveryStoreTitle=$deliveryStoreTitle, " +
        "deliveryStoreType=$deliveryStoreType, " +
        "storeType=$storeType, " +
        "deliveryTimeFrom=$deliveryTimeFrom, " +
        "deliveryTimeTo=$deliveryTimeTo, " +
        "deliveryChangedHours=$deliveryChangedHours, " +
        "invoices=$invoices, " +
        "prepayChangeOpportunity=$prepayChangeOpportunity, " +
        "saving=$saving, " +
        "savingLenta=$savingLenta, " +
        "testAmount=$testAmount, " +
        "vaTSum=$vaTSum, " +
        "pickingCost=$pickingCost, " +
        "status=$status, " +
        "weightGoods=$weightGoods, " +
        "tripPathAvailable=$tripPathAvailable, " +
        "bonusSum=$bonusSum, " +
        "bonusDeliveryCost=$bonusDeliveryCost, " +
        "bonusGoodsCost=$bonusGoodsCost, " +
        "baseBonusSum=$baseBonusSum, " +
        "feedBack=$feedBack, " +
        "addressEditCallCenter=$addressEditCallCenter, " +
        "goodsPriceWithDiscount=$goodsPriceWithDiscount, " +
        "promoCode=$promoCode, " +
        "promoDescription=$promoDescription, " +
        "loyalty=$loyalty, " +
        "userAddress=$userAddress, " +
        "pro=$pro, " +
        "state=$state, " +
        "courierPhone=$courierPhone, " +
        "courierName=$courierName, " +
        "pickerPhone=$pickerPhone, " +
        "pickerName=$pickerName, " +
        "creditCard=$creditCard, " +
        "orderBuyerNote=$orderBuyerNote, " +
        "orderPaymentInfo=$orderPaymentInfo, " +
        "statusText=$statusText, " +
        "address=$address, " +
        "orderItemList=$orderItemList, " +
        "deliveredGoods=$deliveredGoods, " +
        "availablePaymentTypes=$availablePaymentTypes, " +
        "flocktorySpot=$flocktorySpot, " +
        "deliveryPremature=$deliveryPremature, " +
        "isCurrentUserOwner=$isCurrentUserOwner, " +
        "cancellationReasonList=$cancellationReasonList, " +
        "isAddressEditable=$isAddressEditable, " +
        "representativeBuyer=$representativeBuyer)"
}
}

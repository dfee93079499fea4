package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
class Order {
    private val intervalId: String
    private val cancelable: Boolean
    private val created: String
    private val deliveryStoreId: Int
    private val deliveryStoreAlias: String?
    private val deliveryAddress: String
    private val deliveryAddressId: Int
    private val deliveryDate: String
    private val deliveryTimeTitle: String
    private val deliveryTypeId: String
    private val deliveryType: String
    private val deliveryIsNewInterval: Boolean
    private val deliveryIntervalType: String
    private val deliveryZoneType: String?
    private val goodsCount: Int
    private val groupStatus: String
    private val id: String
    private val pavilionId: String
    private val pavilionOrderId: String
    private val checkLink: String
    private val paymentCheckLinks: List<String>
    private val refundCheckLinks: List<String>
    private val paymentTypeId: Int
    private val paymentStatusCode: Int
    private val paymentUrl: String
    private val baseGoodsCost: Double
    private val discountValue: Double
    private val goodsCost: Double
    private val totalCost: Double
    private val paySum: Double
    private val deliveryPrice: Double
    private val statusCode: String
    private val totalWeight: Double
    private val noProductActionID: Int
    private val isOrderEditable: Boolean
    private val isOrderUpdating: Boolean
    private val tipsSentToCourier: Boolean
    private val tipsSentToPicker: Boolean
    private val paymentStatusText: String
    private val isIdVerificationRequired: Boolean
    private val canAcceptEarly: Boolean
    private val dontCallDoor: Boolean
    private val dontCallDoorEditable: Boolean
    private val leaveUnderDoor: Boolean
    private val leaveUnderDoorEditable: Boolean
    private val leaveUnderDoorDisableReason: String
    private val canEditDoorInstructions: Boolean
    private val deliveryOriginal: DeliveryOriginal?
    private val deliveryStoreTitle: String?
    private val deliveryStoreType: String?
    private val storeType: String?
    private val deliveryTimeFrom: String?
    private val deliveryTimeTo: String?
    private val deliveryChangedHours: Double?
    private val invoices: List<Invoice>?
    private val prepayChangeOpportunity: PrepayChangeOpportunity?
    private val saving: Double?
    private val savingLenta: Double?
    private val testAmount: String?
    private val vaTSum: Double?
    private val pickingCost: Double?
    private val status: Status?
    private val weightGoods: String?
    private val tripPathAvailable: Boolean?
    private val bonusSum: String?
    private val bonusDeliveryCost: Int?
    private val bonusGoodsCost: Int?
    private val baseBonusSum: Int?
    private val feedBack: Boolean?
    private val addressEditCallCenter: Boolean?
    private val goodsPriceWithDiscount: Double?
    private val promoCode: String?
    private val promoDescription: String?
    private val loyalty: Loyalty1?
    private val userAddress: UserAddress?
    private val pro: Pro?
    private val state: State?
    private val courierPhone: String?
    private val courierName: String?
    private val pickerPhone: String?
    private val pickerName: String?
    private val creditCard: CreditCard?
    private val orderBuyerNote: String?
    private val orderPaymentInfo: OrderPaymentInfo?
    private val statusText: String?
    private val address: OrderAddress?
    private val orderItemList: List<OrderItem>?
    private val deliveredGoods: Int?
    private val availablePaymentTypes: List<Int>?
    private val flocktorySpot: String?
    private val deliveryPremature: Boolean?
    private val isCurrentUserOwner: Boolean?
    private val cancellationReasonList: List<CancellationReason>?
    private val isAddressEditable: Boolean?
    private val representativeBuyer: RepresentativeBuyer?

    override fun hashCode(): Int {
        // The hash folds every field in declaration order as result = 31 * result + h(field). For
        // example, if intervalId hashes to 1 and cancelable is true, the running value is 31 * 1 +
        // 1231 = 1262. Reordering these lines changes every hash value.
        var result = intervalId.hashCode()
        // On the JVM a Boolean hashes to 1231 for true and 1237 for false, so flags always shift
        // the result.
        result = 31 * result + cancelable.hashCode()
        result = 31 * result + created.hashCode()
        // Int fields are added as their own value, because an Int's hash is the Int itself.
        result = 31 * result + deliveryStoreId
        // A null nullable field adds 0 at its position, so an order with this field null still
        // gets a stable hash.
        result = 31 * result + (deliveryStoreAlias?.hashCode() ?: 0)
        result = 31 * result + deliveryAddress.hashCode()
        result = 31 * result + deliveryAddressId
        result = 31 * result + deliveryDate.hashCode()
        result = 31 * result + deliveryTimeTitle.hashCode()
        result = 31 * result + deliveryTypeId.hashCode()
        result = 31 * result + deliveryType.hashCode()
        result = 31 * result + deliveryIsNewInterval.hashCode()
        result = 31 * result + deliveryIntervalType.hashCode()
        result = 31 * result + (deliveryZoneType?.hashCode() ?: 0)
        result = 31 * result + goodsCount
        result = 31 * result + groupStatus.hashCode()
        result = 31 * result + id.hashCode()
        result = 31 * result + pavilionId.hashCode()
        result = 31 * result + pavilionOrderId.hashCode()
        result = 31 * result + checkLink.hashCode()
        // List hashes depend on both contents and element order, so the same links in a different
        // order give a different result.
        result = 31 * result + paymentCheckLinks.hashCode()
        result = 31 * result + refundCheckLinks.hashCode()
        result = 31 * result + paymentTypeId
        result = 31 * result + paymentStatusCode
        result = 31 * result + paymentUrl.hashCode()
        // Double hashes come from the bit pattern, so 0.0 and -0.0 hash differently even though
        // they compare equal numerically.
        result = 31 * result + baseGoodsCost.hashCode()
        result = 31 * result + discountValue.hashCode()
        result = 31 * result + goodsCost.hashCode()
        result = 31 * result + totalCost.hashCode()
        result = 31 * result + paySum.hashCode()
        result = 31 * result + deliveryPrice.hashCode()
        result = 31 * result + statusCode.hashCode()
        result = 31 * result + totalWeight.hashCode()
        result = 31 * result + noProductActionID
        result = 31 * result + isOrderEditable.hashCode()
        result = 31 * result + isOrderUpdating.hashCode()
        result = 31 * result + tipsSentToCourier.hashCode()
        result = 31 * result + tipsSentToPicker.hashCode()
        result = 31 * result + paymentStatusText.hashCode()
        result = 31 * result + isIdVerificationRequired.hashCode()
        result = 31 * result + canAcceptEarly.hashCode()
        result = 31 * result + dontCallDoor.hashCode()
        result = 31 * result + dontCallDoorEditable.hashCode()
        result = 31 * result + leaveUnderDoor.hashCode()
        result = 31 * result + leaveUnderDoorEditable.hashCode()
        result = 31 * result + leaveUnderDoorDisableReason.hashCode()
        result = 31 * result + canEditDoorInstructions.hashCode()
        // Nested objects add their own hashCode, so the result also changes when anything inside
        // them changes.
        result = 31 * result + (deliveryOriginal?.hashCode() ?: 0)
        result = 31 * result + (deliveryStoreTitle?.hashCode() ?: 0)
        result = 31 * result + (deliveryStoreType?.hashCode() ?: 0)
        result = 31 * result + (storeType?.hashCode() ?: 0)
        result = 31 * result + (deliveryTimeFrom?.hashCode() ?: 0)
        result = 31 * result + (deliveryTimeTo?.hashCode() ?: 0)
        result = 31 * result + (deliveryChangedHours?.hashCode() ?: 0)
        // For nullable lists, null adds 0, while an empty list adds the empty-list hash. A null
        // list and an empty list therefore give different results.
        result = 31 * result + (invoices?.hashCode() ?: 0)
        result = 31 * result + (prepayChangeOpportunity?.hashCode() ?: 0)
        result = 31 * result + (saving?.hashCode() ?: 0)
        result = 31 * result + (savingLenta?.hashCode() ?: 0)
        result = 31 * result + (testAmount?.hashCode() ?: 0)
        result = 31 * result + (vaTSum?.hashCode() ?: 0)
        result = 31 * result + (pickingCost?.hashCode() ?: 0)
        result = 31 * result + (status?.hashCode() ?: 0)
        result = 31 * result + (weightGoods?.hashCode() ?: 0)
        result = 31 * result + (tripPathAvailable?.hashCode() ?: 0)
        result = 31 * result + (bonusSum?.hashCode() ?: 0)
        result = 31 * result + (bonusDeliveryCost?.hashCode() ?: 0)
        result = 31 * result + (bonusGoodsCost?.hashCode() ?: 0)
        result = 31 * result + (baseBonusSum?.hashCode() ?: 0)
        result = 31 * result + (feedBack?.hashCode() ?: 0)
        result = 31 * result + (addressEditCallCenter?.hashCode() ?: 0)
        result = 31 * result + (goodsPriceWithDiscount?.hashCode() ?: 0)
        result = 31 * result + (promoCode?.hashCode() ?: 0)
        result = 31 * result + (promoDescription?.hashCode() ?: 0)
        result = 31 * result + (loyalty?.hashCode() ?: 0)
        result = 31 * result + (userAddress?.hashCode() ?: 0)
        result = 31 * result + (pro?.hashCode() ?: 0)
        result = 31 * result + (state?.hashCode() ?: 0)
        result = 31 * result + (courierPhone?.hashCode() ?: 0)
        result = 31 * result + (courierName?.hashCode() ?: 0)
        result = 31 * result + (pickerPhone?.hashCode() ?: 0)
        result = 31 * result + (pickerName?.hashCode() ?: 0)
        result = 31 * result + (creditCard?.hashCode() ?: 0)
        result = 31 * result + (orderBuyerNote?.hashCode() ?: 0)
        result = 31 * result + (orderPaymentInfo?.hashCode() ?: 0)
        result = 31 * result + (statusText?.hashCode() ?: 0)
        result = 31 * result + (address?.hashCode() ?: 0)
        result = 31 * result + (orderItemList?.hashCode() ?: 0)
        result = 31 * result + (deliveredGoods?.hashCode() ?: 0)
        result = 31 * result + (availablePaymentTypes?.hashCode() ?: 0)
        result = 31 * result + (flocktorySpot?.hashCode() ?: 0)
        result = 31 * result + (deliveryPremature?.hashCode() ?: 0)
        result = 31 * result + (isCurrentUserOwner?.hashCode() ?: 0)
        result = 31 * result + (cancellationReasonList?.hashCode() ?: 0)
        result = 31 * result + (isAddressEditable?.hashCode() ?: 0)
        // Every property has a line here. A field added to the class needs its own line, or two
        // orders that differ only in that field will hash alike.
        result = 31 * result + (representativeBuyer?.hashCode() ?: 0)
        // Int arithmetic wraps on overflow without error, so negative results are normal and
        // expected.
        return result
    }

    /**
     * Null and an empty list are distinct results here, and callers must check for null before
     * iterating.
     */
    fun getOrderItemList(): List<OrderItem>? {
        return orderItemList
    }

    fun getIntervalId(): String {
        return intervalId
    }

    fun getCancelable(): Boolean {
        return cancelable
    }

    fun getCreated(): String {
        return created
    }

    fun getDeliveryStoreId(): Int {
        return deliveryStoreId
    }

    fun getDeliveryStoreAlias(): String? {
        return deliveryStoreAlias
    }

    fun getDeliveryAddress(): String {
        return deliveryAddress
    }

    fun getDeliveryAddressId(): Int {
        return deliveryAddressId
    }

    fun getDeliveryDate(): String {
        return deliveryDate
    }

    fun getDeliveryTimeTitle(): String {
        return deliveryTimeTitle
    }

    fun getDeliveryTypeId(): String {
        return deliveryTypeId
    }

    fun getDeliveryType(): String {
        return deliveryType
    }

    fun getDeliveryZoneType(): String? {
        return deliveryZoneType
    }

    fun getGoodsCount(): Int {
        return goodsCount
    }

    fun getGroupStatus(): String {
        return groupStatus
    }

    fun getId(): String {
        return id
    }

    fun getPavilionId(): String {
        return pavilionId
    }

    fun getPavilionOrderId(): String {
        return pavilionOrderId
    }

    fun getPaymentTypeId(): Int {
        return paymentTypeId
    }

    fun getPaymentUrl(): String {
        return paymentUrl
    }

    fun getBaseGoodsCost(): Double {
        return baseGoodsCost
    }

    fun getGoodsCost(): Double {
        return goodsCost
    }

    fun getPaySum(): Double {
        return paySum
    }

    fun getDeliveryPrice(): Double {
        return deliveryPrice
    }

    fun getTotalWeight(): Double {
        return totalWeight
    }

    fun getStatusCode(): String {
        return statusCode
    }

    fun getOrderBuyerNote(): String? {
        return orderBuyerNote
    }

    /**
     * Null means no invoice list was set, which callers must keep distinct from an empty list.
     */
    fun getInvoices(): List<Invoice>? {
        return invoices
    }

    fun getFeedBack(): Boolean? {
        return feedBack
    }

    fun getDeliveryChangedHours(): Double? {
        return deliveryChangedHours
    }

    fun getFlocktorySpot(): String? {
        return flocktorySpot
    }

    fun getDeliveryStoreTitle(): String? {
        return deliveryStoreTitle
    }

    fun getDeliveryStoreType(): String? {
        return deliveryStoreType
    }

    fun getDeliveryTimeFrom(): String? {
        return deliveryTimeFrom
    }

    fun getDeliveryTimeTo(): String? {
        return deliveryTimeTo
    }

    fun getDiscountValue(): Double {
        return discountValue
    }

    fun getDontCallDoor(): Boolean {
        return dontCallDoor
    }

    fun getDontCallDoorEditable(): Boolean {
        return dontCallDoorEditable
    }

    fun getGoodsPriceWithDiscount(): Double? {
        return goodsPriceWithDiscount
    }

    fun getLeaveUnderDoor(): Boolean {
        return leaveUnderDoor
    }

    fun getLeaveUnderDoorDisableReason(): String {
        return leaveUnderDoorDisableReason
    }

    fun getLeaveUnderDoorEditable(): Boolean {
        return leaveUnderDoorEditable
    }

    fun getLoyalty(): Loyalty1? {
        return loyalty
    }

    fun getNoProductActionID(): Int {
        return noProductActionID
    }

    fun getOrderPaymentInfo(): OrderPaymentInfo? {
        return orderPaymentInfo
    }

    /**
     * Typed non-null, so callers need no null check, though the list can still be empty.
     */
    fun getPaymentCheckLinks(): List<String> {
        return paymentCheckLinks
    }

    fun getPaymentStatusCode(): Int {
        return paymentStatusCode
    }

    fun getPaymentStatusText(): String {
        return paymentStatusText
    }

    fun getPickerName(): String? {
        return pickerName
    }

    fun getPickerPhone(): String? {
        return pickerPhone
    }

    fun getPickingCost(): Double? {
        return pickingCost
    }

    fun getPrepayChangeOpportunity(): PrepayChangeOpportunity? {
        return prepayChangeOpportunity
    }

    fun getPro(): Pro? {
        return pro
    }

    fun getPromoCode(): String? {
        return promoCode
    }

    fun getPromoDescription(): String? {
        return promoDescription
    }

    /**
     * Typed non-null like the payment links, so an order always carries a list here, possibly
     * empty.
     */
    fun getRefundCheckLinks(): List<String> {
        return refundCheckLinks
    }

    fun getRepresentativeBuyer(): RepresentativeBuyer? {
        return representativeBuyer
    }

    fun getSaving(): Double? {
        return saving
    }

    fun getSavingLenta(): Double? {
        return savingLenta
    }

    fun getState(): State? {
        return state
    }

    fun getStatus(): Status? {
        return status
    }

    fun getStatusText(): String? {
        return statusText
    }

    fun getStoreType(): String? {
        return storeType
    }

    fun getTestAmount(): String? {
        return testAmount
    }

    fun getTipsSentToCourier(): Boolean {
        return tipsSentToCourier
    }

    fun getTipsSentToPicker(): Boolean {
        return tipsSentToPicker
    }

    fun getTotalCost(): Double {
        return totalCost
    }

    fun getTripPathAvailable(): Boolean? {
        return tripPathAvailable
    }

    fun getUserAddress(): UserAddress? {
        return userAddress
    }

    fun getVaTSum(): Double? {
        return vaTSum
    }

    fun getWeightGoods(): String? {
        return weightGoods
    }
}

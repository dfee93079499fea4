package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Order(

    @SerialName("interval_id")
    val intervalId: String,

    val cancelable: Boolean,

    val created: String,

    @SerialName("deliverystore_id")
    val deliveryStoreId: Int,

    @SerialName("delivery_alias")
    val deliveryStoreAlias: String?,

    @SerialName("delivery_address")
    val deliveryAddress: String,

    @SerialName("deliveryaddress_id")
    val deliveryAddressId: Int,

    @SerialName("delivery_date")
    val deliveryDate: String,

    @SerialName("delivery_time_title")
    val deliveryTimeTitle: String,

    @SerialName("deliverytype_id")
    val deliveryTypeId: String,

    @SerialName("delivery_type")
    val deliveryType: String,

    @SerialName("delivery_is_new_interval")
    val deliveryIsNewInterval: Boolean,

    @SerialName("delivery_interval_type")
    val deliveryIntervalType: String,

    @SerialName("delivery_zone_type")
    val deliveryZoneType: String?,

    @SerialName("goods_count")
    val goodsCount: Int,

    @SerialName("group_status")
    val groupStatus: String,

    val id: String,

    @SerialName("pavilion_id")
    val pavilionId: String,

    @SerialName("pavilion_order_id")
    val pavilionOrderId: String,

    @SerialName("checklink")
    val checkLink: String,

    @SerialName("payment_checklinks")
    val paymentCheckLinks: List<String>,

    @SerialName("refund_checklinks")
    val refundCheckLinks: List<String>,

    @SerialName("paymenttype_id")
    val paymentTypeId: Int,

    @SerialName("payment_status_code")
    val paymentStatusCode: Int,

    @SerialName("payment_url")
    val paymentUrl: String,

    @SerialName("base_goods_cost")
    val baseGoodsCost: Double,

    @SerialName("discount_value")
    val discountValue: Double,

    @SerialName("goods_cost")
    val goodsCost: Double,

    @SerialName("total_cost")
    val totalCost: Double,

    @SerialName("paysum")
    val paySum: Double,

    @SerialName("delivery_price")
    val deliveryPrice: Double,

    @SerialName("status_code")
    val statusCode: String,

    @SerialName("total_weight")
    val totalWeight: Double,

    @SerialName("NoProductActionID")
    val noProductActionID: Int,

    @SerialName("is_order_editable")
    val isOrderEditable: Boolean,

    @SerialName("is_order_updating")
    val isOrderUpdating: Boolean,

    @SerialName("tips_sent_to_courier")
    val tipsSentToCourier: Boolean,

    @SerialName("tips_sent_to_picker")
    val tipsSentToPicker: Boolean,

    @SerialName("payment_status_text")
    val paymentStatusText: String,

    @SerialName("is_idverification_required")
    val isIdVerificationRequired: Boolean,

    @SerialName("can_accept_early")
    val canAcceptEarly: Boolean,

    @SerialName("do_not_call_door")
    val dontCallDoor: Boolean,

    @SerialName("do_not_call_door_changeable")
    val dontCallDoorEditable: Boolean,

    @SerialName("puddled_door")
    val leaveUnderDoor: Boolean,

    @SerialName("puddled_door_changeable")
    val leaveUnderDoorEditable: Boolean,

    @SerialName("puddled_door_limit_reason")
    val leaveUnderDoorDisableReason: String,

    @SerialName("can_edit_door_instructions")
    val canEditDoorInstructions: Boolean,

    @SerialName("delivery_original")
    val deliveryOriginal: DeliveryOriginal?,

    @SerialName("delivery_store_title")
    val deliveryStoreTitle: String?,

    @SerialName("delivery_store_type")
    val deliveryStoreType: String?,

    @SerialName("store_type")
    val storeType: String?,

    @SerialName("delivery_time_from")
    val deliveryTimeFrom: String?,

    @SerialName("delivery_time_to")
    val deliveryTimeTo: String?,

    @SerialName("delivery_changed_hours")
    val deliveryChangedHours: Double?,

    val invoices: List<Invoice>?,

    @SerialName("prepayChangeOpportunity")
    val prepayChangeOpportunity: PrepayChangeOpportunity?,

    val saving: Double?,

    @SerialName("saving_lenta")
    val savingLenta: Double?,

    val testAmount: String?,

    @SerialName("va_tsum")
    val vaTSum: Double?,

    @SerialName("picking_cost")
    val pickingCost: Double?,

    val status: Status?,

    @SerialName("weight_goods")
    val weightGoods: String?,

    @SerialName("trip_path_available")
    val tripPathAvailable: Boolean?,

    @SerialName("bonus_sum")
    val bonusSum: String?,

    @SerialName("bonus_deliverycost")
    val bonusDeliveryCost: Int?,

    @SerialName("bonus_goodscost")
    val bonusGoodsCost: Int?,

    @SerialName("base_bonus_sum")
    val baseBonusSum: Int?,

    val feedBack: Boolean?,

    @SerialName("address_editCallCenter")
    val addressEditCallCenter: Boolean?,

    @SerialName("goods_price_with_discount")
    val goodsPriceWithDiscount: Double?,

    @SerialName("promo_code")
    val promoCode: String?,

    @SerialName("promo_description")
    val promoDescription: String?,

    val loyalty: Loyalty1?,

    @SerialName("user_address")
    val userAddress: UserAddress?,
    val pro: Pro?,
    val state: State?,

    @SerialName("courier_phone")
    val courierPhone: String?,

    @SerialName("courier_name")
    val courierName: String?,

    @SerialName("picker_phone")
    val pickerPhone: String?,

    @SerialName("picker_name")
    val pickerName: String?,

    @SerialName("creditcard")
    val creditCard: CreditCard?,

    @SerialName("order_buyernote")
    val orderBuyerNote: String?,

    @SerialName("order_payment_info")
    val orderPaymentInfo: OrderPaymentInfo?,

    @SerialName("status_text")
    val statusText: String?,

    val address: OrderAddress?,

    @SerialName("orderitemlist")
    val orderItemList: List<OrderItem>?,

    @SerialName("delivered_goods")
    val deliveredGoods: Int?,

    @SerialName("available_paymenttypes")
    val availablePaymentTypes: List<Int>?,

    @SerialName("flocktory_spot")
    val flocktorySpot: String?,

    @SerialName("delivery_premature")
    val deliveryPremature: Boolean?,

    @SerialName("is_current_user_owner")
    val isCurrentUserOwner: Boolean?,

    @SerialName("cancellation_reasons_list")
    val cancellationReasonList: List<CancellationReason>?,

    @SerialName("is_addressEditable")
    val isAddressEditable: Boolean?,

    @SerialName("representative_buyer")
    val representativeBuyer: RepresentativeBuyer?
) {
    // The key names here are camelCase, unlike the snake_case keys of Order, so they are spelled
    // out. isAutoCancellationAvailable may be null, but its key must still be sent.
    @Serializable
    data class CancellationReason(
        @SerialName("cancellationReasonID")
        val cancellationReasonID: String,

        @SerialName("cancellationReasonPosition")
        val cancellationReasonPosition: Int,

        @SerialName("cancellationReasonTitle")
        val cancellationReasonTitle: String,

        @SerialName("isAutoCancellationAvailable")
        val isAutoCancellationAvailable: Boolean?
    )

    // cardNumber is a String, so leading zeros and any non-digit characters are kept as sent.
    @Serializable
    data class CreditCard(
        @SerialName("cardno")
        val cardNumber: String,

        @SerialName("cardtitle")
        val cardTitle: String,

        @SerialName("id")
        val id: Int
    )

    // Both times are required whenever the delivery_original object is present. The whole object
    // may be null through Order.deliveryOriginal.
    @Serializable
    data class DeliveryOriginal(
        @SerialName("delivery_time_from")
        val deliveryTimeFrom: String,

        @SerialName("delivery_time_to")
        val deliveryTimeTo: String
    )

    // amount is an Int, so an invoice with a fractional amount fails to decode the whole Order.
    @Serializable
    data class Invoice(
        @SerialName("amount")
        val amount: Int,

        @SerialName("id")
        val id: String,

        @SerialName("url")
        val url: String
    )

    // Reads retentionlevel_-prefixed keys. Order.loyalty is typed Loyalty1, which reads the
    // unprefixed keys, so changing this class does not affect decoding of Order.
    @Serializable
    data class Loyalty(
        @SerialName("retentionlevel_cashback")
        val retentionLevelCashback: Int,

        @SerialName("retentionlevel_description")
        val retentionLevelDescription: String,

        @SerialName("retentionlevel_id")
        val retentionLevelId: Int,

        @SerialName("retentionlevel_name")
        val retentionLevelName: String,

        @SerialName("retentionlevel_newprice")
        val retentionlevelNewPrice: Int,

        @SerialName("retentionlevel_percent")
        val retentionlevelPercent: Int
    )

    // Type of Order.loyalty. All five keys are required when the loyalty object is non-null.
    @Serializable
    data class Loyalty1(
        @SerialName("cashback")
        val cashback: Int,

        @SerialName("description")
        val description: String,

        @SerialName("id")
        val id: Int,

        @SerialName("name")
        val name: String,

        @SerialName("percent")
        val percent: Int
    )

    @Serializable
    data class ReturnInfo(
        @SerialName("code")
        val code: String,

        @SerialName("text")
        val text: String
    )

    // fio and phone have no @SerialName, so their Kotlin names are the JSON keys. All four fields
    // are required whenever representative_buyer is non-null.
    @Serializable
    data class RepresentativeBuyer(
        val fio: String,
        val phone: String,
        @SerialName("email")
        val emailAddress: String,
        @SerialName("contact_buyer")
        val isUseBuyerContacts: Boolean,
    )
}

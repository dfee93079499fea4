package com.torletor.platform.cart.android.dto.order

import com.torletor.platform.cart.android.addTimeToDate
import com.torletor.platform.cart.android.parseShortDate
import com.torletor.platform.cart.entity.order.CreditCard
import com.torletor.platform.cart.entity.order.DeliveryIntervalType
import com.torletor.platform.cart.entity.order.LeaveOrderAtDoorDisabledReason
import com.torletor.platform.cart.entity.order.Loyalty
import com.torletor.platform.cart.entity.order.Order
import com.torletor.platform.cart.entity.order.OrderItem
import com.torletor.platform.cart.entity.order.OrderStatus
import com.torletor.platform.cart.entity.order.OrderStatusCode
import com.torletor.platform.cart.entity.order.PaymentType
import com.torletor.platform.cart.entity.order.PrepayChangeOpportunity
import com.torletor.platform.cart.entity.order.PriceData
import com.torletor.platform.entity.cart.OrderState
import com.torletor.platform.entity.cart.OrderStateCode
import com.torletor.platform.netclient.serializers.BigDecimalFromString
import java.math.BigDecimal
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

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
) {

    @Serializable
    data class CancellationReason(
        @SerialName(value = "Id") val id: Int,
        @SerialName(value = "Description") val description: String,
        val isDefault: Boolean,
    )

    @Serializable
    data class LoyaltyDto(
        @SerialName("Applied")
        @Serializable(with = BigDecimalFromString::class)
        val applied: BigDecimal,
        @SerialName("Points")
        @Serializable(with = BigDecimalFromString::class)
        val points: BigDecimal,
        @SerialName("Percentage") val percentage: String,
    )

    @Serializable
    data class OrderPaymentInfoDto(
        @SerialName("mobile") val mobile: String?
    )

    // One line of the order, with PascalCase keys. ReplacementItem has this same type, so a
    // replacement can carry its own replacement, nested as deeply as the JSON holds. Quantity is
    // the only required number; the other prices and quantities may be null and are passed on as
    // they are.
    @Serializable
    data class OrderItemDto(
        @SerialName("Id") val id: String,
        @SerialName("ImageSmallUrl") val imageSmallUrl: String?,
        @SerialName("Name") val name: String,
        @SerialName("Quantity") @Serializable(with = BigDecimalFromString::class) val quantity: BigDecimal,
        @SerialName("ReplacementItem") val replacementItem: OrderItemDto?,
        @SerialName("Chips") val chips: String,
        @SerialName("Price") @Serializable(with = BigDecimalFromString::class) val price: BigDecimal?,
        @SerialName("PriceWeight") @Serializable(with = BigDecimalFromString::class) val priceWeight: BigDecimal?,
        @SerialName("PositionValue") @Serializable(
            with = BigDecimalFromString::class
        ) val positionValue: BigDecimal?,
        @SerialName("OldPrice") @Serializable(with = BigDecimalFromString::class) val oldPrice: BigDecimal?,
        @SerialName("OldQuantity") @Serializable(with = BigDecimalFromString::class) val oldQuantity: BigDecimal?,
        @SerialName("FlagWeightGood") val flagWeightGood: Int?,
        @SerialName("IsSellersSku") val isSellersSku: Boolean,
        @SerialName("Type") val type: String?,
    )
}

val paymentFailureStatusCodes: List<String> = listOf("-1", "0", "5", "6")

/**
 * Maps the server DTO to the domain Order. deliveryStoreId must be a decimal integer string,
 * otherwise toInt throws. A null or blank totalWeight or weightGoods becomes null, but non-numeric
 * text throws. The nullable flags canAcceptEarly, dontCallDoorEditable, dontCallDoor and
 * leaveUnderDoor count as false when null. leaveOrderAtDoorEditable is true only when the disabled reason is
 * null or empty.
 */
fun OrderDto.toDomain() = Order(
    priceData = priceData?.run {
        // Runs only when priceData is present, so a missing block gives the Order a null
        // priceData. Inside run, names resolve to the nested DTO's members first and fall back to
        // the order's properties, which matters for any name both types declare.
        PriceData(
            fullOrderAmount = fullOrderAmount,
            promoActionDiscountAmount = promoActionDiscountAmount,
            promoCodeDiscountAmount = promoCodeDiscountAmount,
            deliveryPrice = deliveryPrice,
            orderAmount = orderAmount,
            refusedDiffAmount = refusedDiffAmount,
            weightDiffAmount = weightDiffAmount,
        )
    },
    baseGoodsCost = baseGoodsCost,
    cancelable = cancelable,
    createdDate = created,
    deliveryStoreId = deliveryStoreId.toInt(),
    deliveryStoreAlias = deliveryStoreAlias,
    deliveryAddress = deliveryAddress,
    deliveryAddressId = deliveryAddressId ?: "",
    deliveryDate = deliveryDate.parseShortDate(),
    deliveryDateStr = deliveryDate,
    deliveryTimeFrom = deliveryDate.parseShortDate().addTimeToDate(deliveryTimeFrom),
    deliveryTimeFromStr = deliveryTimeFrom,
    deliveryTimeTo = deliveryDate.parseShortDate().addTimeToDate(deliveryTimeTo),
    deliveryTimeToStr = deliveryTimeTo,
    deliveryTimeTitle = deliveryTimeTitle,
    deliveryTypeId = deliveryTypeId,
    deliveryPrice = deliveryPrice,
    assemblyPrice = assemblyPrice ?: BigDecimal.ZERO,
    deliveryIntervalType = DeliveryIntervalType.byServerValue(deliveryIntervalType)!!,
    deliveryChangedHours = deliveryChangedHours,
    deliveryChangedMinutes = deliveryChangedMinutes,
    deliveryIsNewInterval = deliveryIsNewInterval,
    intervalId = intervalId,
    discountValue = discountValue,
    saving = saving,
    savingLenta = savingLenta,
    goodsCost = goodsCost,
    goodsCount = goodsCount,
    orderItemList = orderItemList.map { it.toDomain() },
    groupStatus = groupStatus,
    id = id,
    pavilionId = pavilionId,
    pavilionOrderId = pavilionOrderId,
    noProductActionId = noProductActionId,
    checkLink = checkLink,
    paymentCheckLinks = paymentCheckLinks,
    refundCheckLinks = refundCheckLinks,
    prepayChangeOpportunity = prepayChangeOpportunity.run {
        // prepayChangeOpportunity is non-nullable, so this block always runs and the four allow
        // and deny fields are copied as they are.
        PrepayChangeOpportunity(
            cancelAllowed = cancelAllowed,
            cancelDenyReason = cancelDenyReason,
            startAllowed = startAllowed,
            startDenyReason = startDenyReason,
        )
    },
    orderBuyerNote = orderBuyerNote,
    creditCard = creditCard?.run { CreditCard(maskedPan, paymentSystem) },
    paymentTypeId = paymentTypeId,
    paymentType = paymentType?.run {
        // Built only when the DTO carries a payment type. paymentTypeId above is copied separately
        // and is not checked against this object's id.
        PaymentType(
            id = id,
            name = name,
            active = active,
            priceLimit = priceLimit,
            description = description,
            actionType = actionType,
            avoidableMessage = avoidableMessage,
        )
    },
    paymentStatusText = paymentStatusText,
    paymentStatusCode = paymentStatusCode,
    paymentUrl = paymentUrl,
    paySum = paySum,
    statusCode = statusCode,
    totalCost = totalCost,
    totalWeight = totalWeight?.takeIf(String::isNotBlank)?.toBigDecimal(),
    weightGoods = weightGoods?.takeIf(String::isNotBlank)?.toBigDecimal(),
    isOrderUpdating = isOrderUpdating,
    isOrderEditable = isOrderEditable,
    loyalty = loyalty.run {
        // Loyalty is required in the DTO, so the domain Order always receives one with the same
        // three values.
        Loyalty(
            applied = applied,
            points = points,
            percentage = percentage,
        )
    },
    feedback = feedback,
    state = state?.run {
        // A null state skips this whole block, leaving the Order's state null even when the
        // payment failed or the order is updating.
        val isUpdating = isOrderUpdating
        // Worked case: paymentStatusCode "0" with isOrderUpdating true gives PAYMENT_FAILURE. Code
        // "2" with the flag true gives UPDATING, and code "2" with the flag false falls through to
        // the server's state code.
        val isPaymentFailure = paymentStatusCode in paymentFailureStatusCodes

        // A failed payment takes precedence over the updating state
        val stateCode = when {
            isPaymentFailure -> OrderStateCode.PAYMENT_FAILURE
            // Only the UPDATING outcome blanks title and description below; PAYMENT_FAILURE keeps
            // the server's title and description.
            isUpdating -> OrderStateCode.UPDATING
            else -> OrderStateCode.byServerValue(code)
        }
        // The raw fields keep what the server sent whichever code was chosen, so the server's
        // code, title and description stay available after the displayed ones are replaced.
        // descriptionQr is never blanked.
        OrderState(
            code = stateCode,
            codeRaw = code,
            title = if (stateCode == OrderStateCode.UPDATING) "" else title,
            description = if (stateCode == OrderStateCode.UPDATING) "" else description,
            descriptionQr = descriptionQr,
            titleRaw = title,
            descriptionRaw = description,
        )
    },
    status = status.run {
        // Status follows the state logic but without the payment failure check. A failed payment
        // with the updating flag set therefore gives state PAYMENT_FAILURE and status UPDATING.
        val updatingCode = OrderStatusCode.UPDATING
        val statusCodeValue = if (isOrderUpdating) updatingCode else OrderStatusCode.byServerValue(code)
        // Text is emptied whenever the chosen code is UPDATING, including when the server's own
        // code maps to it; every other code keeps the server text.
        OrderStatus(
            code = statusCodeValue,
            text = if (statusCodeValue == updatingCode) "" else text,
        )
    },
    pickerPhone = pickerPhone,
    pickerName = pickerName,
    courierPhone = courierPhone,
    courierName = courierName,
    tipsSentToPicker = tipsSentToPicker,
    tipsSentToCourier = tipsSentToCourier,
    deliveredGoods = deliveredGoods,
    cancellationReasonList = cancellationReasonList?.map {
        // A null list stays null rather than becoming empty. Otherwise each reason is copied field
        // by field in the server's order.
        com.torletor.platform.cart.entity.order.Order.CancellationReason(
            id = it.id,
            description = it.description,
            isDefault = it.isDefault,
        )
    },
    goodsPriceWithDiscount = goodsPriceWithDiscount,
    promoCode = promoCode,
    promoDescription = promoDescription,
    isIdVerificationRequired = isIdVerificationRequired,
    deliveryType = deliveryType,
    orderPaymentInfo = orderPaymentInfo?.run {
        // Present only when the DTO has orderPaymentInfo; a present block with a null mobile still
        // produces an OrderPaymentInfo.
        com.torletor.platform.cart.entity.order.Order.OrderPaymentInfo(
            mobile = mobile,
        )
    },
    marketType = deliveryStoreType,
    deliveryZoneType = deliveryZoneType,
    canAcceptEarly = canAcceptEarly == true,
    dontCallDoorEditable = dontCallDoorEditable == true,
    dontCallDoor = dontCallDoor == true,
    leaveOrderAtDoorEditable = leaveUnderDoorDisabledReason.toEntity() == LeaveOrderAtDoorDisabledReason.None,
    leaveOrderAtDoor = leaveUnderDoor == true,
    leaveOrderAtDoorDisabledReason = leaveUnderDoorDisabledReason.toEntity(),
)

/**
 * Copies one item field by field and converts its replacement by calling itself, so a chain of
 * replacements becomes a chain of OrderItems. isSample is true only when type is exactly "sample";
 * null, "Sample" or any other value gives false.
 */
fun OrderDto.OrderItemDto.toDomain(): OrderItem =
    OrderItem(
        id = id,
        name = name,
        imageSmallUrl = imageSmallUrl,
        quantity = quantity,
        replacementItem = replacementItem?.toDomain(),
        chips = chips,
        oldQuantity = oldQuantity,
        oldPrice = oldPrice,
        price = price,
        priceWeight = priceWeight,
        positionValue = positionValue,
        flagWeightGood = flagWeightGood,
        isSellersSku = isSellersSku,
        isSample = type == "sample",
    )

private fun String?.toEntity(): LeaveOrderAtDoorDisabledReason =
    when (this) {
        // Only null and the empty string mean no reason. A blank string such as " " or an unknown
        // code such as "closed" becomes Other carrying the raw text, which also makes the option
        // not editable.
        null, "" -> LeaveOrderAtDoorDisabledReason.None
        "tms_blocked" -> LeaveOrderAtDoorDisabledReason.TmsBlocked
        "adult_goods" -> LeaveOrderAtDoorDisabledReason.AdultGoods
        "time_passed" -> LeaveOrderAtDoorDisabledReason.TimePassed
        else -> LeaveOrderAtDoorDisabledReason.Other(reason = this)
    }

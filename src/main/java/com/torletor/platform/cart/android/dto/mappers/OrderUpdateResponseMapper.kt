/*
 * Turns the generated API order model into the cart domain Order in a single constructor call,
 * with no state besides the paymentFailureStatusCodes list. Money and quantity fields go through
 * the nullable Double helper, so missing amounts become zero, while delivery time strings are
 * attached to the parsed delivery date. Items and their replacements are mapped inline. The order
 * state code is derived from the payment status and the updating flag before the server's own code
 * is used. Missing nested objects fall back to defaults such as false flags, zero loyalty amounts,
 * UNKNOWN status or LeaveOrderAtDoorDisabledReason.None.
 */
package com.torletor.platform.cart.android.dto.mappers

import com.torletor.platform.cart.android.addTimeToDate
import com.torletor.platform.cart.android.parseShortDate
import com.torletor.platform.cart.entity.order.DeliveryIntervalType
import com.torletor.platform.cart.entity.order.LeaveOrderAtDoorDisabledReason
import com.torletor.platform.cart.entity.order.Loyalty
import com.torletor.platform.cart.entity.order.Order
import com.torletor.platform.cart.entity.order.OrderStatus
import com.torletor.platform.cart.entity.order.OrderStatusCode
import com.torletor.platform.cart.entity.payment.PaymentSystem
import com.torletor.platform.entity.cart.OrderState
import com.torletor.platform.entity.cart.OrderStateCode
import org.openapitools.client.models.OrderItem
import org.openapitools.client.models.OrderReplacementItem
import java.math.BigDecimal

// Payment status codes that mark the order state as a payment failure
val paymentFailureStatusCodes = listOf("-1", "0", "5", "6")

/**
 * Converts through the decimal string, so 0.1 becomes exactly 0.1 rather than the long binary
 * expansion BigDecimal(Double) would give; null yields zero, so an absent amount and a zero amount
 * look the same afterwards.
 */
fun Double?.toBigDecimal(): BigDecimal = this?.toString()?.toBigDecimal() ?: BigDecimal.ZERO

/**
 * Throws NullPointerException when deliveryIntervalType has no match in
 * DeliveryIntervalType.byServerValue. The delivery date string is parsed once for deliveryDate and
 * again for each time bound. A null time string leaves that Date null, while the raw strings are
 * kept in deliveryTimeFromStr and deliveryTimeToStr.
 */
fun org.openapitools.client.models.Order.toDomain(): com.torletor.platform.cart.entity.order.Order {
    // Some values are fixed instead of read: deliveryChangedMinutes and paymentType are always
    // null, and deliveryIsNewInterval becomes the string "1" or "0". IDs such as deliveryAddressId
    // and paymentTypeId are turned into strings with toString.
    return com.torletor.platform.cart.entity.order.Order(
        null,
        baseGoodsCost = baseGoodsCost.toBigDecimal(),
        cancelable = cancelable,
        createdDate = created,
        deliveryStoreId = deliveryStoreId,
        deliveryStoreAlias = deliveryStoreAlias.orEmpty(),
        deliveryAddress = deliveryAddress,
        deliveryAddressId = deliveryAddressId.toString(),
        deliveryDate = deliveryDate.parseShortDate(),
        deliveryDateStr = deliveryDate,
        deliveryTimeFrom = deliveryTimeFrom?.run { deliveryDate.parseShortDate().addTimeToDate(this) },
        deliveryTimeFromStr = deliveryTimeFrom,
        deliveryTimeTo = deliveryTimeTo?.run { deliveryDate.parseShortDate().addTimeToDate(this) },
        deliveryTimeToStr = deliveryTimeTo,
        deliveryTimeTitle = deliveryTimeTitle,
        deliveryTypeId = deliveryTypeId,
        deliveryPrice = deliveryPrice.toBigDecimal(),
        assemblyPrice = pickingCost.toBigDecimal(),
        deliveryIntervalType = DeliveryIntervalType.byServerValue(deliveryIntervalType)!!,
        deliveryChangedHours = deliveryChangedHours?.toFloat(),
        deliveryChangedMinutes = null,
        deliveryIsNewInterval = if (deliveryIsNewInterval) "1" else "0",
        intervalId = intervalId,
        discountValue = BigDecimal(discountValue),
        saving = saving.toBigDecimal(),
        savingLenta = savingLenta.toBigDecimal(),
        goodsCost = goodsCost.toBigDecimal(),
        goodsCount = goodsCount,
        orderItemList = orderItemList?.map {
            // A null orderItemList yields an empty list. Top-level items never get oldQuantity or
            // oldPrice; those come only from the replacement, whose own replacementItem is null,
            // so nesting stops at one level. flagWeightGood becomes 1 or 0, and isSample is read
            // from type SAMPLE here but from ReplacementType._4 for the replacement.
            com.torletor.platform.cart.entity.order.OrderItem(
                id = it.id,
                name = it.name,
                imageSmallUrl = it.imageSmallUrl,
                quantity = it.quantity.toBigDecimal(),
                replacementItem = it.replacementItem?.let { replacementItem ->
                    com.torletor.platform.cart.entity.order.OrderItem(
                        id = replacementItem.id,
                        name = replacementItem.name,
                        imageSmallUrl = replacementItem.imageSmallUrl,
                        quantity = BigDecimal.valueOf(replacementItem.quantity),
                        replacementItem = null,
                        oldQuantity = replacementItem.oldQuantity?.let { value -> BigDecimal.valueOf(value.toDouble()) },
                        oldPrice = replacementItem.oldPrice?.let { value -> BigDecimal.valueOf(value.toDouble()) },
                        chips = replacementItem.chips.toString(),
                        price = BigDecimal.valueOf(replacementItem.price),
                        priceWeight = replacementItem.priceWeight?.let { value -> BigDecimal.valueOf(value.toDouble()) },
                        positionValue = replacementItem.positionValue?.let { value -> BigDecimal.valueOf(value.toDouble()) },
                        flagWeightGood = if (replacementItem.flagWeightGood) 1 else 0,
                        isSellersSku = replacementItem.isSellersSku,
                        isSample = replacementItem.replacementType == OrderReplacementItem.ReplacementType._4,
                    )
                },
                oldQuantity = null,
                oldPrice = null,
                chips = it.chips.toString(),
                price = it.price.toBigDecimal(),
                priceWeight = it.priceWeight.toBigDecimal(),
                positionValue = it.positionValue.toBigDecimal(),
                flagWeightGood = if (it.flagWeightGood) 1 else 0,
                isSellersSku = it.isSellersSku,
                isSample = it.type == OrderItem.Type.SAMPLE,
            )
        }.orEmpty(),
        groupStatus = groupStatus,
        id = id,
        pavilionId = pavilionId,
        pavilionOrderId = pavilionOrderId,
        noProductActionId = noProductActionID,
        checkLink = checkLink,
        paymentCheckLinks = paymentCheckLinks,
        refundCheckLinks = refundCheckLinks,
        prepayChangeOpportunity = com.torletor.platform.cart.entity.order.PrepayChangeOpportunity(
            cancelAllowed = prepayChangeOpportunity?.cancelAllowed ?: false,
            cancelDenyReason = prepayChangeOpportunity?.cancelDenyReason,
            startAllowed = prepayChangeOpportunity?.startAllowed ?: false,
            startDenyReason = prepayChangeOpportunity?.startDenyReason,
        ),
        orderBuyerNote = orderBuyerNote,
        creditCard = creditCard?.let {
            // Built only when the response has a card; the payment system string is resolved
            // through PaymentSystem.fromString.
            com.torletor.platform.cart.entity.order.CreditCard(
                maskedPan = it.maskedPan,
                paymentSystem = PaymentSystem.fromString(it.paymentSystem),
            )
        },
        paymentTypeId = paymentTypeId.toString(),
        paymentType = null,
        paymentStatusText = paymentStatusText,
        paymentStatusCode = paymentStatusCode.toString(),
        paymentUrl = paymentUrl,
        paySum = paySum.toBigDecimal(),
        statusCode = statusCode,
        totalCost = totalCost.toBigDecimal(),
        totalWeight = totalWeight.toString().takeIf { it.isNotBlank() }?.toBigDecimal(),
        weightGoods = weightGoods?.takeIf { it.isNotBlank() }?.toBigDecimal(),
        isOrderUpdating = isOrderUpdating,
        isOrderEditable = isOrderEditable,
        loyalty = Loyalty(
            applied = loyalty?.let { it.applied.toBigDecimal() } ?: BigDecimal.ZERO,
            points = loyalty?.let { it.points.toBigDecimal() } ?: BigDecimal.ZERO,
            percentage = loyalty?.let { it.percentage.toString() }.orEmpty(),
        ),
        feedback = feedBack,
        state = state?.let {
            // Runs only when the server sent a state, so a failing payment without a state object
            // still yields a null state. Precedence is payment failure, then updating, then the
            // server code: status code 5 with isOrderUpdating true gives PAYMENT_FAILURE.
            val code = when {
                // Compared as strings against paymentFailureStatusCodes, so a code of 5 matches
                // "5".
                paymentStatusCode.toString() in paymentFailureStatusCodes -> OrderStateCode.PAYMENT_FAILURE
                isOrderUpdating -> OrderStateCode.UPDATING
                else -> OrderStateCode.byServerValue(it.code)
            }
            // The second argument keeps the server code even when the derived code overrides it,
            // and titleRaw and descriptionRaw keep the unmodified text.
            OrderState(
                code,
                it.code,
                title = if (code == OrderStateCode.UPDATING) {
                    ""
                } else {
                    // Title and description are blanked only for UPDATING; every other code,
                    // PAYMENT_FAILURE included, shows the server text.
                    it.title
                },
                description = if (code == OrderStateCode.UPDATING) {
                    ""
                } else {
                    // A null description becomes empty here, while descriptionRaw keeps the null.
                    it.description.orEmpty()
                },
                descriptionQr = it.descriptionQr,
                titleRaw = it.title,
                descriptionRaw = it.description,
                buttonName = it.buttonName,
                deeplink = it.deeplink,
            )
        },
        status = OrderStatus(
            code = status?.code?.let { code -> OrderStatusCode.byServerValue(code) } ?: OrderStatusCode.UNKNOWN,
            text = status?.text.orEmpty(),
        ),
        pickerPhone = pickerPhone,
        pickerName = pickerName,
        courierPhone = courierPhone,
        courierName = courierName,
        tipsSentToPicker = tipsSentToPicker,
        tipsSentToCourier = tipsSentToCourier,
        deliveredGoods = deliveredGoods,
        cancellationReasonList = cancellationReasonList?.map {
            // Unlike orderItemList, a null cancellation list stays null instead of becoming empty.
            Order.CancellationReason(
                id = it.id,
                description = it.description,
                isDefault = it.isDefault,
            )
        },
        goodsPriceWithDiscount = goodsPriceWithDiscount.toBigDecimal(),
        promoCode = promoCode,
        promoDescription = promoDescription,
        isIdVerificationRequired = isIdVerificationRequired,
        deliveryType = deliveryType,
        orderPaymentInfo = orderPaymentInfo?.let {
            // Only the mobile field is copied. Just after this, marketType prefers storeType and
            // falls back to deliveryStoreType.
            Order.OrderPaymentInfo(
                mobile = it.mobile
            )
        },
        marketType = storeType ?: deliveryStoreType,
        deliveryZoneType = deliveryZoneType,
        canAcceptEarly = canAcceptEarly,
        dontCallDoorEditable = dontCallDoorEditable,
        dontCallDoor = dontCallDoor,
        leaveOrderAtDoorEditable = leaveUnderDoorEditable,
        leaveOrderAtDoor = leaveUnderDoor,
        leaveOrderAtDoorDisabledReason = when (val reason = leaveUnderDoorDisableReason) {
            "adult_goods" -> LeaveOrderAtDoorDisabledReason.AdultGoods
            "time_passed" -> LeaveOrderAtDoorDisabledReason.TimePassed
            "tms_blocked" -> LeaveOrderAtDoorDisabledReason.TmsBlocked
            "" -> LeaveOrderAtDoorDisabledReason.None
            // Null and the empty string both mean no reason; any other unrecognized string is kept
            // verbatim in Other.
            null -> LeaveOrderAtDoorDisabledReason.None
            else -> LeaveOrderAtDoorDisabledReason.Other(reason)
        },
    )
}

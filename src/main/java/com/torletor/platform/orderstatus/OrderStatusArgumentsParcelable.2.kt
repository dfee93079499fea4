package com.torletor.platform.orderstatus

/**
 * Field-for-field copy in both directions; a field added to one side must be added to both mappers
 * or it is silently dropped.
 */
fun OrderStatusArgumentsParcelable.FromDeliveryParcelable.toDomain() =
    OrderStatusArguments.FromDelivery(
        checkoutDeliveryIntervalType = checkoutDeliveryIntervalType,
        deliveryDate = deliveryDate,
        deliveryTimeFrom = deliveryTimeFrom,
        deliveryTimeTo = deliveryTimeTo,
        timeZone = timeZone,
    )

fun OrderStatusArguments.FromDelivery.toParcelable() =
    OrderStatusArgumentsParcelable.FromDeliveryParcelable(
        checkoutDeliveryIntervalType = checkoutDeliveryIntervalType,
        deliveryDate = deliveryDate,
        deliveryTimeFrom = deliveryTimeFrom,
        deliveryTimeTo = deliveryTimeTo,
        timeZone = timeZone,
    )

/*
 * Maps a PushData into the platform NotificationsDto by copying each field across, and turns the
 * nested lenta pay data into the DTO's own nested type.
 */
@file:JvmName("PushDataKt")

package ru.talrolor.notifications.entity

import com.torletor.platform.entity.NotificationsDto

fun PushData.toDto(): NotificationsDto {
    // The arguments are positional, so their order must match the NotificationsDto constructor;
    // swapping two arguments of the same type would still compile.
    return NotificationsDto(
        body,
        title,
        action,
        value,
        campaignId,
        imageUrl,
        pushType,
        source,
        clientType,
        pushPromoId,
        pushLink,
        sms,
        push,
        admin,
        pushCouponCode,
        pushClass,
        buttonLink,
        buttonName,
        pushCampaign,
        pushId,
        type,
        lentaPayData?.let {
            // This is built only when lentaPayData is non-null; otherwise null is passed through.
            NotificationsDto.PushLentaPayData(
                it.text,
                it.transactionId,
                it.tkAddress,
                it.amount,
                it.nameSub,
                it.numReceiptItems,
                it.timeToConfirm,
                it.idSub,
                it.bankPayload
            )
        },
        handlerSource,
        notificationId,
        receivedTimeMillis,
        userId,
        category,
        renderType,
        orderState,
        paySum,
        orderId,
        galvenorUniqueKey
    )
}

package com.torletor.platform.entity

/**
 * This lists every LENTA_PAY_* push type. A new one is only included if it is added here.
 */
val lentaPayPushTypes = listOf(
    NotificationsDto.PushType.LENTA_PAY_SUBSCRIPTION_SUCCESS,
    NotificationsDto.PushType.LENTA_PAY_SUBSCRIPTION_FAILED,
    NotificationsDto.PushType.LENTA_PAY_SUBSCRIPTION_DISABLED,
    NotificationsDto.PushType.LENTA_PAY_PAYMENT_CONFIRM,
    NotificationsDto.PushType.LENTA_PAY_PAYMENT_SUCCESS,
    NotificationsDto.PushType.LENTA_PAY_PAYMENT_REJECT,
    NotificationsDto.PushType.LENTA_PAY_PAYMENT_CANCEL,
    NotificationsDto.PushType.LENTA_PAY_CHOOSE_BANK,
)

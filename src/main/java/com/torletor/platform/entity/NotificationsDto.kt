/*
 * Carries one received push notification as mostly plain strings, plus a type, an optional payment
 * payload and an optional handler source. The trailing fields from renderType to galvenorUniqueKey
 * default to empty strings, so callers may omit them. The top-level list gathers the payment push
 * types, so callers can test membership instead of naming each enum value.
 */
package com.torletor.platform.entity

import java.math.BigDecimal

data class NotificationsDto(
    val body: String,
    val title: String,
    val action: String,
    val value: String,
    val campaignId: String,
    val imageUrl: String,
    val pushType: String,
    val source: String,
    val clientType: String,
    val pushPromoId: String,
    val pushLink: String,
    val sms: String,
    val push: String,
    val admin: String,
    val pushCouponCode: String,
    val pushClass: String,
    val buttonLink: String,
    val buttonName: String,
    val pushCampaign: String,
    val pushId: String,
    val type: PushType,
    val lentaPayData: PushLentaPayData?,
    val handlerSource: HandlerSource?,
    val notificationId: Int,
    val receivedTimeMillis: Long,
    val userId: String,
    val category: String,
    val renderType: String = "",
    val orderState: String = "",
    val paySum: String = "",
    val orderId: String = "",
    val galvenorUniqueKey: String = "",
) {
    /**
     * Every field is nullable, so consumers must handle any subset being absent; amount is a
     * BigDecimal, which keeps exact decimal values.
     */
    data class PushLentaPayData(
        val text: String?,
        val transactionId: String?,
        val tkAddress: String?,
        val amount: BigDecimal?,
        val nameSub: String?,
        val numReceiptItems: Int?,
        val timeToConfirm: Long?,
        val idSub: String?,
        val bankPayload: String?,
    )

    /**
     * UNKNOWN covers pushes that match no other type. The eight payment values are also gathered
     * in the list below, so a new payment type must be added in both places.
     */
    enum class PushType {
        PUSH_REGULAR,
        LINK,
        NAVIGATION,
        POPUP,
        DELIVERY_UPDATE,
        LOYALTYBONUSRECEIVED,
        COMMUNITY,
        COUPON_GIFT_NOTIFICATION,
        COUPON_GIFT_VALIDATION,
        SUBSCRIPTION,
        LENTA_PAY_SUBSCRIPTION_SUCCESS,
        LENTA_PAY_SUBSCRIPTION_FAILED,
        LENTA_PAY_SUBSCRIPTION_DISABLED,
        LENTA_PAY_PAYMENT_CONFIRM,
        LENTA_PAY_PAYMENT_SUCCESS,
        LENTA_PAY_PAYMENT_REJECT,
        LENTA_PAY_PAYMENT_CANCEL,
        LENTA_PAY_CHOOSE_BANK,
        UNKNOWN,
    }

    /**
     * Tells whether the notification came through an Intent or a Repository; the DTO field stays
     * null when this is not set.
     */
    enum class HandlerSource {
        Intent,
        Repository,
    }
}

/**
 * A payment push type added to the enum is left out of this list until it is appended here.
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

/*
 * Turns a push message's string data map into a NotificationsDto. Each field is read from one key
 * or a chain of alternative keys, and most fall back to an empty string when nothing is found.
 * Banner text and title passed in by the caller take priority over the map, and the brand config
 * of the application type decides whether push_type and push_link may fall back to other keys. A
 * second, typed view is built for payment-style messages: one key selects a PushType, and the
 * numeric fields are parsed into PushLentaPayData, where unparseable values become null. The
 * receive time is read once and supplies both the notification id and the received timestamp.
 */
package ru.talrolor.notifications

import com.torletor.platform.application.type.ApplicationType
import com.torletor.platform.application.type.brand.pushBrandConfig
import com.torletor.platform.entity.NotificationsDto
import java.math.BigDecimal

/**
 * The payload amount is divided by this, so "12345" becomes 123.45; dividing by 100 always gives a
 * terminating decimal, so BigDecimal.divide cannot throw here.
 */
private val HUNDRED = BigDecimal(100)

/**
 * Turns a missing key into "" so the DTO's string fields get no null; a key that is present with
 * an empty value also gives "".
 */
fun Map<String, String>.getOrEmpty(key: String): String = this[key] ?: ""

fun Map<String, String>.toNotificationsData(
    realTextBanner: String?,
    realTitleBanner: String?,
    applicationType: ApplicationType,
): NotificationsDto {
    // Read once so that notificationId and receivedTimeMillis agree; toInt keeps only the low 32
    // bits of the millisecond clock, so the id can be negative.
    val receiveTime = System.currentTimeMillis()

    // Only an absent key moves down this chain, so a body of "" is used as is; the action and
    // message id chains differ, because they also skip blank values.
    val notificationText = realTextBanner ?: get("body") ?: getOrEmpty("text")
    val notificationTitle = realTitleBanner ?: getOrEmpty("title")
    val notificationAction = (get("linkUrl")?.takeIf { it.isNotBlank() }
        ?: get("deepLinkOmniUrl")?.takeIf { it.isNotBlank() }
        ?: getOrEmpty("action"))
    val notificationValue = getOrEmpty("value")
    val notificationCampaignId = get("campaign_id") ?: getOrEmpty("CampaignId")
    val notificationImageUrl = get("imageUrl") ?: getOrEmpty("attachment-url")

    val pushTypeKey = "push_type"
    // With the fallback on, a message without push_type uses its type key, which is the same key
    // that also feeds lpayTypeAction below.
    val type = if (applicationType.pushBrandConfig().fallbackPushTypeToGenericType) {
        get(pushTypeKey) ?: getOrEmpty("type")
    } else {
        getOrEmpty(pushTypeKey)
    }

    val notificationSource = getOrEmpty("source")
    val notificationClientType = getOrEmpty("client_type")
    val notificationPushPromoId = getOrEmpty("push_promo_id")

    val pushLinkKey = "push_link"
    val pushLink = if (applicationType.pushBrandConfig().fallbackPushLinkToDeeplinkUrl) {
        get(pushLinkKey) ?: getOrEmpty("deeplinkUrl")
    } else {
        getOrEmpty(pushLinkKey)
    }

    val notificationSms = getOrEmpty("SMS")
    val notificationPush = getOrEmpty("Push")
    val notificationAdmin = getOrEmpty("Admin")
    val pushCouponCodeKey = "push_coupon_code"
    val notificationPushCouponCode = get(pushCouponCodeKey) ?: getOrEmpty("PushCouponCode")
    val notificationPushClass = get("Push_class") ?: getOrEmpty("PushClass")
    val notificationButtonLink = getOrEmpty("button_link")
    val notificationButtonName = getOrEmpty("button_name")
    val notificationPushCampaign = get("push_campaign") ?: getOrEmpty("source")

    val messageId = get("message_id")?.takeIf { it.isNotBlank() }
        ?: get("pushIdentifier")?.takeIf { it.isNotBlank() }
        ?: ""

    val lpayTypeAction = get("lpay_type_action") ?: getOrEmpty("type")
    // Matching is exact and case-sensitive, so "paymentsuccess", any other value, or no value at
    // all gives UNKNOWN.
    val lentaPayType = when (lpayTypeAction) {
        "CouponGiftNotification" -> NotificationsDto.PushType.COUPON_GIFT_NOTIFICATION
        "CouponGiftValidation" -> NotificationsDto.PushType.COUPON_GIFT_VALIDATION
        "LoyaltyBonusReceived" -> NotificationsDto.PushType.LOYALTYBONUSRECEIVED
        "ChooseBank" -> NotificationsDto.PushType.LENTA_PAY_CHOOSE_BANK
        "SubscriptionSuccess" -> NotificationsDto.PushType.LENTA_PAY_SUBSCRIPTION_SUCCESS
        "PaymentReject" -> NotificationsDto.PushType.LENTA_PAY_PAYMENT_REJECT
        "PaymentConfirm" -> NotificationsDto.PushType.LENTA_PAY_PAYMENT_CONFIRM
        "PaymentSuccess" -> NotificationsDto.PushType.LENTA_PAY_PAYMENT_SUCCESS
        "PaymentCancel" -> NotificationsDto.PushType.LENTA_PAY_PAYMENT_CANCEL
        "SubscriptionFailed" -> NotificationsDto.PushType.LENTA_PAY_SUBSCRIPTION_FAILED
        "SubscriptionDisabled" -> NotificationsDto.PushType.LENTA_PAY_SUBSCRIPTION_DISABLED
        "Subscription" -> NotificationsDto.PushType.SUBSCRIPTION
        else -> NotificationsDto.PushType.UNKNOWN
    }

    // Unlike the DTO's other fields, these stay null for absent keys; amount, receipt item count
    // and confirm time also become null when they fail to parse, so "12.5x" gives a null amount.
    val lentaNotificationData = NotificationsDto.PushLentaPayData(
        text = get("text"),
        transactionId = get("transaction_id"),
        tkAddress = get("tk_address"),
        amount = get("amount")?.toBigDecimalOrNull()?.divide(HUNDRED),
        nameSub = get("name_sub"),
        numReceiptItems = get("num_receipt_items")?.toIntOrNull(),
        timeToConfirm = get("time_to_confirm")?.toLongOrNull(),
        idSub = get("id_sub"),
        bankPayload = get("bank_payload"),
    )

    return NotificationsDto(
        body = notificationText,
        title = notificationTitle,
        action = notificationAction,
        value = notificationValue,
        campaignId = notificationCampaignId,
        imageUrl = notificationImageUrl,
        pushType = type,
        source = notificationSource,
        clientType = notificationClientType,
        pushPromoId = notificationPushPromoId,
        pushLink = pushLink,
        sms = notificationSms,
        push = notificationPush,
        admin = notificationAdmin,
        pushCouponCode = notificationPushCouponCode,
        pushClass = notificationPushClass,
        buttonLink = notificationButtonLink,
        buttonName = notificationButtonName,
        pushCampaign = notificationPushCampaign,
        pushId = messageId,
        type = lentaPayType,
        lentaPayData = lentaNotificationData,
        handlerSource = null,
        notificationId = receiveTime.toInt(),
        receivedTimeMillis = receiveTime,
        userId = get("user_id") ?: getOrEmpty("user_id"),
        category = get("category") ?: getOrEmpty("Category"),
        renderType = getOrEmpty("renderType"),
        orderState = getOrEmpty("state"),
        paySum = getOrEmpty("paySum"),
        orderId = getOrEmpty("order_id"),
    )
}

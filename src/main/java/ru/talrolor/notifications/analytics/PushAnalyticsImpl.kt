/*
 * Sends push and store-presence events through CoreAnalytics, each under a fixed event name, with
 * its parameters written into the map that the logEvent block fills. Push-open logging keeps only
 * non-blank string values but always adds the image flag, so the parameter set of that event
 * varies with the payload. Live-activity logging writes every key, including a rating that is
 * always null. Event and parameter names are kept in the companion object, and several of them
 * match the payload keys that the notification mapper reads.
 */
package ru.talrolor.notifications.analytics

import com.lorsatro.core.CoreAnalytics
import com.torletor.platform.pushtoken.analytics.PushAnalytics

class PushAnalyticsImpl(
    internal val analytics: CoreAnalytics,
) : PushAnalytics {

    override fun pushOpened(
        messageId: String?,
        title: String?,
        campaignId: String?,
        hasImageUrl: Boolean,
        pushType: String?,
        source: String?,
        clientType: String?,
        pushPromoId: String?,
        pushLink: String?,
        sms: String?,
        push: String?,
        admin: String?,
        pushCouponCode: String?,
        pushClass: String?,
        buttonLink: String?,
        buttonName: String?,
    ) {
        // A null or whitespace-only value leaves its key out of the event instead of sending an
        // empty string; for example, a title of "  " adds no title parameter.
        analytics.logEvent(EVENT_NAME_PUSH_OPENED) {
            messageId?.takeIf { it.isNotBlank() }?.let { put(PARAM_NAME_MESSAGE_ID, it) }
            title?.takeIf { it.isNotBlank() }?.let { put(PARAM_NAME_TITLE, it) }
            campaignId?.takeIf { it.isNotBlank() }?.let { put(PARAM_NAME_CAMPAIGN_ID, it) }
            // Put unconditionally, so every push_opened event carries image as either true or
            // false.
            put(PARAM_NAME_IMAGE, hasImageUrl)

            pushType?.takeIf { it.isNotBlank() }?.let { put(PARAM_NAME_PUSH_TYPE, it) }
            source?.takeIf { it.isNotBlank() }?.let { put(PARAM_NAME_SOURCE, it) }
            clientType?.takeIf { it.isNotBlank() }?.let { put(PARAM_NAME_CLIENT_TYPE, it) }
            pushPromoId?.takeIf { it.isNotBlank() }?.let { put(PARAM_NAME_PUSH_PROMO_ID, it) }
            pushLink?.takeIf { it.isNotBlank() }?.let { put(PARAM_NAME_PUSH_LINK, it) }
            sms?.takeIf { it.isNotBlank() }?.let { put(PARAM_NAME_SMS, it) }
            push?.takeIf { it.isNotBlank() }?.let { put(PARAM_NAME_PUSH, it) }
            admin?.takeIf { it.isNotBlank() }?.let { put(PARAM_NAME_ADMIN, it) }
            pushCouponCode?.takeIf { it.isNotBlank() }?.let { put(PARAM_NAME_PUSH_COUPON_CODE, it) }
            pushClass?.takeIf { it.isNotBlank() }?.let { put(PARAM_NAME_PUSH_CLASS, it) }
            buttonLink?.takeIf { it.isNotBlank() }?.let { put(PARAM_NAME_BUTTON_LINK, it) }
            buttonName?.takeIf { it.isNotBlank() }?.let { put(PARAM_NAME_BUTTON_NAME, it) }
        }
    }

    /**
     * The flag is sent as is_background, marking whether the store network was found during a
     * background check.
     */
    override fun wifiStorePresenceNetworkFound(isBackgroundCheck: Boolean) {
        analytics.logEvent(EVENT_NAME_WIFI_STORE_PRESENCE_NETWORK_FOUND) {
            put(PARAM_NAME_IS_BACKGROUND, isBackgroundCheck)
        }
    }

    override fun wifiStorePresencePushShown() {
        // Logged with no parameter block, so the event carries only its name.
        analytics.logEvent(EVENT_NAME_WIFI_STORE_PRESENCE_PUSH_SHOWN)
    }

    override fun liveActivityOpened(
        buyerId: String,
        orderId: String,
        state: String,
        title: String,
        body: String,
        paySum: String,
        buttonText: String,
        buttonLink: String,
    ) {
        analytics.logEvent(EVENT_NAME_LIVE_ACTIVITY_OPENED) {
            // Unlike pushOpened, this writes every key even when its value is an empty string, so
            // each event has the same nine keys; rating is always sent as null.
            putAll(
                mapOf(
                    PARAM_NAME_BUYER_ID to buyerId,
                    PARAM_NAME_ORDER_ID to orderId,
                    PARAM_NAME_ACTIVITY_STATE to state,
                    PARAM_NAME_TITLE to title,
                    PARAM_NAME_BODY_PROMO to body,
                    PARAM_NAME_PAY_SUM to paySum,
                    PARAM_NAME_BUTTON_TEXT to buttonText,
                    PARAM_NAME_BUTTON_LINK to buttonLink,
                    PARAM_NAME_RATING to null,
                )
            )
        }
    }

    /**
     * SMS, Push, Admin and Push_class keep the exact spelling of the payload keys the mapper
     * reads, and title and button_link are shared by the push_opened and live_activity_opened
     * events.
     */
    companion object {
        private const val EVENT_NAME_PUSH_OPENED = "push_opened"
        private const val EVENT_NAME_WIFI_STORE_PRESENCE_NETWORK_FOUND = "wifi_store_presence_network_found"
        private const val EVENT_NAME_WIFI_STORE_PRESENCE_PUSH_SHOWN = "wifi_store_presence_push_shown"
        private const val EVENT_NAME_LIVE_ACTIVITY_OPENED = "live_activity_opened"

        private const val PARAM_NAME_IS_BACKGROUND = "is_background"
        private const val PARAM_NAME_BUYER_ID = "buyer_id"
        private const val PARAM_NAME_ORDER_ID = "order_id"
        private const val PARAM_NAME_ACTIVITY_STATE = "state"
        private const val PARAM_NAME_PAY_SUM = "pay_sum"
        private const val PARAM_NAME_BUTTON_TEXT = "button_text"
        private const val PARAM_NAME_BUTTON_LINK = "button_link"
        private const val PARAM_NAME_RATING = "rating"
        private const val PARAM_NAME_MESSAGE_ID = "message_id"
        private const val PARAM_NAME_TITLE = "title"
        private const val PARAM_NAME_BODY_PROMO = "body"
        private const val PARAM_NAME_CAMPAIGN_ID = "campaign_id"
        private const val PARAM_NAME_IMAGE = "image"
        private const val PARAM_NAME_PUSH_TYPE = "push_type"
        private const val PARAM_NAME_SOURCE = "source"
        private const val PARAM_NAME_CLIENT_TYPE = "client_type"
        private const val PARAM_NAME_PUSH_PROMO_ID = "push_promo_id"
        private const val PARAM_NAME_PUSH_LINK = "push_link"
        private const val PARAM_NAME_SMS = "SMS"
        private const val PARAM_NAME_PUSH = "Push"
        private const val PARAM_NAME_ADMIN = "Admin"
        private const val PARAM_NAME_PUSH_COUPON_CODE = "push_coupon_code"
        private const val PARAM_NAME_PUSH_CLASS = "Push_class"
        private const val PARAM_NAME_BUTTON_NAME = "button_name"
    }
}

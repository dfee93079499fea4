/*
 * Turns profile and order-status UI events into CoreAnalytics.logEvent calls, one call per method,
 * each with a fixed event name and a params block filled through putAll and put. The email-receipt
 * events build their parameters with the private emailReceiptParamsMap helper and always pass
 * source "order_status". The max-age-verify events send only source "profile", and the stories
 * events pass their own arguments straight into the map. The only state is the injected analytics
 * instance, so the methods need no call order and do not affect each other.
 */
package ru.talrolor.ui.profile.integration

import com.lorsatro.core.CoreAnalytics
import com.torletor.platform.profile.analytics.ProfileAnalytics

class ProfileAnalyticsImpl(private val analytics: CoreAnalytics) : ProfileAnalytics {
    /**
     * Passes the caller's emailEntered through as given, where addEmailBlockShown always reports
     * false.
     */
    override fun addEmailBlockPressed(
        buyerId: String,
        cartId: String,
        hubName: String,
        mission: String,
        receivingMethod: String,
        orderId: String,
        emailEntered: Boolean,
    ) {
        analytics.logEvent(
            eventName = "add_email_block_pressed",
            params = {
                putAll(
                    emailReceiptParamsMap(
                        emailEntered = emailEntered,
                        source = "order_status",
                        buyerId = buyerId,
                        cartId = cartId,
                        hubName = hubName,
                        mission = mission,
                        receivingMethod = receivingMethod,
                        orderId = orderId,
                    )
                )
            }
        )
    }

    /**
     * No email flag is taken here, so email_entered is always logged as "false". The seven context
     * fields match the other email events.
     */
    override fun addEmailBlockShown(
        buyerId: String,
        cartId: String,
        hubName: String,
        mission: String,
        receivingMethod: String,
        orderId: String,
    ) {
        analytics.logEvent(
            eventName = "add_email_block_shown",
            params = {
                putAll(
                    emailReceiptParamsMap(
                        emailEntered = false,
                        source = "order_status",
                        buyerId = buyerId,
                        cartId = cartId,
                        hubName = hubName,
                        mission = mission,
                        receivingMethod = receivingMethod,
                        orderId = orderId,
                    )
                )
            }
        )
    }

    /**
     * Adds two keys after the shared map: reason is always "backend", and unvalid_value carries
     * the caller's rejected input unchanged. Neither key is among the helper's eight, so nothing
     * is overwritten.
     */
    override fun emailReceiptsEnableError(
        emailEntered: Boolean,
        buyerId: String,
        cartId: String,
        hubName: String,
        mission: String,
        receivingMethod: String,
        orderId: String,
        unvalidValue: String,
    ) {
        analytics.logEvent(
            eventName = "save_email_error",
            params = {
                putAll(
                    emailReceiptParamsMap(
                        emailEntered = emailEntered,
                        source = "order_status",
                        buyerId = buyerId,
                        cartId = cartId,
                        hubName = hubName,
                        mission = mission,
                        receivingMethod = receivingMethod,
                        orderId = orderId,
                    )
                )
                put("reason", "backend")
                put("unvalid_value", unvalidValue)
            }
        )
    }

    /**
     * Logs email_entered as "true" without asking the caller, because this path reports a saved
     * email.
     */
    override fun emailReceiptsEnableSuccess(
        buyerId: String,
        cartId: String,
        hubName: String,
        mission: String,
        receivingMethod: String,
        orderId: String,
    ) {
        analytics.logEvent(
            eventName = "save_email_success",
            params = {
                putAll(
                    emailReceiptParamsMap(
                        emailEntered = true,
                        source = "order_status",
                        buyerId = buyerId,
                        cartId = cartId,
                        hubName = hubName,
                        mission = mission,
                        receivingMethod = receivingMethod,
                        orderId = orderId,
                    )
                )
            }
        )
    }

    /**
     * The three max-age-verify events take no arguments and differ only in event name. Their
     * single source "profile" sets them apart from the order_status email events in this class.
     */
    override fun maxAgeVerifyErrorClosed() {
        analytics.logEvent(
            eventName = "max_age_verify_error_closed",
            params = {
                putAll(
                    mapOf(
                        "source" to "profile",
                    )
                )
            }
        )
    }

    override fun maxAgeVerifyErrorShown() {
        analytics.logEvent(
            eventName = "max_age_verify_error_shown",
            params = {
                putAll(
                    mapOf(
                        "source" to "profile",
                    )
                )
            }
        )
    }

    override fun maxAgeVerifyMaxPressed() {
        analytics.logEvent(
            eventName = "max_age_verify_max_pressed",
            params = {
                putAll(
                    mapOf(
                        "source" to "profile",
                    )
                )
            }
        )
    }

    /**
     * Logged as view_add_email when the email screen opens. Like the pressed events, it forwards
     * the caller's emailEntered.
     */
    override fun openUserEmailScreen(
        buyerId: String,
        cartId: String,
        hubName: String,
        mission: String,
        receivingMethod: String,
        orderId: String,
        emailEntered: Boolean,
    ) {
        analytics.logEvent(
            eventName = "view_add_email",
            params = {
                putAll(
                    emailReceiptParamsMap(
                        emailEntered = emailEntered,
                        source = "order_status",
                        buyerId = buyerId,
                        cartId = cartId,
                        hubName = hubName,
                        mission = mission,
                        receivingMethod =  receivingMethod,
                        orderId = orderId,
                    )
                )
            }
        )
    }

    /**
     * Logs only the button press; the outcome is sent separately through
     * emailReceiptsEnableSuccess or emailReceiptsEnableError.
     */
    override fun savePressed(
        buyerId: String,
        cartId: String,
        hubName: String,
        mission: String,
        receivingMethod: String,
        orderId: String,
        emailEntered: Boolean,
    ) {
        analytics.logEvent(
            eventName = "add_email_save_pressed",
            params = {
                putAll(
                    emailReceiptParamsMap(
                        emailEntered = emailEntered,
                        source = "order_status",
                        buyerId = buyerId,
                        cartId = cartId,
                        hubName = hubName,
                        mission = mission,
                        receivingMethod = receivingMethod,
                        orderId = orderId,
                    )
                )
            }
        )
    }

    /**
     * storiesCount goes into the map as an Int and is not turned into a string the way
     * email_entered is.
     */
    override fun storiesShown(storiesCount: Int) {
        analytics.logEvent(
            eventName = "profile_stories_shown",
            params = {
                putAll(
                    mapOf(
                        "stories_count" to storiesCount,
                    )
                )
            }
        )
    }

    override fun viewStories(
        id: Int,
        title: String?,
        slidesCount: String,
        source: String,
        tags: List<String>,
    ) {
        // title is nullable, so the map can hold a null value for "title". tags is passed as a
        // List and slidesCount arrives already as a String; none of the values are converted here.
        analytics.logEvent(
            eventName = "profile_view_stories",
            params = {
                putAll(
                    mapOf(
                        "id" to id,
                        "title" to title,
                        "slides_count" to slidesCount,
                        "source" to source,
                        "tags" to tags,
                    )
                )
            }
        )
    }
}

/**
 * Private to this file and shared by the email events. It builds eight entries and turns only
 * emailEntered into text, for example false becomes "email_entered" to "false". The other values
 * are stored as given.
 */
private fun emailReceiptParamsMap(
    emailEntered: Boolean,
    source: String,
    buyerId: String,
    cartId: String,
    hubName: String,
    mission: String,
    receivingMethod: String,
    orderId: String,
) = mapOf(
    "source" to source,
    "buyer_id" to buyerId,
    "cart_id" to cartId,
    "hub_name" to hubName,
    "mission" to mission,
    "receiving_method" to receivingMethod,
    "order_id" to orderId,
    "email_entered" to emailEntered.toString(),
)

/*
 * Turns purchase-screen events from the subscriptions module into CoreAnalytics events, each with
 * a fixed event name and a map of parameters. The view event and the purchase-button event both
 * derive a "type" from the position of the subscription Status in its enum. Most other events
 * carry a fixed "source" of "subscription_purchase". The two error events send only the status
 * code and error text.
 */
package ru.talrolor.ui.subscriptions.integration.analytics

import lansatec.subscriptions.buysubscription.BuySubscriptionAnalytics

import com.lorsatro.core.CoreAnalytics
import com.torletor.platform.entity.coupons.Subscription.Data.Subscription.Status

internal class BuySubscriptionAnalyticsImpl(
    private val analytics: CoreAnalytics,
) : BuySubscriptionAnalytics {

    override fun viewSubscriptionPurchase(status: Status, promoId: String, promoTitle: String?, source: String?) {
        // The first two status entries mean an existing subscription gets prolonged
        val type = when (status.ordinal) {
            // For example, a status at ordinal 1 logs "autoProlongation" and one at ordinal 2 logs
            // "purchase". This is positional, so reordering the Status entries silently changes
            // the logged type.
            0,
            1 -> "autoProlongation"

            else -> "purchase"
        }
        analytics.logEvent("view_subscription_purchase") {
            putAll(
                buildMap {
                    put("type", type)
                    put("status", status.text)
                    put("promo_id", promoId)
                    // The promo title is put even when it is null, so the map value type is
                    // nullable.
                    put("promo_title", promoTitle)
                    // In contrast to promo_title, "source" is left out entirely when the caller
                    // passes null.
                    source?.let {
                        put("source", source)
                    }
                }
            )
        }
    }

    /**
     * Logged with no parameters.
     */
    override fun subscriptionPurchaseClose() = analytics.logEvent("subscription_purchase_close")

    override fun lentaPayChangePressed() = analytics.logEvent("lenta_pay_change_pressed") {
        putAll(mapOf("source" to "subscription_purchase"))
    }

    override fun lentaPayChangeSuccess() = analytics.logEvent("lenta_pay_change_success") {
        putAll(mapOf("source" to "subscription_purchase"))
    }

    /**
     * In contrast to the Lenta Pay pressed and success events, this one adds no "source" key.
     */
    override fun lentaPayChangeError(statusCode: String, errorText: String) = analytics.logEvent(
        "lenta_pay_change_error"
    ) {
        putAll(
            mapOf(
                "status_code" to statusCode,
                "error_text" to errorText
            )
        )
    }

    override fun purchaseSubscriptionPressed(
        status: Status,
        promoId: String,
        promoTitle: String?,
        newLentaPay: Boolean,
    ) {
        // The first two status entries mean an existing subscription gets prolonged
        val type = when (status.ordinal) {
            0,
            1 -> "autoProlongation"

            else -> "purchase"
        }
        // Only distinguishes new from existing Lenta Pay. For example, newLentaPay = true logs
        // "new_lenta_pay".
        val paymentMethod = if (newLentaPay) "new_lenta_pay" else "lenta_pay"
        analytics.logEvent("purchase_subscription_pressed") {
            putAll(
                buildMap {
                    // Here the source is fixed, while the view event takes its source from the
                    // caller.
                    put("source", "subscription_purchase")
                    put("status", status.text)
                    put("type", type)
                    put("payment_method", paymentMethod)
                    put("promo_id", promoId)
                    put("promo_title", promoTitle)
                }
            )
        }
    }

    override fun purchaseSubscriptionSuccess() = analytics.logEvent("purchase_subscription_success") {
        putAll(mapOf("source" to "subscription_purchase"))
    }

    override fun purchaseSubscriptionError(statusCode: String, errorText: String) = analytics.logEvent(
        "purchase_subscription_error"
    ) {
        putAll(
            mapOf(
                "status_code" to statusCode,
                "error_text" to errorText
            )
        )
    }

    override fun aboutLentaPayPressed() = analytics.logEvent("about_lenta_pay_pressed") {
        putAll(mapOf("source" to "subscription_purchase"))
    }
}

/*
 * Builds one receipt-flow analytics event. Its payload always has the same base keys, with blank
 * text for each receipt field when no receipt context is given.
 */
package com.torletor.kmp.profile.addemail.analytics

import com.torletor.kmp.analytics.AnalyticsEvent
import com.torletor.kmp.analytics.AnalyticsValue
import com.torletor.kmp.profile.addemail.mvi.EmailReceiptContext

/**
 * errorMessage decides the error case: null gives only the base payload, while any non-null value,
 * even an empty one, adds the failure keys.
 */
internal fun receiptEvent(
    event: String,
    source: String,
    receipt: EmailReceiptContext?,
    emailExists: Boolean,
    errorMessage: String? = null,
): AnalyticsEvent {
    // The map is mutable so the error keys can be added later. order_id is always empty text, and
    // email_entered is sent as the text "true" or "false".
    val payload = mutableMapOf<String, AnalyticsValue>(
        "source" to AnalyticsValue.Text(source),
        "buyer_id" to AnalyticsValue.Text(receipt?.buyerId.orEmpty()),
        "cart_id" to AnalyticsValue.Text(receipt?.cartId.orEmpty()),
        "hub_name" to AnalyticsValue.Text(receipt?.hubName.orEmpty()),
        "mission" to AnalyticsValue.Text(receipt?.mission.orEmpty()),
        "receiving_method" to AnalyticsValue.Text(receipt?.receivingMethod.orEmpty()),
        "order_id" to AnalyticsValue.Text(""),
        "email_entered" to AnalyticsValue.Text(emailExists.toString()),
    )
    if (errorMessage != null) {
        payload["reason"] = AnalyticsValue.Text("backend")
        payload["unvalid_value"] = AnalyticsValue.Text(errorMessage)
    }
    return AnalyticsEvent(event, payload)
}

/*
 * Builds analytics parameter maps and events for the authorized profile screen; every value is
 * wrapped as Text or Integer, and the two map builders each set a fixed source tag.
 */
package com.torletor.kmp.profile.authorized.analytics

import com.torletor.kmp.analytics.AnalyticsEvent
import com.torletor.kmp.analytics.AnalyticsValue

/**
 * The banner position is widened to Long, so index 3 is sent as Integer(3).
 */
internal fun bannerParams(index: Int, bannerCode: String): Map<String, AnalyticsValue> = mapOf(
    "banner_name" to AnalyticsValue.Text(bannerCode),
    "banner_number" to AnalyticsValue.Integer(index.toLong()),
    "source" to AnalyticsValue.Text("profile"),
)

/**
 * order_id and email_entered get fixed values that do not come from any argument.
 */
internal fun emailParams(
    buyerId: String,
    cartId: String,
    hubName: String,
    mission: String,
    receivingMethod: String,
): Map<String, AnalyticsValue> = mapOf(
    "source" to AnalyticsValue.Text("button_on_profile"),
    "buyer_id" to AnalyticsValue.Text(buyerId),
    "cart_id" to AnalyticsValue.Text(cartId),
    "hub_name" to AnalyticsValue.Text(hubName),
    "mission" to AnalyticsValue.Text(mission),
    "receiving_method" to AnalyticsValue.Text(receivingMethod),
    "order_id" to AnalyticsValue.Text(""),
    "email_entered" to AnalyticsValue.Text("false"),
)

internal fun referral(
    eventName: String,
    paramName: String,
    paramValue: String? = null,
    includeReferredCount: Boolean = false,
): AnalyticsEvent = AnalyticsEvent(
    params = buildMap {
        // event_name is put into params only when includeReferredCount is true; the event's name
        // is always set either way.
        if (includeReferredCount) this["event_name"] = AnalyticsValue.Text(eventName)
        // Keys are sent exactly as spelled; changing one changes what the analytics side receives.
        // A null value leaves the key out entirely rather than sending an empty value.
        paramValue?.let { this[paramName] = AnalyticsValue.Text(it) }
    },
    name = eventName,
)

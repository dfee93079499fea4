/*
 * Forwards subscription entry and details screen events to CoreAnalytics. Each method logs one
 * named event with a parameter map. entryShown and entryPressed take their parameters from
 * SubscriptionEntryAnalyticsParams.entryParams. The three details methods build a two-key map of
 * source and content guid inline. The analytics instance is the only state, so the methods need no
 * call order.
 */
package lansatec.subscriptions.entry.analytics

import com.lansatec.subscriptions.entry.SubscriptionEntryAnalytics
import com.lansatec.subscriptions.entry.SubscriptionEntryAnalyticsParams
import com.lansatec.subscriptions.entry.SubscriptionEntrySource
import com.lorsatro.core.CoreAnalytics

class SubscriptionEntryAnalyticsImpl(
    val analytics: CoreAnalytics
) : SubscriptionEntryAnalytics {

    override fun entryShown(
        source: SubscriptionEntrySource,
        guid: String?,
        id: String?,
        title: String?,
        position: Int?,
        isCoupon: Boolean,
        type: String?
    ) {
        // entryShown and entryPressed pass the same seven arguments to entryParams and differ only
        // in the event name, so both events carry the same parameter set.
        analytics.logEvent("subscription_entry_shown") {
            putAll(
                SubscriptionEntryAnalyticsParams.entryParams(
                    source,
                    guid,
                    id,
                    title,
                    position,
                    isCoupon,
                    type
                )
            )
        }
    }

    override fun entryPressed(
        source: SubscriptionEntrySource,
        guid: String?,
        id: String?,
        title: String?,
        position: Int?,
        isCoupon: Boolean,
        type: String?
    ) {
        analytics.logEvent("subscription_entry_pressed") {
            putAll(
                SubscriptionEntryAnalyticsParams.entryParams(
                    source,
                    guid,
                    id,
                    title,
                    position,
                    isCoupon,
                    type
                )
            )
        }
    }

    override fun detailsShown(
        source: SubscriptionEntrySource,
        contentGuid: String
    ) {
        // The source is logged as its analyticsValue rather than its enum name, here and in the
        // other details events.
        analytics.logEvent("subscription_details_shown") {
            putAll(
                mapOf(
                    "source" to source.analyticsValue,
                    "content_guid" to contentGuid
                )
            )
        }
    }

    override fun detailsBackPressed(
        source: SubscriptionEntrySource,
        contentGuid: String
    ) {
        analytics.logEvent("subscription_details_back_pressed") {
            putAll(
                mapOf(
                    "source" to source.analyticsValue,
                    "content_guid" to contentGuid
                )
            )
        }
    }

    override fun detailsConnectPressed(
        source: SubscriptionEntrySource,
        contentGuid: String?
    ) {
        // Unlike the other two details events, contentGuid is nullable here, so the map can carry
        // a null value under "content_guid".
        analytics.logEvent("subscription_details_connect_pressed") {
            putAll(
                mapOf(
                    "source" to source.analyticsValue,
                    "content_guid" to contentGuid
                )
            )
        }
    }
}

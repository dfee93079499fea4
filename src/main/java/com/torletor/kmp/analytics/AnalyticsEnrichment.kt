/*
 * Holds the user, cart and fulfillment sources, and offers a helper that fills a missing or
 * placeholder event parameter from a source only when it is asked for.
 */
package com.torletor.kmp.analytics

class AnalyticsEnrichment(
    val userSource: AnalyticsUserSource,
    val cartSource: AnalyticsCartSource,
    val fulfillmentSource: AnalyticsFulfillmentSource,
) {
    companion object {
    fun fillIfAbsent(
        target: MutableMap<String, AnalyticsValue>,
        paramKey: String,
        fromSource: () -> String?,
    ) {
        // Only an explicit AnalyticsValue.Null blocks filling; an absent key reads as null here
        // and passes.
        if (target[paramKey] != AnalyticsValue.Null) {
            // Any value that is not Text, other than Null, reads as null and is replaced as well.
            val current = (target[paramKey] as? AnalyticsValue.Text)?.value
            // An explicit Null stays; missing, empty or placeholder text is taken from the source.
            if (current.isNullOrEmpty() || current == "__enriched__") {
                val value = fromSource()
                // A null source value removes the key, so empty or placeholder text is never kept.
                if (value == null) {
                    target.remove(paramKey)
                } else {
                    target[paramKey] = AnalyticsValue.Text(value)
                }
            }
        }
    }
}
}

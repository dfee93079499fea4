/*
 * Builds the ordered parameter map for subscription entry analytics events.
 */
package com.lansatec.subscriptions.entry

object SubscriptionEntryAnalyticsParams {

    @JvmStatic
    fun entryParams(
        source: SubscriptionEntrySource,
        contentGuid: String?,
        placeId: String?,
        relationId: String?,
        typeId: Int?,
        auth: Boolean,
        link: String?
    ): LinkedHashMap<String, Any?> {
        // Key order is source, content_guid, auth, then place_id, relation_id, type_id, link;
        // content_guid may stay null, but the four later keys never hold null.
        return linkedMapOf<String, Any?>(
            "source" to source.analyticsValue,
            "content_guid" to contentGuid,
            "auth" to auth
        ).apply {
            put("place_id", placeId ?: "")
            put("relation_id", relationId ?: "")
            // typeId 7 becomes "7"; null becomes an empty string.
            put("type_id", typeId?.toString() ?: "")
            put("link", link ?: "")
        }
    }
}

/*
 * Contract for reporting subscription entry events: entry shown and pressed, then details shown,
 * back pressed and connect pressed, each tagged with a source and content guid.
 */
package com.lansatec.subscriptions.entry

interface SubscriptionEntryAnalytics {

    /**
     * placeId, relationId, typeId and link default to null, so callers pass only source,
     * contentGuid and auth.
     */
    fun entryShown(
        source: SubscriptionEntrySource,
        contentGuid: String?,
        placeId: String? = null,
        relationId: String? = null,
        typeId: Int? = null,
        auth: Boolean,
        link: String? = null
    )

    fun entryPressed(
        source: SubscriptionEntrySource,
        contentGuid: String?,
        placeId: String? = null,
        relationId: String? = null,
        typeId: Int? = null,
        auth: Boolean,
        link: String? = null
    )

    /**
     * contentGuid is non-null here and for back pressed, unlike the entry and connect events.
     */
    fun detailsShown(source: SubscriptionEntrySource, contentGuid: String)

    fun detailsBackPressed(source: SubscriptionEntrySource, contentGuid: String)

    fun detailsConnectPressed(source: SubscriptionEntrySource, contentGuid: String?)
}

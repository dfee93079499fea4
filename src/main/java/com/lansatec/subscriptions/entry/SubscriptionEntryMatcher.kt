/*
 * Finds a user's subscription by content guid, first by its guid field, then by the last path
 * segment of its web url.
 */
package com.lansatec.subscriptions.entry

import com.lansatec.subscriptions.entity.SubscriptionsUser
import com.torletor.platform.entity.coupons.Subscription

object SubscriptionEntryMatcher {

    @JvmStatic
    fun findByContentGuid(
        subscriptionsUser: SubscriptionsUser,
        contentGuid: String
    ): Subscription? {
        // Returning early stops a blank guid from matching a subscription whose own guid is blank.
        if (contentGuid.isBlank()) return null
        // Actual subscriptions come before coupons, so the first match wins on duplicates; the
        // guid pass covers both lists before any url pass.
        val all = subscriptionsUser.actualSubscriptions + subscriptionsUser.subscriptionCoupons
        return all.firstOrNull { it.contentGuid == contentGuid }
            ?: all.firstOrNull { contentGuidFromWebUrl(it.webUrl) == contentGuid }
    }

    // Last non-blank path segment of the url, ignoring fragment, query and trailing slashes
    private fun contentGuidFromWebUrl(webUrl: String?): String? {
        if (webUrl.isNullOrBlank()) return null
        val path = webUrl.substringBefore('#').substringBefore('?').trimEnd('/')
        val lastSegment = if (path.isBlank()) {
            null
        } else {
            path.substringAfterLast('/', path).takeIf { it.isNotBlank() }
        }
        return lastSegment
    }
}

/*
 * Recognises subscription links and pulls a content guid from their last path segment, ignoring
 * fragment and query.
 */
package com.lansatec.subscriptions.entry

import java.util.Locale

object SubscriptionEntryLink {

    @JvmStatic
    fun extractContentGuid(link: String?): String? {
        if (link.isNullOrBlank()) return null
        if (!isSubscriptionEntryLink(link)) return null
        val path = link.substringBefore('#').substringBefore('?').trimEnd('/')
        val lastSegment = if (path.isBlank()) {
            null
        } else {
            path.substringAfterLast('/', path).takeIf { it.isNotBlank() }
        }
        return lastSegment?.takeIf {
            !it.equals("subscriptions", ignoreCase = true) && it.isNotBlank()
        }
    }

    @JvmStatic
    fun isSubscriptionEntryLink(link: String?): Boolean {
        if (link.isNullOrBlank()) return false
        val normalized = link
            .substringBefore('#')
            .substringBefore('?')
            .lowercase(Locale.ROOT)
        // Checked after lowercasing; subscriptions must be followed by a slash, so a link ending
        // in "/subscriptions" fails.
        return normalized.contains("/subscriptions/") ||
            normalized.contains("://subscriptions/")
    }
}

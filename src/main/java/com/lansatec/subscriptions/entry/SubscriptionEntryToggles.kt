/*
 * Decides from a deeplink-supplied toggle string whether the subscription entry path is enabled,
 * returning false for null or blank input.
 */
package com.lansatec.subscriptions.entry

object SubscriptionEntryToggles {

    fun isEntryPathEnabled(deeplinkToggleValue: String?): Boolean {
        if (deeplinkToggleValue.isNullOrBlank()) return false
        val key = deeplinkToggleValue.trim().lowercase()
        // Keys match after trimming and lowercasing, so " Test " gives true and "CONTROL" gives
        // false; any other value falls through to the link check.
        when (key) {
            "test" -> return true
            "control", "default" -> return false
            else -> {}
        }
        // The untrimmed value is checked here, so leading spaces make the http prefix test fail.
        return looksLikeSubscriptionEntryLink(deeplinkToggleValue)
    }

    fun looksLikeSubscriptionEntryLink(link: String): Boolean {
        val normalized = link.lowercase()
        return normalized.startsWith("http") ||
            normalized.contains("/subscriptions/")
    }
}

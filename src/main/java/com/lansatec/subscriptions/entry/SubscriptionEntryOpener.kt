/*
 * Contract for opening subscription entries from a button or a CMS link, plus handling of a
 * pending open.
 */
package com.lansatec.subscriptions.entry

interface SubscriptionEntryOpener {
    fun openFromButton(source: SubscriptionEntrySource, contentLink: String)

    fun tryOpenFromCmsLink(link: String, placeId: String?, relationId: String?): Boolean

    /**
     * Defaults to false, so implementations that don't override never hide an entry.
     */
    fun shouldHideRestrictedOfflineEntry(link: String): Boolean = false

    fun resumePendingOpenAfterAuthIfNeeded()

    fun discardPendingOpenIfGuest()
}

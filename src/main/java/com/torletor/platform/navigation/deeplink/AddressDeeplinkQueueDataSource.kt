/*
 * Contract for deferring address deep links: defer stores one, poll returns the next or null,
 * clearQueue drops them.
 */
package com.torletor.platform.navigation.deeplink

interface AddressDeeplinkQueueDataSource {

    fun defer(link: String)

    fun poll(): String?

    fun clearQueue()
}

/*
 * Exposes a single operation that clears the stored deferred deeplink.
 */
package com.torletor.platform.startpage

interface StartPageDeferredDeeplinkRepository {

    fun clearDeferredDeeplink()
}

/*
 * Passes each call to PreferencesApi with no state of its own; markAsShown and isAlreadyShown are
 * keyed by purchase id, and clear takes no id.
 */
package ru.talrolor.ui.cart.integration

import com.torletor.platform.cart.CourierEtaBannerShownCache
import com.torletor.platform.preferences.PreferencesApi

class CourierEtaBannerShownCacheImpl(private val prefs: PreferencesApi)
    : CourierEtaBannerShownCache {
    override fun markAsShown(purchaseId: String) {
        prefs.setIsEtaBannerShown(purchaseId)
    }

    override fun isAlreadyShown(purchaseId: String): Boolean {
        return prefs.getIsEtaBannerShown(purchaseId)
    }

    override fun clear() {
        prefs.clearEtaBannerShown()
    }
}

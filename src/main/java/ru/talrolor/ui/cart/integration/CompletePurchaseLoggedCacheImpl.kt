/*
 * Passes every call to PreferencesApi and keeps no state of its own; markLogged and isLogged use
 * the cart id as key, while clear takes none.
 */
package ru.talrolor.ui.cart.integration

import com.torletor.platform.cart.CompletePurchaseLoggedCache
import com.torletor.platform.preferences.PreferencesApi

class CompletePurchaseLoggedCacheImpl(private val prefs: PreferencesApi) :
    CompletePurchaseLoggedCache {

    override fun markLogged(ppCartId: String) {
        prefs.setCompletePurchaseLogged(ppCartId)
    }

    override fun isLogged(ppCartId: String) = prefs.getIsCompletePurchaseLogged(ppCartId)

    override fun clear() {
        prefs.clearCompletePurchaseLogged()
    }
}

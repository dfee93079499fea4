/*
 * Tracks which cart ids are marked as shown with a plain mutable set, so marking one twice has no
 * extra effect, and remove or clear lets a cart count as unshown again.
 */
package ru.talrolor.ui.cart.integration

import com.torletor.platform.cart.SharedCartShownCache

/**
 * Implementation of SharedCartShownCache.
 * Stores shown cart IDs in memory.
 */
class SharedCartShownCacheImpl : SharedCartShownCache {
    
    private val shownCartIds = mutableSetOf<String>()
    
    override fun isAlreadyShown(cartId: String): Boolean {
        return shownCartIds.contains(cartId)
    }
    
    override fun markAsShown(cartId: String) {
        shownCartIds.add(cartId)
    }
    
    override fun remove(cartId: String) {
        shownCartIds.remove(cartId)
    }
    
    override fun clear() {
        shownCartIds.clear()
    }
}

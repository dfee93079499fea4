/*
 * Caches share-cart QR data in a ConcurrentHashMap keyed by cart id for the life of this object;
 * this class has no way to remove entries.
 */
package ru.talrolor.ui.cart.integration

import com.torletor.platform.cart.ShareCartQrCache
import java.util.concurrent.ConcurrentHashMap

/**
 * In-memory implementation of ShareCartQrCache.
 */
class ShareCartQrCacheImpl : ShareCartQrCache {
    
    private val cache = ConcurrentHashMap<String, ShareCartQrCache.CachedShareCart>()
    
    override fun get(cartId: String): ShareCartQrCache.CachedShareCart? {
        return cache[cartId]
    }
    
    override fun put(
        id: String,
        qrUrl: String,
        link: String,
        notice: String
    ) {
        // A second put with the same id replaces the earlier entry; get returns null for an id
        // never put.
        cache[id] = ShareCartQrCache.CachedShareCart(
            qrUrl = qrUrl,
            link = link,
            notice = notice
        )
    }
}

package com.torletor.platform.cms.constructor.core.repository

/**
 * Clears the constructor session cache.
 */
interface CmsConstructorSessionCacheCleaner {

    /**
     * Takes no key, so it is not limited to a single page or query.
     */
    fun clearSessionCache()
}

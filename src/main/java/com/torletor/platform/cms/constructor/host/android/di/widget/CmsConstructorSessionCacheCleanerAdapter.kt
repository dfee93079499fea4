/*
 * Implements the session cache cleaner by passing clearSessionCache straight to the coordinator
 * implementation, so callers can depend on the cleaner interface rather than the concrete
 * coordinator.
 */
package com.torletor.platform.cms.constructor.host.android.di.widget

import com.torletor.platform.cms.constructor.core.repository.CmsConstructorSessionCacheCleaner
import com.torletor.platform.cms.constructor.host.repository.CmsConstructorCoordinatorImpl

/**
 * [CmsConstructorSessionCacheCleaner] that delegates to [CmsConstructorCoordinatorImpl].
 */
class CmsConstructorSessionCacheCleanerAdapter(
    private val impl: CmsConstructorCoordinatorImpl,
) : CmsConstructorSessionCacheCleaner {

    override fun clearSessionCache() = impl.clearSessionCache()
}

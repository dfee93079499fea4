/*
 * Holds the repositories, analytics sink and logger that children stores are built from, all
 * internal so only code in this module can reach them.
 */
package com.torletor.kmp.children.mvi

import com.torletor.kmp.analytics.Analytics
import com.torletor.kmp.children.repository.ChildrenRepository
import com.torletor.kmp.coroutine.StandardAppDispatchers
import com.torletor.kmp.log.LentaLogger
import com.torletor.platform.children.data.CachedChildrenRepositoryBridge

class ChildrenStoreFactory(
    internal val childrenRepository: ChildrenRepository,
    internal val cachedChildrenRepository: CachedChildrenRepositoryBridge,
    internal val analytics: Analytics,
    internal val logger: LentaLogger,
) {
    /**
     * Not a constructor parameter, so every factory uses the same StandardAppDispatchers value
     * instead of injected dispatchers.
     */
    internal val dispatchers = StandardAppDispatchers
}

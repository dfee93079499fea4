/*
 * Ties session cache clearing to appScope: the collection starts at most once and runs as long as
 * that scope does, with no method to stop it.
 */
package com.torletor.platform.cms.constructor.host

import com.torletor.platform.cms.constructor.core.models.page.CmsReloadPolicy
import com.torletor.platform.cms.constructor.host.repository.CmsConstructorCoordinatorImpl
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Clears the coordinator's session cache on every auto reload policy emitted by [autoReloadPolicies].
 */
internal class CmsConstructorSessionCacheInvalidator(
    private val appScope: CoroutineScope,
    private val autoReloadPolicies: SharedFlow<CmsReloadPolicy.Auto>,
    private val coordinator: CmsConstructorCoordinatorImpl,
) {
    private val started = AtomicBoolean(false)

    fun start() {
        // compareAndSet lets only the first call, even across threads, launch the collector; later
        // calls do nothing. Policies emitted before start reach this collector only if the flow
        // replays them.
        if (started.compareAndSet(false, true)) {
            autoReloadPolicies
                .onEach { coordinator.clearSessionCache() }
                .launchIn(appScope)
        }
    }
}

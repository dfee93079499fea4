/*
 * Assembles an InAppUpdateFeatureImpl on each create() call. It asks scopeProvider for a scope and
 * derives a supervised main-thread child of it with screenScope. It then builds one store factory
 * per update flow, all sharing the same analytics and logger, and hands the scope and factories to
 * the feature.
 */
package com.torletor.kmp.inappupdate

import com.torletor.kmp.analytics.Analytics
import com.torletor.kmp.inappupdate.hardupdate.mvi.HardUpdateStoreFactory
import com.torletor.kmp.inappupdate.soft.mvi.SoftUpdateStoreFactory
import com.torletor.kmp.inappupdate.updateapplication.mvi.UpdateApplicationStoreFactory
import com.torletor.kmp.log.LentaLogger
import kotlinx.coroutines.CoroutineScope

class InAppUpdateFactoryLambda(
    private val scopeProvider: () -> CoroutineScope,
    private val analytics: Analytics,
    private val logger: LentaLogger,
) : InAppUpdateFactory {

    override fun create(): InAppUpdateFeatureImpl {
        // scopeProvider is called once per create(). This throws if that scope's Job is already
        // cancelled, so create() must run while its owner is still active.
        val scope = screenScope(scopeProvider().coroutineContext)

        // Создаём каждый фабрику StoreFactory ровно один раз. Фича использует их в
        // calls create*() по экрану.
        val hardUpdateStoreFactory = HardUpdateStoreFactory(analytics = analytics, logger = logger)
        val softUpdateStoreFactory = SoftUpdateStoreFactory(analytics = analytics, logger = logger)
        val updateApplicationStoreFactory =
            UpdateApplicationStoreFactory(analytics = analytics, logger = logger)

        return InAppUpdateFeatureImpl(
            hardUpdate = hardUpdateStoreFactory,
            featureScope = scope,
            softUpdate = softUpdateStoreFactory,
            updateApplication = updateApplicationStoreFactory,
        )
    }
}

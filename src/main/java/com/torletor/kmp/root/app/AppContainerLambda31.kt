/*
 * Creates a new AppGoods on each call, but only while the feature coroutine scope from the
 * container's resources is still active.
 */
package com.torletor.kmp.root.app

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.isActive

class AppContainerLambda31(
    val container: AppContainer,
) : Function0<Any?> {
    override fun invoke(): Any? {
        AppContainerExternalSyntheticLambda40(container, 0)
        val core = container.core
        val analytics = core.analytics
        val toggle = core.toggle
        val logger = core.logger
        val features = container.resources.features
        val goods = AppGoods()
        // The goods scope is derived from the feature scope, which must still be alive
        check(features.isActive) { "Граф приложения закрыт" }
        val coroutineContext = features.coroutineContext
        val job = coroutineContext[Job]
        // SupervisorJob(job) becomes a child of the feature scope's Job, so cancelling the
        // features cancels it too, while a failure in one of its own children does not cancel the
        // others.
        CoroutineScope(coroutineContext + SupervisorJob(job))
        return goods
    }
}

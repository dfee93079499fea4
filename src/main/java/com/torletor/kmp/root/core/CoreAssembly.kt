/*
 * Owns the root supervisor job and two scopes on one dispatcher: features runs under a supervisor
 * child of job, so cancelling job ends both scopes, while a failing feature coroutine leaves scope
 * untouched.
 */
package com.torletor.kmp.root.core

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

class CoreAssembly(
    configuration: ExecutionConfiguration,
    dispatcher: CoroutineDispatcher,
) {

    val job: CompletableJob = SupervisorJob()
    val scope: CoroutineScope = CoroutineScope(
        context = job
            + dispatcher
            + CoroutineName(configuration.coroutineName),
    )
    val features: CoroutineScope = CoroutineScope(
        context = scope.coroutineContext + SupervisorJob(parent = job),
    )
}

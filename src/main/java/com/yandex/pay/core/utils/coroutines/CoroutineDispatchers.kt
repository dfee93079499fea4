package com.yandex.pay.core.utils.coroutines

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ExperimentalCoroutinesApi

/**
 * Dispatchers wrapper for dependency injection.
 */
internal interface CoroutineDispatchers {
    /**
     * The default [CoroutineDispatcher] that is used by all standard builders like [launch][CoroutineScope.launch],
     * [async][CoroutineScope.async], etc. if no dispatcher nor any other [ContinuationInterceptor] is specified in their context.
     *
     * It is backed by a shared pool of threads on JVM. By default, the maximal level of parallelism used
     * by this dispatcher is equal to the number of CPU cores, but is at least two.
     * Level of parallelism X guarantees that no more than X tasks can be executed in this dispatcher in parallel.
     */
    val default: CoroutineDispatcher

    /**
     * [CoroutineDispatcher] that is designed for offloading blocking IO tasks to a shared pool of threads.
     *
     * * Additional threads in this pool are created and are shutdown on demand.
     * The number of threads used by tasks in this dispatcher is limited by the value of
     * "`kotlinx.coroutines.io.parallelism`" ([IO_PARALLELISM_PROPERTY_NAME]) system property.
     * It defaults to the limit of 64 threads or the number of cores (whichever is larger).
     *
     * Read [newFixedThreadPoolContext]'s documentation for how you can achieve a similar effect.
     *
     * The properties are read during the loading of [Dispatchers] object.
     */
    @ExperimentalCoroutinesApi
    val io: CoroutineDispatcher
}

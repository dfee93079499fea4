/*
 * Builds application scopes that run on the default dispatcher, with a supervisor job and an
 * exception handler that logs.
 */
package com.yandex.pay.core.utils.coroutines

import android.util.Log
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

/**
 * Default implementation of [CoroutineScopes].
 *
 * @param dispatchers Provides [CoroutineContext] for created scopes.
 */
internal class DefaultCoroutineScopes(
    private val dispatchers: CoroutineDispatchers
) : CoroutineScopes {

    /**
     * Each read builds a new scope with its own SupervisorJob, so cancelling one scope leaves
     * coroutines from other reads running. A failing child does not cancel its siblings.
     */
    override val appScope: CoroutineScope
        get() = CoroutineScope(
            context = dispatchers.default +
                SupervisorJob() +
                CoroutineExceptionHandler { _, exception ->
                    Log.e("appScope", "exception: $exception")
                }
        )
}

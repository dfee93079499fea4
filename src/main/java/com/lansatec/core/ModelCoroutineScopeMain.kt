/*
 * Coroutine scope on the main dispatcher whose SupervisorJob keeps one failing child from
 * cancelling its siblings.
 */
package com.lansatec.core

import com.lansatec.core.coroutine.AppDispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.CoroutineContext

class ModelCoroutineScopeMain(dispatchers: AppDispatchers) : CoroutineScope {
    override val coroutineContext: CoroutineContext =
        SupervisorJob() + dispatchers.main
}

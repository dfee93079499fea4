/*
 * Supplies a coroutine scope on the main dispatcher whose supervisor job keeps one child's failure
 * from cancelling the others.
 */
package com.torletor.platform.mvi.model

import com.lansatec.core.coroutine.AppDispatchers
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

class ModelCoroutineScopeMain(dispatchers: AppDispatchers) : CoroutineScope {
    override val coroutineContext: CoroutineContext = SupervisorJob() + dispatchers.main
}

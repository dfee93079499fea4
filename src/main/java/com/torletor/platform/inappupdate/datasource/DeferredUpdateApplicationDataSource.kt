package com.torletor.platform.inappupdate.datasource

import com.torletor.platform.inappupdate.UpdateApplicationArguments
import kotlinx.coroutines.flow.ReadonlyStateFlow

/**
 * Holds update arguments that were put off for later. Exposes them both as a current value and as
 * a state flow.
 */
interface DeferredUpdateApplicationDataSource {

    val arguments: UpdateApplicationArguments

    val argumentsFlow: ReadonlyStateFlow<UpdateApplicationArguments>

    /**
     * Stores the given arguments as the deferred ones.
     */
    fun defer(arguments: UpdateApplicationArguments)

    fun clear()
}

/*
 * Holds update arguments set aside for later. They can be read directly or observed through a
 * state flow; defer stores them and clear drops them.
 */
package com.torletor.platform.inappupdate.datasource

import com.torletor.platform.inappupdate.UpdateApplicationArguments
import kotlinx.coroutines.flow.StateFlow

interface DeferredUpdateApplicationDataSource {

    val arguments: UpdateApplicationArguments?

    val argumentsFlow: StateFlow<UpdateApplicationArguments?>

    fun defer(arguments: UpdateApplicationArguments)

    fun clear()
}

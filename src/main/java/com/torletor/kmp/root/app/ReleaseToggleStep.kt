/*
 * Closes the container's toggle module as one suspendable release step.
 */
package com.torletor.kmp.root.app

internal class ReleaseToggleStep(private val container: AppContainer) {
    suspend fun run() {
        container.modules.toggle.close()
    }
}

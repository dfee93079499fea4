/*
 * Closes the container's analytics module as one suspendable release step.
 */
package com.torletor.kmp.root.app

internal class ReleaseAnalyticsStep(private val container: AppContainer) {
    suspend fun run() {
        container.modules.analytics.close()
    }
}

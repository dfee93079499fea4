/*
 * Marks the container's logger closed, then sets its receiver to null.
 */
package com.torletor.kmp.root.app

internal class ReleaseLoggerStep(private val container: AppContainer) {
    suspend fun run() {
        val logger = container.modules.logger
        logger.closed = true
        logger.receiver.set(null)
    }
}

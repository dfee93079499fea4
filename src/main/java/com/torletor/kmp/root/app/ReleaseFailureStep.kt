package com.torletor.kmp.root.app

/**
 * Releases the container after a failure, keeping that failure as the main error.
 */
internal class ReleaseFailureStep(
    private val container: AppContainer,
    private val failure: Throwable,
) {
    suspend fun run() {
        // A release error is attached to the original failure unless it is the same throwable.
        container.release()?.takeIf { it !== failure }?.let(failure::addSuppressed)
    }
}

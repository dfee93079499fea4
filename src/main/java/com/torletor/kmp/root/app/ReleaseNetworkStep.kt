package com.torletor.kmp.root.app

internal class ReleaseNetworkStep(private val container: AppContainer) {
    suspend fun run() {
        val module = container.networkModule
        // The network stack is closed only once, and only if a binding was created.
        if (!module.closed) {
            // The flag is set before close, so a close that throws is never retried.
            module.closed = true
            module.binding.value?.stack?.close()
        }
    }
}

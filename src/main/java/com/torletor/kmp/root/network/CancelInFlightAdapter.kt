package com.torletor.kmp.root.network

/** Cancels the runtime's in-flight calls, then the app's own. */
internal class CancelInFlightAdapter(
    private val cancelRuntime: () -> Unit,
    private val onCancel: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        cancelRuntime()
        onCancel()
    }
}

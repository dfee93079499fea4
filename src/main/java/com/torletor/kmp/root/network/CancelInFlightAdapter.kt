package com.torletor.kmp.root.network

internal class CancelInFlightAdapter(
    private val cancelRuntime: () -> Unit,
    private val onCancel: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        cancelRuntime()
        onCancel()
    }
}

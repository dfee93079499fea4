/*
 * Tracks the approval screen's loading state: idle, or busy accepting or declining.
 */
package com.torletor.platform.lentapay.approvement.mvi

data class LentaPayApprovementState(
    val loadingState: LoadingState
) {
    sealed class LoadingState {
        object Idle : LoadingState()

        object Accept : LoadingState()

        object Decline : LoadingState()
    }
}

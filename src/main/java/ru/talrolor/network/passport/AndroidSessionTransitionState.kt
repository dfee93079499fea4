/*
 * Models the runner's transition state as idle, running, or failed, each non-idle state recording
 * the origin and an optional retry stage.
 */
package ru.talrolor.network.passport

sealed interface AndroidSessionTransitionState {
    data object Idle : AndroidSessionTransitionState
    class Running(
        val origin: AndroidSessionTransitionOrigin,
        val stage: AndroidSessionRetryStage?,
    ) : AndroidSessionTransitionState
    class Failed(
        val origin: AndroidSessionTransitionOrigin,
        val stage: AndroidSessionRetryStage?,
    ) : AndroidSessionTransitionState
}

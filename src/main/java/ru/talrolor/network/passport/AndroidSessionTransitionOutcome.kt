/*
 * Lists the possible results of a session transition: completion and failure keep their origin and
 * an optional delivery check, and other cases cover recovery, retry, conflict and refusal.
 */
package ru.talrolor.network.passport

sealed interface AndroidSessionTransitionOutcome {
    /**
     * Completed, Failed and Refused are plain classes, so equality is by instance rather than by
     * field values.
     */
    class Completed(
        val origin: AndroidSessionTransitionOrigin,
        val canDeliver: (() -> Boolean)?
    ) : AndroidSessionTransitionOutcome
    class RecoveryRequired(
        origin: AndroidSessionTransitionOrigin,
        failed: AndroidSessionTransitionState.Failed
    ) : AndroidSessionTransitionOutcome
    class Failed(
        val origin: AndroidSessionTransitionOrigin,
        val stage: AndroidSessionRetryStage,
        val canDeliver: (() -> Boolean)?
    ) : AndroidSessionTransitionOutcome
    data object RetryUnavailable : AndroidSessionTransitionOutcome
    class Conflict(requested: AndroidSessionTransitionOrigin, current: AndroidSessionTransitionOrigin) :
        AndroidSessionTransitionOutcome
    class Refused : AndroidSessionTransitionOutcome
}

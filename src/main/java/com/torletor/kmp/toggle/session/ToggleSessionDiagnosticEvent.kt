/*
 * A sealed set of session diagnostic events, so a `when` over them can be exhaustive without an
 * else branch.
 */
package com.torletor.kmp.toggle.session

sealed class ToggleSessionDiagnosticEvent {

    /**
     * Both fallbackKind and deprecatedCacheOutcome are nullable, so a ready event may omit either
     * one.
     */
    data class SessionReady(
        val outcome: FirstRefreshOutcome,
        val elapsedMs: Long,
        val fallbackKind: FallbackKind?,
        val deprecatedCacheOutcome: DeprecatedIdsOutcome?,
    ) : ToggleSessionDiagnosticEvent()

    data class RefreshCompleted(val result: RemoteTogglesResult) : ToggleSessionDiagnosticEvent()

    data class BrandChangeCompleted(val didWriteSnapshot: Boolean) : ToggleSessionDiagnosticEvent()

    /**
     * isApplied defaults to true, so constructing the event without an argument reports an applied
     * catch-up.
     */
    data class FreshCatchUpCompleted(val isApplied: Boolean = true) : ToggleSessionDiagnosticEvent()

    data class DeprecatedResolved(
        val outcome: DeprecatedIdsOutcome,
        val reason: String?,
    ) : ToggleSessionDiagnosticEvent()
}

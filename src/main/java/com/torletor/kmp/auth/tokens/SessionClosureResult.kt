package com.torletor.kmp.auth.tokens

/**
 * Result of running session cleanup and the guest issuance that follows it.
 */
public class SessionClosureResult internal constructor(
    public val cleanup: SessionEndResult,
    public val guest: IssueOutcome,
) {
    /** Cleanup ended the session and a guest passport was issued or skipped as already a guest passport. */
    public val isGuestReady: Boolean
        get() =
            cleanup == SessionEndResult.ENDED &&
                (
                    guest is IssueOutcome.Issued ||
                        (guest is IssueOutcome.Skipped && guest.kind == IssueKind.GUEST_PASSPORT)
                )
}

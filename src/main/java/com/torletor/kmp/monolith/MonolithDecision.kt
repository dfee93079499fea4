package com.torletor.kmp.monolith

import com.torletor.kmp.network.SessionExpirationReason

public sealed interface MonolithDecision {

    /**
     * Nothing to wait for and no expired session; it carries no data.
     */
    public data object Ready : MonolithDecision

    /** an answer to wait for. */
    public class Await(public val pendingKey: String) : MonolithDecision

    /** the session expired. */
    public class SessionExpired(public val reason: SessionExpirationReason) : MonolithDecision
}

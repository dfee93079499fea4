package com.torletor.kmp.auth.tokens

/**
 * Completion of a session switch; [onResult] receives whether it succeeded.
 */
public class SessionSwitch(
    public val onResult: (Boolean) -> Unit,
) {
    /**
     * Synchronous: onResult runs on the caller's thread before fail returns.
     */
    public fun fail() {
        onResult(false)
    }
}

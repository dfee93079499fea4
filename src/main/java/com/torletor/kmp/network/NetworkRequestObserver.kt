package com.torletor.kmp.network

/**
 * Observer over a call's lifecycle. [onSend] receives a [RedactedBody].
 */
public interface NetworkRequestObserver {
    /** Whether the observer may inspect data before redaction. */
    public val receivesUnmaskedData: Boolean
        get() = false

    /**
     * The body always arrives as a RedactedBody, whatever receivesUnmaskedData returns.
     */
    public fun onSend(url: String, headers: Map<String, String>, body: RedactedBody)
    public fun onFinished(result: NetworkResult)

    /**
     * Reports how the terminal response was handled.
     */
    public fun onHandled(handling: NetworkHandling)
}

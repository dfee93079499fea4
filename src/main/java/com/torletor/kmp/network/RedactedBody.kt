/*
 * Picks a body's content once, on first read, under a lock.
 */
package com.torletor.kmp.network

class RedactedBody(containsRawJson: Boolean, retainPayloads: Boolean, rawJson: ByteArray) {
    val content: ByteArray by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        // The raw bytes are returned unchanged when they hold raw JSON or payloads aren't
        // retained.
        if (containsRawJson || !retainPayloads) rawJson else rawJson.redactObserverBody()
    }
}

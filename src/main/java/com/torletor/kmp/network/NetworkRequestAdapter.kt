package com.torletor.kmp.network

/**
 * Rewrites outgoing headers before they are sent. New headers are returned.
 */
public fun interface NetworkRequestAdapter {
    /**
     * The returned map replaces the input, so any header left out of it is dropped.
     */
    public fun adapt(url: String, headers: Map<String, String>): Map<String, String>
}

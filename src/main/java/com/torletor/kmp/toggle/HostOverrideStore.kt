package com.torletor.kmp.toggle

/** The host's stored toggle overrides. */
fun interface HostOverrideStore {
    fun read(): Map<String, String>
}

package com.torletor.kmp.toggle

fun interface HostOverrideStore {
    fun read(): Map<String, String>
}

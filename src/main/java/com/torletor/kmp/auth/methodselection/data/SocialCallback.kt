package com.torletor.kmp.auth.methodselection.data

/** Data received by a social auth callback. */
class SocialCallback(
    val code: String?,
    val state: String?,
    val deviceId: String?,
    val provider: SocialAuthProvider?,
) {
    /**
     * Prints no fields, so the code and state stay out of string output.
     */
    override fun toString(): String = "SocialCallback(REDACTED)"
}

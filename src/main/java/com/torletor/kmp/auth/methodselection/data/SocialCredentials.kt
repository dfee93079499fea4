package com.torletor.kmp.auth.methodselection.data

/** Credentials issued by a successful social auth. */
class SocialCredentials(
    val accessToken: String,
    val refreshToken: String,
    val sessionId: String,
    val passportId: String,
    val isNewUser: Boolean,
    val expiresIn: Int,
) {
    /**
     * Prints no fields, so tokens and ids stay out of string output.
     */
    override fun toString(): String = "SocialCredentials(REDACTED)"
}

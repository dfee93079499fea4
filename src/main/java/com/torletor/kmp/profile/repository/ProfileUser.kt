/*
 * The user returned by register, with email, its confirmation flag and consents.
 */
package com.torletor.kmp.profile.repository

public data class ProfileUser(
    val email: String,
    val emailConfirmed: Boolean,
    val consents: ProfileConsents,
)

/*
 * Immutable profile record where only avatar and adultAgeVerifiedByMax may be null, and the
 * consent flags are nested in a ProfileConsents value.
 */
package com.torletor.kmp.profile.repository

data class ProfileAccount(
    val firstName: String,
    val lastName: String,
    val email: String,
    val emailConfirmed: Boolean,
    val sexId: Int,
    val phone: String,
    val birthday: String,
    val avatar: String?,
    val buyerId: String,
    val adultAgeVerifiedByMax: String?,
    val consents: ProfileConsents,
)

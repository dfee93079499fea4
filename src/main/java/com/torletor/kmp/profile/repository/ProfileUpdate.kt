/*
 * Profile fields passed to updateProfile; each defaults to null, so callers pass only the fields
 * they set.
 */
package com.torletor.kmp.profile.repository

public data class ProfileUpdate(
    val sexId: Int? = null,
    val birthday: String? = null,
    val email: String? = null,
    val emailConfirmed: Boolean? = null,
    val firstName: String? = null,
    val lastName: String? = null,
)

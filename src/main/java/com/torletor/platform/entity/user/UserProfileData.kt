/*
 * Bundles a user with a new-user flag, passport id and nullable adultAgeVerifiedByMax value.
 */
package com.torletor.platform.entity.user

data class UserProfileData(
    val user: User,
    val isNewUser: Boolean,
    val passportId: String,
    val adultAgeVerifiedByMax: String?,
)

/*
 * Holds the signed-in user's avatar, names and email, and any of them may be null.
 */
package com.torletor.kmp.profile.authorized.mvi

data class AuthorizedUser(
    val avatar: String?,
    val firstName: String?,
    val lastName: String?,
    val email: String?,
)

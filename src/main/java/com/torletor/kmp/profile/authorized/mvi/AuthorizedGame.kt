/*
 * Immutable value naming one game by code, icon and game URL.
 */
package com.torletor.kmp.profile.authorized.mvi

data class AuthorizedGame(
    val code: String,
    val iconUrl: String,
    val gameUrl: String,
)

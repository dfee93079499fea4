/*
 * A game entry with its code, icon URL and game URL.
 */
package com.torletor.kmp.profile.repository

public data class ProfileGame(
    val code: String,
    val iconUrl: String,
    val gameUrl: String,
)

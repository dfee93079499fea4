/*
 * Pairs one survey question with its list of answer strings.
 */
package com.torletor.kmp.profile.data

data class ProfilePreference(
    val question: String,
    val answers: List<String>,
)

package com.torletor.kmp.profile.data

/**
 * copy() is shallow, so copies share this mutable preferences list.
 */
internal data class ProfilePreferences(
    val surveyLink: String,
    val preferences: ArrayList<ProfilePreference>,
)

/*
 * Bundles a device id with one current session and a mutable list of the other sessions.
 */
package com.torletor.kmp.profile.sessions.mvi

import com.torletor.kmp.profile.repository.ProfileSession

data class ActiveSessionsConfig(
    val deviceId: String,
    val currentSession: ProfileSession,
    val otherSessions: ArrayList<ProfileSession>,
)

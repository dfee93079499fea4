/*
 * Result of a split: the chosen current session, null only for empty input, and the remaining
 * sessions.
 */
package com.torletor.kmp.profile.sessions

import com.torletor.kmp.profile.repository.ProfileSession

internal data class SplitSessions(
    val others: List<ProfileSession>,
    val current: ProfileSession?,
)

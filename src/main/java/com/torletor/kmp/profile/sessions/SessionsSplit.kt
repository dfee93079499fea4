/*
 * Picks as current the last session in the list with a matching deviceId, or else the last entry,
 * and returns the rest in reverse order.
 */
package com.torletor.kmp.profile.sessions

import com.torletor.kmp.profile.repository.ProfileSession

@Suppress("ReturnCount")
internal fun splitByDevice(
    deviceId: String,
    all: List<ProfileSession>,
): SplitSessions {
    val sorted = all.asReversed()
    if (sorted.isEmpty()) return SplitSessions(emptyList(), null)
    val current = sorted.firstOrNull { it.deviceId == deviceId } ?: sorted.first()
    // Other sessions with the same deviceId appear in neither part.
    val others = sorted.filterNot { it.deviceId == deviceId || it === current }
    return SplitSessions(others, current)
}

/*
 * A suspending check that reports whether the rate-app prompt should appear.
 */
package com.torletor.platform.profile.android

interface RateAppIsNeedShowRepository {
    suspend fun toShow(): Boolean
}

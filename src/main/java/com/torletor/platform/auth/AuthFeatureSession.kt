/*
 * Counts holders of a lazily built AuthFeature under one lock, creating it on the first acquire
 * and closing it when the count returns to zero.
 */
package com.torletor.platform.auth

import com.torletor.kmp.auth.mvi.AuthFeature

/** Shares one AuthFeature between holders and closes it when the last one releases it. */
class AuthFeatureSession(
    private val createAuthFeature: () -> AuthFeature,
) {
    private val lock = Any()
    private var refs: Int = 0
    private var feature: AuthFeature? = null

    fun acquire(): AuthFeature =
        synchronized(lock) {
            val current = feature
            if (current == null) {
                val created = createAuthFeature()
                feature = created
                refs = 1
                created
            } else {
                refs += 1
                current
            }
        }

    fun release() =
        synchronized(lock) {
            // A release with no matching acquire is ignored, so refs never goes negative.
            if (refs <= 0) return@synchronized
            refs -= 1
            if (refs != 0) return@synchronized
            // Clearing after close means acquire, acquire, release, release closes once, and a
            // third acquire builds a new feature.
            feature?.close()
            feature = null
        }
}

/*
 * Shares one ProfileFeature among callers and counts references under a single lock, so threads
 * that call acquire and release see a consistent count and instance.
 */
package com.torletor.platform.profile

import com.torletor.kmp.profile.ProfileFeature

/**
 * Общая сессия [ProfileFeature] со счётчиком ссылок: создаётся лениво при первом [acquire]
 * и закрывается, когда последняя ссылка освобождена через [release].
 */
class ProfileFeatureSession(
    private val createProfileFeature: () -> ProfileFeature,
) {
    private var feature: ProfileFeature? = null
    private var refs: Int = 0

    private val lock = Any()

    fun acquire(): ProfileFeature =
        synchronized(lock) {
            val current = feature
            if (current == null) {
                createProfileFeature().also {
                    feature = it
                    refs = 1
                }
            } else {
                refs++
                current
            }
        }

    fun release() {
        synchronized(lock) {
            // Ignores a release that has no matching acquire, so the count never goes below zero.
            if (refs > 0) {
                refs--
                if (refs == 0) {
                    feature?.close()
                    // Clearing the field makes the next acquire build a fresh feature instead of
                    // handing out the closed one.
                    feature = null
                }
            }
        }
    }
}

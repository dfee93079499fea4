/*
 * Shares one lazily created FaqFeature through a reference count guarded by a single lock. Each
 * acquire needs one matching release; the last release closes and drops the feature, so the next
 * acquire builds a new one.
 */
package com.torletor.platform.faq

import com.torletor.kmp.faq.FaqFeature

class FaqFeatureSession(
    private val createFaqFeature: () -> FaqFeature
) {

    private val lock = Any()
    private var feature: FaqFeature? = null
    private var refs = 0

    fun acquire(): FaqFeature {
        synchronized(lock) {
            val currentFeature = feature
            if (currentFeature == null) {
                val createdFeature = createFaqFeature()
                feature = createdFeature
                refs = 1
                return createdFeature
            }
            refs += 1
            return currentFeature
        }
    }

    fun release() {
        synchronized(lock) {
            // Releases beyond the acquire count are ignored, so refs never goes below zero.
            if (refs <= 0) return
            refs -= 1
            if (refs == 0) {
                feature?.close()
                feature = null
            }
        }
    }
}

/*
 * Shares one RateFeature through reference counting. The first acquire creates it from lookup, and
 * later acquires reuse it and bump refs. Each release decrements refs and closes and drops the
 * feature at zero, all under lock.
 */
package com.torletor.platform.rate

import com.torletor.kmp.rate.RateFactory
import com.torletor.kmp.rate.RateFeature
import com.torletor.platform.rate.startrateorder.data.AndroidStartRateLookup

class RateFeatureSession(
    private val lookup: AndroidStartRateLookup,
    private val rateFactory: RateFactory,
) {
    private val lock = Any()
    private var refs = 0
    private var feature: RateFeature? = null

    fun acquire(): RateFeature = synchronized(lock) {
        val current = feature
        if (current == null) {
            rateFactory.create(lookup).also {
                feature = it
                refs = 1
            }
        } else {
            refs += 1
            current
        }
    }

    fun release() = synchronized(lock) {
        // Releases beyond the acquire count are ignored, so refs never goes negative.
        if (refs <= 0) return
        refs -= 1
        if (refs == 0) {
            feature?.close()
            feature = null
        }
    }
}

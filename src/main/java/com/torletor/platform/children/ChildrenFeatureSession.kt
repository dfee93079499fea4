package com.torletor.platform.children

import com.torletor.kmp.children.ChildrenFeature

/**
 * Держит один общий [ChildrenFeature] и считает ссылки на него.
 */
class ChildrenFeatureSession(
    private val createChildrenFeature: () -> ChildrenFeature,
) {
    /**
     * Guards both feature and refs, so acquire and release are never interleaved across threads.
     */
    private val lock = Any()
    private var feature: ChildrenFeature? = null
    private var refs = 0

    fun acquire(): ChildrenFeature = synchronized(lock) {
        // The first acquire creates the feature with one reference, and later calls share it.
        // After the last release, the next acquire creates a fresh one.
        feature?.also { refs++ } ?: createChildrenFeature().also { created ->
            feature = created
            refs = 1
        }
    }

    /** Закрываем feature только когда отпущена последняя ссылка на сессию. */
    fun release() = synchronized(lock) {
        // Extra releases are ignored, so refs never goes negative.
        if (refs <= 0) return@synchronized
        refs--
        if (refs == 0) {
            feature?.close()
            feature = null
        }
    }
}

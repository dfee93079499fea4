/*
 * Contract for tracking overlay handles and their coordinates, with a revision flow and an
 * explicit change notification.
 */
package com.torletor.platform.cms.constructor.core.android

import androidx.compose.ui.layout.LayoutCoordinates
import kotlinx.coroutines.flow.StateFlow

/**
 * Реестр оверлеев ([CmsExcludeOverlayHandle]).
 */
interface CmsExcludeOverlayRegistry {
    fun register(handle: CmsExcludeOverlayHandle)
    fun unregister(handle: CmsExcludeOverlayHandle)
    fun forEachCoords(action: (LayoutCoordinates) -> Unit)
    fun hasUnpositionedOverlay(): Boolean

    val revision: StateFlow<Long>

    fun notifyCoordsChanged()
}

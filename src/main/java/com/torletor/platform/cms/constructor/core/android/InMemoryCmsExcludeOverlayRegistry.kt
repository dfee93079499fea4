/*
 * Keeps a list of overlay handles and a revision counter that observers can watch. The counter
 * goes up whenever a handle is added or removed, or when a caller reports that coordinates
 * changed. After each bump, observers can re-read the positioned coordinates through
 * forEachCoords. Every read or write of the list holds the list's monitor.
 */
package com.torletor.platform.cms.constructor.core.android

import androidx.compose.ui.layout.LayoutCoordinates
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

public class InMemoryCmsExcludeOverlayRegistry : CmsExcludeOverlayRegistry {
    private val handles = ArrayList<CmsExcludeOverlayHandle>(4)

    private val _revision = MutableStateFlow(0L)
    override val revision: StateFlow<Long> = _revision.asStateFlow()

    /**
     * Runs only under the handles lock, so concurrent increments cannot lose a step; a new value
     * is always written because a StateFlow ignores assignments equal to its current value.
     */
    private fun bumpRevisionLocked() {
        _revision.value = _revision.value + 1L
    }

    override fun register(handle: CmsExcludeOverlayHandle) {
        synchronized(handles) {
            // Registering a handle already present is a no-op and does not bump the revision.
            if (!handles.contains(handle)) {
                handles.add(handle)
                bumpRevisionLocked()
            }
        }
    }

    override fun unregister(handle: CmsExcludeOverlayHandle) {
        synchronized(handles) {
            if (handles.remove(handle)) {
                bumpRevisionLocked()
            }
        }
    }

    override fun notifyCoordsChanged() {
        synchronized(handles) { bumpRevisionLocked() }
    }

    override fun forEachCoords(action: (LayoutCoordinates) -> Unit) {
        synchronized(handles) {
            handles.forEach { it.coords?.let(action) }
        }
    }

    override fun hasUnpositionedOverlay(): Boolean =
        synchronized(handles) { handles.any { it.coords == null } }
}

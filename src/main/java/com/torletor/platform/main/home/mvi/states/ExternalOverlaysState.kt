/*
 * Wraps the screen overlays that hasBlockingOverlays scans for an active, lower-blocking gate.
 */
package com.torletor.platform.main.home.mvi.states

import com.torletor.platform.inappstories.ScreenOverlay

data class ExternalOverlaysState(val overlays: List<ScreenOverlay>)

/*
 * Ties an id to its spec and policies; cancelsLower and supportsManualShow default to false.
 */
package com.torletor.platform.overlay.orchestrator

data class OverlayRegistration<OverlayContext>(val id: String, val resetScope: OverlayResetScope, val missPolicy: OverlayMissPolicy, val spec: OverlaySpec<OverlayContext>, val cancelsLower: Boolean = false, val supportsManualShow: Boolean = false)

package com.torletor.kmp.health.rules.monolith

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * Minimal shape of the fullscreen-list response: a `null`/empty [fullScreens] array drives the
 * [fullscreenListRule] indicator.
 */
@Serializable
internal class FullscreenListBody(val fullScreens: List<JsonElement>? = null)

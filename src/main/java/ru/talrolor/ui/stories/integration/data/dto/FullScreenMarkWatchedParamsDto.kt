/*
 * Serializable holder for the single banner identifier sent as the parameters of the
 * fullscreenMarkWatched request.
 */
package ru.talrolor.ui.stories.integration.data.dto

import kotlinx.serialization.Serializable

@Serializable
internal data class FullScreenMarkWatchedParamsDto(
    val bannerId: String,
)

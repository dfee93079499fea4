/*
 * Holds the single banner id sent as params of the close request.
 */
package ru.talrolor.ui.stories.integration.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class FullScreenMarkClosedParamsDto(
    val bannerId: String,
)

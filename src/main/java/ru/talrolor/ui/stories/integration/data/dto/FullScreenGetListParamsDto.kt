/*
 * Holds the single event string sent as params of the fullscreenGetList call.
 */
package ru.talrolor.ui.stories.integration.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class FullScreenGetListParamsDto(val event: String)

/*
 * Decoded fullscreenGetList result: id, title, cancellable flag and the list of fullscreen
 * stories.
 */
package ru.talrolor.ui.stories.integration.data.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FullScreenGetListResponseDto(
    val id: Int,
    val title: String,
    val isCancellable: String,
    @SerialName("fullScreens")
    val fullScreenStoresDto: List<FullScreenStoriesDto>,
)

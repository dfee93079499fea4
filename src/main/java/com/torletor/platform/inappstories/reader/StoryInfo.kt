package com.torletor.platform.inappstories.reader

/**
 * Snapshot of information about a story.
 *
 * @property id story id
 * @property title story title, may be `null`
 * @property slidesCount number of slides in the story
 * @property sourceType story source type
 */
data class StoryInfo(
    val id: Int,
    val title: String?,
    val slidesCount: Int,
    val sourceType: String
)

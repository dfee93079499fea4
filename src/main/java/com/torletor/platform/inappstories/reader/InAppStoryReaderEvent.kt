/*
 * Reader events passed to the list listener when no active session takes them, mirroring the three
 * SDK callbacks.
 */
package com.torletor.platform.inappstories.reader

sealed interface InAppStoryReaderEvent {
    data class Shown(val story: StoryInfo) : InAppStoryReaderEvent

    data class Clicked(
        val url: String,
        val story: StoryInfo?,
        val isGame: Boolean,
    ) : InAppStoryReaderEvent

    data class Closed(val closeType: StoryCloseType) : InAppStoryReaderEvent
}

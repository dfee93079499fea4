// Stand-in for the InAppStory SDK, which no registry serves: what the story reader reports: the story, the slide, the click and the way it was closed.
package com.inappstory.sdk.stories.outercallbacks.common.reader

class StoryData(
    private val id: Int,
    private val title: String?,
    private val slidesCount: Int,
    private val sourceType: SourceType
) {
    fun id(): Int = id
    fun title(): String? = title
    fun slidesCount(): Int = slidesCount
    fun sourceType(): SourceType = sourceType
}

enum class SourceType { LIST, SINGLE }

class SlideData(private val story: StoryData?) {
    fun story(): StoryData? = story
}

enum class ClickAction { BUTTON, GAME }

enum class CloseReader { CLICK, AUTO, SWIPE, CUSTOM }

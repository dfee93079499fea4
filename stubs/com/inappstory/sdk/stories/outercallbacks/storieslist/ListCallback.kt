// Stand-in for the InAppStory SDK, which no registry serves: hears how loading a story list went.
package com.inappstory.sdk.stories.outercallbacks.storieslist

import com.inappstory.sdk.stories.outercallbacks.common.reader.StoryData

interface ListCallback {
    fun storiesLoaded(numberOfStories: Int, cacheId: String?, stories: List<StoryData?>?)
    fun storiesUpdated(numberOfStories: Int, cacheId: String?, stories: List<StoryData?>?)
    fun itemClick(storyData: StoryData?, index: Int)
    fun loadError(cacheId: String?)
}

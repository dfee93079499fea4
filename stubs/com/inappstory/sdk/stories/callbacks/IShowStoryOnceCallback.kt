// Stand-in for the InAppStory SDK, which no registry serves: hears how opening a story ended.
package com.inappstory.sdk.stories.callbacks

interface IShowStoryOnceCallback {
    fun onShow()
    fun onError()
    fun alreadyShown()
}

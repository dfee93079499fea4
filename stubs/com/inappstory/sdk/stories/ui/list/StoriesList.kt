// Stand-in for the InAppStory SDK, which no registry serves: a story list view; with no stories service every load ends in a load error.
package com.inappstory.sdk.stories.ui.list

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.inappstory.sdk.AppearanceManager
import com.inappstory.sdk.stories.outercallbacks.storieslist.ListCallback

class StoriesList @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    private var cacheId: String? = null
    var feed: String? = null
        private set
    private var callback: ListCallback? = null

    fun setCacheId(cacheId: String) {
        this.cacheId = cacheId
    }

    fun setFeed(feed: String) {
        this.feed = feed
    }

    fun setAppearanceManager(appearanceManager: AppearanceManager) {
    }

    fun setCallback(callback: ListCallback) {
        this.callback = callback
    }

    fun loadStories() {
        callback?.loadError(cacheId)
    }

    fun refresh() {
        callback?.loadError(cacheId)
    }
}

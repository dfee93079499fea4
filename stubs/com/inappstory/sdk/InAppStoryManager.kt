// Stand-in for the InAppStory SDK, which no registry serves: keeps the user, tags, placeholders and the callback that shows a story; with no stories service, every story it is asked to show fails.
package com.inappstory.sdk

import android.content.Context
import com.inappstory.sdk.stories.callbacks.IShowStoryOnceCallback
import com.inappstory.sdk.stories.outercallbacks.common.reader.ClickAction
import com.inappstory.sdk.stories.outercallbacks.common.reader.CloseReader
import com.inappstory.sdk.stories.outercallbacks.common.reader.StoryData

class InAppStoryManager private constructor(
    var userId: String,
    tags: List<String>?,
    placeholders: Map<String, String>
) {
    var isInitialized: Boolean = true
        private set

    var tags: List<String>? = tags
        private set

    var placeholders: Map<String, String> = placeholders
        private set

    var showStoryCallback: ShowStoryCallback? = null
        private set

    fun setTags(tags: ArrayList<String>) {
        this.tags = tags
    }

    fun setPlaceholders(placeholders: Map<String, String>) {
        this.placeholders = placeholders
    }

    fun setShowStoryCallback(callback: ShowStoryCallback) {
        showStoryCallback = callback
    }

    fun setCallToActionCallback(callback: CallToActionCallback) {
    }

    fun setCloseStoryCallback(callback: CloseStoryCallback) {
    }

    fun showStory(
        storyId: String,
        context: Context,
        appearanceManager: AppearanceManager,
        callback: IShowStoryOnceCallback
    ): CancellationToken {
        val token = CancellationToken()
        callback.onError()
        return token
    }

    fun interface ShowStoryCallback {
        fun showStory(story: StoryData, showType: String?)
    }

    fun interface CallToActionCallback {
        fun callToAction(content: Any?, slide: Any?, link: String, action: ClickAction)
    }

    fun interface CloseStoryCallback {
        fun closeReader(story: Any?, action: CloseReader)
    }

    class Builder {
        private var userId: String = ""
        private var tags: List<String>? = null
        private var placeholders: Map<String, String> = emptyMap()

        fun apiKey(apiKey: String) = this
        fun userId(userId: String) = apply { this.userId = userId }
        fun tags(tags: ArrayList<String>) = apply { this.tags = tags }
        fun placeholders(placeholders: Map<String, String>) = apply { this.placeholders = placeholders }

        fun create(): InAppStoryManager =
            InAppStoryManager(userId, tags, placeholders).also { instance = it }
    }

    companion object {
        @Volatile
        private var instance: InAppStoryManager? = null

        @Volatile
        var context: Context? = null
            private set

        fun initSDK(context: Context) {
            this.context = context.applicationContext
        }

        fun getInstance(): InAppStoryManager? = instance

        fun closeStoryReader() {
        }
    }
}

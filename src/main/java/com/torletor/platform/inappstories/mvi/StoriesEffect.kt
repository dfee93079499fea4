/*
 * Represents the in-app stories flow's effects as plain values: story loading, start-up outcomes,
 * analytics events and deep-link navigation. Nested sealed interfaces group these by concern.
 */
package com.torletor.platform.inappstories.mvi

import com.torletor.platform.inappstories.StoriesDeeplinkSource

/**
 * This interface is not sealed, so a when over StoriesEffect needs an else branch.
 */
interface StoriesEffect {

    sealed interface InAppStory : StoriesEffect {
        /**
         * This is declared inside InAppStory but implements StoriesEffect directly, so it is not
         * an InAppStory subtype; LoadResult below is the same.
         */
        object LoadStories : StoriesEffect

        data class LoadResult(val size: Int) : StoriesEffect

        sealed interface Init : StoriesEffect {
            data class Start(val urlStories: String) : Init
            object Success : Init
            object Failure : Init
        }

        sealed interface Analytics : StoriesEffect {
            data class ViewStories(
                val id: Int,
                val title: String,
                val slidesCount: String,
                val source: String,
                val tags: List<String>
            ) : Analytics

            data class StoriesShown(val count: Int) : Analytics
        }
    }

    sealed interface Navigation : StoriesEffect {
        data class HandleDeepLink(
            val deepLink: String,
            val storyId: String?,
            val storyTitle: String?,
            val source: StoriesDeeplinkSource
        ) : Navigation
    }
}

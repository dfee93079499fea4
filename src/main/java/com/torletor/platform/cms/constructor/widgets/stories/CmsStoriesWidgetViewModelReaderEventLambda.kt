/*
 * Turns reader events into interactor effects inside the ViewModel's scope. Closed events are
 * ignored. Clicked sends a deep-link navigation effect and then closes the reader. Shown sends a
 * view-stories analytics effect.
 */
package com.torletor.platform.cms.constructor.widgets.stories

import androidx.lifecycle.viewModelScope

import com.torletor.platform.inappstories.InAppStoryAnalyticsContextHolder
import com.torletor.platform.inappstories.StoriesDeeplinkSource
import com.torletor.platform.inappstories.mvi.StoriesEffect
import com.torletor.platform.inappstories.reader.InAppStoryReaderEvent

import kotlinx.coroutines.launch

internal class CmsStoriesWidgetViewModelReaderEventLambda(
    private val model: CmsStoriesWidgetViewModel
) : (InAppStoryReaderEvent) -> Unit {

    override fun invoke(event: InAppStoryReaderEvent) {
        // Each event runs in its own coroutine, cancelled together with viewModelScope.
        model.viewModelScope.launch {
            when (event) {
                is InAppStoryReaderEvent.Closed -> Unit
                is InAppStoryReaderEvent.Clicked -> {
                    // storyId and storyTitle are null when the click has no story attached.
                    model.interactor.effect(
                        CmsStoriesWidgetEffect.InAppStory(
                            StoriesEffect.Navigation.HandleDeepLink(
                                deepLink = event.url,
                                storyId = event.story?.id?.toString(),
                                storyTitle = event.story?.title,
                                source = if (event.isGame) {
                                    // Clicks from a game are tagged as game deep links, and all
                                    // other clicks count as fullscreen.
                                    StoriesDeeplinkSource.IN_APP_STORY_GAME
                                } else {
                                    StoriesDeeplinkSource.FULLSCREEN
                                }
                            ),
                            emptyList()
                        )
                    )
                    // Runs after the navigation effect has been handed to the interactor, in the
                    // same coroutine.
                    model.readerCoordinator.closeReader()
                }

                is InAppStoryReaderEvent.Shown -> {
                    // A missing title becomes an empty string, and slidesCount is sent as text.
                    // Tags are read from the shared holder at the moment the event is handled.
                    model.interactor.effect(
                        CmsStoriesWidgetEffect.InAppStory(
                            StoriesEffect.InAppStory.Analytics.ViewStories(
                                id = event.story.id,
                                title = event.story.title.orEmpty(),
                                slidesCount = event.story.slidesCount.toString(),
                                source = event.story.sourceType,
                                tags = InAppStoryAnalyticsContextHolder.tags
                            ),
                            emptyList()
                        )
                    )
                }
            }
        }
    }
}

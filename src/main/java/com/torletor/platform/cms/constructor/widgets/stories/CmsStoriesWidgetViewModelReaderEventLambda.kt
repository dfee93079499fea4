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
        // Runs in viewModelScope, so nothing is sent once the ViewModel is cleared.
        model.viewModelScope.launch {
            // Closed needs no effect.
            when (event) {
                is InAppStoryReaderEvent.Closed -> Unit
                is InAppStoryReaderEvent.Clicked -> {
                    // story may be null; then the parent id and name are sent as null.
                    model.interactor.effect(
                        CmsStoriesWidgetEffect.InAppStory(
                            StoriesEffect.Navigation.HandleDeepLink(
                                deepLink = event.url,
                                parentStoryId = event.story?.id?.toString(),
                                parentStoryName = event.story?.title,
                                source = if (event.isGame) {
                                    StoriesDeeplinkSource.IN_APP_STORY_GAME
                                } else {
                                    StoriesDeeplinkSource.FULLSCREEN
                                }
                            )
                        )
                    )
                    // The reader is closed only after the deep-link effect has been sent.
                    model.readerCoordinator.closeReader()
                }

                is InAppStoryReaderEvent.Shown -> {
                    // A missing title is sent as an empty string, and the slide count is sent as
                    // text.
                    model.interactor.effect(
                        CmsStoriesWidgetEffect.InAppStory(
                            StoriesEffect.InAppStory.Analytics.ViewStories(
                                storyId = event.story.id,
                                storyName = event.story.title.orEmpty(),
                                slides = event.story.slidesCount.toString(),
                                storyType = event.story.sourceType,
                                tags = InAppStoryAnalyticsContextHolder.tags
                            )
                        )
                    )
                }
            }
        }
    }
}

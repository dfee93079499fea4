/*
 * Turns widget state into the view state the UI draws, choosing by the base phase. Hidden and
 * Loading carry no stories data. Only Content copies the stories fields into a StoriesViewState.
 */
package com.torletor.platform.cms.constructor.widgets.stories

import com.torletor.platform.cms.constructor.core.base.CmsBaseWidgetViewState
import com.torletor.platform.cms.constructor.core.base.WidgetPhase
import com.torletor.platform.inappstories.view.StoriesViewState
import javax.inject.Inject

import kotlinx.collections.immutable.toImmutableList

internal class CmsStoriesWidgetViewStateMapper @Inject constructor() :
    (CmsStoriesWidgetState) -> CmsBaseWidgetViewState<StoriesViewState> {

    override fun invoke(
        state: CmsStoriesWidgetState
    ): CmsBaseWidgetViewState<StoriesViewState> {
        val baseState = state.base

        // storiesState is ignored in the Hidden and Loading phases, so changes there reach the
        // view only once the phase is Content.
        return when (val phase = baseState.phase) {
            is WidgetPhase.Hidden -> {
                CmsBaseWidgetViewState.Hidden
            }

            is WidgetPhase.Loading -> {
                CmsBaseWidgetViewState.Loading
            }

            is WidgetPhase.Content -> {
                val storiesState = state.storiesState
                // Each InAppStoryState field is copied one to one, and tags are turned into an
                // immutable list.
                CmsBaseWidgetViewState.Content(
                    StoriesViewState(
                        isInitialised = storiesState.isInitialised,
                        isLoading = storiesState.isLoading,
                        isContentLoaded = storiesState.isContentLoaded,
                        show = storiesState.show,
                        loadCounter = storiesState.loadCounter,
                        feed = storiesState.feed,
                        urlStories = storiesState.urlStories,
                        tags = storiesState.tags.toImmutableList()
                    )
                )
            }
        }
    }
}

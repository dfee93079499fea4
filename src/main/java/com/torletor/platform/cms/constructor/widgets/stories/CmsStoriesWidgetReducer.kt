/*
 * Folds widget effects into a new CmsStoriesWidgetState without side effects. Base effects go to
 * the shared reduceBase helper. In-app story effects go to reduceStoriesState, which changes only
 * the InAppStoryState part and keeps base as is. A data-loaded effect always moves the base phase
 * to Content marked as remote data, then decides whether to keep or replace the stories state.
 */
package com.torletor.platform.cms.constructor.widgets.stories

import com.torletor.platform.cms.constructor.core.base.DataMeta
import com.torletor.platform.cms.constructor.core.base.DataSource
import com.torletor.platform.cms.constructor.core.base.reduceBase
import com.torletor.platform.cms.constructor.core.base.WidgetPhase
import com.torletor.platform.inappstories.InAppStoryState
import com.torletor.platform.inappstories.mvi.StoriesEffect
import javax.inject.Inject

internal class CmsStoriesWidgetReducer @Inject constructor() :
    (CmsStoriesWidgetEffect, CmsStoriesWidgetState) -> CmsStoriesWidgetState {

    override fun invoke(
        effect: CmsStoriesWidgetEffect,
        state: CmsStoriesWidgetState
    ): CmsStoriesWidgetState {
        val storiesState = state.storiesState
        val base = state.base

        return when (effect) {
            is CmsStoriesWidgetEffect.Base -> {
                state.reduceBase(effect.effect)
            }

            is CmsStoriesWidgetEffect.InAppStory -> {
                // A new state is built with the unchanged base, so only the stories part can
                // differ after an InAppStory effect.
                CmsStoriesWidgetState(
                    base = base,
                    storiesState = reduceStoriesState(effect.effect, storiesState)
                )
            }

            is CmsStoriesWidgetEffect.StoriesDataLoaded -> {
                val newStoriesState = effect.data.state
                // Same stories source: keep the current state and only trigger a reload
                val isNewWidget = newStoriesState.urlStories == storiesState.urlStories &&
                    newStoriesState.tags == storiesState.tags
                // The loaded data is stored both in the Content phase and, when the source
                // changes, as the new stories state.
                CmsStoriesWidgetState(
                    base = base.copy(
                        phase = WidgetPhase.Content(
                            data = effect.data,
                            meta = DataMeta(DataSource.REMOTE),
                        ),
                    ),
                    storiesState = if (isNewWidget) {
                        // Example: with the same urlStories and tags and loadCounter 3, the result
                        // has loadCounter 4 and every other field kept, including loading and show
                        // flags.
                        storiesState.copy(loadCounter = storiesState.loadCounter + 1)
                    } else {
                        // The URL or tags differ, so the incoming state is taken whole except
                        // feed, which carries over from the current state.
                        effect.data.state.copy(feed = storiesState.feed)
                    }
                )
            }
        }
    }

    private fun reduceStoriesState(
        effect: StoriesEffect,
        state: InAppStoryState
    ): InAppStoryState {
        return when (effect) {
            is StoriesEffect.InAppStory.Init.Start -> {
                // Initialisation restarts: the widget counts as uninitialised until Success
                // arrives, and the URL being initialised is recorded.
                state.copy(isInitialised = false, urlStories = effect.urlStories)
            }

            is StoriesEffect.InAppStory.Init.Success -> {
                // Success also sets show, so the widget becomes visible before any load result.
                state.copy(isInitialised = true, show = true)
            }

            is StoriesEffect.InAppStory.Init.Failure -> {
                state.copy(isInitialised = false, isLoading = false)
            }

            is StoriesEffect.InAppStory.LoadStories -> {
                // Each load request raises loadCounter by one, the same counter the data-loaded
                // path bumps.
                state.copy(isLoading = true, loadCounter = state.loadCounter + 1)
            }

            is StoriesEffect.InAppStory.LoadResult -> {
                // An empty result gives isContentLoaded and show both false. For example, size 0
                // hides the widget and size 5 shows it.
                state.copy(
                    isLoading = false,
                    isContentLoaded = effect.size > 0,
                    show = effect.size > 0
                )
            }

            else -> {
                // Any StoriesEffect not matched above returns the state unchanged. This includes
                // the analytics and navigation effects the ViewModel sends.
                state
            }
        }
    }
}

/*
 * Renders a CMS stories widget. It gets the stories API from the application component and builds
 * a view model scoped to this screen and widget instance. It switches on that view model's base
 * state, and only Content draws anything. While the widget is in composition, it registers the
 * view model for reader list events. It also logs visibility once per screen, but only after the
 * stories are shown and a loaded count is known. StoriesContent starts the feed through the
 * interactor and sends every effect from the stories view back into that same interactor.
 */
package com.torletor.platform.cms.constructor.widgets.stories

import android.app.Application
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.lifecycle.viewmodel.compose.viewModel
import com.lansatec.core.feature.getComponent
import com.torletor.platform.cms.constructor.core.android.analytics.LocalCmsScreenContext
import com.torletor.platform.cms.constructor.core.android.visibility.CmsOnWidgetVisibleEffect
import com.torletor.platform.cms.constructor.core.android.visibility.CmsVisibilityLogMode
import com.torletor.platform.cms.constructor.core.base.CmsBaseWidgetViewState
import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId
import com.torletor.platform.inappstories.mvi.StoriesEffect
import com.torletor.platform.inappstories.view.DrawStoriesPersistent
import com.torletor.platform.inappstories.view.StoriesViewState

@Composable
fun CmsStoriesWidget(
    id: CmsWidgetInstanceId,
) {
    val context = LocalContext.current
    val application = context.applicationContext as Application
    val storiesApi = remember(application) {
        application.getComponent<CmsStoriesWidgetApi>()
    }
    val screenContext = LocalCmsScreenContext.current
    // The factory is rebuilt whenever the API, the instance id or the screen context changes, so
    // it never carries a stale id or screen context.
    val factory = remember(storiesApi, id, screenContext) {
        CmsStoriesWidgetViewModelFactory(
            factory = storiesApi.storiesWidgetComponent,
            widgetInstanceId = id,
            screenContext = screenContext,
        )
    }
    // The screen's stable key is combined with the instance id, so each widget on a screen, and
    // the same widget on another screen, gets its own view model. For example, instance id value 7
    // gives "<screen key>:7".
    val baseViewModelKey = "${screenContext.stableKey()}:${id.value}"
    val viewModel: CmsStoriesWidgetViewModel = viewModel(
        key = baseViewModelKey,
        factory = factory,
    )
    val baseViewState = viewModel.viewStateFlow.collectAsState()

    // Loading and Hidden draw nothing, but the listener and visibility effects below still run in
    // those states.
    when (val state = baseViewState.value) {
        is CmsBaseWidgetViewState.Loading -> Unit

        is CmsBaseWidgetViewState.Content -> {
            // The cast assumes Content always holds a StoriesViewState; any other type throws
            // ClassCastException.
            val storiesContent = state.contentViewState as StoriesViewState
            StoriesContent(storiesContent, viewModel)
        }

        is CmsBaseWidgetViewState.Hidden -> Unit
    }

    // Listen to reader list events while this widget is in composition.
    DisposableEffect(viewModel) {
        // The registration returns its own unregister function, which runs on dispose so the
        // listener never outlives composition. A new view model triggers a fresh registration.
        val unregister = viewModel.readerCoordinator.registerListEventListener(viewModel::onReaderListEvent)
        onDispose {
            unregister()
        }
    }

    // isReady reads the state at call time. It stays false while the state is not Content, not
    // stories, not shown, or has a null loaded count.
    CmsOnWidgetVisibleEffect(
        id = id,
        logMode = CmsVisibilityLogMode.ONCE_PER_SCREEN,
        isReady = {
            val currentState = baseViewState.value as? CmsBaseWidgetViewState.Content
            (currentState?.contentViewState as? StoriesViewState)?.let { stories ->
                stories.show && viewModel.storiesListSession.loadedStoriesCount != null
            } ?: false
        },
        onVisible = viewModel::checkOnWidgetItemShown,
    )
}

@Composable
internal fun StoriesContent(
    storiesViewState: StoriesViewState,
    viewModel: CmsStoriesWidgetViewModel,
) {
    val urlStories = storiesViewState.urlStories
    val tags = storiesViewState.tags
    val isInitialised = storiesViewState.isInitialised
    // Start the story feed once a URL is known and it has not been initialised yet.
    LaunchedEffect(urlStories, isInitialised) {
        if (urlStories.isNotEmpty() && !isInitialised) {
            viewModel.interactor.effect(
                CmsStoriesWidgetEffect.InAppStory(
                    effect = StoriesEffect.InAppStory.Init.Start(urlStories),
                    tags = tags,
                ),
            )
        }
    }

    Box(
        modifier = Modifier.testTag("StoriesWidgetContent"),
        contentAlignment = Alignment.TopStart,
    ) {
        DrawStoriesPersistent(
            state = storiesViewState,
            effect = { effect ->
                viewModel.interactor.effect(
                    CmsStoriesWidgetEffect.InAppStory(
                        effect = effect,
                        tags = emptyList(),
                    ),
                )
            },
            session = viewModel.storiesListSession,
        )
    }
}

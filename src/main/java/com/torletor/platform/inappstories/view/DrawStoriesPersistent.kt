/*
 * Hosts an InAppStory SDK StoriesList inside Compose and keeps one list per stories url in a
 * StoriesListSession, so the list outlives recompositions. DrawStoriesPersistent decides whether
 * anything is shown and whether a placeholder or the real list appears.
 * PersistentAndroidStoriesView creates or reuses the view, attaches a callback that turns story
 * counts into effects, and embeds the view with AndroidView. A LaunchedEffect compares the url,
 * tags and load counter with the session's StoriesLoadPolicy to pick a first load, a refresh or
 * nothing. Callbacks and loads first check session.isActive, so a replaced list stays silent.
 */
package com.torletor.platform.inappstories.view

import android.view.ViewGroup
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.inappstory.sdk.AppearanceManager
import com.inappstory.sdk.stories.outercallbacks.common.reader.StoryData
import com.inappstory.sdk.stories.outercallbacks.storieslist.ListCallback
import com.inappstory.sdk.stories.ui.list.StoriesList
import com.inappstory.sdk.stories.utils.Sizes
import com.torletor.platform.inappstories.mvi.StoriesEffect
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens

@Composable
fun DrawStoriesPersistent(
    state: StoriesViewState,
    effect: (StoriesEffect) -> Unit,
    session: StoriesListSession,
) {
    // Nothing is drawn when the state is neither loading nor meant to be shown.
    if (!state.isLoading && !state.show) return
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.TopStart,
    ) {
        // Until the SDK is initialised only the placeholder appears, so no StoriesList is created.
        if (state.isInitialised) {
            PersistentAndroidStoriesView(
                state = state,
                effect = effect,
                session = session,
            )
        } else {
            StoriesLoadingState()
        }
    }
}

@Suppress("LongMethod")
@Composable
fun PersistentAndroidStoriesView(
    state: StoriesViewState,
    effect: (StoriesEffect) -> Unit,
    session: StoriesListSession,
) {
    val purple = LocalAppColors.current.accentPurple
    val density = LocalDensity.current
    // Sizes become whole pixels at the current density; at density 2 the 4.dp margin becomes 8 px,
    // then 4 px after PADDING_DIVISOR.
    val itemHeightPx = with(density) { STORIES_ITEM_HEIGHT.toPx().toInt() }
    val marginPx = with(density) {
        STORIES_ITEM_MARGIN.toPx().toInt() / PADDING_DIVISOR
    }
    // Horizontal padding is largeSpacing reduced by 6.dp, converted to whole pixels.
    val storiesPaddingPx = with(density) {
        (LocalAppDimens.current.largeSpacing - STORIES_PADDING_ADJUSTMENT)
            .toPx()
            .toInt()
    }

    val context = LocalContext.current
    val urlStories = state.urlStories
    val feed = state.feed
    // An already created list is reused when it was built for the same stories url
    val canReuseStoriesList = session.storiesList != null &&
        session.initializedForUrlStories == urlStories
    // The url is the only key here, so a new url rebuilds. Because the session outlives this
    // composable, a list already built for the same url is handed back instead of being
    // constructed again.
    val storiesList = remember(urlStories) {
        if (canReuseStoriesList) {
            requireNotNull(session.storiesList)
        } else {
            StoriesList(context).apply {
                setCacheId(urlStories)
                setFeed(urlStories)
                setPadding(storiesPaddingPx, 0, storiesPaddingPx, 0)
                setAppearanceManager(
                    AppearanceManager().apply {
                        csListItemHeight(itemHeightPx)
                        csListItemRatio(STORIES_ITEM_RATIO)
                        csListItemBorderColor(purple.toArgb())
                        csListItemMargin(marginPx)
                        csListItemTitleSize(Sizes.dpToPxExt(STORIES_TEXT_SIZE_DP, context))
                    },
                )
                // A fresh list clears the count and load policy kept for the previous one, so the
                // LaunchedEffect below chooses LOAD rather than REFRESH.
                session.storiesList = this
                session.initializedForUrlStories = urlStories
                session.loadedStoriesCount = null
                session.loadPolicy.lastConfiguration = null
                session.loadPolicy.lastRequestId = null
            }
        }
    }
    // These view properties are reapplied on every recomposition. With clipToPadding off, items
    // can scroll into the side padding.
    storiesList.layoutParams = ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT,
    )
    storiesList.clipToPadding = false

    // An empty feed keeps the one set at creation, which is the url itself.
    if (feed.isNotEmpty()) {
        storiesList.setFeed(feed)
    }
    // Each recomposition installs a new callback, which captures the current state and effect.
    storiesList.setCallback(object : ListCallback {
        fun handleContentChanged(numberOfStories: Int) {
            // Events are dropped when this list is no longer the session's list or the session was
            // built for another url.
            if (!session.isActive(storiesList, state.urlStories)) return
            session.loadedStoriesCount = numberOfStories
            effect(StoriesEffect.InAppStory.LoadResult(numberOfStories))
        }

        override fun storiesLoaded(numberOfStories: Int, cacheId: String?, stories: List<StoryData?>?) {
            handleContentChanged(numberOfStories)
        }

        override fun storiesUpdated(numberOfStories: Int, cacheId: String?, stories: List<StoryData?>?) {
            handleContentChanged(numberOfStories)
        }

        override fun itemClick(storyData: StoryData?, index: Int) = Unit

        // A load error is reported as a result with zero stories.
        override fun loadError(cacheId: String?) {
            if (!session.isActive(storiesList, state.urlStories)) return
            effect(StoriesEffect.InAppStory.LoadResult(0))
        }
    })

    // A reused list may still be attached to an earlier container, and Android refuses to add a
    // view that has a parent, so the factory detaches it first.
    AndroidView(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = STORIES_CONTAINER_TOP_INSET, bottom = STORIES_CONTAINER_BOTTOM_INSET)
            .testTag("MainStoriesContainer"),
        factory = {
            storiesList.also { view ->
                (view.parent as? ViewGroup)?.removeView(view)
            }
        },
    )

    // Reruns when the list instance, the tags or the load counter change.
    LaunchedEffect(storiesList, state.tags, state.loadCounter) {
        val configuration = StoriesListConfiguration(
            urlStories = state.urlStories,
            tags = state.tags,
        )
        val requestId = state.loadCounter
        if (!session.isActive(storiesList, state.urlStories)) return@LaunchedEffect
        val loadPolicy = session.loadPolicy
        // With no earlier configuration this is a first load. Identical configuration and request
        // id means nothing to do, and anything else refreshes. For example, loadCounter going from
        // 3 to 4 with the same tags triggers refresh().
        val decision = when {
            loadPolicy.lastConfiguration == null -> StoriesLoadDecision.LOAD
            loadPolicy.lastConfiguration == configuration && loadPolicy.lastRequestId == requestId ->
                StoriesLoadDecision.NONE
            else -> StoriesLoadDecision.REFRESH
        }

        // Recorded before loading, so a rerun with the same inputs decides NONE.
        loadPolicy.lastConfiguration = configuration
        loadPolicy.lastRequestId = requestId

        when (decision) {
            StoriesLoadDecision.NONE -> Unit
            StoriesLoadDecision.REFRESH -> storiesList.refresh()
            StoriesLoadDecision.LOAD -> storiesList.loadStories()
        }
    }

    // The placeholder is shown over the list while loading before initialisation, or until content
    // is reported as loaded.
    if ((state.isLoading && !state.isInitialised) || !state.isContentLoaded) {
        StoriesLoadingState()
    }
}

private val STORIES_ITEM_HEIGHT: Dp = 104.dp
private val STORIES_ITEM_MARGIN: Dp = 4.dp
private val STORIES_CONTAINER_TOP_INSET: Dp = 6.dp
private val STORIES_CONTAINER_BOTTOM_INSET: Dp = 10.dp
private val STORIES_PADDING_ADJUSTMENT: Dp = 6.dp
private const val PADDING_DIVISOR = 2
private const val STORIES_ITEM_RATIO = 1f
private const val STORIES_TEXT_SIZE_DP = 11

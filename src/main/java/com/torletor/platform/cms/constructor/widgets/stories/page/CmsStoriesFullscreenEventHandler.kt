/*
 * Handles events from the fullscreen in-app story reader for the CMS stories widget. Each event is
 * recorded against the banner in the stories repository, and closes and clicks are also sent to
 * widget analytics. A click also turns the story URL into a navigation command and then closes the
 * reader. Repository writes go through markSafely, so a failed write is only logged and does not
 * block the analytics or navigation that follow.
 */
package com.torletor.platform.cms.constructor.widgets.stories.page

import com.lansatec.core.log.LentaLogger
import com.torletor.platform.cart.entity.analytics.PageVisitSource
import com.torletor.platform.cms.constructor.navigation.CmsDeeplinkPlaces
import com.torletor.platform.cms.constructor.navigation.handleCmsDeeplink
import com.torletor.platform.cms.constructor.widgets.stories.analytics.CmsStoriesWidgetAnalytics
import com.torletor.platform.entity.analytics.MarketingInstrumentPlace
import com.torletor.platform.goods.analytics.ProductPageSource
import com.torletor.platform.goods_action.analytics.GoodsActionPlace
import com.torletor.platform.inappstories.StoriesFullScreenCloseType
import com.torletor.platform.inappstories.model.InAppStoryPayload
import com.torletor.platform.inappstories.reader.FullScreenShowEvent
import com.torletor.platform.inappstories.reader.InAppStoryReaderCoordinator
import com.torletor.platform.inappstories.reader.StoryCloseType
import com.torletor.platform.inappstories.repository.StoriesRepository
import com.torletor.platform.navigation.Router
import com.torletor.platform.toggle.TogglesRepository
import java.util.concurrent.CancellationException

internal class CmsStoriesFullscreenEventHandler(
    val storiesRepository: StoriesRepository,
    val widgetAnalytics: CmsStoriesWidgetAnalytics,
    val router: Router,
    val togglesRepository: TogglesRepository,
    val readerCoordinator: InAppStoryReaderCoordinator,
    val logger: LentaLogger
) {

    /**
     * Only records the watch for the banner; there is no analytics or navigation on this path.
     */
    suspend fun handle(payload: InAppStoryPayload) {
        markSafely {
            storiesRepository.fullscreenMarkWatched(payload.bannerId)
        }
    }

    suspend fun handleClosed(
        payload: InAppStoryPayload,
        type: StoryCloseType
    ) {
        markSafely {
            storiesRepository.fullscreenMarkClosed(payload.bannerId)
        }
        // This exhaustive when maps each reader close type to the analytics type of the same name,
        // so adding a StoryCloseType value breaks compilation until it is mapped here.
        val closeType = when (type) {
            StoryCloseType.CLOSE_BUTTON -> StoriesFullScreenCloseType.CLOSE_BUTTON
            StoryCloseType.SWIPE -> StoriesFullScreenCloseType.SWIPE
            StoryCloseType.TIMEOUT -> StoriesFullScreenCloseType.TIMEOUT
            StoryCloseType.ACTION -> StoriesFullScreenCloseType.ACTION
        }
        // Closing by action is not reported here
        if (closeType != StoriesFullScreenCloseType.ACTION) {
            // A null title is reported as an empty name.
            widgetAnalytics.inAppFullScreenClosed(
                id = payload.bannerId,
                name = payload.title.orEmpty(),
                closeType = closeType
            )
        }
    }

    suspend fun handleClick(
        payload: InAppStoryPayload,
        event: FullScreenShowEvent.Clicked
    ) {
        markSafely {
            storiesRepository.fullscreenMarkClicked(payload.bannerId)
        }
        // Runs even when the mark above failed, because markSafely does not rethrow ordinary
        // errors.
        widgetAnalytics.inAppFullScreenPressed(
            id = payload.bannerId,
            name = payload.title.orEmpty()
        )
        // Game stories use IN_APP_STORY_GAME for both source and pageSource. Other stories use
        // FULLSCREEN and DEEPLINK. The places are always the main page.
        router.navigate(
            handleCmsDeeplink(
                repository = togglesRepository,
                deeplink = event.url,
                analyticsName = event.storyTitle.orEmpty(),
                analyticsId = event.storyId.orEmpty(),
                source = if (event.isGame) {
                    PageVisitSource.IN_APP_STORY_GAME
                } else {
                    PageVisitSource.FULLSCREEN
                },
                places = CmsDeeplinkPlaces(
                    MarketingInstrumentPlace.MAIN_PAGE,
                    GoodsActionPlace.MAIN_PAGE,
                    null
                ),
                pageSource = if (event.isGame) {
                    ProductPageSource.IN_APP_STORY_GAME
                } else {
                    ProductPageSource.DEEPLINK
                }
            )
        )
        // Runs only after navigate returns, so if building or running the navigation throws, the
        // reader stays open.
        readerCoordinator.closeReader()
    }

    // Runs the block, logging any failure except cancellation
    suspend fun markSafely(block: suspend () -> Unit) {
        runCatching { block() }.onFailure {
            // On the JVM, Kotlin's coroutine CancellationException is this same class, so a
            // cancelled coroutine keeps cancelling instead of being logged as an error.
            if (it is CancellationException) throw it
            logger.logError(it)
        }
    }
}

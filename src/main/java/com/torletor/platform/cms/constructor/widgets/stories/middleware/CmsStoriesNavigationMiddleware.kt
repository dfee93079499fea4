package com.torletor.platform.cms.constructor.widgets.stories.middleware

import com.torletor.platform.cart.entity.analytics.PageVisitSource
import com.torletor.platform.cms.constructor.core.analytics.CmsScreenContext
import com.torletor.platform.cms.constructor.core.analytics.CmsScreenType
import com.torletor.platform.cms.constructor.navigation.CmsDeeplinkPlaces
import com.torletor.platform.cms.constructor.navigation.handleCmsDeeplink
import com.torletor.platform.cms.constructor.widgets.stories.CmsStoriesWidgetEffect
import com.torletor.platform.cms.constructor.widgets.stories.CmsStoriesWidgetState
import com.torletor.platform.entity.analytics.MarketingInstrumentPlace
import com.torletor.platform.goods.analytics.ProductPageSource
import com.torletor.platform.goods_action.analytics.GoodsActionPlace
import com.torletor.platform.inappstories.StoriesDeeplinkSource
import com.torletor.platform.inappstories.mvi.StoriesEffect
import com.torletor.platform.inappstories.mvi.middleware.StoriesNavigateMiddleware
import com.torletor.platform.navigation.Router
import com.torletor.platform.toggle.TogglesRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.mapNotNull

internal class CmsStoriesNavigationMiddleware(
    router: Router,
    screenContext: CmsScreenContext,
    togglesRepository: TogglesRepository,
) : (Flow<CmsStoriesWidgetEffect>, Flow<CmsStoriesWidgetState>) -> Flow<CmsStoriesWidgetEffect> by StoriesNavigateMiddleware(
    router = router,
    adapter = StoriesNavigateMiddleware.Adapter(
        filter = { effects ->
            effects.filterIsInstance<CmsStoriesWidgetEffect.InAppStory>()
                .mapNotNull { it.effect as? StoriesEffect.Navigation }
        },
        handleDeepLink = { deepLink, storyId, storyTitle, source ->
            val isGame = source == StoriesDeeplinkSource.IN_APP_STORY_GAME
            val isProfile = screenContext.screenType == CmsScreenType.PROFILE
            handleCmsDeeplink(
                repository = togglesRepository,
                deeplink = deepLink.orEmpty(),
                analyticsName = storyTitle.orEmpty(),
                analyticsId = storyId.orEmpty(),
                source = if (isGame) PageVisitSource.IN_APP_STORY_GAME else PageVisitSource.EVENT_SOURCE_STORIES,
                places = CmsDeeplinkPlaces(
                    if (isProfile) MarketingInstrumentPlace.PROFILE else MarketingInstrumentPlace.MAIN_PAGE,
                    if (isProfile) GoodsActionPlace.PROFILE else GoodsActionPlace.MAIN_PAGE,
                    null
                ),
                pageSource = if (isGame) ProductPageSource.IN_APP_STORY_GAME else ProductPageSource.DEEPLINK,
            )
        },
    ),
)

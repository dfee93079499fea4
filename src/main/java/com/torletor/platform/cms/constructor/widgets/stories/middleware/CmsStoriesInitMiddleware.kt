/*
 * Adapts the shared stories SDK initialisation middleware to the CMS stories widget, acting as a
 * function from the widget's effect and state flows to an output flow. The constructor builds one
 * StoriesInitialiseMiddleware from the builder's logger and SDK initializer plus a widget-specific
 * adapter, and invoking the object just forwards both flows to it.
 */
package com.torletor.platform.cms.constructor.widgets.stories.middleware

import com.torletor.platform.auth.datasource.AuthStatusDataSource
import com.torletor.platform.cms.constructor.core.analytics.CmsScreenContext
import com.torletor.platform.cms.constructor.core.analytics.CmsScreenType
import com.torletor.platform.cms.constructor.widgets.stories.CmsStoriesWidgetEffect
import com.torletor.platform.cms.constructor.widgets.stories.CmsStoriesWidgetState
import com.torletor.platform.inappstories.mvi.StoriesEffect
import com.torletor.platform.inappstories.mvi.middleware.StoriesInitialiseMiddleware
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance

internal class CmsStoriesInitMiddleware(
    builder: StoriesInitialiseMiddleware.Builder,
    private val authStatusDataSource: AuthStatusDataSource,
    context: CmsScreenContext,
    keyProvider: () -> String,
) : (
    Flow<CmsStoriesWidgetEffect>,
    Flow<CmsStoriesWidgetState>,
) -> Flow<Any?> {
    /**
     * The adapter lets through only InAppStory effects that wrap Init.Start, reads the card number
     * from keyProvider and the auth status from the data source each time the middleware asks,
     * never supplies a stories block id, and wraps effects it emits back into InAppStory with an
     * empty list.
     */
    private val middleware: StoriesInitialiseMiddleware<CmsStoriesWidgetEffect, CmsStoriesWidgetState, CmsStoriesWidgetEffect.InAppStory> =
        StoriesInitialiseMiddleware(
            logger = builder.logger,
            sdkInitializer = builder.sdkInitializer,
            adapter =
                object : StoriesInitialiseMiddleware.Adapter<CmsStoriesWidgetEffect, CmsStoriesWidgetState, CmsStoriesWidgetEffect.InAppStory>(
                    effectFilter = {
                        it.filterIsInstance<CmsStoriesWidgetEffect.InAppStory>()
                            .filter { it.effect is StoriesEffect.InAppStory.Init.Start }
                    },
                    cardNumber = { keyProvider() },
                    getStoriesBlockId = { null },
                    storiesEffect = { effect, _ -> CmsStoriesWidgetEffect.InAppStory(effect as StoriesEffect, emptyList()) },
                    isAuthorized = { authStatusDataSource.isAuthorized() },
                    segments = {
                        if (context.screenType == CmsScreenType.PROFILE) {
                            // On the profile screen no segments are sent; on other screens the
                            // tags of the triggering InAppStory effect are used, or null when the
                            // receiver is not an InAppStory.
                            null
                        } else {
                            (this as? CmsStoriesWidgetEffect.InAppStory)?.tags
                        }
                    },
                ) {},
        )

    override fun invoke(
        effects: Flow<CmsStoriesWidgetEffect>,
        state: Flow<CmsStoriesWidgetState>,
    ): Flow<Any?> {
        // Each call goes through the same middleware instance, so every resulting flow uses the
        // one adapter built in the constructor.
        return middleware(effects, state)
    }
}

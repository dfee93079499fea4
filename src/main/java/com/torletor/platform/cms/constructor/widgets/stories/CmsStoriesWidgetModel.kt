/*
 * Holds the store behind the stories widget and exposes it both as the interactor and as a
 * coroutine scope. The init block builds the initial state: the phase is Hidden, and the story URL
 * is the brand's home feed on HOME screens and empty everywhere else. It then creates a Store on
 * this scope from the injected reducers, the local reducer and an empty list. State is read
 * through stateFlow, and effect passes each effect straight to the store.
 */
package com.torletor.platform.cms.constructor.widgets.stories

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.application.type.runtime.BrandConfigProvider
import com.torletor.platform.cms.constructor.core.analytics.CmsScreenContext
import com.torletor.platform.cms.constructor.core.analytics.CmsScreenType
import com.torletor.platform.cms.constructor.core.base.WidgetBaseState
import com.torletor.platform.cms.constructor.core.base.WidgetPhase
import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId
import com.torletor.platform.inappstories.InAppStoryState
import com.torletor.platform.mvi.Store
import com.torletor.platform.mvi.StoreData
import com.torletor.platform.mvi.model.ModelCoroutineScopeMain
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class CmsStoriesWidgetModel(
    reducers: Set<(Flow<CmsStoriesWidgetEffect>, Flow<CmsStoriesWidgetState>) -> Flow<CmsStoriesWidgetEffect>>,
    dispatchers: AppDispatchers,
    logger: LentaLogger,
    id: CmsWidgetInstanceId,
    brandConfigProvider: BrandConfigProvider,
    screenContext: CmsScreenContext,
) : CmsStoriesWidgetInteractor, CoroutineScope {

    /**
     * This must be declared before init, because the store receives this scope, and
     * coroutineContext reads modelScope.
     */
    private val modelScope = ModelCoroutineScopeMain(dispatchers)
    private val store: Store<CmsStoriesWidgetEffect, CmsStoriesWidgetState>

    init {
        val initialContent = InAppStoryState(
            // Only the home screen gets a story feed.
            urlStories = if (screenContext.screenType == CmsScreenType.HOME) {
                brandConfigProvider.stories().homeStoryFeed
            } else {
                ""
            },
        )
        val initialState = CmsStoriesWidgetState(
            base = WidgetBaseState(
                id = id,
                phase = WidgetPhase.Hidden,
            ),
            storiesState = initialContent,
        )

        val reducer = CmsStoriesWidgetReducer()
        // Passing this means the store runs in modelScope's context through the coroutineContext
        // getter below.
        store = Store(
            coroutineScope = this,
            data = StoreData(
                reducers,
                initialState,
                emptyList(),
                logger,
                reducer,
                dispatchers,
            ),
        )
    }

    /**
     * This is declared after init, so store is already assigned when stateFlow is read. Moving it
     * above init would read store before it is set.
     */
    override val stateFlow = store.stateFlow

    override val coroutineContext: CoroutineContext
        get() = modelScope.coroutineContext

    override fun effect(effect: CmsStoriesWidgetEffect) {
        store.effect(effect)
    }
}

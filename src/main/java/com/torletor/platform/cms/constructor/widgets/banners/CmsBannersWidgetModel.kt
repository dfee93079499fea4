/*
 * Assembles the banners widget store and exposes it through the interactor: effects go in through
 * effect, and state comes out through stateFlow. The store runs in the model's own main-dispatcher
 * scope, reduces with CmsBannersWidgetReducer and uses the given handler factories as middlewares.
 */
package com.torletor.platform.cms.constructor.widgets.banners

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.cms.constructor.core.base.WidgetBaseState
import com.torletor.platform.cms.constructor.core.base.WidgetPhase
import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId
import com.torletor.platform.entity.toggles.BannersScrollingSettings
import com.torletor.platform.mvi.Store
import com.torletor.platform.mvi.StoreData
import com.torletor.platform.mvi.model.ModelCoroutineScopeMain
import com.torletor.platform.view.state.LifecycleState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class CmsBannersWidgetModel constructor(
    handlerFactories: Set<(Flow<CmsBannersWidgetEffect>, Flow<CmsBannersWidgetState>) -> Flow<CmsBannersWidgetEffect>>,
    dispatchers: AppDispatchers,
    logger: LentaLogger,
    id: CmsWidgetInstanceId,
    settings: BannersScrollingSettings,
) : CmsBannersWidgetInteractor,
    CoroutineScope by ModelCoroutineScopeMain(dispatchers) {

    /**
     * The store starts hidden with lifecycle NOT_CREATED and the auto-scroll counter at zero. The
     * counter only grows, by one per BannerScroll.
     */
    private val store = Store(
        coroutineScope = this,
        data = StoreData(
            reducer = CmsBannersWidgetReducer(),
            middlewares = handlerFactories,
            initialState = CmsBannersWidgetState(
                base = WidgetBaseState(
                    id = id,
                    phase = WidgetPhase.Hidden
                ),
                lifecycleState = LifecycleState.NOT_CREATED,
                bannersScrollingSettings = settings,
                bannerMainAutoScrollCounter = 0L,
            ),
            logger = logger,
            dispatchers = dispatchers
        ),
    )

    /**
     * Every incoming effect goes straight to the store, with no filtering here.
     */
    override fun effect(effect: CmsBannersWidgetEffect) = store.effect(effect)

    /**
     * The same state flow the store produces, shared by everyone who reads this model.
     */
    override val stateFlow = store.stateFlow
}

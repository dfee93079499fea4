/*
 * Builds and owns an MVI store for one banner set widget instance. The store starts from a hidden
 * state, reduces effects with CmsBannersSetWidgetReducer and runs the injected effect handlers as
 * middlewares. Callers read state through stateFlow and send effects through effect, which
 * forwards each one to the store. The store's coroutines run in this model's own scope, delegated
 * to ModelCoroutineScopeMain.
 */
package com.torletor.platform.cms.constructor.widgets.banners_set

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.cms.constructor.core.base.WidgetBaseState
import com.torletor.platform.cms.constructor.core.base.WidgetPhase
import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId
import com.torletor.platform.mvi.Store
import com.torletor.platform.mvi.StoreData
import com.torletor.platform.mvi.model.ModelCoroutineScopeMain

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

class CmsBannersSetWidgetModel(
    effectHandlers: Set<(
        Flow<CmsBannersSetWidgetEffect>,
        Flow<CmsBannersSetWidgetState>,
    ) -> Flow<CmsBannersSetWidgetEffect>>,
    dispatchers: AppDispatchers,
    logger: LentaLogger,
    id: CmsWidgetInstanceId,
) : CmsBannersSetWidgetInteractor,
    CoroutineScope by ModelCoroutineScopeMain(dispatchers) {

    private val store: Store<CmsBannersSetWidgetEffect, CmsBannersSetWidgetState>

    override val stateFlow: StateFlow<CmsBannersSetWidgetState>

    /**
     * store must be assigned before stateFlow reads it; reading a val before it is assigned does
     * not compile.
     */
    init {
        val initialState = CmsBannersSetWidgetState(
            base = WidgetBaseState(
                id = id,
                phase = WidgetPhase.Hidden,
            )
        )

        val reducer = CmsBannersSetWidgetReducer()

        val data = StoreData(
            middlewares = effectHandlers,
            initialState = initialState,
            initialEffects = emptyList(),
            logger = logger,
            reducer = reducer,
            dispatchers = dispatchers,
        )

        store = Store(
            data = data,
            coroutineScope = this,
        )

        stateFlow = store.stateFlow
    }

    override fun effect(effect: CmsBannersSetWidgetEffect) {
        store.effect(effect)
    }
}

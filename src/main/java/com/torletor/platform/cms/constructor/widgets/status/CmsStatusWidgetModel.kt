/*
 * Builds the status widget's model on top of a store. The store starts in the hidden phase with no
 * initial effects and gets the injected effect handlers, the status reducer and the logger. Each
 * handler receives the effect and state flows and returns a flow of effects. Callers send effects
 * through effect and read the state from stateFlow.
 */
package com.torletor.platform.cms.constructor.widgets.status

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

class CmsStatusWidgetModel(
    effectHandlerSet: Set<
        (Flow<CmsStatusWidgetEffect>, Flow<CmsStatusWidgetState>) -> Flow<CmsStatusWidgetEffect>
        >,
    dispatchers: AppDispatchers,
    logger: LentaLogger,
    id: CmsWidgetInstanceId,
) : CmsStatusWidgetInteractor,
    CoroutineScope by ModelCoroutineScopeMain(dispatchers) {
    /**
     * The model itself, backed by a main-scope coroutine scope built from the dispatchers, is
     * passed as the store's coroutine scope. The widget's id is fixed in the initial base state.
     */
    private val store = Store(
        coroutineScope = this,
        data = StoreData<CmsStatusWidgetEffect, CmsStatusWidgetState>(
            middlewares = effectHandlerSet,
            initialState = CmsStatusWidgetState(
                base = WidgetBaseState(
                    id = id,
                    phase = WidgetPhase.Hidden
                )
            ),
            initialEffects = listOf(),
            logger = logger,
            reducer = CmsStatusWidgetReducer(),
            dispatchers = dispatchers
        )
    )

    /**
     * This is the store's state flow, exposed as is; within this class, state changes only come
     * from effects passed to effect.
     */
    override val stateFlow: StateFlow<CmsStatusWidgetState> = store.stateFlow

    override fun effect(effect: CmsStatusWidgetEffect) {
        store.effect(effect)
    }
}

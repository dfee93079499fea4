/*
 * Implements the header interactor by wrapping a Store. Effects sent through effect go to the
 * store, which runs the reducer and the injected middlewares, and the resulting state is exposed
 * as stateFlow. The coroutine scope is delegated to ModelCoroutineScopeMain built from the
 * dispatchers and passed to the Store, so store work runs in this model's scope.
 */
package com.torletor.platform.cms.constructor.widgets.header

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

internal class CmsHeaderWidgetModel(
    modifiers: Set<(Flow<CmsHeaderWidgetEffect>, Flow<CmsHeaderWidgetState>) -> Flow<CmsHeaderWidgetEffect>>,
    dispatchers: AppDispatchers,
    logger: LentaLogger,
    instanceId: CmsWidgetInstanceId,
) : CmsHeaderWidgetInteractor,
    CoroutineScope by ModelCoroutineScopeMain(dispatchers) {

    /**
     * The state starts in the Hidden phase for this instance id until an effect changes it. Each
     * modifier maps the effect and state flows to further effects and is passed to the store as a
     * middleware.
     */
    private val store: Store<CmsHeaderWidgetEffect, CmsHeaderWidgetState> =
        Store(
            coroutineScope = this,
            data = StoreData(
                initialState = CmsHeaderWidgetState(
                    base = WidgetBaseState(
                        id = instanceId,
                        phase = WidgetPhase.Hidden,
                    ),
                ),
                reducer = CmsHeaderWidgetReducer(),
                middlewares = modifiers,
                logger = logger,
                dispatchers = dispatchers,
            ),
        )

    override val stateFlow: StateFlow<CmsHeaderWidgetState> = store.stateFlow

    override fun effect(effect: CmsHeaderWidgetEffect) {
        store.effect(effect)
    }
}

/*
 * Builds the text widget's MVI store. The state starts in the Hidden phase for the assisted
 * instance id, and effects pass through the injected middleware set and CmsTextWidgetReducer. The
 * store runs in the model's own scope from ModelCoroutineScopeMain. stateFlow and effect only
 * forward to that store.
 */
package com.torletor.platform.cms.constructor.widgets.text

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.cms.constructor.core.base.WidgetBaseState
import com.torletor.platform.cms.constructor.core.base.WidgetPhase
import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId
import com.torletor.platform.mvi.Store
import com.torletor.platform.mvi.StoreData
import com.torletor.platform.mvi.model.ModelCoroutineScopeMain
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

internal class CmsTextWidgetModel @AssistedInject constructor(
    effectHandlerProviders: Set<
        @JvmSuppressWildcards(suppress = true) (
            (Flow<CmsTextWidgetEffect>, Flow<CmsTextWidgetState>) -> Flow<CmsTextWidgetEffect>
        )
        >,
    dispatchers: AppDispatchers,
    logger: LentaLogger,
    @Assisted
    instanceId: CmsWidgetInstanceId,
) : CmsTextWidgetInteractor, CoroutineScope by ModelCoroutineScopeMain(dispatchers = dispatchers) {

    /**
     * The model passes itself as the store's scope, so store work runs in the delegated
     * ModelCoroutineScopeMain scope.
     */
    private val store = Store(
        coroutineScope = this,
        data = StoreData(
            middlewares = effectHandlerProviders,
            initialState = CmsTextWidgetState(
                base = WidgetBaseState(
                    id = instanceId,
                    phase = WidgetPhase.Hidden,
                ),
            ),
            initialEffects = emptyList(),
            logger = logger,
            reducer = CmsTextWidgetReducer(),
            dispatchers = dispatchers,
        ),
    )

    override val stateFlow: StateFlow<CmsTextWidgetState> = store.stateFlow

    override fun effect(effect: CmsTextWidgetEffect) {
        store.effect(effect)
    }
}

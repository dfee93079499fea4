/*
 * Holds the state store for one closable banner widget and runs it in a coroutine scope that the
 * model itself provides by delegating to ModelCoroutineScopeMain. The store starts in the Hidden
 * phase with the reason bottom sheet closed. It is built with the reducer and the injected effect
 * processors. effect() passes each effect to the store, and stateFlow exposes the store's state
 * unchanged.
 */
package com.torletor.platform.cms.constructor.widgets.closable_banner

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

internal class CmsClosableBannerWidgetModel(
    effectProcessors: Set<(Flow<CmsClosableBannerWidgetEffect>, Flow<CmsClosableBannerWidgetState>) -> Flow<CmsClosableBannerWidgetEffect>>,
    dispatchers: AppDispatchers,
    logger: LentaLogger,
    widgetInstanceId: CmsWidgetInstanceId,
) : CoroutineScope by ModelCoroutineScopeMain(dispatchers), CmsClosableBannerWidgetInteractor {

    /**
     * The model itself is passed as the store's scope, so cancelling the model also cancels that
     * scope. The view model does this in onCleared.
     */
    private val store = Store(
        this,
        StoreData(
            effectProcessors,
            CmsClosableBannerWidgetState(WidgetBaseState(widgetInstanceId, WidgetPhase.Hidden), false),
            emptyList(),
            logger,
            CmsClosableBannerWidgetReducer(),
            dispatchers,
        ),
    )

    /**
     * This is the store's own flow, so callers see every state that the store publishes.
     */
    override val stateFlow: StateFlow<CmsClosableBannerWidgetState> = store.stateFlow

    override fun effect(newEffect: CmsClosableBannerWidgetEffect) = store.effect(newEffect)
}

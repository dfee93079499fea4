/*
 * Backs the recipes widget with a store. Effects sent through effect go to the store, which
 * applies the reducer to produce new states published on stateFlow, starting from a state that
 * holds the widget id. The feature functions receive the effect and state flows and return further
 * effects. The coroutine scope comes from ModelCoroutineScopeMain built from the dispatchers.
 */
package com.torletor.platform.cms.constructor.widgets.recipes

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

class CmsRecipesWidgetModel(
    features: Set<(Flow<CmsRecipesWidgetEffect>, Flow<CmsRecipesWidgetState>) -> Flow<CmsRecipesWidgetEffect>>,
    dispatchers: AppDispatchers,
    logger: LentaLogger,
    id: CmsWidgetInstanceId,
) : CmsRecipesWidgetInteractor, CoroutineScope by ModelCoroutineScopeMain(dispatchers) {

    // The widget starts hidden until its data is loaded
    val store = Store(
        this,
        StoreData(
            features,
            CmsRecipesWidgetState(WidgetBaseState(id, WidgetPhase.Hidden)),
            emptyList(),
            logger,
            CmsRecipesWidgetReducer(),
            dispatchers,
        ),
    )

    override val stateFlow: StateFlow<CmsRecipesWidgetState> = store.stateFlow

    /**
     * Delegates without filtering, so every effect type enters the store, navigation included.
     */
    override fun effect(effect: CmsRecipesWidgetEffect) = store.effect(effect)

}

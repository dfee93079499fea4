/*
 * Backs the goods-action details screen with a generic Store. It builds the starting state with a
 * fresh random screen id, empty details and titles, loading and error fields cleared, and
 * lifecycle NOT_CREATED. The store also receives the injected middlewares, a
 * GoodsActionDetailsReducer and one initial effect, OpenDetailsFromActionPreview. Callers read
 * stateFlow and push effects through effect(), and both go straight to the store. The coroutine
 * scope is delegated to ModelCoroutineScopeMain, and the model passes itself to the store as that
 * scope.
 */
package com.torletor.platform.goods_action.goods_action_details.mvi

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.application.type.ApplicationType
import com.torletor.platform.goods.entity.filters.SortType
import com.torletor.platform.goods_action.goods_action_details.mvi.reducer.GoodsActionDetailsReducer
import com.torletor.platform.goods_action.model.entity.GoodsActionDetails
import com.torletor.platform.mvi.Store
import com.torletor.platform.mvi.StoreData
import com.torletor.platform.mvi.model.ModelCoroutineScopeMain
import com.torletor.platform.view.state.LifecycleState

import java.util.UUID

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

class GoodsActionDetailsModel(
    middlewares: Set<(Flow<GoodsActionDetailsEffect>, Flow<GoodsActionDetailsState>) -> Flow<GoodsActionDetailsEffect>>,
    deliveryType: DeliveryType,
    appDispatchers: AppDispatchers,
    lentaLogger: LentaLogger,
    applicationType: ApplicationType,
    experiments: GoodsActionDetailsExperiments
) : GoodsActionDetailsInteractor, CoroutineScope by ModelCoroutineScopeMain(appDispatchers) {

    /**
     * The store runs in this model's delegated scope, so its work is tied to that scope's
     * lifetime.
     */
    private val store: Store<GoodsActionDetailsEffect, GoodsActionDetailsState> = Store(
        this,
        StoreData(
            middlewares,
            GoodsActionDetailsState(
                screenUUID = UUID.randomUUID().toString(),
                isAuthorized = null,
                isStructureLoading = false,
                structureError = null,
                selectionError = null,
                details = GoodsActionDetails(
                    name = "",
                    items = emptyList(),
                    cmsConstructorWidgets = emptyList()
                ),
                chipsState = GoodsActionDetailsState.ChipsState(null, null),
                goodsItemsState = GoodsActionDetailsState.GoodsItemsState(
                    0, 0L, false, false, null, emptyMap(), 0, 0, null, null
                ),
                sortingState = GoodsActionDetailsState.SortingState(SortType.INITIAL),
                filtersState = GoodsActionDetailsState.FiltersState(null),
                missionParamsState = GoodsActionDetailsState.MissionParamsState(),
                isAdultCheckPassed = false,
                initialDeliveryType = deliveryType,
                lifecycleState = LifecycleState.NOT_CREATED,
                applicationType = applicationType,
                experiments = experiments,
                isScreenOpenedAnalyticsSent = false,
                headerTitle = ""
            ),
            listOf(GoodsActionDetailsEffect.OpenDetailsFromActionPreview),
            lentaLogger,
            GoodsActionDetailsReducer(),
            appDispatchers
        )
    )

    /**
     * The store's flow is exposed as-is, so subscribers see every state the store emits.
     */
    override val stateFlow: StateFlow<GoodsActionDetailsState> = store.stateFlow

    override fun effect(effect: GoodsActionDetailsEffect) {
        // Effects are forwarded unfiltered; any handling happens inside the store.
        store.effect(effect)
    }

}

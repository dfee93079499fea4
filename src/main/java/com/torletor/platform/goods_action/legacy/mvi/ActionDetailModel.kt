/*
 * Builds the store behind ActionDetailInteractor. At construction it reads the delivery type,
 * store id and address id from GoodsCategoriesDataSource and assembles a default
 * ActionDetailState. It hands that state to a Store along with the modules, an ActionDetailReducer
 * and a starting effect list holding Promo.Load. The Store runs in this object's own scope,
 * delegated to ModelCoroutineScopeMain, and its state flow is exposed unchanged as stateFlow.
 * Every effect sent through effect() goes to that same store.
 */
package com.torletor.platform.goods_action.legacy.mvi

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.catalog.datasource.GoodsCategoriesDataSource
import com.torletor.platform.entity.ExpNewPromoState
import com.torletor.platform.entity.toggles.NewPromoOverrideData
import com.torletor.platform.goods.StampsBottomSheetState
import com.torletor.platform.goods.entity.filters.SortType
import com.torletor.platform.goods_action.legacy.mvi.reducer.ActionDetailReducer
import com.torletor.platform.mvi.Store
import com.torletor.platform.mvi.StoreData
import com.torletor.platform.mvi.model.ModelCoroutineScopeMain
import com.torletor.platform.view.state.LifecycleState
import com.torletor.uikit.components.BottomSheetVisibilityState
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * Each module maps the effect flow and the state flow to a further effect flow; the set is passed
 * as is into StoreData.
 */
internal class ActionDetailModel(
    _modules: Set<(Flow<ActionDetailEffect>, Flow<ActionDetailState>) -> Flow<ActionDetailEffect>>,
    dispatchers: AppDispatchers,
    logger: LentaLogger,
    promoCategories: List<NewPromoOverrideData>?,
    isMpkTabletNewPromoScreenEnabled: Boolean,
    newPromoOverrideData: NewPromoOverrideData?,
    goodsCategoriesDataSource: GoodsCategoriesDataSource
) : ActionDetailInteractor, CoroutineScope by ModelCoroutineScopeMain(dispatchers) {
    /**
     * Both vals are assigned only in init, after the store is built, so stateFlow cannot be read
     * before the store exists.
     */
    private val store: Store<ActionDetailEffect, ActionDetailState>
    override val stateFlow: StateFlow<ActionDetailState>

    init {
        val deliveryType: DeliveryType = goodsCategoriesDataSource.deliveryType
        val deliveryStoreId = goodsCategoriesDataSource.deliveryStoreId
        val addressId = goodsCategoriesDataSource.addressId
        // A random UUID gives every model instance a fresh id in its initial state.
        val id = UUID.randomUUID().toString()

        // Arguments are positional, so their order must match ActionDetailState's constructor.
        // deliveryType goes both to the top level and into MissionParamsState, so the two start
        // equal.
        val initialState = ActionDetailState(
            id,
            false,
            false,
            null,
            null,
            null,
            ActionDetailState.PromoActionState(null, emptyList(), false, false, null),
            ActionDetailState.ChipsState(false, true, false, chips = null, selectedId = null, filteredIds = null),
            ActionDetailState.StampsState(0, StampsBottomSheetState()),
            ActionDetailState.GoodsItemsState(null, false, false, false, null, null, null, emptyMap(), 0, 0, null, false),
            ActionDetailState.FiltersState(null),
            ActionDetailState.SortingState(sortType = SortType.INITIAL),
            LifecycleState.NOT_CREATED,
            BottomSheetVisibilityState(0),
            false,
            ExpNewPromoState(
                promoCategories,
                isMpkTabletNewPromoScreenEnabled,
                newPromoOverrideData
            ),
            null,
            emptyList(),
            false,
            deliveryType,
            ActionDetailState.MissionParamsState(
                null,
                deliveryType,
                deliveryStoreId,
                addressId,
                false
            ),
            null
        )

        // Promo.Load is the only entry in the starting effect list.
        val storeData = StoreData(
            _modules,
            initialState,
            listOf(ActionDetailEffect.Promo.Load),
            logger,
            ActionDetailReducer(),
            dispatchers
        )

        // The store gets this object as its CoroutineScope, the scope delegated to
        // ModelCoroutineScopeMain.
        store = Store(this, storeData)
        stateFlow = store.stateFlow
    }


    /**
     * Effects are not handled here; the store passes them through its modules and reducer.
     */
    override fun effect(effect: ActionDetailEffect) {
        store.effect(effect)
    }
}

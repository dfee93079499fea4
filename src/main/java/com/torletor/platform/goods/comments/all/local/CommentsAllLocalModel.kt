/*
 * Builds and owns the MVI store for the local comments screen. It seeds the store with a starting
 * state made from the given goods and flags, and queues a single ScreenShown effect. It passes the
 * effect compositions as middlewares and uses CommentsAllLocalReducer as the reducer. Callers read
 * stateFlow and push effects through effect(), and both go straight to the same store.
 */
package com.torletor.platform.goods.comments.all.local

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.application.type.runtime.BrandConfigProvider
import com.torletor.platform.cart.entity.LocalGoods
import com.torletor.platform.goods.comments.all.local.reducer.CommentsAllLocalReducer
import com.torletor.platform.goods.entity.Goods
import com.torletor.platform.mvi.Store
import com.torletor.platform.mvi.StoreData
import com.torletor.platform.view.state.LifecycleState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * The class delegates CoroutineScope to the scope it is given, and the store is launched with
 * this. The store's coroutines therefore live and end with that scope.
 */
internal class CommentsAllLocalModel(
    scope: CoroutineScope,
    effectCompositions: Set<(Flow<CommentsAllLocalEffect>, Flow<CommentsAllLocalState>) -> Flow<CommentsAllLocalEffect>>,
    appDispatchers: AppDispatchers,
    logger: LentaLogger,
    initialGoods: Goods,
    initialLocalGoods: LocalGoods?,
    isShop: Boolean,
    brandConfigProvider: BrandConfigProvider,
    showFreeDelivery: Boolean,
) : CommentsAllLocalModelContract, CoroutineScope by scope {

    /**
     * The localGoods map starts with one entry keyed by the goods id, and its value is null when
     * no initialLocalGoods was given. hasCardOneLoyalty is read from the brand config only once,
     * here at construction. Lifecycle starts as NOT_CREATED and the bottom sheet starts hidden on
     * Sort, until effects change them.
     */
    private val store = Store(
        coroutineScope = this,
        data = StoreData(
            middlewares = effectCompositions,
            initialState = CommentsAllLocalState(
                goods = initialGoods,
                localGoods = mapOf(initialGoods.id to initialLocalGoods),
                updatedSyncedGoods = null,
                stampsState = CommentsAllLocalState.StampsState(
                    availableStamps = 0
                ),
                relatedGoodsIds = emptyList(),
                features = CommentsAllLocalState.Features(
                    isReviewable = initialGoods.isReviewable,
                    isAdult = initialGoods.isAdult,
                    isShop = isShop,
                    hasCardOneLoyalty = brandConfigProvider.goods().hasCardOneLoyalty,
                    canShowCustomQtyOnboarding = false
                ),
                isShowBottomSheet = false,
                bottomSheetDataState = CommentsAllLocalState.BottomSheetDataState.Sort,
                addBottomSpace = false,
                showFreeDelivery = showFreeDelivery,
                lifecycleState = LifecycleState.NOT_CREATED
            ),
            initialEffects = listOf(
                CommentsAllLocalEffect.ScreenShown
            ),
            logger = logger,
            reducer = CommentsAllLocalReducer(),
            dispatchers = appDispatchers
        )
    )

    /**
     * Exposes the store's own state flow with no mapping in between.
     */
    override val stateFlow: StateFlow<CommentsAllLocalState> = store.stateFlow

    /**
     * Forwards each effect unchanged to the store.
     */
    override fun effect(effect: CommentsAllLocalEffect) {
        store.effect(effect)
    }
}

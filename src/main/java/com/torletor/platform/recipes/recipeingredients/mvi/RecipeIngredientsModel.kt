/*
 * Builds the recipe ingredients screen's MVI store and forwards effects into it, running on the
 * scope delegated to ModelCoroutineScopeMain. Construction seeds a fresh state from the screen
 * arguments and delivery mode, registers the middlewares, logger and reducer, and queues a
 * first-page request as the only initial effect. The state flow is then taken from that store.
 * Effects sent later reach the same store, so callers only see this type through
 * RecipeIngredientsInteractor.
 */
package com.torletor.platform.recipes.recipeingredients.mvi

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.goods.StampsBottomSheetState
import com.torletor.platform.mvi.Middleware
import com.torletor.platform.mvi.Store
import com.torletor.platform.mvi.StoreData
import com.torletor.platform.mvi.model.ModelCoroutineScopeMain
import com.torletor.platform.recipes.recipeingredients.RecipeIngredientsArguments
import com.torletor.platform.recipes.recipeingredients.mvi.reducer.RecipeIngredientsReducer
import com.torletor.platform.view.state.LifecycleState
import com.torletor.uikit.components.BottomSheetVisibilityState
import java.util.UUID
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

/**
 * CoroutineScope is delegated, so the store is handed this same scope, and cancelling the model
 * (as the ViewModel does) cancels that scope.
 */
internal class RecipeIngredientsModel(
    middlewares: Set<Middleware<RecipeIngredientsEffect, RecipeIngredientsState>>,
    dispatchers: AppDispatchers,
    logger: LentaLogger,
    args: RecipeIngredientsArguments,
    mode: DeliveryType
) : RecipeIngredientsInteractor, CoroutineScope by ModelCoroutineScopeMain(dispatchers) {

    /**
     * Assigned once in init; stateFlow is read from it, so it must exist first.
     */
    private val store: Store<RecipeIngredientsEffect, RecipeIngredientsState>

    override val stateFlow: StateFlow<RecipeIngredientsState>

    init {
        // Initial state: a new random UUID per instance identifies the screen, and the recipe id,
        // name and good ids come from args. Goods start in init and first-page loading with no
        // items and zero counts. Chips start idle with nothing selected, and stamps start at 0.
        // Authorization starts unknown (null), the lifecycle starts NOT_CREATED, and the delivery
        // type comes from mode.
        store = Store(
            this,
            StoreData(
                middlewares = middlewares,
                initialState = RecipeIngredientsState(
                    screenUuid = UUID.randomUUID().toString(),
                    recipeId = args.recipeId,
                    recipeName = args.recipeName,
                    goodIds = args.goodIds,
                    isAddIngredientsToCartLoading = false,
                    goodsItemsState = RecipeIngredientsState.GoodsItemsState(
                        isInitLoading = true,
                        isFirstPageLoading = true,
                        isNextPageHasAlreadyBeenRequested = false,
                        nextPageLoadingItemType = null,
                        items = null,
                        updatedSyncedGoods = null,
                        localGoods = emptyMap(),
                        loadedItemsCount = 0,
                        totalItemsCount = 0,
                        needScrollItemsToTop = false
                    ),
                    chipsState = RecipeIngredientsState.ChipsState(
                        isInitLoading = false,
                        isChipsLoading = false,
                        chipsSelectingInProcess = false,
                        chips = null,
                        selectedId = null,
                        filteredIds = null
                    ),
                    stampsState = RecipeIngredientsState.StampsState(
                        availableStamps = 0,
                        stampsBottomSheetState = StampsBottomSheetState()
                    ),
                    stampsBottomSheetVisibilityState = BottomSheetVisibilityState(0),
                    isAuthorized = null,
                    commonError = null,
                    lifecycleState = LifecycleState.NOT_CREATED,
                    visibleItems = RecipeIngredientsState.VisibleItemsState(
                        items = emptyMap()
                    ),
                    isAdult = false,
                    deliveryType = mode,
                    customQtyGoodsId = null
                ),
                initialEffects = listOf(
                    RecipeIngredientsEffect.Items.FirstPage.Request
                ),
                logger = logger,
                reducer = RecipeIngredientsReducer,
                dispatchers = dispatchers
            )
        )
        // Must follow the store assignment; this is the store's own flow, so observers read the
        // store's current state directly.
        stateFlow = store.stateFlow
    }

    /**
     * Sole way in for callers; each effect goes straight to the store built above with the
     * middlewares and reducer.
     */
    override fun effect(effect: RecipeIngredientsEffect) {
        store.effect(effect)
    }
}

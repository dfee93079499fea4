package com.torletor.platform.recipes.recipeingredients.mvi

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.goods.StampsBottomSheetState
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
 * The coroutine scope is delegated, so cancelling this model cancels everything launched in it,
 * including the store's work.
 */
internal class RecipeIngredientsModel(
    aliases: LinkedHashSet<*>,
    dispatchers: AppDispatchers,
    logger: LentaLogger,
    args: RecipeIngredientsArguments,
    mode: DeliveryType
) : RecipeIngredientsInteractor, CoroutineScope by ModelCoroutineScopeMain(dispatchers) {

    private val store: Store<RecipeIngredientsEffect, RecipeIngredientsState>

    override val stateFlow: StateFlow<RecipeIngredientsState>

    init {
        // The store gets this model as its scope, so its lifetime ends when the model is
        // cancelled.
        store = Store(
            this,
            StoreData(
                aliases = aliases,
                initialState = RecipeIngredientsState(
                    id = UUID.randomUUID().toString(),
                    recipeId = args.recipeId,
                    recipeName = args.recipeName,
                    goodIds = args.goodIds,
                    isAddIngredientsToCartLoading = false,
                    goodsItemsState = RecipeIngredientsState.GoodsItemsState(
                        isLoading = true,
                        isInitialLoading = true,
                        isFiltersVisible = false,
                        textFilter = null,
                        categories = null,
                        addingToCartGoodIds = emptyMap()
                    ),
                    chipsState = RecipeIngredientsState.ChipsState(
                        currentChip = null,
                        categoryChipState = null,
                        displayingChipsInfo = null,
                        isChipCounterDeclensionEnabled = true,
                        isCheckStampsEnabled = true,
                        isVegChipAvailable = false
                    ),
                    stampsBottomSheetState = RecipeIngredientsState.StampsState(
                        selectedGoodId = 0,
                        stampsBottomSheetState = StampsBottomSheetState()
                    ),
                    bottomSheetVisibilityState = BottomSheetVisibilityState(0),
                    globalError = null,
                    restApiVersion = null,
                    lifecycleState = LifecycleState.NOT_CREATED,
                    visibleItemsState = RecipeIngredientsState.VisibleItemsState(
                        visibleIds = emptyMap()
                    ),
                    showOverlay = false,
                    mode = mode,
                    goodsWithStampsCacheId = null
                ),
                initEffects = listOf(
                    RecipeIngredientsEffect.Items.FirstPage.Request
                ),
                logger = logger,
                reducer = RecipeIngredientsReducer(),
                dispatchers = dispatchers
            )
        )
        // This must come after the store is built, because stateFlow only forwards the store's
        // flow.
        stateFlow = store.stateFlow
    }

    override fun effect(effect: RecipeIngredientsEffect) {
        // Every effect goes through the store, so state changes only via the reducer given in
        // StoreData.
        store.effect(effect)
    }
}

/*
 * Turns each comments-open effect into navigation to the all-comments screen and sends no actions
 * back to the store. For each effect it reads one state snapshot and builds the screen arguments
 * from that snapshot plus the constructor arguments. Because of flatMapLatest, a new effect that
 * arrives while an earlier one is still waiting for state cancels the earlier one.
 */
package com.torletor.platform.goods.details.mvi.middleware

import com.torletor.platform.goods.CommentsAllArguments
import com.torletor.platform.goods.GoodsDetailsArguments
import com.torletor.platform.goods.GoodsNavigationCommand
import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect
import com.torletor.platform.goods.details.mvi.GoodsDetailsState
import com.torletor.platform.navigation.Router

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest

/**
 * Делает навигацию на экран просмотра комментариев к товару.
 */
internal class GoodsCommentsNavigationMiddleware(
    private val router: Router,
    private val arguments: GoodsDetailsArguments
) : GoodsDetailsMiddleware {

    /**
     * При получении [GoodsDetailsEffect.Comment.OpenAll] выполняет открытие комментариев на новом экране.
     * Если локальный товар отсутствует, навигация не выполняется.
     *
     * @see Router.navigate
     */
    override fun invoke(
        actions: Flow<GoodsDetailsAction>,
        state: Flow<GoodsDetailsState>
    ) = actions.filterIsInstance<GoodsDetailsEffect.Comment.OpenAll>()
        .flatMapLatest {
            // Takes only the first value of the state flow, so the arguments reflect the state at
            // the moment the effect is handled.
            val currentState = state.first()
            val goods = currentState.currentLocalGoods ?: return@flatMapLatest emptyFlow<Nothing>()
            // The arguments are positional and mix fields from the screen arguments with fields
            // from the snapshot, so their order must match CommentsAllArguments. The selected
            // stamp chips become null when no stamps are selected.
            router.navigate(
                GoodsNavigationCommand.OpenGoodsComments(
                    CommentsAllArguments(
                        arguments.category,
                        arguments.categoryId,
                        arguments.subcategory,
                        arguments.subcategoryId,
                        currentState.updatedGoods,
                        goods,
                        currentState.stampsState.selectedStamps?.chips,
                        arguments.bannerId,
                        arguments.bannerName,
                        arguments.bannerNumber,
                        arguments.bannerPlace,
                        arguments.recipeId,
                        arguments.recipeName,
                        arguments.setId,
                        currentState.canBuyUsingStamps,
                    )
                )
            )
            // Navigation here is only a side effect, and the empty flow adds no actions.
            emptyFlow<Nothing>()
        }
}

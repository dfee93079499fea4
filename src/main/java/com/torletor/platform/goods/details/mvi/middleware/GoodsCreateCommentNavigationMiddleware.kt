/*
 * Turns each create-review effect into an analytics event and navigation to the review-creation
 * screen, and emits no actions back. Each effect reads one state snapshot, and a newer effect
 * cancels one that is still waiting for that snapshot.
 */
package com.torletor.platform.goods.details.mvi.middleware

import com.torletor.platform.goods.GoodsNavigationCommand
import com.torletor.platform.goods.analytics.GoodsAnalytics
import com.torletor.platform.goods.analytics.ReviewSource
import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect
import com.torletor.platform.goods.details.mvi.GoodsDetailsState
import com.torletor.platform.navigation.Router

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest

/**
 * Делает переход на экран создания отзыва о товаре.
 */
internal class GoodsCreateCommentNavigationMiddleware(
    private val goodsAnalytics: GoodsAnalytics,
    private val router: Router
) : GoodsDetailsMiddleware {
    /**
     * При получении [GoodsDetailsEffect.Comment.Create] отправляет аналитику и открывает страницу создания отзыва.
     *
     * @see Router
     */
    override fun invoke(
        actions: Flow<GoodsDetailsAction>,
        state: Flow<GoodsDetailsState>
    ) = actions.filterIsInstance<GoodsDetailsEffect.Comment.Create>()
        .flatMapLatest {
            val value = state.first()
            // Analytics is sent before navigating, and goodsId comes from the same snapshot as the
            // goods passed to the screen.
            goodsAnalytics.productPageWriteReview(value.goodsId)
            // The review source is always the product page here.
            router.navigate(
                GoodsNavigationCommand.OpenGoodsCreateComment(
                    value.updatedGoods,
                    ReviewSource.PRODUCT_PAGE,
                    null
                )
            )
            // The empty flow means this middleware produces no follow-up actions.
            emptyFlow<Nothing>()
        }
}

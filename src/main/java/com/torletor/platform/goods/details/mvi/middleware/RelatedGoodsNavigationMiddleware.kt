/*
 * Turns related-goods effects into router navigation and always answers each handled effect with
 * Idle. Incoming effects are narrowed to the RelatedGoods family, and mapLatest handles one at a
 * time, cancelling unfinished handling when a newer effect arrives. Each handler reads a snapshot
 * of the screen state with states.first(). For the whole carousel, it caches both recommendation
 * lists in the repository before opening the similar-goods screen. For a single item, it finds the
 * tapped goods in the related list and opens its details page, adding analytics built from this
 * screen's arguments.
 */
package com.torletor.platform.goods.details.mvi.middleware

import com.torletor.platform.goods.CachedGoodsDetailsRecommendationRepository
import com.torletor.platform.goods.GoodsDetailsArguments
import com.torletor.platform.goods.GoodsDetailsRecommendation
import com.torletor.platform.goods.GoodsNavigationCommand
import com.torletor.platform.goods.analytics.ProductPageSource
import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect
import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect.Idle
import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect.RelatedGoods.GoToAllRelatedGoods
import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect.RelatedGoods.GoToRelatedGoods
import com.torletor.platform.goods.details.mvi.GoodsDetailsState
import com.torletor.platform.goods.entity.CategoryAnalytics
import com.torletor.platform.navigation.Router
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapLatest

/**
 * Implementing the function type lets this be used as a middleware taking effect and state flows.
 * The arguments are the current screen's own arguments, which supply category, subcategory and
 * banner data for the next screen.
 */
internal class RelatedGoodsNavigationMiddleware(
    private val router: Router,
    private val arguments: GoodsDetailsArguments,
    private val cachedGoodsDetailsRecommendationRepository: CachedGoodsDetailsRecommendationRepository,
) : (Flow<GoodsDetailsEffect>, Flow<GoodsDetailsState>) -> Flow<GoodsDetailsEffect> {

    /**
     * Effects outside RelatedGoods are not re-emitted here. Any exception thrown by a handler
     * propagates and ends the returned flow.
     */
    override fun invoke(
        effects: Flow<GoodsDetailsEffect>,
        states: Flow<GoodsDetailsState>
    ): Flow<GoodsDetailsEffect> =
        effects.filterIsInstance<GoodsDetailsEffect.RelatedGoods>()
            .mapLatest { effect ->
                when (effect) {
                    is GoToAllRelatedGoods -> states.first().navigateToRelatedGoods(cachedGoodsDetailsRecommendationRepository)
                    is GoToRelatedGoods -> states.goToRelatedGoods(effect)
                    else -> Unit
                }
                // Idle is emitted only after navigation returns, so exactly one Idle follows each
                // completed RelatedGoods effect.
                Idle
            }

    /**
     * Suspends until states emits, then uses that first value. If the id is not in the related
     * list, it throws IllegalArgumentException.
     */
    private suspend fun Flow<GoodsDetailsState>.goToRelatedGoods(goods: GoToRelatedGoods) {
        val state = first()
        val goodsList = state.relatedGoodsState.goodsWithAnimation
        goodsList.find { it.goods.id == goods.goodsId }?.let {
            val categoryId = arguments.categoryId
            val categoryName = arguments.category
            // Analytics are built only when both id and name are present. An id with a null name
            // gives null.
            val categoryAnalytics = if (categoryId != null && categoryName != null) {
                CategoryAnalytics(categoryId, categoryName)
            } else null
            val subcategoryId = arguments.subcategoryId
            val subcategoryName = arguments.subcategory
            val subcategoryAnalytics = if (subcategoryId != null && subcategoryName != null) {
                CategoryAnalytics(subcategoryId, subcategoryName)
            } else null
            // sourcePosition is the zero-based position in the related list, so the third card
            // gives 2.
            val index = goodsList.indexOfFirst { it.goods.id == goods.goodsId }
            if (index >= 0) {
                // The new details page gets this state's localGoods, the related list id and this
                // page's goodsId as mainSku.
                router.navigate(
                    GoodsNavigationCommand.OpenGoodsDetails(
                        GoodsDetailsArguments.create(
                            goods = it.goods,
                            categoryAnalytics = categoryAnalytics,
                            subcategoryAnalytics = subcategoryAnalytics,
                            productPageSource = ProductPageSource.SIMILAR_PRODUCTS,
                            carouselName = "Похожие товары",
                            sourcePosition = index,
                            allPreviousLocalGoods = state.localGoods,
                            bannerAnalytics = GoodsDetailsArguments.BannerAnalytics(arguments.bannerNumber),
                            recommendationListId = state.relatedGoodsState.recommendationListId,
                            mainSku = state.goodsId,
                        )
                    )
                )
            } else {
                throw IllegalArgumentException("No goods with id=${goods.goodsId} was found")
            }
        } ?: throw IllegalArgumentException("There are no goods with id = ${goods.goodsId}")
    }

    /**
     * Copies the related and also-buy goods, their totals and list ids from the current state into
     * one recommendation object.
     */
    private suspend fun GoodsDetailsState.navigateToRelatedGoods(repository: CachedGoodsDetailsRecommendationRepository) {
        // Cache both carousels so the similar goods screen can show them
        val goodsDetailsRecommendation = GoodsDetailsRecommendation(
            mainGoods = goods,
            relatedGoods = relatedGoodsState.goodsWithAnimation.map { state ->
                state.goods
            },
            relatedGoodsTotal = relatedGoodsState.totalCount,
            alsoBuyGoods = alsoBuyGoodsState.goodsWithAnimation.map { state ->
                state.goods
            },
            alsoBuyGoodsTotal = alsoBuyGoodsState.totalCount,
            alsoBuyListId = alsoBuyGoodsState.recommendationListId,
            relatedListId = relatedGoodsState.recommendationListId,
        )
        // Saved before navigate runs, so the entry is already in the repository when the
        // similar-goods screen opens.
        repository.saveRecommendation(goodsDetailsRecommendation)

        val categoryId = arguments.categoryId
        val categoryName = arguments.category
        val categoryAnalytics = if (categoryId != null && categoryName != null) CategoryAnalytics(categoryId, categoryName) else null
        val subcategoryId = arguments.subcategoryId
        val subcategoryName = arguments.subcategory
        val subcategoryAnalytics =
            if (subcategoryId != null && subcategoryName != null) CategoryAnalytics(subcategoryId, subcategoryName) else null

        // mainId is the goods shown on this page. isRelated = true selects the related list rather
        // than the also-buy list.
        router.navigate(
            GoodsNavigationCommand.ToSimilarGoods(
                categoryAnalytics = categoryAnalytics,
                subcategoryAnalytics = subcategoryAnalytics,
                mainId = goods.id,
                isRelated = true,
            )
        )
    }
}

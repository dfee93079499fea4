/*
 * Turns "also buy" effects into screen navigation and emits Idle once each one is handled. The
 * invoke function gets the effect stream and the state stream. It keeps only AlsoBuyGoods effects
 * and handles each one by reading the current state once with first(). Opening the whole block
 * first saves a recommendation snapshot to the repository and then navigates to similar goods.
 * Opening one item finds it in either of two lists and opens its details with analytics arguments.
 * Because mapLatest is used, a new effect cancels a handler that has not finished.
 */
package com.torletor.platform.goods.details.mvi.middleware

import com.torletor.platform.goods.CachedGoodsDetailsRecommendationRepository
import com.torletor.platform.goods.GoodsDetailsArguments
import com.torletor.platform.goods.GoodsDetailsArguments.BannerAnalytics
import com.torletor.platform.goods.GoodsDetailsRecommendation
import com.torletor.platform.goods.GoodsNavigationCommand.OpenGoodsDetails
import com.torletor.platform.goods.GoodsNavigationCommand.ToSimilarGoods
import com.torletor.platform.goods.analytics.ProductPageSource
import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect
import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect.AlsoBuyGoods.GoToAllAlsoBuyGoods
import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect.AlsoBuyGoods.GoToAlsoBuyGoods
import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect.Idle
import com.torletor.platform.goods.details.mvi.GoodsDetailsState
import com.torletor.platform.goods.entity.CategoryAnalytics
import com.torletor.platform.navigation.Router

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapLatest

/**
 * Has the shape of a function from the effect and state flows to an effect flow, so it can be used
 * wherever such a function is expected. The router, arguments and repository are fixed when it is
 * built.
 */
class AlsoBuyGoodsNavigationMiddleware(
    private val router: Router,
    private val arguments: GoodsDetailsArguments,
    private val cachedGoodsDetailsRecommendationRepository: CachedGoodsDetailsRecommendationRepository
) : (Flow<GoodsDetailsEffect>, Flow<GoodsDetailsState>) -> Flow<GoodsDetailsEffect> {
    /**
     * Only builds and returns a derived flow. Nothing is handled until a collector subscribes.
     */
    override operator fun invoke(
        actions: Flow<GoodsDetailsEffect>,
        states: Flow<GoodsDetailsState>
    ): Flow<GoodsDetailsEffect> {

        // The save is a suspend call that runs before router.navigate. Each list in the snapshot
        // is unwrapped from its animation wrapper to plain goods.
        suspend fun navigateToAlsoBuyGoods(
            state: GoodsDetailsState,
            repository: CachedGoodsDetailsRecommendationRepository
        ) {
            with(state) {
                repository.saveRecommendation(
                    GoodsDetailsRecommendation(
                        mainGoods = goods,
                        relatedGoodsTotal = relatedGoodsState.totalCount,
                        relatedGoods = relatedGoodsState.goodsWithAnimation.map { it.goods },
                        alsoBuyGoodsTotal = alsoBuyGoodsState.totalCount,
                        alsoBuyGoods = alsoBuyGoodsState.goodsWithAnimation.map { it.goods },
                        relatedListId = relatedGoodsState.recommendationListId,
                        alsoBuyListId = alsoBuyGoodsState.recommendationListId
                    )
                )
            }

            val categoryId = arguments.categoryId
            val categoryName = arguments.category
            // A category is built only when both the id and the name are non-null. For example, id
            // 5 with a null name gives null.
            val category = if (categoryId == null || categoryName == null) null else CategoryAnalytics(categoryId, categoryName)
            val subcategoryId = arguments.subcategoryId
            val subcategoryName = arguments.subcategory
            val subcategory = if (subcategoryId == null || subcategoryName == null) null else CategoryAnalytics(subcategoryId, subcategoryName)

            // Passes isRelated = false and the id of the goods on the current page.
            router.navigate(
                ToSimilarGoods(
                    categoryAnalytics = category,
                    subcategoryAnalytics = subcategory,
                    mainId = state.goods.id,
                    isRelated = false
                )
            )
        }

        // Reads a single snapshot of the state, so every lookup below sees the same lists.
        suspend fun goToAlsoBuyGoods(flow: Flow<GoodsDetailsState>, goods: GoToAlsoBuyGoods) {
            val state = flow.first()
            val alsoBuyGoodsListingGoodsWithAnimations = state.alsoBuyGoodsState.goodsWithAnimation
            val alsoBuyListingListingGoodsWithAnimations = state.alsoBuyListingState.goodsWithAnimation

            // Looks in alsoBuyGoodsState first and then in alsoBuyListingState. If the id is in
            // neither list, the exception fails the collecting coroutine.
            val selectedGoods = alsoBuyGoodsListingGoodsWithAnimations.firstOrNull { it.goods.id == goods.goodsId }
                ?: alsoBuyListingListingGoodsWithAnimations.firstOrNull { it.goods.id == goods.goodsId }
                ?: throw IllegalArgumentException("There are no goods with id = ${goods.goodsId}")

            val categoryId = arguments.categoryId
            val categoryName = arguments.category
            val category = if (categoryId == null || categoryName == null) null else CategoryAnalytics(categoryId, categoryName)
            val subcategoryId = arguments.subcategoryId
            val subcategoryName = arguments.subcategory
            val subcategory = if (subcategoryId == null || subcategoryName == null) null else CategoryAnalytics(subcategoryId, subcategoryName)

            // The position is taken from the list that is shown as the complement block
            val goodsList = if (state.expSearchMoveComplementDown) alsoBuyListingListingGoodsWithAnimations else alsoBuyGoodsListingGoodsWithAnimations

            // The index can fail even when the item was found above. For example, if id 7 is only
            // in alsoBuyGoodsState and expSearchMoveComplementDown is true, indexOfFirst returns
            // -1 and this throws.
            val index = goodsList.indexOfFirst { it.goods.id == goods.goodsId }.takeIf { it >= 0 }
                ?: throw IllegalArgumentException("No goods with id=${goods.goodsId} was found")

            // recommendationListId always comes from alsoBuyGoodsState, whichever list gave the
            // position. mainSku is the goods id of the current page.
            val goodsDetailsArguments = GoodsDetailsArguments.create(
                selectedGoods.goods,
                categoryAnalytics = category,
                subcategoryAnalytics = subcategory,
                productPageSource = ProductPageSource.COMPLEMENT,
                carouselName = "\u0421 \u044d\u0442\u0438\u043c \u0442\u043e\u0432\u0430\u0440\u043e\u043c \u043f\u043e\u043a\u0443\u043f\u0430\u044e\u0442",
                sourcePosition = index,
                allPreviousLocalGoods = state.localGoods,
                bannerAnalytics = BannerAnalytics(arguments.bannerNumber),
                recommendationListId = state.alsoBuyGoodsState.recommendationListId,
                mainSku = state.goodsId
            )

            router.navigate(OpenGoodsDetails(goodsDetailsArguments))
        }

        // Effects of any other type are dropped and produce no output.
        return actions
            .filterIsInstance<GoodsDetailsEffect.AlsoBuyGoods>()
            .mapLatest {
                // Subtypes that match neither branch do nothing, but they still lead to Idle.
                when (it) {
                    is GoToAllAlsoBuyGoods -> navigateToAlsoBuyGoods(states.first(), cachedGoodsDetailsRecommendationRepository)
                    is GoToAlsoBuyGoods -> goToAlsoBuyGoods(states, it)
                    else -> Unit
                }
                // One Idle is emitted for each handled effect, but only if its handler completes
                // without being cancelled or throwing.
                Idle
            }
    }
}

/*
 * Turns navigation effects from the all-comments screen into router commands, sometimes sending
 * analytics or updating onboarding storage first. Each Navigation effect is paired with a snapshot
 * of the current state, which supplies the goods, its category id and the related goods ids. The
 * goods id, title or parameters come from the effect itself. The screen arguments add optional
 * category and subcategory analytics for the related-goods listing. No new effects are produced,
 * so routing is the only output.
 */
package com.torletor.platform.goods.comments.all.local.middleware

import com.lansatec.core.log.LentaLogger
import com.torletor.platform.goods.CommentsAllArguments
import com.torletor.platform.goods.CustomQtyOnboardingRepository
import com.torletor.platform.goods.GoodsNavigationCommand
import com.torletor.platform.goods.analytics.GoodsAnalytics
import com.torletor.platform.goods.analytics.GoodsListingName
import com.torletor.platform.goods.analytics.ReviewSource
import com.torletor.platform.goods.comments.all.local.CommentsAllLocalEffect
import com.torletor.platform.goods.comments.all.local.CommentsAllLocalState
import com.torletor.platform.goods.entity.CategoryAnalytics
import com.torletor.platform.goods.entity.FromCarouselType
import com.torletor.platform.goods.entity.OperationBeforeAdultCheck
import com.torletor.platform.goods.entity.customqty.CustomQtySource
import com.torletor.platform.goods.listing.GoodsListingMode
import com.torletor.platform.mvi.Middleware
import com.torletor.platform.navigation.Router
import com.torletor.platform.sharedoverlays.SharedOverlayCommand
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest

/**
 * Holds no mutable state of its own; every collaborator is passed in and used only from invoke.
 */
internal class NavigationMiddleware(
    private val router: Router,
    private val goodsAnalytics: GoodsAnalytics,
    private val customQtyOnboardingRepository: CustomQtyOnboardingRepository,
    private val logger: LentaLogger,
    private val arguments: CommentsAllArguments
) : Middleware<CommentsAllLocalEffect, CommentsAllLocalState> {

    /**
     * filterIsInstance drops every effect that is not a Navigation. If a new effect arrives while
     * an earlier one is still suspended, for example while waiting on states.first(),
     * flatMapLatest cancels the earlier one, so only the latest navigation is carried out.
     */
    override fun invoke(
        effects: Flow<CommentsAllLocalEffect>,
        states: Flow<CommentsAllLocalState>
    ): Flow<CommentsAllLocalEffect> = effects.filterIsInstance<CommentsAllLocalEffect.Navigation>().flatMapLatest { navigation ->
        val state = states.first()

        when (navigation) {
            is CommentsAllLocalEffect.Navigation.AdultRequest -> {
                // The adult overlay is given an AddGoods operation with this goods id, which it
                // receives along with the check.
                val operation = OperationBeforeAdultCheck.AddGoods(goodsId = navigation.goodsId)
                router.navigate(SharedOverlayCommand.OpenAdult(operation))
            }
            is CommentsAllLocalEffect.Navigation.BlockedForSaleInfo -> {
                // Reads a fresh state snapshot here instead of reusing the one taken above; both
                // come from the same states flow.
                val categoryId = states.first().goods.goodsCategoryId
                val goodsId = navigation.goodsId
                router.navigate(
                    GoodsNavigationCommand.OpenBlockedForSale(
                        categoryId = categoryId,
                        goodsId = goodsId
                    )
                )
            }
            is CommentsAllLocalEffect.Navigation.CreateComment -> {
                router.navigate(
                    GoodsNavigationCommand.OpenGoodsCreateComment(
                        goods = state.goods,
                        source = ReviewSource.ALL_REVIEWS
                    )
                )
            }
            is CommentsAllLocalEffect.Navigation.Back -> router.navigate(GoodsNavigationCommand.Back)
            is CommentsAllLocalEffect.Navigation.CustomQtyOnboardingShow -> {
                // The repository is updated before navigating, so the update stands even if the
                // navigate call throws.
                customQtyOnboardingRepository.setCanShown()
                router.navigate(GoodsNavigationCommand.ShowCustomQtyOnboarding(navigation.param))
            }
            is CommentsAllLocalEffect.Navigation.GoToAllRelatedGoods -> {
                val categoryId = state.goods.goodsCategoryId
                // Without a category id nothing is opened: a warning is logged and an empty flow
                // is returned at once.
                if (categoryId == null) {
                    logger.logWarning("CurrentCartItemRelatedGoodsMapperMiddleware", "Goods hasn't goodsCategoryId", null)
                    return@flatMapLatest emptyFlow()
                }

                // Analytics for a level is built only when both its id and its name are present in
                // the arguments; for example, a categoryId with a null category gives null.
                val category =
                    arguments.categoryId?.let { categoryId -> arguments.category?.let { category -> CategoryAnalytics(categoryId, category) } }

                val subcategory =
                    arguments.subcategoryId?.let { subcategoryId -> arguments.subcategory?.let { subcategory -> CategoryAnalytics(subcategoryId, subcategory) } }

                router.navigate(GoodsNavigationCommand.ViewAllRelatedGoods(
                    goodsCategoryId = categoryId,
                    appBarText = "",
                    listingName = null,
                    categoryAnalytics = category,
                    subcategoryAnalytics = subcategory,
                    relatedGoodsIds = state.relatedGoodsIds,
                    mode = GoodsListingMode.Related(
                        fromCarouselType = FromCarouselType.GOODS_DETAIL_RELATED
                    ),
                ))
            }
            is CommentsAllLocalEffect.Navigation.ToCustomQtyBottomSheet -> {
                router.navigate(GoodsNavigationCommand.OpenCustomQuantity(navigation.params))
            }
            is CommentsAllLocalEffect.Navigation.ToOutOfStock -> {
                // The similar-goods analytics event fires only for goods with isFd set, while
                // navigation happens for every goods.
                if (state.goods.isFd) {
                    goodsAnalytics.fdSimilarPressed(
                        goodsId = navigation.goodsId,
                        source = CustomQtySource.ALL_REVIEWS
                    )
                }
                router.navigate(
                    GoodsNavigationCommand.ViewAllRelatedGoods(
                        appBarText = navigation.title,
                        goodsId = navigation.goodsId,
                    )
                )
            }
        }
        // Every branch except the early return reaches this line, so no effects are ever emitted
        // back.
        emptyFlow()
    }
}

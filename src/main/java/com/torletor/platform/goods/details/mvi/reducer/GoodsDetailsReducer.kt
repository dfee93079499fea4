package com.torletor.platform.goods.details.mvi.reducer

import com.torletor.platform.cart.LocalGoodsUtils
import com.torletor.platform.cart.entity.LocalGoods
import com.torletor.platform.favorites.GoodsWithAnimation
import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect
import com.torletor.platform.goods.details.mvi.GoodsDetailsState
import com.torletor.platform.goods.entity.Goods

internal class GoodsDetailsReducer(
    private val allPreviousLocalGoods: Map<String, LocalGoods>,
) : (GoodsDetailsEffect, GoodsDetailsState) -> GoodsDetailsState {

    private val relatedGoodsReducer = RelatedGoodsReducer(allPreviousLocalGoods)
    private val toggleFavoritesReducer = ToggleFavoritesReducer()

    @Suppress("ComplexMethod", "LongMethod")
    override fun invoke(effect: GoodsDetailsEffect, state: GoodsDetailsState): GoodsDetailsState = when (effect) {
        is GoodsDetailsEffect.Comment -> CommentsReducer(effect, state)
        is GoodsDetailsEffect.OtherProperties -> OtherPropertiesReducer(effect, state)
        is GoodsDetailsEffect.RelatedGoods -> relatedGoodsReducer(effect, state)
        is GoodsDetailsEffect.ToggleFavorites -> toggleFavoritesReducer(effect, state)
        is GoodsDetailsEffect.QuantityDiscount -> QuantityDiscountReducer(effect, state)
        is GoodsDetailsEffect.GoodsOperationResult -> CartItemReducer(effect, state)

        is GoodsDetailsEffect.Reload -> effect.goodsId?.let { state.copy(initialGoodsId = it, goods = Goods.EMPTY) } ?: state
        GoodsDetailsEffect.LoadDetails -> state.copy(isLoading = true, fullScreenError = null)
        is GoodsDetailsEffect.Success -> {
            val goods = effect.goodsResponse.goods
            val properties = goods.otherProperties
            state.copy(
                isLoading = false,
                fullScreenError = null,
                goods = goods,
                lastGoods = goods,
                comments = effect.goodsResponse.comments,
                navigationList = effect.goodsResponse.navigationList,
                showNavigationButton = !effect.goodsResponse.navigationList.isNullOrEmpty(),
                multicard = effect.goodsResponse.multicard,
                multicardBottomSheet = effect.goodsResponse.multicard,
                multicardLastLoadedGoodsId = goods.id,
                allProperties = properties,
                visibleProperties = properties?.let { it.subList(0, minOf(it.size, 4)) },
                isPurchased = goods.isPurchased == true,
                isReviewable = goods.isReviewable == true,
                category = goods.category,
                updatedSyncedGoods = effect.cartGoods,
                canShowCustomQtyOnboarding = effect.isOnboardingVisible,
                stampsState = state.stampsState.copy(stamps = goods.promoChipsPrices),
                localGoods = state.localGoods.withGoods(listOf(goods)),
            )
        }
        is GoodsDetailsEffect.Error -> state.copy(isLoading = false, fullScreenError = effect.error)
        GoodsDetailsEffect.ToLastGoods -> state.copy(isLoading = false, goods = state.lastGoods)

        is GoodsDetailsEffect.AuthStatusChanged -> state.copy(isAuthorized = effect.isAuthorized)
        is GoodsDetailsEffect.AdultChanged -> state.copy(isAdult = effect.isAdult)
        is GoodsDetailsEffect.OnLifecycleChanged -> state.copy(lifecycleState = effect.lifecycleState)
        is GoodsDetailsEffect.SelectedPickupStoreFetched -> state.copy(selectedPickupStore = effect.store)
        GoodsDetailsEffect.RequestChangeMission -> state.copy(missionChangeRequested = true)
        is GoodsDetailsEffect.DeliveryTypeFetched -> state.copy(
            deliveryType = effect.deliveryType,
            missionChangeRequested = false,
        )
        is GoodsDetailsEffect.UserOrdersStatusFetched -> state.copy(
            userOrderStatisticsData = effect.userOrderStatisticsData,
            recentOrders = effect.recentOrders,
        )
        is GoodsDetailsEffect.AvailableStampsLoaded -> state.copy(
            stampsState = state.stampsState.copy(availableStamps = effect.stampsCount)
        )
        is GoodsDetailsEffect.StampsSelected -> state.copy(
            stampsState = state.stampsState.copy(selectedIndex = effect.index)
        )
        is GoodsDetailsEffect.ShowFreeDelivery -> state.copy(showFreeDelivery = effect.isFree)

        is GoodsDetailsEffect.Composition.HasVisualOverflow -> state.copy(
            compositionExpandable = state.compositionExpandable.changeHasVisualOverflow(effect.hasVisualOverflow)
        )
        GoodsDetailsEffect.Composition.ExpandClick -> state.copy(
            compositionExpandable = state.compositionExpandable.swapExpand()
        )
        is GoodsDetailsEffect.Description.HasVisualOverflow -> state.copy(
            descriptionExpandable = state.descriptionExpandable.changeHasVisualOverflow(effect.hasVisualOverflow)
        )
        GoodsDetailsEffect.Description.ExpandClick -> state.copy(
            descriptionExpandable = state.descriptionExpandable.swapExpand()
        )
        is GoodsDetailsEffect.Nutrition.HasVisualOverflow -> state.copy(
            nutritionExpandable = state.nutritionExpandable.changeHasVisualOverflow(effect.hasVisualOverflow)
        )
        GoodsDetailsEffect.Nutrition.ExpandClick -> state.copy(
            nutritionExpandable = state.nutritionExpandable.swapExpand()
        )

        GoodsDetailsEffect.AlsoBuyGoods.Load -> state.copy(
            alsoBuyGoodsState = GoodsDetailsState.CarouselGoodsState(
                isLoading = true,
                goodsWithAnimation = emptyList(),
                recommendationListId = null,
                totalCount = 0,
            )
        )
        GoodsDetailsEffect.AlsoBuyGoods.Fail -> state.copy(
            alsoBuyGoodsState = GoodsDetailsState.CarouselGoodsState(
                isLoading = false,
                goodsWithAnimation = emptyList(),
                recommendationListId = null,
                totalCount = 0,
            )
        )
        is GoodsDetailsEffect.AlsoBuyGoods.Success -> if (state.ignoreCollectionResult) {
            state
        } else {
            state.copy(
                alsoBuyGoodsState = GoodsDetailsState.CarouselGoodsState(
                    isLoading = false,
                    goodsWithAnimation = effect.goodsList.map { GoodsWithAnimation(false, it) },
                    recommendationListId = effect.recommendationListId,
                    totalCount = effect.totalCount,
                ),
                localGoods = state.localGoods.withGoods(effect.goodsList),
            )
        }
        is GoodsDetailsEffect.AlsoBuyGoods.GoodsVisible -> state.copy(
            alsoBuyVisibleItems = state.alsoBuyVisibleItems.copy(
                items = state.alsoBuyVisibleItems.items + effect.visibleItems
            )
        )
        is GoodsDetailsEffect.AlsoBuyGoods.GoodsFdVisible -> state.copy(
            alsoBuyVisibleItems = state.alsoBuyVisibleItems.copy(
                fdItems = state.alsoBuyVisibleItems.fdItems + effect.visibleItems
            )
        )
        GoodsDetailsEffect.AlsoBuyGoods.Listing.Loading -> state.copy(
            alsoBuyListingState = state.alsoBuyListingState.copy(isLoading = true)
        )
        GoodsDetailsEffect.AlsoBuyGoods.Listing.LoadingNextPage -> state.copy(
            alsoBuyListingState = state.alsoBuyListingState.copy(isNextPageHasAlreadyBeenRequested = true)
        )
        GoodsDetailsEffect.AlsoBuyGoods.Listing.LoadError -> state.copy(
            alsoBuyListingState = state.alsoBuyListingState.copy(
                isLoading = false,
                isNextPageHasAlreadyBeenRequested = false,
            )
        )
        is GoodsDetailsEffect.AlsoBuyGoods.Listing.SuccessListing -> if (state.ignoreCollectionResult) {
            state
        } else {
            state.copy(
                alsoBuyListingState = GoodsDetailsState.ListingGoodsState(
                    isLoading = false,
                    isNextPageHasAlreadyBeenRequested = false,
                    goodsWithAnimation = effect.goodsList.map { GoodsWithAnimation(false, it) },
                    recommendationListId = effect.recommendationListId,
                    totalCount = effect.totalCount,
                ),
                localGoods = state.localGoods.withGoods(effect.goodsList),
            )
        }
        is GoodsDetailsEffect.AlsoBuyGoods.Listing.SuccessListingNextPage -> state.copy(
            alsoBuyListingState = state.alsoBuyListingState.copy(
                isNextPageHasAlreadyBeenRequested = false,
                goodsWithAnimation = state.alsoBuyListingState.goodsWithAnimation +
                    effect.goodsList.map { GoodsWithAnimation(false, it) },
            ),
            localGoods = state.localGoods.withGoods(effect.goodsList),
        )
        is GoodsDetailsEffect.AlsoBuyGoods.Listing.GoodsVisible -> state.copy(
            alsoBuyVisibleListingItems = state.alsoBuyVisibleListingItems.copy(
                items = state.alsoBuyVisibleListingItems.items + effect.visibleItems
            )
        )
        is GoodsDetailsEffect.AlsoBuyGoods.Listing.GoodsFdVisible -> state.copy(
            alsoBuyVisibleListingItems = state.alsoBuyVisibleListingItems.copy(
                fdItems = state.alsoBuyVisibleListingItems.fdItems + effect.visibleItems
            )
        )

        GoodsDetailsEffect.ClearVisibleBadges -> state.copy(
            visibleBadges = state.visibleBadges.copy(badges = mutableSetOf())
        )
        is GoodsDetailsEffect.VisibleBadges -> state.copy(
            visibleBadges = state.visibleBadges.copy(
                badges = (state.visibleBadges.badges + effect.badges).toMutableSet(),
                hasScrolled = effect.hasScrolled
            )
        )
        is GoodsDetailsEffect.ViewedImage -> state.copy(viewedImage = state.viewedImage + effect.position)
        is GoodsDetailsEffect.ViewedVideo -> state.copy(viewedVideo = state.viewedVideo + effect.position)
        is GoodsDetailsEffect.ViewedImageFullscreen -> state.copy(
            viewedImageFullscreen = state.viewedImageFullscreen + effect.position
        )
        is GoodsDetailsEffect.ViewedVideoFullscreen -> state.copy(
            viewedVideoFullscreen = state.viewedVideoFullscreen + effect.position
        )

        is GoodsDetailsEffect.BottomSheet.State -> state.copy(isShowBottomSheet = effect.state)
        GoodsDetailsEffect.BottomSheet.SwipedToHidden -> state.copy(isShowBottomSheet = false)
        GoodsDetailsEffect.BottomSheet.Subscription -> state.copy(
            isShowBottomSheet = true,
            bottomSheetDataState = GoodsDetailsState.BottomSheetDataState.Subscription,
        )
        GoodsDetailsEffect.BottomSheet.Multicard -> state.copy(
            isShowBottomSheet = true,
            bottomSheetDataState = GoodsDetailsState.BottomSheetDataState.Multicard,
        )
        GoodsDetailsEffect.BottomSheet.Certificates -> state.copy(
            isShowBottomSheet = true,
            bottomSheetDataState = GoodsDetailsState.BottomSheetDataState.Certificates,
        )
        GoodsDetailsEffect.Certificates.Shown -> state.copy(isCertificatesBottomSheetShown = true)
        GoodsDetailsEffect.Certificates.AnalyticsShown -> state.copy(isCertificatesShownAnalyticsSent = true)
        is GoodsDetailsEffect.QuantityDiscountLikeBottomSheet.OpenQuantityDiscountLikeBottomSheet -> state.copy(
            showQuantityDiscountLikeBottomSheet = true
        )
        GoodsDetailsEffect.QuantityDiscountLikeBottomSheet.HideQuantityDiscountLikeBottomSheet -> state.copy(
            showQuantityDiscountLikeBottomSheet = false
        )

        is GoodsDetailsEffect.MulticardEffects.MulticardReload -> state.copy(
            needShowSuccessSnackbar = effect.needShowSuccessSnackbar,
            multicardLastLoadedGoodsId = effect.goodsId,
        )
        is GoodsDetailsEffect.MulticardEffects.MulticardReloadSuccess -> state.copy(
            multicardBottomSheet = effect.multicard
        )
        is GoodsDetailsEffect.Subscription.BannerChanged -> state.copy(subscriptionPromo = effect.promo)
        is GoodsDetailsEffect.Subscription.HasActual -> state.copy(hasSubscription = effect.hasActual)

        else -> state
    }

    private fun Map<String, LocalGoods>.withGoods(goodsList: List<Goods>): Map<String, LocalGoods> =
        toMutableMap().apply {
            goodsList.forEach { goods ->
                val previous = allPreviousLocalGoods[goods.id]
                if (previous != null) {
                    LocalGoodsUtils.putByGoods(this, goods.copy(inCartCount = previous.goodsCount.count))
                } else {
                    LocalGoodsUtils.putByGoods(this, goods)
                }
            }
        }
}

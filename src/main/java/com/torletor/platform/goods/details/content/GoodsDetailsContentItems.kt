package com.torletor.platform.goods.details.content

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import com.torletor.platform.goods.details.GoodsDetailsViewState
import com.torletor.platform.goods.details.content.blocks.BrandLazyItemContent
import com.torletor.platform.goods.details.content.blocks.Content
import com.torletor.platform.goods.details.content.blocks.GoodsProductCallbacks
import com.torletor.platform.goods.details.content.blocks.Loading
import com.torletor.platform.goods.details.content.blocks.NavigationBlockItem
import com.torletor.platform.goods.details.content.blocks.alsoBuyItemContent
import com.torletor.platform.goods.details.content.blocks.alsoBuyListingBottomEdge
import com.torletor.platform.goods.details.content.blocks.alsoBuyListingLoading
import com.torletor.platform.goods.details.content.blocks.alsoBuyListingTitle
import com.torletor.platform.goods.details.content.blocks.alsoBuyListingTopEdge
import com.torletor.platform.goods.details.content.blocks.bannersBlockItem
import com.torletor.platform.goods.details.content.blocks.imageBlockLoadingItem
import com.torletor.platform.goods.details.content.blocks.navigationLoadingItem
import com.torletor.platform.goods.details.content.blocks.propertiesBlockItem
import com.torletor.platform.goods.details.content.blocks.quantityDiscountBlock
import com.torletor.platform.goods.details.content.blocks.reducedRatingItem
import com.torletor.platform.goods.details.content.blocks.reducedReviewLoadingItem
import com.torletor.platform.goods.details.content.blocks.reducedReviewsItem
import com.torletor.platform.goods.details.content.blocks.selectionsLoadingItem
import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect
import com.torletor.platform.listing.android.GoodsRowKey
import com.torletor.platform.toggle.values.ExpSearchNewPdpQtyDiscount
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.components.productpreview.MaxiVerticalProductPreviewPainters
import com.torletor.uikit.components.productpreview.video.PlayerPool

internal fun LazyListScope.GoodsDetailsContentItems(
    state: GoodsDetailsViewState,
    onEffect: (GoodsDetailsEffect) -> Unit,
    pagerState: PagerState,
    scope: SharedTransitionScope,
    animatedContentScope: AnimatedContentScope,
    playerPool: PlayerPool,
    showBottomSheet: MutableTransitionState<Boolean>,
    onImageClick: () -> Unit,
    onPreviousImageClick: () -> Unit,
    onNextImageClick: () -> Unit,
    listState: LazyListState,
    initialFocused: MutableState<Boolean>,
    pressOffset: MutableState<Offset>,
    painters: MaxiVerticalProductPreviewPainters,
    focusRequester: FocusRequester,
    quantityDiscIsScrolledToBottom: BringIntoViewRequester,
    quantityDiscScrollToBottom: () -> Unit,
    goodsProductCallbacks: GoodsProductCallbacks,
    imageDetailsOpenedState: MutableState<Boolean>,
) {
    val goodsViewState = state.goodsViewState
    if (state.isLoading) {
        item("IMAGES_BLOCK_KEY", content = imageBlockLoadingItem)
    } else {
        item("IMAGES_BLOCK_KEY") {
            Content(
                state,
                onEffect,
                pagerState,
                scope,
                animatedContentScope,
                playerPool,
                showBottomSheet,
                onImageClick,
                onPreviousImageClick,
                onNextImageClick,
                {},
                { index -> onEffect(GoodsDetailsEffect.ViewedImageFullscreen(index)) },
                imageDetailsOpenedState,
            )
        }
    }
    if (state.expSearchNewPdpQtyDiscount != ExpSearchNewPdpQtyDiscount.TEST_A &&
        state.expSearchNewPdpQtyDiscount != ExpSearchNewPdpQtyDiscount.TEST_B &&
        goodsViewState.quantityDiscountPromoViewState.quantityDiscountsPromo.isNotEmpty()
    ) {
        quantityDiscountBlock(goodsViewState.quantityDiscountPromoViewState, onEffect)
    }
    if (goodsViewState.bannerViewState.banners.isNotEmpty()) {
        item("BANNERS_BLOCK_KEY", content = bannersBlockItem(state, listState, onEffect))
    }
    val multicardViewState = state.multicardViewState
    if (multicardViewState.attributes.isNotEmpty()) {
        if (state.isLoading) {
            item("MULTICARD_LOADING_BLOCK_KEY") { Loading(multicardViewState.attributes.size) }
        } else {
            item("MULTICARD_BLOCK_KEY") { Content(multicardViewState, onEffect) }
        }
    }
    if (!goodsViewState.isFd) {
        if (state.isLoading) {
            item("REVIEW_BLOCK_LOADING", content = reducedReviewLoadingItem)
        } else if (goodsViewState.commentsViewState.comments.isNotEmpty()) {
            reducedReviewsItem(state, onEffect)
        } else {
            reducedRatingItem(goodsViewState, onEffect)
        }
        if (state.isLoading) {
            item("NAVIGATION_BLOCK_LOADING_KEY", content = navigationLoadingItem)
        } else if (goodsViewState.availableStockViewState.isVisible || state.showNavigationButton) {
            item(
                "NAVIGATION_BLOCK_KEY",
                content = NavigationBlockItem(state, onEffect, initialFocused, pressOffset, listState)
            )
        }
    }
    if (state.isLoading) {
        item("SELECTIONS_BLOCK_LOADING_KEY", content = selectionsLoadingItem)
    } else if (goodsViewState.relatedGoodsViewsState.isVisible || goodsViewState.alsoBuyGoodsViewState.isVisible) {
        item("SELECTIONS_BLOCK_KEY") { Content(state, painters, playerPool, onEffect) }
    }
    if (state.brandViewState.brand != null || state.categoryViewState.category != null) {
        val brandContent = BrandLazyItemContent(state, onEffect)
        item("BRAND_BLOCK_KEY") { with(brandContent) { invoke() } }
    }
    val propertiesViewState = goodsViewState.propertiesViewState
    val hasProperties = propertiesViewState.showRedesignNutrition ||
        propertiesViewState.nutritionValueViewViewState != null ||
        propertiesViewState.compositionViewState != null ||
        propertiesViewState.otherPropertiesState != null ||
        propertiesViewState.descriptionViewState != null
    val hasCertificates = propertiesViewState.isCertificatesEnabled &&
        (propertiesViewState.certificates.isNotEmpty() || propertiesViewState.mandatoryCertification.isNotBlank())
    val showPublicOfferDisclaimer = propertiesViewState.showPublicOfferDisclaimer
    if (hasProperties || hasCertificates || showPublicOfferDisclaimer) {
        propertiesBlockItem(
            propertiesViewState,
            onEffect,
            hasCertificates,
            focusRequester,
            quantityDiscIsScrolledToBottom,
            quantityDiscScrollToBottom,
            showPublicOfferDisclaimer,
            hasProperties
        )
    }
    val items = goodsViewState.alsoBuyListingViewState.items
    if (state.expSearchMoveComplementDown && items.isNotEmpty()) {
        item(content = alsoBuyListingTopEdge)
        item(content = alsoBuyListingTitle)
        item("start_also_buy_list", content = alsoBuyListingBottomEdge)
        for (row in 0 until (items.size + 1) / 2) {
            val first = row * 2
            item(
                GoodsRowKey(row),
                content = alsoBuyItemContent(
                    state,
                    items[first],
                    painters,
                    goodsProductCallbacks,
                    playerPool,
                    onEffect,
                    items.getOrNull(first + 1)
                )
            )
        }
        if (goodsViewState.alsoBuyListingViewState.isNextPageLoading) {
            item("ALSO_BUY_NEXT_PAGE_LOADING_KEY", content = alsoBuyListingLoading)
        }
    }
    item("SPACER_BOTTOM_KEY") {
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(120.dp)
                .background(
                    if (state.expSearchMoveComplementDown && items.isNotEmpty()) {
                        LocalAppColors.current.backgroundPrimary
                    } else {
                        LocalAppColors.current.transparent
                    },
                    RectangleShape
                )
        )
    }
}

/*
 * Builds the goods details screen as a lazy list, adding one keyed item per content block in a
 * fixed top-to-bottom order: images, quantity discount, banners, multicard, review, navigation,
 * selections, brand, properties, the also-buy listing and a bottom spacer. Every flag and view
 * state is read from the GoodsDetailsViewState captured at construction, so reflecting a new state
 * needs a new instance. While state.isLoading is true, the images, multicard, review, navigation
 * and selections blocks become placeholder items, and the other blocks depend only on their own
 * data. Most blocks get the same onEffect callback, and the pager, list state, Compose states and
 * requesters passed in are shared with the blocks rather than created here.
 */
package com.torletor.platform.goods.details.content

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.focus.FocusRequester
import com.torletor.platform.goods.details.GoodsDetailsViewState
import com.torletor.platform.goods.details.content.blocks.`AlsoBuyListingBlockKt$$ExternalSyntheticLambda13`
import com.torletor.platform.goods.details.content.blocks.`BannersBlockKt$$ExternalSyntheticLambda0`
import com.torletor.platform.goods.details.content.blocks.`BrandBlockKt$$ExternalSyntheticLambda0`
import com.torletor.platform.goods.details.content.blocks.`ComposableSingletons$AlsoBuyListingBlockKt`
import com.torletor.platform.goods.details.content.blocks.`ComposableSingletons$ImageBlockKt`
import com.torletor.platform.goods.details.content.blocks.`ComposableSingletons$NavigationBlockKt`
import com.torletor.platform.goods.details.content.blocks.`ComposableSingletons$ReducedReviewBlockKt`
import com.torletor.platform.goods.details.content.blocks.`ComposableSingletons$SelectionsBlockKt`
import com.torletor.platform.goods.details.content.blocks.GoodsProductCallbacks
import com.torletor.platform.goods.details.content.blocks.`ImageBlockKt$$ExternalSyntheticLambda0`
import com.torletor.platform.goods.details.content.blocks.`MulticardBlockKt$$ExternalSyntheticLambda0`
import com.torletor.platform.goods.details.content.blocks.`MulticardBlockKt$$ExternalSyntheticLambda1`
import com.torletor.platform.goods.details.content.blocks.`NavigationBlockKt$$ExternalSyntheticLambda0`
import com.torletor.platform.goods.details.content.blocks.`PropertiesBlockKt$$ExternalSyntheticLambda0`
import com.torletor.platform.goods.details.content.blocks.`QuantityDiscountBlockKt$$ExternalSyntheticLambda0`
import com.torletor.platform.goods.details.content.blocks.`ReducedReviewBlockKt$$ExternalSyntheticLambda0`
import com.torletor.platform.goods.details.content.blocks.`ReducedReviewBlockKt$$ExternalSyntheticLambda1`
import com.torletor.platform.goods.details.content.blocks.`SelectionsBlockKt$$ExternalSyntheticLambda0`
import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect
import com.torletor.platform.listing.android.GoodsRowKey
import com.torletor.platform.toggle.values.ExpSearchNewPdpQtyDiscount
import com.torletor.uikit.components.productpreview.MaxiVerticalProductPreviewPainters
import com.torletor.uikit.components.productpreview.video.PlayerPool

/**
 * Holds everything the blocks need and is used as the content lambda of a LazyListScope, so each
 * invoke declares the whole item list again from the captured values.
 */
class GoodsDetailsLazyContent(private val state: GoodsDetailsViewState, private val onEffect: (GoodsDetailsEffect) -> Unit, private val pagerState: PagerState, private val sharedScope: SharedTransitionScope, private val animatedScope: AnimatedContentScope, private val playerPool: PlayerPool, private val transitionState: MutableTransitionState<Boolean>, private val firstImageCallback: () -> Unit, private val secondImageCallback: () -> Unit, private val thirdImageCallback: () -> Unit, private val listState: LazyListState, private val expandedState: MutableState<Boolean>, private val navigationState: MutableState<Boolean>, private val painters: MaxiVerticalProductPreviewPainters, private val focusRequester: FocusRequester, private val bringIntoViewRequester: BringIntoViewRequester, private val onProperties: () -> Unit, private val callbacks: GoodsProductCallbacks) : Function1<LazyListScope, Unit> {
    override fun invoke(lazyListScope: LazyListScope) {
        // Both callbacks are built anew on every invoke from the captured state and onEffect, and
        // only the loaded images block receives them.
        val quantityDiscountPromoCallback = `GoodsDetailsScreenContentKt$$ExternalSyntheticLambda40`(state, onEffect)
        val multicardLinkDialogCallback = `GoodsDetailsScreenContentKt$$ExternalSyntheticLambda41`(onEffect)
        val goodsViewState = state.goodsViewState
        // The images item uses IMAGES_BLOCK_KEY in both branches, so the loaded block takes the
        // placeholder's slot at the top instead of appearing as a new item.
        if (state.isLoading) {
            lazyListScope.item("IMAGES_BLOCK_KEY", null, `ComposableSingletons$ImageBlockKt`.`lambda$1756386641`)
        } else {
            lazyListScope.item(
                "IMAGES_BLOCK_KEY",
                null,
                composableLambdaInstance(
                    1459500392,
                    true,
                    `ImageBlockKt$$ExternalSyntheticLambda0`(
                        state,
                        onEffect,
                        pagerState,
                        sharedScope,
                        animatedScope,
                        playerPool,
                        transitionState,
                        firstImageCallback,
                        secondImageCallback,
                        thirdImageCallback,
                        quantityDiscountPromoCallback,
                        multicardLinkDialogCallback
                    )
                ) as @Composable LazyItemScope.() -> Unit
            )
        }
        // Quantity discount appears here only for experiment values other than TEST_A and TEST_B,
        // and only with at least one promo; for example, TEST_A with promos adds nothing.
        if (state.expSearchNewPdpQtyDiscount != ExpSearchNewPdpQtyDiscount.TEST_A && state.expSearchNewPdpQtyDiscount != ExpSearchNewPdpQtyDiscount.TEST_B) {
            val quantityDiscountPromoViewState = goodsViewState.quantityDiscountPromoViewState
            if (!quantityDiscountPromoViewState.quantityDiscountsPromo.isEmpty()) {
                lazyListScope.item("QUANTITY_DISCOUNT_BLOCK_KEY", null, composableLambdaInstance(-1948947808, true, `QuantityDiscountBlockKt$$ExternalSyntheticLambda0`(quantityDiscountPromoViewState, onEffect)) as @Composable LazyItemScope.() -> Unit)
            }
        }
        val bannerViewState = goodsViewState.bannerViewState
        val comments = goodsViewState.commentsViewState.comments
        // Banners ignore isLoading, and an empty banners list adds no item.
        if (!bannerViewState.banners.isEmpty()) {
            lazyListScope.item(
                "BANNERS_BLOCK_KEY",
                null,
                composableLambdaInstance(
                    -1019098552,
                    true,
                    `BannersBlockKt$$ExternalSyntheticLambda0`(
                        state,
                        listState,
                        onEffect
                    )
                ) as @Composable LazyItemScope.() -> Unit
            )
        }
        val multicardViewState = state.multicardViewState
        // Multicard needs at least one attribute; unlike images, its loading and loaded items use
        // different keys, so finishing loading removes one item and adds another rather than
        // updating the same one.
        if (!multicardViewState.attributes.isEmpty()) {
            if (state.isLoading) {
                lazyListScope.item("MULTICARD_LOADING_BLOCK_KEY", null, composableLambdaInstance(255055132, true, `MulticardBlockKt$$ExternalSyntheticLambda0`(multicardViewState)) as @Composable LazyItemScope.() -> Unit)
            } else {
                lazyListScope.item("MULTICARD_BLOCK_KEY", null, composableLambdaInstance(-725681307, true, `MulticardBlockKt$$ExternalSyntheticLambda1`(multicardViewState, onEffect)) as @Composable LazyItemScope.() -> Unit)
            }
        }
        // When isFd is true, the review and navigation blocks are left out entirely, placeholders
        // included.
        if (!goodsViewState.isFd) {
            if (state.isLoading) {
                lazyListScope.item("REVIEW_BLOCK_LOADING", null, `ComposableSingletons$ReducedReviewBlockKt`.`lambda$724422638`)
            } else {
                // The two comment checks are exclusive, so exactly one review item is added once
                // loaded: the block built from the whole state when comments exist, otherwise one
                // built from goodsViewState alone.
                if (!comments.isEmpty()) {
                    lazyListScope.item("REVIEW_BLOCK_WITH_COMMENTS_KEY", null, composableLambdaInstance(2064527037, true, `ReducedReviewBlockKt$$ExternalSyntheticLambda0`(state, onEffect)) as @Composable LazyItemScope.() -> Unit)
                }
                if (comments.isEmpty()) {
                    lazyListScope.item("REVIEW_BLOCK_WITHOUT_COMMENTS_KEY", null, composableLambdaInstance(-2099774927, true, `ReducedReviewBlockKt$$ExternalSyntheticLambda1`(goodsViewState, onEffect)) as @Composable LazyItemScope.() -> Unit)
                }
            }
            // The navigation placeholder is shown on every load; once loaded, the block needs
            // visible available stock or showNavigationButton, and with both false no item is
            // added.
            if (state.isLoading) {
                lazyListScope.item("NAVIGATION_BLOCK_LOADING_KEY", null, `ComposableSingletons$NavigationBlockKt`.`lambda$1931499666`)
            } else if (goodsViewState.availableStockViewState.isVisible || state.showNavigationButton) {
                lazyListScope.item(
                    "NAVIGATION_BLOCK_KEY",
                    null,
                    composableLambdaInstance(
                        -1533889075,
                        true,
                        `NavigationBlockKt$$ExternalSyntheticLambda0`(
                            state,
                            onEffect,
                            expandedState,
                            navigationState,
                            listState
                        )
                    ) as @Composable LazyItemScope.() -> Unit
                )
            }
        }
        // Same pattern as navigation: a placeholder while loading, then the block only if related
        // goods or also-buy goods are visible.
        if (state.isLoading) {
            lazyListScope.item("SELECTIONS_BLOCK_LOADING_KEY", null, `ComposableSingletons$SelectionsBlockKt`.`_lambda$_1182017053`)
        } else if (goodsViewState.relatedGoodsViewsState.isVisible || goodsViewState.alsoBuyGoodsViewState.isVisible) {
            lazyListScope.item("SELECTIONS_BLOCK_KEY", null, composableLambdaInstance(-1910531654, true, `SelectionsBlockKt$$ExternalSyntheticLambda0`(state, painters, playerPool, onEffect)) as @Composable LazyItemScope.() -> Unit)
        }
        // Shown whenever brand or category is non-null, even while loading.
        if (state.brandViewState.brand != null || state.categoryViewState.category != null) {
            lazyListScope.item("BRAND_BLOCK_KEY", null, composableLambdaInstance(-1062375915, true, `BrandBlockKt$$ExternalSyntheticLambda0`(state, onEffect)) as @Composable LazyItemScope.() -> Unit)
        }
        val propertiesViewState = goodsViewState.propertiesViewState
        // Any one of these five conditions counts as having properties; showRedesignNutrition
        // alone is enough even if every nested state is null.
        val hasProperties = propertiesViewState.showRedesignNutrition || propertiesViewState.nutritionValueViewViewState != null || propertiesViewState.compositionViewState != null || propertiesViewState.otherPropertiesState != null || propertiesViewState.descriptionViewState != null
        // Certificates need the feature flag plus either a non-empty certificate list or a
        // non-blank mandatoryCertification; with the flag on, no certificates and a text of only
        // spaces, this is false.
        val hasCertificates = propertiesViewState.isCertificatesEnabled && (!propertiesViewState.certificates.isEmpty() || !propertiesViewState.mandatoryCertification.isBlank())
        val showPublicOfferDisclaimer = propertiesViewState.showPublicOfferDisclaimer
        // A single item covers properties, certificates and the public-offer disclaimer; it is
        // added if any of the three applies, and all three flags are passed into the block
        // together with the focus and bring-into-view requesters and onProperties.
        if (hasProperties || hasCertificates || showPublicOfferDisclaimer) {
            lazyListScope.item(
                "PROPERTIES_BLOCK_KEY", null,
                composableLambdaInstance(-459853423, true,
                    `PropertiesBlockKt$$ExternalSyntheticLambda0`(propertiesViewState,
                        onEffect, hasCertificates,
                        focusRequester,
                        bringIntoViewRequester,
                        onProperties,
                        showPublicOfferDisclaimer,
                        hasProperties)
                ) as @Composable LazyItemScope.() -> Unit)
        }
        // The also-buy listing is added near the bottom only when expSearchMoveComplementDown is
        // on and there is at least one item; otherwise none of its items, the loader included,
        // appears.
        if (state.expSearchMoveComplementDown) {
            val alsoBuyListingViewState = goodsViewState.alsoBuyListingViewState
            val items = alsoBuyListingViewState.items
            if (!items.isEmpty()) {
                // Three fixed items come before the goods rows; the first two have no key, so the
                // lazy list keys them by their position.
                lazyListScope.item(null, null, `ComposableSingletons$AlsoBuyListingBlockKt`.`_lambda$_869487055`)
                lazyListScope.item(null, null, `ComposableSingletons$AlsoBuyListingBlockKt`.`lambda$2146112538`)
                lazyListScope.item("start_also_buy_list", null, `ComposableSingletons$AlsoBuyListingBlockKt`.`lambda$542108665`)
                // Two goods per row; the second one may be absent in the last row
                val size = (items.size + 1) / 2
                // With 5 items, size is 3: rows 0, 1 and 2 start at indexes 0, 2 and 4, and row 2
                // gets getOrNull(5), which is null; 4 items give 2 full rows.
                for (i in 0 until size) {
                    val firstIndex = i * 2
                    // Each row is keyed by GoodsRowKey(i), so it keeps its identity by row number
                    // across rebuilds; firstIndex stays in range because i is below size.
                    lazyListScope.item(GoodsRowKey(i), null, composableLambdaInstance(1184532131, true, `AlsoBuyListingBlockKt$$ExternalSyntheticLambda13`(state, items[firstIndex], painters, callbacks, playerPool, onEffect, items.getOrNull(firstIndex + 1))) as @Composable LazyItemScope.() -> Unit)
                }
                val isNextPageLoading = alsoBuyListingViewState.isNextPageLoading
                // A loading item follows the goods rows only while the next page is loading.
                if (isNextPageLoading) {
                    lazyListScope.item(isNextPageLoading, null, `ComposableSingletons$AlsoBuyListingBlockKt`.`_lambda$_659509729`)
                }
            }
        }
        // The bottom spacer is always added, always last, and is built from the full state.
        lazyListScope.item(
            "SPACER_BOTTOM_KEY",
            null,
            composableLambdaInstance(-469640389, true, `GoodsDetailsScreenContentKt$$ExternalSyntheticLambda42`(state)) as @Composable LazyItemScope.() -> Unit
        )
    }
}

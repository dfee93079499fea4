/*
 * Lays out the product image block as two stacked children of a ConstraintLayout: the goods image
 * pager on top and a column with badges, name, stamps and size chart beneath it. Each invocation
 * resets the layout scope, creates two references and links them into a vertical chain through
 * ImageBlockNameAnchors and ImageBlockImageAnchors. Most inputs are forwarded from
 * GoodsDetailsViewState to the delegates. After composing, it compares the scope's helpers hash
 * with the value taken before reset and reports a change through onHelpersChanged.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.torletor.platform.goods.details.content.blocks

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.torletor.platform.goods.details.GoodsDetailsViewState
import com.torletor.platform.goods.details.content.GoodsDetailsAdultClickLambda
import com.torletor.platform.goods.details.content.GoodsDetailsSimilarClickLambda
import com.torletor.platform.goods.details.content.GoodsImagesDelegate
import com.torletor.platform.goods.details.content.StampsDelegate
import com.torletor.platform.toggle.values.ExpSearchNewPdpQtyDiscount
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.productpreview.video.PlayerPool

/**
 * Content of the image block's constraint layout: the goods images on top,
 * badges, stamps and the size chart below them.
 */
class ImageBlockContentConstraintLayoutLambda(
    private val contentTracker: MutableState<Unit>,
    private val layoutScope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val viewState: GoodsDetailsViewState,
    private val sharedTransitionScope: SharedTransitionScope,
    private val imagesPagerState: PagerState,
    private val animatedContentScope: AnimatedContentScope,
    private val playerPool: PlayerPool,
    private val isExpanded: MutableTransitionState<Boolean>,
    private val effect: (Any) -> Unit,
    private val onImageClick: () -> Unit,
    private val onVideoClick: () -> Unit,
    private val onSimilarClick: GoodsDetailsSimilarClickLambda,
    private val onClickAdult: GoodsDetailsAdultClickLambda,
    private val onSizeChartClick: () -> Unit
) {

    @Composable
    operator fun invoke() {
        // Writing the tracker on every pass marks the content as recomposed for whatever observes
        // contentTracker.
        contentTracker.value = Unit
        // Remembered to detect whether the content changed the layout helpers
        val helpersHashCode = layoutScope.helpersHashCode
        // Resetting before createRefs makes each pass obtain its references from a fresh scope
        // state instead of continuing the previous one.
        layoutScope.reset()
        val refs = layoutScope.createRefs()

        // Only the first two references are used: the image and the name column.
        val image = refs.component1()
        val name = refs.component2()

        // Keyed on the reference so the constraint lambda stays the same object across
        // recompositions and is rebuilt only when the reference changes.
        val nameAnchors = remember(name) { ImageBlockNameAnchors(name) }
        // The adult flag is true only for adult goods when viewState.isAdult is false and the
        // goods is not blocked for sale; the in-cart flag treats a null cart state as zero, so it
        // is false then.
        GoodsImagesDelegate(
            sharedTransitionScope,
            with(layoutScope) { Modifier.constrainAs(image, nameAnchors) }.fillMaxWidth().testTag("GoodsImage"),
            viewState.goodsViewState.imagesViewState,
            imagesPagerState,
            viewState.goodsViewState.isAdult && !viewState.isAdult && !viewState.goodsViewState.isBlockedForSaleValue,
            animatedContentScope,
            viewState.goodsViewState.relatedGoodsViewsState.isVisible || viewState.goodsViewState.alsoBuyGoodsViewState.isVisible,
            playerPool,
            viewState.expSearchNewPdpQtyDiscount == ExpSearchNewPdpQtyDiscount.TEST_A || viewState.expSearchNewPdpQtyDiscount == ExpSearchNewPdpQtyDiscount.TEST_B,
            viewState.goodsId,
            viewState.goodsViewState.quantityDiscountPromoViewState,
            isExpanded,
            (viewState.goodsViewState.cartState?.inCartCount ?: 0) > 0,
            effect,
            onImageClick,
            onVideoClick,
            onSimilarClick,
            onClickAdult
        )

        // The column's top links to the image bottom and its bottom to the parent bottom, closing
        // the chain started by the image.
        val imageAnchors = remember(image) { ImageBlockImageAnchors(image) }
        Column(
            modifier = with(layoutScope) { Modifier.constrainAs(name, imageAnchors) }.fillMaxWidth(),
            horizontalAlignment = Alignment.Start
        ) {
            BadgesAndName(viewState, effect)
            StampsDelegate(viewState.goodsViewState, viewState.isNewPriceDesignEnabled, effect)
            SizeChart(
                Modifier.fillMaxWidth().padding(
                    start = LocalAppDimens.current.mediumSpacing,
                    end = LocalAppDimens.current.mediumSpacing
                ),
                viewState.goodsViewState.sizeChartViewState,
                onSizeChartClick
            )
            Spacer(Modifier.height(LocalAppDimens.current.mediumSpacing))
        }
        // SideEffect defers the callback until the composition is applied, so onHelpersChanged
        // never runs during composition itself.
        if (layoutScope.helpersHashCode != helpersHashCode) {
            SideEffect(onHelpersChanged)
        }
    }
}

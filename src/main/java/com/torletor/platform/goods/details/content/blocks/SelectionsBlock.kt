/*
 * Renders the product-selection block of the goods details screen: a rounded card with a
 * related-goods carousel and, unless a flag in the state turns it off, an also-bought carousel.
 * Content builds a brand config from the loyalty flag and passes it, with the same state,
 * painters, player pool and effect consumer, to Related and AlsoBuy. Each of those picks its own
 * carousel state and draws a header and an item row. A header tap goes out through the consumer as
 * an effect carrying the header text. While data loads, a skeleton card with two placeholder
 * carousels is shown instead, exposed as lazy-list item lambdas.
 */
package com.torletor.platform.goods.details.content.blocks

import com.torletor.uikit.components.productpreview.MiniVerticalProductCarcass
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.lansatec.core.ui.scrolls.scrollEnabled
import com.torletor.platform.application.type.brand.GoodsBrandConfig
import com.torletor.platform.goods.details.GoodsDetailsViewState
import com.torletor.platform.goods.details.content.AlsoBuyGoodsItemDelegate
import com.torletor.platform.goods.details.content.CarouselGoodsHeaderDelegate
import com.torletor.platform.goods.details.content.RelatedGoodsItemDelegate
import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.productpreview.MaxiVerticalProductPreviewPainters
import com.torletor.uikit.components.productpreview.video.PlayerPool
import com.torletor.uikit.extensions.loading

/**
 * Draws the related-goods carousel. A header tap emits GoToAllRelatedGoods, and item interactions
 * are passed straight to the consumer.
 */
@Composable
fun Related(
    state: GoodsDetailsViewState,
    config: GoodsBrandConfig,
    painters: MaxiVerticalProductPreviewPainters,
    pool: PlayerPool,
    consumer: (GoodsDetailsEffect) -> Unit,
) {
    // it is the related carousel state, shared by the header and the item row so both work from
    // the same list state.
    state.goodsViewState.relatedGoodsViewsState.let {
        CarouselGoodsHeaderDelegate(state = it) {
            // The effect carries the carousel's header text, read from the same state object that
            // it refers to.
            consumer(
                GoodsDetailsEffect.RelatedGoods.GoToAllRelatedGoods(
                    state.goodsViewState.relatedGoodsViewsState.headerText
                )
            )
        }
        RelatedGoodsItemDelegate(
            deliveryType = state.deliveryType,
            config = config,
            state = it,
            painters = painters,
            pool = pool,
            consumer = consumer,
            isAdult = state.isAdult,
            canShowCustomQtyOnboarding = state.canShowCustomQtyOnboarding
        )
    }
}

/**
 * Same structure as Related, for the also-bought carousel. Its item delegate takes the config,
 * pool and consumer under the names brandConfig, playerPool and effect.
 */
@Composable
fun AlsoBuy(
    state: GoodsDetailsViewState,
    config: GoodsBrandConfig,
    painters: MaxiVerticalProductPreviewPainters,
    pool: PlayerPool,
    consumer: (GoodsDetailsEffect) -> Unit,
) {
    state.goodsViewState.alsoBuyGoodsViewState.let {
        CarouselGoodsHeaderDelegate(state = it) {
            consumer(
                GoodsDetailsEffect.AlsoBuyGoods.GoToAllAlsoBuyGoods(
                    state.goodsViewState.alsoBuyGoodsViewState.headerText
                )
            )
        }
        AlsoBuyGoodsItemDelegate(
            deliveryType = state.deliveryType,
            brandConfig = config,
            state = it,
            painters = painters,
            playerPool = pool,
            effect = consumer,
            isAdult = state.isAdult,
            canShowCustomQtyOnboarding = state.canShowCustomQtyOnboarding
        )
    }
}

/**
 * Card holding both carousels. The brand config is rebuilt from state on each recomposition.
 */
@Composable
fun Content(
    state: GoodsDetailsViewState,
    painters: MaxiVerticalProductPreviewPainters,
    pool: PlayerPool,
    consumer: (GoodsDetailsEffect) -> Unit,
) {
    // The config depends only on hasCardOneLoyalty, so both carousels get one config built from
    // that flag.
    val configBrand = GoodsBrandConfig(state.hasCardOneLoyalty)
    // The padding before background works as an outer margin around the rounded card. The padding
    // after it adds space inside the card below the last carousel.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                top = LocalAppDimens.current.smallSpacing,
                bottom = LocalAppDimens.current.smallSpacing
            )
            .background(
                color = LocalAppColors.current.backgroundPrimary,
                shape = RoundedCornerShape(20.dp)
            )
            .padding(
                bottom = LocalAppDimens.current.largeSpacing
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Related(state, configBrand, painters, pool, consumer)
        // When expSearchMoveComplementDown is true, both the spacer and the also-bought carousel
        // are left out, so only related goods remain.
        if (!state.expSearchMoveComplementDown) {
            Spacer(modifier = Modifier.height(LocalAppDimens.current.largeSpacing))
            AlsoBuy(state, configBrand, painters, pool, consumer)
        }
    }
}

/**
 * Skeleton card with the same outer margin, shape and colour as Content. It has top padding inside
 * the card instead of bottom padding.
 */
@Composable
private fun Loading() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                top = LocalAppDimens.current.smallSpacing,
                bottom = LocalAppDimens.current.smallSpacing
            )
            .background(
                color = LocalAppColors.current.backgroundPrimary,
                shape = RoundedCornerShape(20.dp)
            )
            .padding(
                top = LocalAppDimens.current.mediumSpacing
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Two placeholders, one for each carousel Content can show.
        ProductsLoadingState()
        ProductsLoadingState()
    }
}

/**
 * One skeleton carousel: a header row followed by a row of four product placeholders.
 */
@Composable
fun ProductsLoadingState() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                vertical = 12.dp
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = LocalAppDimens.current.largeSpacing,
                    vertical = 14.dp
                ),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Two loading bars of different sizes, pushed to opposite ends of the row by
            // SpaceBetween to mimic a carousel header.
            Box(modifier = Modifier.size(74.dp, 20.dp).loading(cornerRadius = 50.dp))
            Box(modifier = Modifier.size(23.dp, 18.dp).loading(cornerRadius = 50.dp))
        }
        // Scrolling is switched off for the placeholder row. Content padding is set only at the
        // start, so the cards begin aligned with the header row.
        LazyRow(
            modifier = Modifier
                .fillMaxWidth()
                .scrollEnabled(false),
            contentPadding = PaddingValues(
                start = LocalAppDimens.current.largeSpacing
            ),
            horizontalArrangement = Arrangement.spacedBy(LocalAppDimens.current.mediumSpacing),
        ) {
            // A fixed count of four placeholders. The index handed to the item lambda is not used.
            items(4, itemContent = selectionsProductPlaceholder)
        }
    }
}

/**
 * Lazy-list item content that shows the whole loading card in place of the selections block.
 */
internal val selectionsLoadingItem: @Composable LazyItemScope.() -> Unit = {
    Loading()
}

/**
 * Takes the item index so it fits items(count, itemContent), but draws the same carcass for every
 * index.
 */
internal val selectionsProductPlaceholder: @Composable LazyItemScope.(Int) -> Unit = {
    MiniVerticalProductCarcass()
}

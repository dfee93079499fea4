/*
 * Converts the interactor's widget state into a view state. Hidden and loading phases pass
 * straight through, and content becomes one product preview row per goods item of a single combo.
 * Each row carries the image, name, pack, a caption joining pack and unit price, the current price
 * and, when it applies, the struck regular price.
 */
package com.torletor.platform.cms.constructor.widgets.combogoods

import com.torletor.platform.cms.constructor.core.base.CmsBaseWidgetViewState
import com.torletor.platform.cms.constructor.core.base.WidgetPhase
import com.torletor.platform.goods.android.mapper.PricesStateMapper
import com.torletor.platform.goods.entity.buildDisplayPack
import com.torletor.uikit.components.productpreview.horizontal.HorizontalProductPreviewSlimData
import java.math.BigDecimal
import javax.inject.Inject

internal class CmsComboGoodsWidgetViewStateMapper @Inject constructor(
    private val pricesStateMapper: PricesStateMapper,
) : (CmsComboGoodsWidgetState) -> CmsBaseWidgetViewState<ComboGoodsUi> {

    override fun invoke(state: CmsComboGoodsWidgetState): CmsBaseWidgetViewState<ComboGoodsUi> {
        return when (val phase = state.base.phase) {
            WidgetPhase.Hidden -> CmsBaseWidgetViewState.Hidden
            WidgetPhase.Loading -> CmsBaseWidgetViewState.Loading
            is WidgetPhase.Content -> {
                val widget = phase.data
                // A content phase without a combo still shows as loading, while a combo with no
                // goods hides the widget.
                val combo = widget.combo ?: return CmsBaseWidgetViewState.Loading
                if (combo.goods.isEmpty()) return CmsBaseWidgetViewState.Hidden
                ComboGoodsUi(
                    comboId = combo.id,
                    items = combo.goods.map { goods ->
                        val prices = goods.prices
                        // Regular cost shows only when it is present, positive and above the cost:
                        // cost 80 with regular 100 shows both prices, and regular 80 with cost 100
                        // shows only the cost.
                        val hasRegularCost = prices.costRegular != null
                            && prices.costRegular!! > prices.cost
                            && prices.costRegular!! > BigDecimal.ZERO
                        // Price wins when positive; a zero or negative price falls back to cost,
                        // and a non-positive result drops the price part of the caption.
                        val effectiveCost =
                            if (prices.price > BigDecimal.ZERO) prices.price else prices.cost
                        val packFallbackText = goods.pack?.takeIf { it.isNotBlank() }
                        val priceFallbackText = effectiveCost
                            .takeIf { it > BigDecimal.ZERO }
                            ?.let { pricesStateMapper.formatCost(it, goods.unitName) }
                        // Joins pack and formatted unit price with a middle dot, e.g. "pack ·
                        // price"; with neither present the caption is null rather than an empty
                        // string.
                        val productInfoCaption = listOfNotNull(packFallbackText, priceFallbackText)
                            .joinToString(" · ")
                            .ifBlank { null }

                        ComboGoodsUi.Item(
                            goodsId = goods.id,
                            data = HorizontalProductPreviewSlimData(
                                isLoyaltyCardPrice = prices.isLoyaltyCardPrice,
                                imageData = goods.previewImageUrl?.takeIf { it.isNotBlank() }
                                    ?: goods.imageSmallUrl,
                                discountLabelText = goods.imageLabelText?.takeIf { it.isNotBlank() },
                                name = goods.packlessName,
                                pack = buildDisplayPack(goods.packlessName, goods.pack),
                                pricePerUnitText = productInfoCaption,
                                priceText = pricesStateMapper.formatCost(prices.cost, null),
                                discountedPriceText = prices.costRegular
                                    ?.takeIf { hasRegularCost }
                                    ?.let { pricesStateMapper.formatCost(it, null) },
                            ),
                        )
                    },
                ).let { CmsBaseWidgetViewState.Content(it) }
            }
        }
    }
}

/*
 * Builds the CartState shown for one product from the product, its local cart entry, a prebuilt
 * price view state and the cart cache. mapToCartState chooses the right side (a battery control or
 * a not-enough-stamps marker) before the left side, because the out-of-stock texts depend on it.
 * It also adds a per-kilogram hint for light weight goods and counts the copies already in the
 * cart.
 */
package com.torletor.platform.goods.common.mappers

import android.content.Context
import com.icemobile.lenta.prod.R
import com.torletor.platform.cart.CartCache
import com.torletor.platform.cart.entity.LocalGoods
import com.torletor.platform.goods.android.mapper.GoodsCountToBatteryStateMapper
import com.torletor.platform.goods.android.mapper.PricesStateMapper
import com.torletor.platform.goods.android.viewstate.GoodsPricesViewState
import com.torletor.platform.goods.common.viewstates.CartState
import com.torletor.platform.goods.entity.Goods
import com.torletor.platform.goods.entity.formingCartCost
import com.torletor.platform.toggle.TogglesRepository
import com.torletor.uikit.components.BatteryButtons
import java.math.BigDecimal

class CartStateMapper constructor(
    private val context: Context,
    private val goodsCountToBatteryStateMapper: GoodsCountToBatteryStateMapper,
    private val pricesStateMapper: PricesStateMapper,
    private val togglesRepository: TogglesRepository,
) {

    fun mapToCartState(
        goodsItem: Goods,
        selectGoodsItem: LocalGoods,
        pricesViewState: GoodsPricesViewState,
        cartCache: CartCache,
        canBuyUsingStamps: Boolean,
        optimalStampsPerOneItem: Int?,
        isAdult: Boolean,
        isNewPriceDesignEnabled: Boolean,
        showFreeDeliveryGapSnackBar: Boolean,
    ): CartState {
        val goods = goodsItem
        val cache = cartCache
        val goodsNumber: Int = goods.inDepoCount
        val goodsPrices: Goods.Prices = goods.prices
        // A missing net weight counts as zero, so it passes both weight checks below.
        val goodsNetWeight: BigDecimal = goods.netWeight ?: BigDecimal.ZERO

        // The hint needs stock, a weight flag that is exactly true, and a net weight times minimum
        // sale quantity that stays below the limit; e.g. 0.3 × 2 = 0.6 shows it, 0.3 × 4 = 1.2
        // gives null.
        val manyGoodsHint = if (
            goodsNumber != 0 &&
            goods.isWeight == true &&
            (goodsNetWeight < PARAM_MAX_WEIGHT_NET)
        ) {
            if (
                goodsNetWeight.multiply(BigDecimal(goods.saleLimit.minSaleQuantity))
                < PARAM_MAX_WEIGHT_NET
            ) {
                // Formats through the battery mapper's own pricesStateMapper, not the injected
                // one.
                context.getString(
                    R.string.lp_core_goods_android_price_for_1_kg,
                    goodsCountToBatteryStateMapper.pricesStateMapper.formatCost(goodsPrices.cost, null)
                )
            } else null
        } else null

        // The battery is built only when stamps can be used; stampsCount may be null.
        val rightContent = if (canBuyUsingStamps) CartState.RightContent.Battery(
            batteryState = goodsCountToBatteryStateMapper.map(
                goods = goods,
                localGoods = selectGoodsItem,
                isReturn = false,
                isAgeConfirmed = isAdult,
                stampsCount = optimalStampsPerOneItem,
                calculateMinSalePrice = false,
                isShowSimilar = true,
                costParts = pricesStateMapper.formatCostParts(goodsPrices.cost, null),
                showTinkoffInstallments = false,
            )
        ) else CartState.RightContent.NotEnoughStamps
        // Zero or negative stock falls to the out-of-stock texts.
        val leftContent = if (goodsNumber > 0) {
            CartState.LeftContent.Prices(pricesViewState)
        } else {
            CartState.LeftContent.Texts(
                topText = context.getString(R.string.lp_goods_product_is_out_of_stock),
                bottomText =
                    if (rightContent is CartState.RightContent.Battery &&
                        rightContent.batteryState is BatteryButtons.BatteryState.Empty
                    ) ""
                    else context.getString(R.string.lp_goods_see_similar_products)
            )
        }

        val pricePerItem = pricesStateMapper.formatCostParts(goodsPrices.cost, null)
        val goodsId = goods.id
        val expImportGoodsInBasket = togglesRepository.expImportGoodsInBasket()

        // Finds this product in the cart cost list built from cached goods; when the import toggle
        // is on, pending auto-import ids are excluded, and no match or no cache data gives 0.
        val goodsInCartCount =
            formingCartCost(
                goods = cache.data?.goods,
                isPendingAutoImport = expImportGoodsInBasket,
                excludedIds =
                    if (expImportGoodsInBasket) cache.getPendingAutoImportGoodsIds()
                    else emptySet()
            ).find { it.id == goodsId }
                ?.inCartCount
                ?: 0

        // price1KgParts gets the whole-item cost parts from pricePerItem, while price1Kg holds the
        // hint or null.
        return CartState(
            leftContent = leftContent,
            rightContent = rightContent,
            price1Kg = manyGoodsHint,
            isNewPriceDesignEnabled = isNewPriceDesignEnabled,
            price1KgParts = pricePerItem,
            inCartCount = goodsInCartCount
        )
    }
}
